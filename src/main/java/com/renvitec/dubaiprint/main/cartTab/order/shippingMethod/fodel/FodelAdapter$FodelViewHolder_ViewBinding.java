/*
 * Looks up the station_name TextView in a Fodel row and stores it in FodelViewHolder.stationName,
 * then clears that field again on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class FodelAdapter$FodelViewHolder_ViewBinding implements Unbinder {
  private FodelAdapter.FodelViewHolder target;

  public FodelAdapter$FodelViewHolder_ViewBinding(FodelAdapter.FodelViewHolder target, View source) {
    this.target = target;

    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
  }

  @Override
  public void unbind() {
    FodelAdapter.FodelViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationName = null;
  }
}
