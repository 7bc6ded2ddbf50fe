/*
 * Binds AddressListFragment's recyclerView and emptyAddresses to R.id.recycler_view and
 * R.id.no_address in the inflated layout, throwing if either is missing or of the wrong type.
 * unbind nulls both fields once. A second call throws IllegalStateException because target is
 * cleared before the fields.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyAddresses = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'emptyAddresses'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyAddresses = null;
  }
}
