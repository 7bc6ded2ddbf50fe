/*
 * Runs account deletion for AccountInfoView. It shows loading, then sends the delete request
 * through AccountInfoRequestManager. On a successful HTTP response it clears the stored user, the
 * application's session objects and the Facebook login before telling the view the account is
 * gone. A transport failure is reported to the view as the throwable's message.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.realm.UserDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInfoPresenterImpl extends BasePresenter<AccountInfoView> implements
        AccountInfoPresenter {

    /* Private Objects */
    private final UserDao userDao;
    private final Context context;
    private final AccountInfoRequestManager accountInfoManager;
    private AccountInfoView view;

    AccountInfoPresenterImpl(Context context, AccountInfoView accountInfoView) {
        super(accountInfoView);
        this.context = context;
        this.view = accountInfoView;
        userDao = new UserDao(context);
        accountInfoManager = new AccountInfoRequestManager(context);
    }

    @Override
    public void deleteAccount() {
        view.onShowLoading(true);
        accountInfoManager.deleteAccount(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                // Loading is hidden for every response; a response that is not successful does
                // nothing further.
                view.onShowLoading(false);
                if(response.isSuccessful()) {
                    // The local cleanup runs in this order: stored user removed, app-level objects
                    // finalised, then Facebook logout. All of it happens before the view is
                    // notified.
                    deleteUser();
                    ApplicationController.getInstance(context).finaliseObjects();
                    LoginManager.getInstance().logOut();
                    if (isViewActive())
                        view.onAccountDeleted();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                // On failure the error and the loading-off call reach the view only while it is
                // active.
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

}
