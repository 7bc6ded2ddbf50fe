/*
 * Binds the view holder's six widgets from an option row layout and clears them again. The
 * constructor looks each widget up by id in the source view, and unbind() nulls every field it
 * set. An instance unbinds at most once.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsAdapter$ProductOptionsViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.ProductOptionsViewHolder target;

  public ProductOptionsAdapter$ProductOptionsViewHolder_ViewBinding(ProductOptionsAdapter.ProductOptionsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.o_title, "field 'title'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.o_label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.o_value, "field 'value'", TextView.class);
    // colorView is bound as a plain View, so no type cast or type check is done.
    target.colorView = Utils.findRequiredView(source, R.id.color_view, "field 'colorView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'container'", ConstraintLayout.class);
    target.outOfStockInfo = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'outOfStockInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.ProductOptionsViewHolder target = this.target;
    // A second unbind() throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.label = null;
    target.value = null;
    target.colorView = null;
    target.container = null;
    target.outOfStockInfo = null;
  }
}
