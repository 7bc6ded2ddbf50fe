/*
 * Declares the one request the options dialog makes: load one product's options within an order.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

public interface ProductOptionsDialogPresenter {
  void getProductOptions(int orderId, int productId);
}
