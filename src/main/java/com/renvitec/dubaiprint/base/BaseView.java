/*
 * Callbacks that every presenter's view answers: whether it can still take results, the loading
 * state, and error or offline messages.
 */
package com.renvitec.dubaiprint.base;

public interface BaseView {
    boolean isActive();

    void onShowLoading(boolean show);

    void onError(String message);

    void showNoInternetConnection(String message);
}
