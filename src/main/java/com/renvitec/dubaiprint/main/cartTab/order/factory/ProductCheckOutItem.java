/*
 * Carries a cart product through the checkout list; unlike the other rows its title and value are
 * both null, so the product is read through getProduct.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;

public class ProductCheckOutItem extends CheckOutItem {
    private CartAddedProduct product;

    ProductCheckOutItem(CartAddedProduct product) {
        this.product = product;
    }

    public CartAddedProduct getProduct() {
        return product;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }
}
