/*
 * Attaches a contact-us footer holder to its inflated view by looking up its two TextViews, and
 * unbind clears both so the holder no longer references them.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsAdapter$FooterContactUsViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.FooterContactUsViewHolder target;

  public ProductOptionsAdapter$FooterContactUsViewHolder_ViewBinding(
      ProductOptionsAdapter.FooterContactUsViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from source or the view is not a
    // TextView.
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", TextView.class);
    target.installationTxt = Utils.findRequiredViewAsType(source, R.id.installation, "field 'installationTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.FooterContactUsViewHolder target = this.target;
    // A second unbind throws, since target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactUs = null;
    target.installationTxt = null;
  }
}
