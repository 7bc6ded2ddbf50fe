/*
 * Carries out the account screen's requests and reports back through AccountView. Logout and
 * voucher lookup show loading and enqueue a request. On return, each first checks isViewActive so
 * that a detached screen is not touched. A successful logout clears local state in a fixed order:
 * the stored user, then finaliseObjects on the ApplicationController, then the LoginManager
 * session. Only after that does it tell the view to restart. The token sender fires its request
 * and ignores the outcome.
 */
package com.renvitec.dubaiprint.main.accountTab;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.firebase.FirebaseRequestManager;
import com.renvitec.dubaiprint.main.accountTab.voucher.UserVoucher;
import com.renvitec.dubaiprint.main.accountTab.voucher.VoucherRequestManager;
import com.renvitec.dubaiprint.main.accountTab.voucher.VoucherResponse;
import com.renvitec.dubaiprint.realm.UserDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountPresenterImpl extends BasePresenter<AccountView> implements AccountPresenter {
    private Context context;
    private UserDao userDao;
    private AccountView view;
    private AccountRequestManager accountManager;
    private VoucherRequestManager voucherRequestManager;

    /**
     * Default constructor.
     *
     * @param view {@link AccountView}.
     */
    AccountPresenterImpl(Context context, AccountView view) {
        super(view);
        this.context = context;
        userDao = new UserDao(context);
        this.view = view;
        // Created eagerly, unlike the AccountRequestManager, which getAccountManager builds on
        // demand.
        this.voucherRequestManager = new VoucherRequestManager(context);
    }

    @Override
    public void logOut() {
        view.onShowLoading(true);
        getAccountManager().logOutUser(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call,
                    Response<GeneralResponseWithMessage> response) {
                // The local session is cleared on any onResponse the wrapped callback delivers,
                // without reading the response body.
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The user record is deleted before onLogOutUser, so the restarted main screen
                    // opens after the stored user is gone.
                    deleteUser();
                    ApplicationController.getInstance(context).finaliseObjects();
                    LoginManager.getInstance().logOut();
                    view.onLogOutUser();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void sendFireBaseToken(String fireBaseToken) {
        // A new FirebaseRequestManager is made on each call, and both callbacks are empty, so the
        // view never hears the result.
        FirebaseRequestManager firebaseRequestManager = new FirebaseRequestManager(context);
        firebaseRequestManager.sendFirebaseToken(fireBaseToken, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {

            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {

            }
        });
    }

    @Override
    public void getVoucher() {
        view.onShowLoading(true);
        voucherRequestManager.getVoucherCall(new Callback<VoucherResponse>() {
            @Override
            public void onResponse(Call<VoucherResponse> call, Response<VoucherResponse> response) {
                if (isViewActive()) {
                    // hasVoucher chooses the screen: true leads to onVoucherExist, false to
                    // onVoucherAbsence, and both receive the same voucher object. Loading is
                    // hidden only after that navigation call.
                    boolean hasVoucher = response.body().getSuccess().getHasVoucher();
                    UserVoucher userVoucher = response.body().getSuccess().getVoucher();
                    if (hasVoucher) {
                        view.onVoucherExist(userVoucher);
                    } else {
                        view.onVoucherAbsence(userVoucher);
                    }
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<VoucherResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    private void deleteUser() {
        userDao.deleteUser();
    }

    /**
     * Builds a fresh AccountRequestManager on each call while a session user exists, because its
     * client carries that user's token in a header. With no user, it returns whatever manager was
     * stored earlier.
     */
    private AccountRequestManager getAccountManager() {
        if (ApplicationController.getInstance(context).getAppSession().getUser() != null) {
            accountManager = new AccountRequestManager(context);
        }
        return accountManager;
    }
}
