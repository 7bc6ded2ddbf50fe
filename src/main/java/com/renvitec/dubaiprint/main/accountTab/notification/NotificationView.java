/*
 * Callbacks the presenter uses to hand loaded settings to the screen and to report a completed
 * send.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import com.renvitec.dubaiprint.base.BaseView;

public interface NotificationView extends BaseView {

    void onShowNotificationsStatus(NotificationSettings notificationSettings);

    void onNotificationStatusChange();
}
