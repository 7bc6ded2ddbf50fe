/*
 * Routes a notification to the matching listener callback by its runtime class; anything that is
 * neither an OrderNotification nor a ProductNotification gets no callback at all.
 */
package com.renvitec.dubaiprint.splash.factory;

public class NotificationHandler {

    public NotificationHandler() {
    }

    public void handleNotification(Notification notification, NotificationEventListener listener) {
        if (notification instanceof OrderNotification) {
            listener.onOrderNotificationReceive((OrderNotification) notification);
        }  else if (notification instanceof ProductNotification) {
            listener.onProductNotificationReceive((ProductNotification) notification);
        }
    }
}
