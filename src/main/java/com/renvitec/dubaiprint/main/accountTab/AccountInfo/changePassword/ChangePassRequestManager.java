/*
 * Sends the change-password call to the server on behalf of the presenter. The constructor picks
 * the API client once from the session: a plain client when no user is signed in, or one built
 * with the user's token when there is a session. Each call is enqueued asynchronously and its
 * result is passed unchanged to the caller's callback through a RetrofitCallback wrapper.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePassRequestManager extends BaseRequestManager {

    private Call<GeneralResponseWithMessage> changePassCall;
    private ApiInterface apiInterface;

    ChangePassRequestManager(Context context) {
        // The session is read only here, so a sign-in or sign-out after construction does not
        // change which client is used.
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        if (user == null)
            this.apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
        else
            this.apiInterface = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(user.getToken()).create(ApiInterface.class);
    }

    void changePassWord(String oldPass, String newPass, String confirmPass, Callback<GeneralResponseWithMessage> callback) {
        // The latest call is kept in a field, so only the most recent request stays referenced.
        changePassCall = apiInterface.changePass(oldPass, newPass, confirmPass);
        // Both outcomes go straight to the caller's callback; this inner callback only forwards
        // them through the wrapper.
        changePassCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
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
