/*
 * Binds the four views of a search result row onto a ProductNameViewHolder and clears them again.
 * The constructor looks each view up by id in the row and stores it on the holder; ButterKnife's
 * findRequiredViewAsType fails if an id is missing or has the wrong type.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SearchProductAdapter$ProductNameViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Set to null by unbind, which is how a second unbind call is caught and
   * rejected.
   */
  private SearchProductAdapter.ProductNameViewHolder target;

  public SearchProductAdapter$ProductNameViewHolder_ViewBinding(
      SearchProductAdapter.ProductNameViewHolder target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'productPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.p_sale_price, "field 'salePrice'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.p_image, "field 'productImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchProductAdapter.ProductNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views, so a repeated call throws instead of
    // clearing twice.
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.salePrice = null;
    target.productImage = null;
  }
}
