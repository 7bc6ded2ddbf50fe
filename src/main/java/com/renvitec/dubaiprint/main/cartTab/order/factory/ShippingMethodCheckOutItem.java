/*
 * Wraps a ShippingMethod as a checkout row titled "SHIPPING METHOD", whose value is the method's
 * name; the setter can replace it later.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethod;

public class ShippingMethodCheckOutItem extends CheckOutItem {
    private ShippingMethod shippingMethod;

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    ShippingMethodCheckOutItem(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    @Override
    public String getTitle() {
        return "SHIPPING METHOD";
    }

    @Override
    public String getValue() {
        // Reads the public name field directly, so a null shippingMethod throws here.
        return shippingMethod.name;
    }
}
