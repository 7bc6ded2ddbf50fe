/*
 * Gson model of a payment method, holding the id, name and logo read from the JSON keys of the
 * same names.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
