/*
 * Connects a payment-method row holder's name text and logo image to the views with ids
 * payment_method and payment_logo, and nulls both fields on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class PaymentMethodsAdapter$PaymentMethodsViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodsAdapter.PaymentMethodsViewHolder target;

  public PaymentMethodsAdapter$PaymentMethodsViewHolder_ViewBinding(
      PaymentMethodsAdapter.PaymentMethodsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, naming the
    // field in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'name'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.payment_logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodsAdapter.PaymentMethodsViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.logo = null;
  }
}
