/*
 * Gson shape of the shipping-methods reply: a success object whose shipping array becomes the list
 * of Shipping groups handed to the view.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class ShippingMethodResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        @SerializedName("shipping")
        private List<Shipping> shippingList;

        public List<Shipping> getShippingList() {
            return shippingList;
        }
    }
}
