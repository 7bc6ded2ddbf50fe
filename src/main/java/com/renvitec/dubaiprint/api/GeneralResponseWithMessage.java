/*
 * Gson model for a reply shaped as a success object holding a message string, on top of whatever
 * RetrofitResponse maps.
 */
package com.renvitec.dubaiprint.api;

import com.google.gson.annotations.SerializedName;

public class GeneralResponseWithMessage extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
