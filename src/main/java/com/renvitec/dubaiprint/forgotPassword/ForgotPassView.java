/*
 * View contract for the forgot-password screen: BaseView's callbacks plus one that receives a
 * successful request's message.
 */
package com.renvitec.dubaiprint.forgotPassword;

import com.renvitec.dubaiprint.base.BaseView;

interface ForgotPassView extends BaseView {
    void onForgotPassSuccess(String msg);
}
