/*
 * A price lookup reply whose Price object arrives under the JSON key "success", in addition to
 * whatever RetrofitResponse carries.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class PriceResponse extends RetrofitResponse {

    @SerializedName("success")
    public Price price;

    public Price getPrice() {
        return price;
    }
}
