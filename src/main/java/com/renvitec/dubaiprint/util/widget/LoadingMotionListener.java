/*
 * Callback for switching a loading indicator on or off.
 */
package com.renvitec.dubaiprint.util.widget;

public interface LoadingMotionListener {
    void showLoading(boolean isLoading);
}
