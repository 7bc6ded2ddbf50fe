/*
 * Validates the three change-password inputs in order and reports the first problem to the view,
 * then sends the request through ChangePassRequestManager. The view is only called while
 * isViewActive is true, since a network reply can come after the fragment has gone. A loading
 * indicator is shown before sending and hidden in both the success and failure callbacks.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

import android.content.Context;
import android.text.TextUtils;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordView> implements ChangePasswordPresenter {
    private ChangePassRequestManager changePassRequestManager;
    private ChangePasswordView view;

    ChangePasswordPresenterImpl(Context context, ChangePasswordView view) {
        super(view);
        this.view = view;
        changePassRequestManager = new ChangePassRequestManager(context);
    }

    @Override
    public void changePassWord(String oldPass, String newPass, String confirmPass) {
        // Order matters: old, new and confirm are each checked for empty before comparing, so old
        // "a", new "" and confirm "b" reports the empty new password, not a mismatch.
        if (TextUtils.isEmpty(oldPass)) {
            if (isViewActive())
                view.onOldPassWordError();
        } else if (TextUtils.isEmpty(newPass)) {
            if (isViewActive())
                view.onPasswordError();
        } else if (TextUtils.isEmpty(confirmPass)) {
            if (isViewActive())
                view.onRePasswordEmptyError();
        } else if (!newPass.equals(confirmPass)) {
            if (isViewActive())
                view.onPasswordsDisMatch();
        } else
            sendChangePasswordRequest(oldPass, newPass, confirmPass);
    }

    private void sendChangePasswordRequest(String oldPass, String newPass, String confirmPass) {
        view.onShowLoading(true);
        changePassRequestManager.changePassWord(oldPass, newPass, confirmPass, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The server's success message becomes the toast text on the fragment.
                    view.onPasswordChangeSuccess(response.body().success.getMessage());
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
}
