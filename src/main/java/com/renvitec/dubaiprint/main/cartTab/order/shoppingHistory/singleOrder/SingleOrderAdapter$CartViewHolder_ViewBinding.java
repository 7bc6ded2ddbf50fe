/*
 * Connects each view field of SingleOrderAdapter.CartViewHolder to its child in an inflated row
 * and later releases them. The constructor looks every field up by resource id through
 * Utils.findRequiredViewAsType, which also checks the view type; unbind clears the same fields and
 * can run only once per binding.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SingleOrderAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private SingleOrderAdapter.CartViewHolder target;

  public SingleOrderAdapter$CartViewHolder_ViewBinding(SingleOrderAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    target.pImage = Utils.findRequiredViewAsType(source, R.id.p_image, "field 'pImage'", ImageView.class);
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.p_qty, "field 'qty'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'price'", TextView.class);
    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.writeReview = Utils.findRequiredViewAsType(source, R.id.button_write_review, "field 'writeReview'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleOrderAdapter.CartViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pImage = null;
    target.pName = null;
    target.qty = null;
    target.price = null;
    target.border = null;
    target.product = null;
    target.line = null;
    target.writeReview = null;
  }
}
