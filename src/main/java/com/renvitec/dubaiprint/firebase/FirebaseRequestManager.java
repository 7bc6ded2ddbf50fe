/*
 * Uploads the device's FCM registration token to the backend through Retrofit. The constructor
 * builds a plain ApiInterface and, when a user is logged in, a second one whose client carries
 * that user's token. sendFirebaseToken chooses the user-linked endpoint or the device-id endpoint
 * from the session at call time. Results reach the caller's Callback through RetrofitCallback.
 */
package com.renvitec.dubaiprint.firebase;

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

public class FirebaseRequestManager extends BaseRequestManager {
    private Context context;
    private ApiInterface apiInterface;
    /**
     * Holds the latest token upload call; each send overwrites it.
     */
    private Call<GeneralResponseWithMessage> sendInstanceTokenCall;
    /**
     * Stays null when no user was logged in at construction.
     */
    private ApiInterface apiInterfaceWithHeader;

    public FirebaseRequestManager(Context context) {
        this.context = context;
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
        if(user != null) {
            apiInterfaceWithHeader = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(user.getToken()).create(ApiInterface.class);
        }
    }

    public void sendFirebaseToken(String token, Callback<GeneralResponseWithMessage> callback) {
        // The user is looked up again at call time. The user-id path uses apiInterfaceWithHeader,
        // which is set only if a user existed when the manager was constructed.
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        if (user != null) {
            sendFirebaseTokenWithUserId(user, token, callback);
        } else {
            sendFirebaseTokenWithDeviceId(token, callback);
        }
    }

    private void sendFirebaseTokenWithDeviceId(String token, Callback<GeneralResponseWithMessage> callback) {
        // Both paths send the same "android" endpoint label, along with the device id from
        // GeneralUtils.
        String fcmEndPoint = "android";
        String deviceId = GeneralUtils.getDeviceId(context);
        sendInstanceTokenCall = apiInterface.createInstanceTokenWithDeviceId(deviceId, fcmEndPoint, token);

        // The inner callback only delegates, so the caller gets the same call and response after
        // RetrofitCallback handles them.
        sendInstanceTokenCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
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

    private void sendFirebaseTokenWithUserId(User user, String token, Callback<GeneralResponseWithMessage> callback) {
        String fcmEndPoint = "android";
        String deviceId = GeneralUtils.getDeviceId(context);
        // Sends the user id along with the device id, endpoint label and token over the client
        // that carries the user's token.
        sendInstanceTokenCall = apiInterfaceWithHeader.createInstanceTokenWithUserId(getUserIdIfItExists(user), deviceId, fcmEndPoint, token);

        sendInstanceTokenCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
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
