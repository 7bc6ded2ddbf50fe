/*
 * Presenter contract: validate an email, then send the reset request for it.
 */
package com.renvitec.dubaiprint.forgotPassword;

interface ForgotPasswordPresenter {
    void sendForgotPassRequest(String email);

    boolean isEmailValid(String email);
}
