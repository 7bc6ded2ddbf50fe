/*
 * Presenter contract for the support screen: forwarding permission results and requesting the
 * phone-call permission.
 */
package com.renvitec.dubaiprint.main.accountTab.support;

public interface SupportPresenter {
    void handlePermissionResponse(int requestCode, String permissions[],
                                  int[] grantResults);

    void checkCallPermissionAndAskFor();
}
