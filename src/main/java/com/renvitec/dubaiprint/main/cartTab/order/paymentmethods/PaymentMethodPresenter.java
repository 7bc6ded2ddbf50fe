/*
 * Contract for starting the payment-method fetch for a price and billing and shipping country ids.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

public interface PaymentMethodPresenter {
    void getPaymentMethods(String price,
                           String billingCountryId,
                           String shippingCountryId);
}
