/*
 * Connects a cart price row holder to its views and releases them again: the constructor looks up
 * the name and value text views inside the given row view and stores them on the holder, and
 * unbind clears them.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CartPriceAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CartPriceAdapter.CartViewHolder target;

  @UiThread
  public CartPriceAdapter$CartViewHolder_ViewBinding(CartPriceAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPriceAdapter.CartViewHolder target = this.target;
    // A second unbind call fails here, since the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
