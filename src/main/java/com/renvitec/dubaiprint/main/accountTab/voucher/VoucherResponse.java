/*
 * Gson model of the voucher answer: a success object holding a has_voucher flag and the user's
 * voucher, beside whatever RetrofitResponse carries.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class VoucherResponse extends RetrofitResponse {
    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    public class Success {
        /**
         * Stays false when the key is absent from the JSON.
         */
        @SerializedName("has_voucher")
        private boolean hasVoucher;
        @SerializedName("voucher")
        private UserVoucher voucher;

        public boolean getHasVoucher() {
            return hasVoucher;
        }

        public UserVoucher getVoucher() {
            return voucher;
        }
    }
}
