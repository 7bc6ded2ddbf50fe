/*
 * Column headings for the tier table; the total-cost heading is read from the JSON key total_cost.
 */
package com.renvitec.dubaiprint.main.quantinty;

import com.google.gson.annotations.SerializedName;

class Title {
    private String qty;
    private String price;

    @SerializedName("total_cost")
    private String totalCost;

    public String getQty() {
        return qty;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalCost() {
        return totalCost;
    }
}
