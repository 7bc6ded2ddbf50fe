/*
 * Callbacks the single-order presenter calls with a loaded order or a reorder confirmation
 * message.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import com.renvitec.dubaiprint.base.BaseView;

interface SingleOrderView extends BaseView {
  void onOrderLoad(SubmittedOrder order);

  void onReorderSuccess(String message);
}
