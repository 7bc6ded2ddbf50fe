/*
 * Reply to adding a product to the cart. Its "success" object carries the new cart id as a string
 * and a message.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class ProductAddResponse extends RetrofitResponse {

    @SerializedName("success")
    Success success;

    class Success {

        @SerializedName("id")
        private String cartId;
        private String message;

        /**
         * Parses the string id, so "42" gives 42. A null or non-numeric id throws
         * NumberFormatException.
         */
        public int getCartId() {
            return Integer.valueOf(cartId);
        }

        public String getMessage() {
            return message;
        }
    }
}
