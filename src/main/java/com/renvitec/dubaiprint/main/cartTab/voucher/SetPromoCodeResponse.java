/*
 * Gson model for the promo-code reply: the price rows to show once a code is applied sit under
 * success.other_options, and VoucherPresenterImpl reads them through the package-visible fields
 * directly rather than the getters.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

public class SetPromoCodeResponse extends RetrofitResponse {

    @SerializedName("success")
    Success success;

    public Success getSuccess() {
        return success;
    }


    class Success{
        @SerializedName("other_options")
        List<Price> cartPriceInfoList;

        public List<Price> getCartPriceInfoList() {
            return cartPriceInfoList;
        }
    }
}
