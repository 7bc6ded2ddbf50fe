/*
 * Lists what the cart screen must be able to show: the cart products, the price lines, a cart
 * entry loaded for editing, a deletion message, and a change to a single row given by its
 * position.
 */
package com.renvitec.dubaiprint.main.cartTab;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.CartProduct;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

interface CartView extends BaseView {
    void onShowCarts(List<CartAddedProduct> cartAddedProducts);

    void onEditCartInfoGot(CartProduct cartProduct);

    void onCartDelete(String message);

    void notifyAdapterItemChanged(int position);

    void onShowPriceInfo(List<Price> cartPriceInfo);
}
