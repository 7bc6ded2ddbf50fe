/*
 * Binds ShoppingHistoryActivity's toolbar, orders list and empty text from the activity's views,
 * and clears all three on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ShoppingHistoryActivity_ViewBinding implements Unbinder {
  private ShoppingHistoryActivity target;

  public ShoppingHistoryActivity_ViewBinding(ShoppingHistoryActivity target) {
    // Searches the whole window's decor view, so the views are found only once the activity's
    // content view is set; a missing view throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingHistoryActivity_ViewBinding(ShoppingHistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ordersRecyclerView = Utils.findRequiredViewAsType(source, R.id.orders_recycler_view, "field 'ordersRecyclerView'", RecyclerView.class);
    // The empty text is bound together with the list, so the activity can switch between them.
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingHistoryActivity target = this.target;
    // Fails on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ordersRecyclerView = null;
    target.emptyText = null;
  }
}
