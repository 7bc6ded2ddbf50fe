/*
 * Cart notification with a fixed id of -1 and type "cart"; it carries no id of its own.
 */
package com.renvitec.dubaiprint.splash.factory;

public class CartNotification extends Notification {
    @Override
    public int getId() {
        return -1;
    }

    @Override
    public String getType() {
        return "cart";
    }
}
