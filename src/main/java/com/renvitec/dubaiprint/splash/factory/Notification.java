/*
 * Base type for notifications: each subclass supplies an id and a type string, and instances are
 * Serializable.
 */
package com.renvitec.dubaiprint.splash.factory;

import java.io.Serializable;

public abstract class Notification implements Serializable {

    public  abstract int getId();

    public abstract String getType();
}
