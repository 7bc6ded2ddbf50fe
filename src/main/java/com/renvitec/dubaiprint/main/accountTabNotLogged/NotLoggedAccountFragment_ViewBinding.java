/*
 * Ties a NotLoggedAccountFragment to its inflated view. The constructor looks up six views by id,
 * each of which must exist and have the stated type, and stores them in the fragment's fields.
 * unbind clears them all along with the target.
 */
package com.renvitec.dubaiprint.main.accountTabNotLogged;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class NotLoggedAccountFragment_ViewBinding implements Unbinder {
  private NotLoggedAccountFragment target;

  public NotLoggedAccountFragment_ViewBinding(NotLoggedAccountFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or has another
    // type.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signInBtn'", Button.class);
    target.facebookBtn = Utils.findRequiredViewAsType(source, R.id.facebook_login, "field 'facebookBtn'", Button.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUp'", TextView.class);
  }

  @Override
  public void unbind() {
    NotLoggedAccountFragment target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.signInBtn = null;
    target.facebookBtn = null;
    target.forgotPassword = null;
    target.signUp = null;
  }
}
