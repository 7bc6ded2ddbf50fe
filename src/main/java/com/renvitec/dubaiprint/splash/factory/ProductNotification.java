/*
 * A Notification that keeps the id passed to its constructor and always reports the fixed type
 * "product".
 */
package com.renvitec.dubaiprint.splash.factory;

public class ProductNotification extends Notification {
    private int id;

    public ProductNotification(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getType() {
        return "product";
    }
}
