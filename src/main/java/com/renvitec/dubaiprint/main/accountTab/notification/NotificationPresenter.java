/*
 * The two requests a notification view can make: load the settings, or send changed settings.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

public interface NotificationPresenter {

    void getNotificationsStatus();

    void sendNotificationStatus(NotificationSettings notificationSettings);
}
