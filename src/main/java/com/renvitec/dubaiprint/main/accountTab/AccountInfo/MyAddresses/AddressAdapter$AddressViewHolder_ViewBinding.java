/*
 * Binds an address row holder's address field to R.id.address in the row view, throwing if that
 * view is missing or is not a TextView. unbind clears the field once; a second call throws
 * IllegalStateException.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
  }
}
