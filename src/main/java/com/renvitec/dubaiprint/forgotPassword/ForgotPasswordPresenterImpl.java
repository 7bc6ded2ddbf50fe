/*
 * Validates the email and runs the forgot-password request, showing loading on the view around it.
 * Validation reports its own error to the view. The request result goes to onForgotPassSuccess
 * with the server's success message, or to onError with the failure's message.
 */
package com.renvitec.dubaiprint.forgotPassword;

import android.content.Context;
import android.util.Patterns;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgotPasswordPresenterImpl extends BasePresenter<ForgotPassView> implements ForgotPasswordPresenter {
    /**
     * Kept alongside the view passed to BasePresenter so the presenter can call the ForgotPassView
     * methods directly.
     */
    private ForgotPassView view;
    private Context context;
    private ForgotPassRequestManager requestManager;

    ForgotPasswordPresenterImpl(Context context, ForgotPassView view) {
        super(view);
        requestManager = new ForgotPassRequestManager(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void sendForgotPassRequest(String email) {
        // Loading is turned off in both callbacks, but only while the view is still active.
        view.onShowLoading(true);
        requestManager.sendForgotPassRequest(email, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                // Results that arrive after the view is no longer active are dropped without
                // touching it.
                if(isViewActive()) {
                    view.onShowLoading(false);
                    // The message shown comes from the success field of the response body.
                    view.onForgotPassSuccess(response.body().success.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if(isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isEmailValid(String email) {
        if (email.isEmpty()) {
            view.onError(context.getString(R.string.email_empty));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.onError(context.getString(R.string.email_is_not_valid));
            return false;
        }

        return true;
    }
}
