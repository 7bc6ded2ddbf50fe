/*
 * Gson model for a reply whose success object holds a flag saying whether a review may be written
 * and a list of option/value pairs; callers reach both through getSuccess().
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class ProductOptionsResponse extends RetrofitResponse {

    private Success success;

    public Success getSuccess() {
        return success;
    }

    static class Success{
        /**
         * The JSON key canWrite fills this flag, so renaming the Java field does not change what
         * is read from the wire.
         */
        @SerializedName("canWrite")
        private boolean canWriteReview;
        /**
         * The option list arrives under the JSON key message, not under a key named after options.
         */
        @SerializedName("message")
        private List<ProductOption> productOptions;

        public List<ProductOption> getProductOptions() {
            return productOptions;
        }

        public boolean canWriteReview() {
            return canWriteReview;
        }
    }

    static class ProductOption {
        private String option;
        private String value;

        public ProductOption (String option, String value) {
            this.option = option;
            this.value = value;
        }

        public String getOption() {
            return option;
        }

        public String getValue() {
            return value;
        }
    }
}
