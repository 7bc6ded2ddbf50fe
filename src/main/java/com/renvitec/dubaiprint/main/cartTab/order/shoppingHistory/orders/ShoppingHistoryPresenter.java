/*
 * Entry point that a shopping history screen calls to load past orders.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

interface ShoppingHistoryPresenter {
    void getShoppingHistory();
}
