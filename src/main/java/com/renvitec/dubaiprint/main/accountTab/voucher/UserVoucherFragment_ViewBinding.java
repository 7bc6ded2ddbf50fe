/*
 * Connects the nine view fields of UserVoucherFragment to views in a root view and clears them on
 * unbind. The constructor looks up each id in the source view and casts it to TextView, Button or
 * Circle. The two Circle fields use the ids circle and circle_parent. unbind can succeed once, and
 * it nulls every field so the fragment no longer holds these views.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.util.widget.Circle;

public class UserVoucherFragment_ViewBinding implements Unbinder {
  private UserVoucherFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field if an id is missing or
   * its view has another class, so the layout must contain all nine ids.
   */
  public UserVoucherFragment_ViewBinding(UserVoucherFragment target, View source) {
    this.target = target;

    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", Circle.class);
    target.cheersText = Utils.findRequiredViewAsType(source, R.id.cheers_text, "field 'cheersText'", TextView.class);
    target.circleParent = Utils.findRequiredViewAsType(source, R.id.circle_parent, "field 'circleParent'", Circle.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.discountDesc = Utils.findRequiredViewAsType(source, R.id.discount_desc, "field 'discountDesc'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'couponCode'", TextView.class);
    target.spentLastMonthView = Utils.findRequiredViewAsType(source, R.id.spent_last_month, "field 'spentLastMonthView'", TextView.class);
    target.spentThisMonthView = Utils.findRequiredViewAsType(source, R.id.spent_this_month, "field 'spentThisMonthView'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", Button.class);
  }

  @Override
  public void unbind() {
    UserVoucherFragment target = this.target;
    // A second unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle = null;
    target.cheersText = null;
    target.circleParent = null;
    target.percent = null;
    target.discountDesc = null;
    target.couponCode = null;
    target.spentLastMonthView = null;
    target.spentThisMonthView = null;
    target.copy = null;
  }
}
