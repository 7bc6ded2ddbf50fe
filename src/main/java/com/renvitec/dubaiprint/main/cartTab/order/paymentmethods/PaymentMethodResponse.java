/*
 * Gson model for the payment-methods reply, where the payment_methods array sits inside a success
 * object.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class PaymentMethodResponse extends RetrofitResponse {

    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    /**
     * Fields stay null when their JSON key is absent from the reply.
     */
    class Success {

        @SerializedName("payment_methods")
        private List<PaymentMethod> paymentMethodList;

        public List<PaymentMethod> getPaymentMethodList() {
            return paymentMethodList;
        }
    }
}
