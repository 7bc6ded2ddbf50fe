/*
 * Callbacks that NotificationHandler dispatches to, one for product notifications and one for
 * order notifications.
 */
package com.renvitec.dubaiprint.splash.factory;

public interface NotificationEventListener {

    public void onProductNotificationReceive(ProductNotification productNotification);

    public void onOrderNotificationReceive(OrderNotification orderNotification);
}
