/*
 * Connects VoucherAdapter.ViewHolder's two Circle fields and two TextView fields to views found by
 * id in an item view, and nulls them on unbind. Each lookup throws IllegalStateException naming
 * the field when its id is missing or the view has another class. A second unbind throws because
 * target is cleared the first time.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.util.widget.Circle;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.ViewHolder target;

  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", Circle.class);
    target.circleParent = Utils.findRequiredViewAsType(source, R.id.circle_parent, "field 'circleParent'", Circle.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle = null;
    target.circleParent = null;
    target.percent = null;
    target.desc = null;
  }
}
