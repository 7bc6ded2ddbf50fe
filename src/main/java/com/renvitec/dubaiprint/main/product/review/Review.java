/*
 * A product review that Gson maps to and from JSON under the SerializedName keys; the review list
 * reads its rate and its text.
 */
package com.renvitec.dubaiprint.main.product.review;

import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("product_id")
    private int productId;
    @SerializedName("text")
    private String text;
    /**
     * Star rating; ReviewListAdapter passes it straight to a RatingBar.
     */
    @SerializedName("rate")
    private int rate;
    @SerializedName("anonymous")
    private boolean anonymous;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * Reads the anonymous field; only the getter carries the "Is" prefix.
     */
    public boolean getIsAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
