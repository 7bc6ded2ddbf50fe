/*
 * Account screen actions: log out, send a push token, load the user's voucher.
 */
package com.renvitec.dubaiprint.main.accountTab;

interface AccountPresenter {
    void logOut();
    void sendFireBaseToken(String token);
    void getVoucher();
}
