/*
 * One quantity tier as read from the tier response: a quantity, its price, and a saving kept as
 * text.
 */
package com.renvitec.dubaiprint.main.quantinty;

public class Tier {
    private int qty;
    private float price;
    private String saving;

    public int getQty() {
        return qty;
    }

    public float getPrice() {
        return price;
    }

    public String getSaving() {
        return saving;
    }
}
