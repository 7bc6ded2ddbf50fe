/*
 * Links NotificationView and NotificationRequestManager. Each method starts a request, and when
 * the callback arrives it passes the result or the failure message on to the view. Every callback
 * checks isViewActive first, so a response that arrives when the view is inactive is dropped.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import android.content.Context;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenterImpl extends BasePresenter<NotificationView>
        implements NotificationPresenter {

    /**
     * The view is also passed to the base class; this field is the one the callbacks use.
     */
    private NotificationView view;
    private NotificationRequestManager notificationRequestManager;

    NotificationPresenterImpl(Context context, NotificationView view) {
        super(view);
        this.view = view;
        this.notificationRequestManager = new NotificationRequestManager(context);
    }

    @Override
    public void getNotificationsStatus() {
        notificationRequestManager.getNotificationsStatus(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (isViewActive()) {
                    // The loaded settings sit under the body's success object and are read through
                    // getSuccess().getNotificationSettings().
                    NotificationResponse notificationResponse = response.body();

                    view.onShowNotificationsStatus(notificationResponse.getSuccess().getNotificationSettings());
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void sendNotificationStatus(NotificationSettings notificationSettings) {
        // A successful send only notifies the view. The switches already show the new state, so
        // nothing is reloaded.
        notificationRequestManager.sendNotificationStatus(notificationSettings, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onNotificationStatusChange();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
