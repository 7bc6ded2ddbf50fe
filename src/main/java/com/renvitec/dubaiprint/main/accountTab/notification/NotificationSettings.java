/*
 * Holds the two notification flags as ints in the server's shape, 1 for on and 0 for off. The
 * constructor converts the switches' booleans. The getters return the raw int for requests and a
 * boolean for the UI.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import com.google.gson.annotations.SerializedName;

class NotificationSettings {

    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("session_notifications")
    private int promoNotification;

    NotificationSettings(boolean orderNotification, boolean promoNotification) {
        this.orderStatus = orderNotification ? 1 : 0;
        this.promoNotification = promoNotification ? 1 : 0;
    }

    int getOrderStatus() {
        return orderStatus;
    }

    boolean isOrderNotificationTurn() {
        // Any value other than 1 reads as off.
        return orderStatus == 1;
    }

    int getPromoStatus() {
        return promoNotification;
    }

    boolean isPromoNotificationTurn() {
        return promoNotification == 1;
    }
}
