/*
 * Binds MainActivity's root ConstraintLayout and toolbar from the layout into its fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must be set before binding.
 */
package com.renvitec.dubaiprint.main.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Both lookups throw if the view is absent or of another type, so activity_main must contain
    // both ids.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
  }
}
