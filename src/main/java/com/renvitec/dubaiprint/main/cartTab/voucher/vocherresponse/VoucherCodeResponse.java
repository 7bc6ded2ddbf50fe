/*
 * Holds the parsed body of a voucher code request: Gson fills the nested success object from the
 * JSON keys coupon_code, percent and coupon, and the getters return those three values unchanged.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher.vocherresponse;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class VoucherCodeResponse extends RetrofitResponse {

    @SerializedName("success")
    Success success;
    public Success getSuccess() {

        return success;
    }

    public class Success {
        @SerializedName("coupon_code")
        String couponCode;
        @SerializedName("percent")
        String voucherPercent;
        /**
         * Boxed Integer, so it stays null when the response has no coupon key.
         */
        @SerializedName("coupon")
        Integer userHasCoupon;

        public String getCouponCode() {
            return couponCode;
        }

        public String getVoucherPercent() {
            return voucherPercent;
        }

        public Integer getUserHasCoupon() {
            return userHasCoupon;
        }

    }

}
