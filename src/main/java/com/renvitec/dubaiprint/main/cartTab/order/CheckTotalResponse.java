/*
 * Gson model of the region-total reply. The presenter reads success.newTotal and hands it to the
 * view as the new total.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class CheckTotalResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {

        private float newTotal;

        public float getNewTotal() {
            return newTotal;
        }

    }


}
