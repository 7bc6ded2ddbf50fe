/*
 * Gson model of the write-review reply: a success object carrying a message and a can_write flag
 * mapped onto canWrite.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class WriteReviewResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        public String message;

        @SerializedName("can_write")
        public boolean canWrite;
    }
}
