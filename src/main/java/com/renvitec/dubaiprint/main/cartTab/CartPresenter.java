/*
 * Work the cart screen asks of its presenter: load, edit, delete, find rows by id and read the
 * total.
 */
package com.renvitec.dubaiprint.main.cartTab;

import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

interface CartPresenter {
    void loadCartInfo();
    void editCart(int cartId);
    void deleteCart(int cartId, String udid);
    void getCartPositionById(int cartId, List<CartAddedProduct> cartAddedProducts);
    String getTotal(List<Price> cartPriceInfoList);
}
