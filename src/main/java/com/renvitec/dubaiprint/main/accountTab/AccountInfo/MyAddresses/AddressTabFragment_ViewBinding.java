/*
 * Ties an AddressTabFragment to its inflated view. The constructor finds the tab layout by id and
 * stores it in the fragment's field. unbind clears that field and the held fragment, so a second
 * call throws.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.dubaiprint.R;

public class AddressTabFragment_ViewBinding implements Unbinder {
  private AddressTabFragment target;

  public AddressTabFragment_ViewBinding(AddressTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AddressTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
