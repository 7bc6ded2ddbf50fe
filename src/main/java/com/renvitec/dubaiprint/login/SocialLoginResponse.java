/*
 * Gson model of a social-login reply: a success object holding an is_registered flag and the
 * returned User.
 */
package com.renvitec.dubaiprint.login;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.signUp.User;

public class SocialLoginResponse extends RetrofitResponse {
    public Success success;

    public class Success {
        @SerializedName("is_registered")
        boolean isRegistered = true;
        @SerializedName("user")
        public User user;
    }
}
