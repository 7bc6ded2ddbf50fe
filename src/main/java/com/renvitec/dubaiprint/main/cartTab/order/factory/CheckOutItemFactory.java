/*
 * Builds the CheckOutItem subclass for each checkout input, choosing by the argument's static type
 * through overloads of getCheckOutItem. Every product is built by one class in this package, whose
 * constructors are package-private.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethod;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethod;

public class CheckOutItemFactory {
    public CheckOutItem getCheckOutItem(Address shippingAddress) {
        return new ShippingAddressCheckOutItem(shippingAddress);
    }

    /**
     * Billing needs its own name because shipping also takes an Address: an Address passed to
     * getCheckOutItem always becomes a shipping-address row.
     */
    public CheckOutItem getBillingCheckOutItem(Address billingAddress) {
        return new BillingAddressCheckOutItem(billingAddress);
    }

    public CheckOutItem getCheckOutItem(ShippingMethod shippingMethod) {
        return new ShippingMethodCheckOutItem(shippingMethod);
    }

    public CheckOutItem getCheckOutItem(PaymentMethod paymentMethod) {
        return new PaymentMethodCheckOutItem(paymentMethod);
    }

    public CheckOutItem getCheckOutItem(CartAddedProduct cartAddedProduct) {
        return new ProductCheckOutItem(cartAddedProduct);
    }
}
