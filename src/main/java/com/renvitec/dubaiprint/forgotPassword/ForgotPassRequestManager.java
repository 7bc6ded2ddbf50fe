/*
 * Sends a forgot-password request for an email through Retrofit and forwards the result to the
 * caller's Callback. Each new send cancels the previous call before starting another, so only the
 * newest request stays active per manager.
 */
package com.renvitec.dubaiprint.forgotPassword;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgotPassRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    private Call<GeneralResponseWithMessage> forgotPassCall;

    ForgotPassRequestManager( Context context) {
        apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    void sendForgotPassRequest(String email, Callback<GeneralResponseWithMessage> callback) {
        // Cancels any earlier request so that a double tap leaves only the newest call pending; on
        // the first send forgotPassCall is still null.
        cancelCall(forgotPassCall);
        forgotPassCall = apiInterface.forgotPass(email);

        // enqueue runs only when the API returned a call object.
        if(forgotPassCall != null) {
            // The inner callback only delegates to the caller's callback after RetrofitCallback's
            // handling.
            forgotPassCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
                @Override
                public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            }));
        }
    }
}
