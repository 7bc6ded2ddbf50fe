/*
 * Connects a TierViewHolder's four view fields to the views with matching ids in a tier row, and
 * clears them again on unbind. The constructor does all the lookups at once.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class QuantityTierAdapter$TierViewHolder_ViewBinding implements Unbinder {
  private QuantityTierAdapter.TierViewHolder target;

  public QuantityTierAdapter$TierViewHolder_ViewBinding(QuantityTierAdapter.TierViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected type, and the quoted field name
    // appears in the error raised when it does not.
    target.qty = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qty'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.saving = Utils.findRequiredViewAsType(source, R.id.saving, "field 'saving'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuantityTierAdapter.TierViewHolder target = this.target;
    // Unbinding works once only: target is set to null here, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qty = null;
    target.price = null;
    target.saving = null;
    target.background = null;
  }
}
