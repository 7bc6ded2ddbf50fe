/*
 * Gson model of a product returned by search, with id, name, image file, price and sale price; it
 * offers getters only.
 */
package com.renvitec.dubaiprint.main.searchTab;

import com.google.gson.annotations.SerializedName;

public class ProductDescriptor {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("file")
    private String file;
    @SerializedName("price")
    private float price;
    @SerializedName("sale_price")
    private float salePrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, the same value as getName.
     */
    public String getValue() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public float getPrice() {
        return price;
    }

    public float getSalePrice() {
        return salePrice;
    }
}
