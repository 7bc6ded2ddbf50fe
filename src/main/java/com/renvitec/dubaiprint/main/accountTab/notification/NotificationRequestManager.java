/*
 * Issues the two notification-settings calls, choosing between a signed-in route and a guest
 * route. The constructor reads the device id and the session user once. It always builds a plain
 * API client, and only when a user exists it builds a second client carrying that user's token.
 * Each public method sends a user request on the token client with the user id, or a guest request
 * on the plain client with an empty user id; both carry the device id. Every new call cancels the
 * previous call of its kind, and the inner callbacks hand results straight to the caller's
 * callback.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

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

class NotificationRequestManager extends BaseRequestManager {

    /**
     * One outstanding call per request type is kept, so a repeat request can cancel the earlier
     * one before replacing it.
     */
    private Call<NotificationResponse> getNotificationsStatusCall;
    private Call<GeneralResponseWithMessage> sendNotificationStatusCall;

    /**
     * deviceId and user are captured at construction, so whether user is null is fixed for the
     * life of this instance and the route never changes.
     */
    private String deviceId;
    private User user;
    private ApiInterface apiInterface;
    private ApiInterface apiInterfaceWithHeader;

    NotificationRequestManager(Context context) {
        deviceId = GeneralUtils.getDeviceId(context);
        user = ApplicationController.getInstance(context).getAppSession().getUser();
        apiInterface = ApplicationController
                .getInstance(context)
                .getApiClient()
                .getRetrofitClient()
                .create(ApiInterface.class);
        // apiInterfaceWithHeader stays null for guests. The public methods check user first, so
        // this client is used only when it was built.
        if (user != null) {
            apiInterfaceWithHeader = ApplicationController
                    .getInstance(context)
                    .getApiClient()
                    .getClientWithHeader(user.getToken())
                    .create(ApiInterface.class);
        }
    }

    /**
     * Routing example: with a session user, settings (1, 0) go through the token client with the
     * user id. Without one, the same values go through the plain client with an empty user id.
     */
    void sendNotificationStatus(NotificationSettings notificationSettings, Callback<GeneralResponseWithMessage> callback) {
        if (user != null) {
            sendNotificationStatusWithUserId(notificationSettings, callback);
        } else {
            sendNotificationStatusWithDeviceId(notificationSettings, callback);
        }
    }

    void getNotificationsStatus(Callback<NotificationResponse> callback) {
        if (user != null) {
            getNotificationsStatusWithUserId(callback);
        } else {
            getNotificationsStatusWithDeviceId(callback);
        }
    }

    private void sendNotificationStatusWithUserId(NotificationSettings notificationSettings, Callback<GeneralResponseWithMessage> callback) {
        // On the first send no call has been stored yet, so cancelCall is handed null.
        cancelCall(sendNotificationStatusCall);
        // user is known to be non-null here, because this path is chosen only when a session user
        // exists.
        sendNotificationStatusCall = apiInterfaceWithHeader.sendNotificationStatus(deviceId, getUserIdIfItExists(user),
                notificationSettings.getOrderStatus(), notificationSettings.getPromoStatus());
        sendNotificationStatusCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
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

    private void sendNotificationStatusWithDeviceId(NotificationSettings notificationSettings, Callback<GeneralResponseWithMessage> callback) {
        cancelCall(sendNotificationStatusCall);
        // Guest requests pass an empty user id alongside the device id.
        sendNotificationStatusCall = apiInterface.sendNotificationStatus(deviceId, "",
                notificationSettings.getOrderStatus(), notificationSettings.getPromoStatus());
        sendNotificationStatusCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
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

    private void getNotificationsStatusWithDeviceId(Callback<NotificationResponse> callback) {
        // The load call follows the same cancel-then-replace rule as the sends.
        cancelCall(getNotificationsStatusCall);
        getNotificationsStatusCall = apiInterface.getNotificationsStatus(deviceId, "");
        getNotificationsStatusCall.enqueue(new RetrofitCallback<>(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    private void getNotificationsStatusWithUserId(Callback<NotificationResponse> callback) {
        cancelCall(getNotificationsStatusCall);
        getNotificationsStatusCall = apiInterfaceWithHeader.getNotificationsStatus(deviceId, getUserIdIfItExists(user));
        getNotificationsStatusCall.enqueue(new RetrofitCallback<>(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
