/*
 * A price record from JSON holding a regular price, a sale price under "sale_price" and an int
 * sale field. getPrice picks which of the two amounts applies.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;

public class Price {

    private int id;
    private String name;

    private float price;

    @SerializedName("sale_price")
    private float salesPrice;

    private int sale;

    Price(float price, float salesPrice, int sale) {
        this.price = price;
        this.salesPrice = salesPrice;
        this.sale = sale;
    }

    float getSalesPrice() {
        return salesPrice;
    }

    public int getSale() {
        return sale;
    }

    /**
     * Always the regular price, even when a sale price is set.
     */
    float getOldPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * The sale price is used only when it is above zero. For price 50 and sale price 40 this
     * returns 40; with sale price 0 it returns 50.
     */
    public float getPrice() {
        if (salesPrice > 0) {
            return salesPrice;
        } else {
            return price;
        }
    }
}
