/*
 * Connects a checkout option row holder to its title and value text views: the constructor finds
 * them in the row view by id, and unbind clears them again.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CheckOutAdapter$CheckOutViewHolder_ViewBinding implements Unbinder {
  private CheckOutAdapter.CheckOutViewHolder target;

  @UiThread
  public CheckOutAdapter$CheckOutViewHolder_ViewBinding(CheckOutAdapter.CheckOutViewHolder target,
      View source) {
    this.target = target;

    // The layout used for option rows must hold both ids, or this lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutAdapter.CheckOutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
