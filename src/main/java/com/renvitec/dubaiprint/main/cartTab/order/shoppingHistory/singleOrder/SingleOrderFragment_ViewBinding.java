/*
 * Binds the single-order fragment's view fields to the views with matching ids under the given
 * root, and clears them again on unbind. The constructor fills every field, and unbind nulls them
 * and forgets the fragment, so this binding is used once and then thrown away.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SingleOrderFragment_ViewBinding implements Unbinder {
  private SingleOrderFragment target;

  public SingleOrderFragment_ViewBinding(SingleOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found under source or the
    // view is not of the given class, so each id here must exist in the fragment's layout.
    target.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdView'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", TextView.class);
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListView'", RecyclerView.class);
    target.cartPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_price_recycler_view, "field 'cartPriceRecyclerView'", RecyclerView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.tap = Utils.findRequiredViewAsType(source, R.id.tap, "field 'tap'", TextView.class);
    // Bound with findRequiredView, so no class check is done and the view is stored without a
    // cast.
    target.tapLayout = Utils.findRequiredView(source, R.id.tap_layout, "field 'tapLayout'");
  }

  @Override
  public void unbind() {
    SingleOrderFragment target = this.target;
    // The fragment is forgotten after the first unbind, so a second call fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdView = null;
    target.orderDate = null;
    target.orderStatusView = null;
    target.orderListView = null;
    target.cartPriceRecyclerView = null;
    target.priceContainer = null;
    target.tap = null;
    target.tapLayout = null;
  }
}
