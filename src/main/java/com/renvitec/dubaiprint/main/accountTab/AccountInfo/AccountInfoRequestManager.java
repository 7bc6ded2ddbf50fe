/*
 * Builds an API client that carries the current user's token and sends the delete-account request,
 * forwarding the outcome unchanged to the caller's callback. At most one delete call is held: each
 * request passes the previous call to cancelCall before replacing it.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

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

public class AccountInfoRequestManager extends BaseRequestManager {

    /* Private Apis */
    private final ApiInterface apiInterface;

    /* Calls */
    private Call<GeneralResponseWithMessage> deleteAccountCall;

    /* Private Objects */
    private final Context context;

    /**
     * The session must hold a user when this runs. Its token is read once here, so this instance
     * keeps using that token even if the session changes later.
     */
    AccountInfoRequestManager(Context context) {
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        apiInterface = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(
                user.getToken())
                .create(ApiInterface.class);
        this.context = context;
    }

    void deleteAccount(Callback<GeneralResponseWithMessage> callback) {
        // On the first request deleteAccountCall is still null, so null is what reaches
        // cancelCall.
        cancelCall(deleteAccountCall);
        deleteAccountCall = apiInterface.deleteAccount();

        // The request is enqueued asynchronously only when the interface returned a call. Its
        // result passes through a RetrofitCallback wrapper to the anonymous callback below.
        if (deleteAccountCall != null) {
            deleteAccountCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
                @Override
                public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                    // Both branches forward the call and its result to the caller as received.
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
