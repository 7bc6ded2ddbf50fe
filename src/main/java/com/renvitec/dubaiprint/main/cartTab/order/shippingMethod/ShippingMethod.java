/*
 * One selectable shipping option mapped by Gson. Its price decides how it is drawn and confirmed,
 * and its type id and key pick the Fodel map or the premium note.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import com.google.gson.annotations.SerializedName;

public class ShippingMethod {
    public int id;
    public String name;
    private float price;
    @SerializedName("shipping_methods_type_id")
    int shippingMethodsTypeId;
    private String key;

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public int getShippingMethodsTypeId() {
        return shippingMethodsTypeId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
