/*
 * Binds the fragment's layout views. The constructor finds each required view by id and stores it
 * in the fragment's package-private fields, failing if a view is missing or has the wrong type.
 * unbind sets every field back to null, so the fragment holds no views after its layout is
 * destroyed.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.voucherView = Utils.findRequiredViewAsType(source, R.id.voucher, "field 'voucherView'", TextView.class);
    target.tap = Utils.findRequiredViewAsType(source, R.id.tap, "field 'tap'", TextView.class);
    target.cartPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_price_recycler_view, "field 'cartPriceRecyclerView'", RecyclerView.class);
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_recycler_view, "field 'cartRecyclerView'", RecyclerView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    // tapLayout is bound as a plain View, since only its clicks and selected state are used.
    target.tapLayout = Utils.findRequiredView(source, R.id.tap_layout, "field 'tapLayout'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherView = null;
    target.tap = null;
    target.cartPriceRecyclerView = null;
    target.cartRecyclerView = null;
    target.priceContainer = null;
    target.tapLayout = null;
    target.emptyText = null;
  }
}
