/*
 * Binds ForgotPassFragment's email and submit fields to their views in the given root and clears
 * them on unbind. The constructor fails if either view is absent or of the wrong type. Unbind can
 * run once; a second call throws IllegalStateException.
 */
package com.renvitec.dubaiprint.forgotPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ForgotPassFragment_ViewBinding implements Unbinder {
  private ForgotPassFragment target;

  public ForgotPassFragment_ViewBinding(ForgotPassFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.email = null;
    target.submit = null;
  }
}
