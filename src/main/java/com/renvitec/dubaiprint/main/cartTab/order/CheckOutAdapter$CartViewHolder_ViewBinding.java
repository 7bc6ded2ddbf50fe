/*
 * Connects a checkout product row holder to its four views: the constructor finds the image, name,
 * quantity and price views inside the row view and stores them on the holder, and unbind sets them
 * back to null.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CheckOutAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CheckOutAdapter.CartViewHolder target;

  @UiThread
  public CheckOutAdapter$CartViewHolder_ViewBinding(CheckOutAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view has another type. Because all four product row layouts share this holder,
    // each of them must contain all four ids.
    target.pImage = Utils.findRequiredViewAsType(source, R.id.p_image, "field 'pImage'", ImageView.class);
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.p_qty, "field 'qty'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutAdapter.CartViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pImage = null;
    target.pName = null;
    target.qty = null;
    target.price = null;
  }
}
