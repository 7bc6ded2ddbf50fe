/*
 * Finds the six views the quantity fragment uses in its inflated layout and stores them in its
 * fields. unbind clears all six and refuses a second call with IllegalStateException.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class QuantityFragment_ViewBinding implements Unbinder {
  private QuantityFragment target;

  public QuantityFragment_ViewBinding(QuantityFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes construction throw
    // with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoLayout'", LinearLayout.class);
    target.qtyView = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qtyView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.totalCostView = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCostView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuantityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.quantity = null;
    target.infoLayout = null;
    target.qtyView = null;
    target.priceView = null;
    target.totalCostView = null;
  }
}
