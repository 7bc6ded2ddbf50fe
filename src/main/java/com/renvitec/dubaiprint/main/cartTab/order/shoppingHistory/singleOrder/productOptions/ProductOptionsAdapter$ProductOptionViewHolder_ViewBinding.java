/*
 * Fills the option row holder's title and value text views from its item view, and nulls them
 * again on unbind. The holder is forgotten after the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsAdapter$ProductOptionViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.ProductOptionViewHolder target;

  public ProductOptionsAdapter$ProductOptionViewHolder_ViewBinding(ProductOptionsAdapter.ProductOptionViewHolder target, View source) {
    this.target = target;

    // Both ids must be TextViews in the row layout, or binding throws while the holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.ProductOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
