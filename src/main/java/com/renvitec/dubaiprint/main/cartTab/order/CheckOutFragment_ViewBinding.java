/*
 * Connects the placeOrder, checkOutOptionRecyclerView and priceView fields of CheckOutFragment to
 * the views with matching ids in the given root view, and sets them back to null on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CheckOutFragment_ViewBinding implements Unbinder {
  private CheckOutFragment target;

  public CheckOutFragment_ViewBinding(CheckOutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or if the view is not of the expected
    // type.
    target.placeOrder = Utils.findRequiredViewAsType(source, R.id.place_order, "field 'placeOrder'", Button.class);
    target.checkOutOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_out_options, "field 'checkOutOptionRecyclerView'", RecyclerView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", Button.class);
  }

  @Override
  public void unbind() {
    CheckOutFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeOrder = null;
    target.checkOutOptionRecyclerView = null;
    target.priceView = null;
  }
}
