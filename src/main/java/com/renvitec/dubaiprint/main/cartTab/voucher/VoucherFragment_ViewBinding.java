/*
 * Butter Knife binding for VoucherFragment: the constructor finds the three required views by id
 * in the inflated layout and assigns them to the fragment's package-visible fields, failing if one
 * is missing or of the wrong type. unbind nulls them again.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCode'", EditText.class);
    target.openVoucherTv = Utils.findRequiredViewAsType(source, R.id.open_voucher_alert_tv, "field 'openVoucherTv'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_voucher, "field 'deleteButton'", Button.class);
  }

  @Override
  public void unbind() {
    VoucherFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoCode = null;
    target.openVoucherTv = null;
    target.deleteButton = null;
  }
}
