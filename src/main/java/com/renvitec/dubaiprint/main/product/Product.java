/*
 * A product parsed from JSON. Its flags arrive as ints and are exposed as booleans that are true
 * only for 1. Some getters fill in defaults so callers can skip null checks: options becomes an
 * empty list, price a zero Price and description "". The list and Price defaults are stored on the
 * first call, so later calls return the same object.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.gallery.Gallery;

import java.util.ArrayList;
import java.util.List;

public class Product {

    private int id;
    private String name;
    private Price price;
    @SerializedName("product_type_id")
    private int productType;
    private String description;
    @SerializedName("is_stock")
    private int inStock;
    @SerializedName("product_gallery")
    private List<Gallery> productGalleries;
    private boolean installation;
    private List<Option> options;
    private String comment;
    @SerializedName("order_upload")
    private int hasOrderUpload;
    @SerializedName("min_qty")
    private int minQuantity;
    private int quantity;
    @SerializedName("hot_product")
    private int hotProduct;
    @SerializedName("reviews")
    private ProductReview review;
    @SerializedName("new_product")
    private int newProduct;
    @SerializedName("sale_product")
    private int saleProduct;

    public String getComment() {
        return comment;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public boolean isProductNew() {
        return newProduct == 1;
    }

    public boolean isProductHot() {
        return hotProduct == 1;
    }

    public boolean isProductInSale() {
        return saleProduct == 1;
    }

    int getMinQuantity() {
        return minQuantity;
    }

    boolean hasOrderUpload() {
        return hasOrderUpload == 1;
    }

    public void setOptions(List<Option> optionList) {
        this.options = optionList;
    }

    /**
     * The empty list is kept on the product, so anything a caller adds to it stays with this
     * product.
     */
    public List<Option> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    boolean isInstallation() {
        return installation;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Any is_stock value other than 1, including a missing field, counts as out of stock.
     */
    boolean isOutOfStock() {
        return !(inStock == 1);
    }

    public List<Gallery> getProductGalleries() {
        return productGalleries;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public Price getPrice() {
        // A zero Price makes getPrice on it return 0, since the sale price is not above zero.
        if (price == null) price = new Price(0, 0, 0);
        return price;
    }

    /**
     * Code 2 gives EMAIL. Code 1 and every other value, including a missing field (0), give
     * STANDARD.
     */
    ProductType getProductType() {
        if (productType == 1) {
            return ProductType.STANDARD;
        } else if (productType == 2) {
            return ProductType.EMAIL;
        } else {
            return ProductType.STANDARD;
        }
    }

    public ProductReview getReview() {
        return review;
    }

    enum ProductType {
        STANDARD(1), EMAIL(2);


        ProductType(int typeId) {

        }
    }
}
