/*
 * Gson model of a product line: id, name, image address, quantity, price, option text and whether
 * a review may be written, each read from its JSON key.
 */
package com.renvitec.dubaiprint.main.cartTab;

import com.google.gson.annotations.SerializedName;

public class CartAddedProduct {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * CartAdapter hands this address to ImageLoader.
     */
    @SerializedName("image")
    private String imageUri;
    @SerializedName("qty")
    private int qty;
    @SerializedName("price")
    private float price;
    /**
     * May be null or empty, in which case CartAdapter hides the options line.
     */
    @SerializedName("options")
    private String options;
    @SerializedName("can_write_review")
    private boolean canWriteReview;

    /**
     * @return the cart row's id; in an order, the product's id
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getQty() {
        return qty;
    }

    public float getPrice() {
        return price;
    }

    public String getOptions() {
        return options;
    }

    public boolean canWriteReview() {
        return canWriteReview;
    }

    /**
     * The only setter, so the review flag is the one value that can change after parsing.
     */
    public void setCanWriteReview(boolean canWriteReview) {
        this.canWriteReview = canWriteReview;
    }
}
