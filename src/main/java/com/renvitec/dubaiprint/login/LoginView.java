/*
 * Callbacks a login presenter uses to report field errors, success, a hand-off to sign-up with a
 * User, and the end of token sending.
 */
package com.renvitec.dubaiprint.login;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.signUp.User;

public interface LoginView extends BaseView {
    void onPasswordError(String password);

    void onUserNameError(String email);

    void onLoginSuccess();

    void openSignUpPage(User user);

    void onSendFireBaseTokenRequestEnd();
}
