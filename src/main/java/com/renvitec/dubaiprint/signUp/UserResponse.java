/*
 * JSON reply carrying a message and the user under success; the message has a getter, while the
 * user is read from its public field.
 */
package com.renvitec.dubaiprint.signUp;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class UserResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        @SerializedName("message")
        private String message;
        @SerializedName("user")
        public User user;

        public String getMessage() {
            return message;
        }
    }
}
