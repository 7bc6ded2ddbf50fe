/*
 * Gson model of the reply to the settings load: the settings object is read from "notifications"
 * nested inside "success". If "success" is absent, getSuccess returns null.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class NotificationResponse extends RetrofitResponse {

    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    class Success {

        @SerializedName("notifications")
        private NotificationSettings notificationSettings;

        Success() {
        }

        public NotificationSettings getNotificationSettings() {
            return notificationSettings;
        }
    }
}
