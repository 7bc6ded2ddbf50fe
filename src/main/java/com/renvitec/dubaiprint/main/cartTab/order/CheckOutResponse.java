/*
 * Gson model of the order-history reply: a success object holding an is_empty flag and the
 * submitted order.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;

public class CheckOutResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;


    class Success {

        @SerializedName("is_empty")
        private int empty;
        @SerializedName("order")
        private SubmittedOrder order;

        /**
         * Only the value 1 counts as empty. A 0, a missing field or any other number means an
         * order is present.
         */
        public boolean getEmpty() {
            return empty == 1;
        }

        public SubmittedOrder getOrder() {
            return order;
        }
    }
}
