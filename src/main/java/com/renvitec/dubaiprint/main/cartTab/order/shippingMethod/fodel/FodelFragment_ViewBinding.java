/*
 * Fills FodelFragment.fodelRecyclerView from the fragment's view and clears it on unbind.
 * findRequiredViewAsType fails if the layout has no fodel_recycler_view or that view is not a
 * RecyclerView.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class FodelFragment_ViewBinding implements Unbinder {
  private FodelFragment target;

  public FodelFragment_ViewBinding(FodelFragment target, View source) {
    this.target = target;

    target.fodelRecyclerView = Utils.findRequiredViewAsType(source, R.id.fodel_recycler_view, "field 'fodelRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FodelFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fodelRecyclerView = null;
  }
}
