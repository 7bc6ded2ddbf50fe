/*
 * Connects a price-footer holder to its inflated view: the constructor looks up six views by id
 * into the holder's fields, and unbind sets them all back to null and detaches this binding from
 * the holder.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.FooterViewHolder target;

  public ProductOptionsAdapter$FooterViewHolder_ViewBinding(
      ProductOptionsAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is missing from source or the view
    // has another type; the first failure stops the binding.
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'priceTxt'", TextView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'addToCart'", TextView.class);
    target.salePriceTxt = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePriceTxt'", TextView.class);
    target.saleTxt = Utils.findRequiredViewAsType(source, R.id.sale, "field 'saleTxt'", TextView.class);
    target.installationTxt = Utils.findRequiredViewAsType(source, R.id.installation, "field 'installationTxt'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.FooterViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTxt = null;
    target.addToCart = null;
    target.salePriceTxt = null;
    target.saleTxt = null;
    target.installationTxt = null;
    target.discountLayout = null;
  }
}
