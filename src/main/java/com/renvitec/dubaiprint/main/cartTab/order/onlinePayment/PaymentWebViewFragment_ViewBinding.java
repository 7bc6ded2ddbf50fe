/*
 * Binds and clears the fragment's paymentWebView for ButterKnife: the constructor looks up
 * R.id.web_view and fails if it is missing or not a WebView, and unbind nulls the field.
 */
package com.renvitec.dubaiprint.main.cartTab.order.onlinePayment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class PaymentWebViewFragment_ViewBinding implements Unbinder {
  private PaymentWebViewFragment target;

  public PaymentWebViewFragment_ViewBinding(PaymentWebViewFragment target, View source) {
    this.target = target;

    target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'paymentWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PaymentWebViewFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentWebView = null;
  }
}
