/*
 * Gson model of the place-order reply: cash and pdc flags plus a url that the presenter opens when
 * neither flag is set.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class OrderResponse extends RetrofitResponse {
    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }


    class Success {
        private int cash;
        private int pdc;
        private String url;

        /**
         * Only 1 counts as true. A 0 or a missing field, which leaves the int at its default 0,
         * gives false.
         */
        boolean isCash() {
            return cash == 1;
        }

        boolean isPdc() {
            return pdc == 1;
        }

        String getUrl() {
            return url;
        }
    }
}
