/*
 * Connects PaymentMethodFragment's recycler view field to the view with id payment_recycler_view
 * in the inflated layout, and clears that field again on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class PaymentMethodFragment_ViewBinding implements Unbinder {
  private PaymentMethodFragment target;

  public PaymentMethodFragment_ViewBinding(PaymentMethodFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView, naming the field
    // in the message.
    target.paymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'paymentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodFragment target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentRecyclerView = null;
  }
}
