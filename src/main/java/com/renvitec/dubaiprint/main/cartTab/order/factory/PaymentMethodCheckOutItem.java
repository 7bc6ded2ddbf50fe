/*
 * Wraps a PaymentMethod as a checkout row titled "PAYMENT METHOD", whose value is the method's
 * name; the setter can swap the method after construction.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethod;

public class PaymentMethodCheckOutItem extends CheckOutItem {
    private PaymentMethod paymentMethod;

    @Override
    public String getTitle() {
        return "PAYMENT METHOD";
    }

    @Override
    public String getValue() {
        // Throws if the wrapped method is null.
        return paymentMethod.getName();
    }

    PaymentMethodCheckOutItem(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
