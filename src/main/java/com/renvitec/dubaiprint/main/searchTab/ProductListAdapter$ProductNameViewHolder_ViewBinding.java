/*
 * Links a ProductNameViewHolder's textView field to the p_name view in a search row. It fails with
 * an error naming the field if that view is missing or is not a TextView. unbind nulls the field
 * and throws if it is called a second time.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductListAdapter$ProductNameViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ProductNameViewHolder target;

  public ProductListAdapter$ProductNameViewHolder_ViewBinding(
      ProductListAdapter.ProductNameViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.ProductNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
