/*
 * Callback a shopping history screen implements to receive the loaded orders as a SubmittedOrder
 * list.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;

import java.util.List;

interface ShoppingHistoryView extends BaseView {
    void onShoppingHistoryLoad(List<SubmittedOrder> orders);
}
