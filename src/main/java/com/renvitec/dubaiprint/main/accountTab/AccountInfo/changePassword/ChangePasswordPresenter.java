/*
 * Entry point the change-password screen calls with the three typed passwords.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

interface ChangePasswordPresenter {
    void changePassWord(String oldPass, String newPass, String confirmPass);
}
