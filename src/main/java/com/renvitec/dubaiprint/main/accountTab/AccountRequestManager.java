/*
 * Sends the logout request with the session user's token attached. The constructor reads the
 * current user from the app session and builds an ApiInterface from a client carrying that user's
 * token. An instance is therefore tied to the user present at construction and needs one to exist.
 * logOutUser cancels any earlier logout call, sends the device id, and passes the result to the
 * caller's callback through a RetrofitCallback.
 */
package com.renvitec.dubaiprint.main.accountTab;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountRequestManager extends BaseRequestManager {
    private final ApiInterface apiInterface;
    private final Context context;
    private Call<GeneralResponseWithMessage> getLogOutCall;

    AccountRequestManager(final Context context) {
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        apiInterface = ApplicationController.getInstance(context).getApiClient()
                .getClientWithHeader(user.getToken()).create(ApiInterface.class);
        this.context = context;
    }

    void logOutUser(final Callback<GeneralResponseWithMessage> callback) {
        cancelCall(getLogOutCall);

        String deviceId = GeneralUtils.getDeviceId(context);
        getLogOutCall = apiInterface.logOut(deviceId);
        // When the interface returns no call, nothing is enqueued and the caller's callback is
        // never invoked.
        if (getLogOutCall != null) {
            getLogOutCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
                @Override
                public void onResponse(Call<GeneralResponseWithMessage> call,
                                       Response<GeneralResponseWithMessage> response) {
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
