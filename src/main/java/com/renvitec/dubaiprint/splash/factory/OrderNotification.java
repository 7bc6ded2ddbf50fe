/*
 * A Notification that keeps the id passed to its constructor and always reports the fixed type
 * "order".
 */
package com.renvitec.dubaiprint.splash.factory;

public class OrderNotification extends Notification {
    private int id;

    public OrderNotification(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getType() {
        return "order";
    }
}
