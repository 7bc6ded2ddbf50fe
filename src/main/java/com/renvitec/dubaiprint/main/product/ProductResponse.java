/*
 * Gson target for a product lookup: the response's success object holds the product under the
 * "product" key, and getProduct returns it.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class ProductResponse extends RetrofitResponse {
    public Success success;

    public class Success {

        @SerializedName("product")
        private Product product;

        public Product getProduct() {
            return product;
        }
    }
}
