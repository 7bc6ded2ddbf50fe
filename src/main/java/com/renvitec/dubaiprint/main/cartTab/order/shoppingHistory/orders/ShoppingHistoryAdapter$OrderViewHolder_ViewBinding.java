/*
 * Binds the four TextViews of one order row (id, date, status and total) onto OrderViewHolder, and
 * clears them on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ShoppingHistoryAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private ShoppingHistoryAdapter.OrderViewHolder target;

  public ShoppingHistoryAdapter$OrderViewHolder_ViewBinding(ShoppingHistoryAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or the view is not a TextView, and the
    // error message names the field.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingHistoryAdapter.OrderViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.orderDate = null;
    target.orderStatus = null;
    target.orderTotal = null;
  }
}
