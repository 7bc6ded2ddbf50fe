/*
 * Login actions the login screen asks for: e-mail and password, or a social account.
 */
package com.renvitec.dubaiprint.login;

import com.renvitec.dubaiprint.signUp.User;

public interface LoginPresenter {
    void login(LoginUser loginUser);

    void socialLogin(User user);
}
