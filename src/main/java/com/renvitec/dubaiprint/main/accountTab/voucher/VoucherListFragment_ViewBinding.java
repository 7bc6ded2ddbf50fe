/*
 * Ties a VoucherListFragment to its inflated view. The constructor finds the message text and the
 * tier list by id and stores them in the fragment. unbind nulls both fields and the target.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class VoucherListFragment_ViewBinding implements Unbinder {
  private VoucherListFragment target;

  public VoucherListFragment_ViewBinding(VoucherListFragment target, View source) {
    this.target = target;

    target.noVoucher = Utils.findRequiredViewAsType(source, R.id.no_voucher, "field 'noVoucher'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoucherListFragment target = this.target;
    // A second call throws here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noVoucher = null;
    target.recyclerView = null;
  }
}
