/*
 * Assigns the row holder's title and out-of-stock label fields from an item view, failing if a
 * required id is missing or has a different type. unbind nulls them and throws
 * IllegalStateException on a second call.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class DropDownRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DropDownRecyclerViewAdapter.ViewHolder target;

  public DropDownRecyclerViewAdapter$ViewHolder_ViewBinding(DropDownRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.outOfStock = Utils.findRequiredViewAsType(source, R.id.out_of_stock, "field 'outOfStock'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.outOfStock = null;
  }
}
