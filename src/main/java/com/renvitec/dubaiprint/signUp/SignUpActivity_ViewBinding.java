/*
 * Connects the toolbar and tab layout fields of SignUpActivity to views in its layout and clears
 * them again on unbind.
 */
package com.renvitec.dubaiprint.signUp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.dubaiprint.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole view
   * tree.
   */
  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Nulls target first so that a repeated call throws, then drops both view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
  }
}
