/*
 * Sends email/password and social login requests through an ApiInterface built from the
 * application's shared Retrofit client, with no auth header. Before starting a new request, each
 * method cancels its own previous call of the same kind. As a result, only the latest login or
 * social-login request is kept. Each method wraps the caller's callback in a RetrofitCallback that
 * passes onResponse and onFailure through unchanged. The two kinds of call are tracked in separate
 * fields, so a password login does not cancel a pending social login.
 */
package com.renvitec.dubaiprint.login;

import android.content.Context;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.signUp.UserResponse;
import com.renvitec.dubaiprint.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    private Context context;
    /**
     * Held so that the next login() can pass it to cancelCall before replacing it.
     */
    private Call<UserResponse> loginCall;
    private Call<SocialLoginResponse> socialLoginCall;

    LoginRequestManager(Context context) {
        this.context = context;
        apiInterface = ApplicationController.getInstance(context).getApiClient()
                .getRetrofitClient().create(ApiInterface.class);
    }

    void login(LoginUser loginUser, final Callback<UserResponse> userResponseCallback) {
        cancelCall(loginCall);

        // The platform argument comes from the R.string.android resource. The device id is taken
        // from the LoginUser, not from GeneralUtils as in socialLogin.
        loginCall = apiInterface.login(loginUser.getEmail(),
                loginUser.getPassword(), loginUser.getDeviceId(), context.getString(R.string.android));
        loginCall.enqueue(new RetrofitCallback<>(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                userResponseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                userResponseCallback.onFailure(call, t);
            }
        }));
    }

    void socialLogin(String socialType, User user, final Callback<SocialLoginResponse> userResponseCallback) {
        cancelCall(socialLoginCall);

        // Unlike login(), this method reads the device id fresh from the context through
        // GeneralUtils.
        socialLoginCall = apiInterface.socialLogin(user.getEmail(),
                user.getToken(), socialType, user.getSocialId(), GeneralUtils.getDeviceId(context));
        socialLoginCall.enqueue(new RetrofitCallback<>(new Callback<SocialLoginResponse>() {
            @Override
            public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                userResponseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                userResponseCallback.onFailure(call, t);
            }
        }));
    }
}
