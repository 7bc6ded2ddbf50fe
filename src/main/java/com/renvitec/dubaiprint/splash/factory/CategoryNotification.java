/*
 * A Notification that keeps the id passed to its constructor and always reports the fixed type
 * "category".
 */
package com.renvitec.dubaiprint.splash.factory;

public class CategoryNotification extends Notification {
    private int id;

    public CategoryNotification(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getType() {
        return "category";
    }
}
