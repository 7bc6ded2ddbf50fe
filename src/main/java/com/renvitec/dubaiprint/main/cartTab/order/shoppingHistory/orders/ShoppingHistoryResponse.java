/*
 * Gson model of the order history reply; its success.orders list is parsed into SubmittedOrder
 * entries for the adapter.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;

import java.util.List;

public class ShoppingHistoryResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        @SerializedName("orders")
        public List<SubmittedOrder> orders;
    }
}
