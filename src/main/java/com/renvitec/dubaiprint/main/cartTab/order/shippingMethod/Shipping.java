/*
 * Gson-mapped group of shipping methods; the fragment shows its upper-cased name as a heading
 * above the radio buttons built from its method list.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class Shipping {

    @SerializedName("shippingMethods")
    private List<ShippingMethod> shippingMethodList;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        // A missing name is stored as an empty string, so toUpperCase never runs on null.
        if (name == null) {
            name = "";
        }
        return name.toUpperCase();
    }

    List<ShippingMethod> getShippingMethodList() {
        return shippingMethodList;
    }
}
