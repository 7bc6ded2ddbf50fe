/*
 * Binds AccountInfoFragment's recyclerView and emailView to their views by id in the inflated
 * layout, throwing if either is missing or of the wrong type. unbind nulls both fields and may run
 * only once.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  private AccountInfoFragment target;

  public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail the check above with
    // IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.emailView = null;
  }
}
