/*
 * Gson model of a node in the shop tree: either a category with children or a product marked by
 * is_product. The server's 0/1 integer flags become booleans by comparing with 1, so any other
 * value reads as false. The two-argument constructor sets only the name and thumbnail, leaving ids
 * and flags at 0 and the children null.
 */
package com.renvitec.dubaiprint.main.shopTab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("is_product")
    private int isProduct;
    @SerializedName("product_id")
    private int productId;
    @SerializedName("hot_product")
    private int hotProduct;
    @SerializedName("sale_product")
    private int saleProduct;
    @SerializedName("new_product")
    private int newProduct;
    @SerializedName("children")
    private List<Category> childCategories;

    /**
     * With every flag at 0, such a category reports that it is not a product and is not hot, on
     * sale or new.
     */
    public Category(String name, String thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isProduct() {
        return isProduct == 1;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isProductHot() {
        return hotProduct == 1;
    }

    public boolean isProductInSale() {
        return saleProduct == 1;
    }

    public boolean isProductNew() {
        return newProduct == 1;
    }

    /**
     * @return the child categories and products, or null for a product
     */
    public List<Category> getChildCategories() {
        return childCategories;
    }
}
