/*
 * Declares the two order actions the screen can ask for: load one order by id and reorder it.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

interface SingleOrderPresenter {
  void getOrderById(int orderId);
  void reOrder(int orderId);
}
