/*
 * Screen callbacks the change-password presenter uses: one error per validation step, then a
 * success message.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

import com.renvitec.dubaiprint.base.BaseView;

interface ChangePasswordView extends BaseView {

    void onOldPassWordError();

    void onPasswordError();

    void onRePasswordEmptyError();

    void onPasswordsDisMatch();

    void onPasswordChangeSuccess(String message);
}
