/*
 * Fills the product fragment's recyclerView and outOfStockView fields from views in the given
 * root, failing at once if either id is missing. unbind nulls both fields and can run only once; a
 * second call throws because target is already cleared.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This view is looked up as a plain View, so, unlike recyclerView, there is no type check.
    target.outOfStockView = Utils.findRequiredView(source, R.id.out_of_stock, "field 'outOfStockView'");
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.outOfStockView = null;
  }
}
