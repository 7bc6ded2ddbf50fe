/*
 * Binds UploadImageActivity's toolbar, empty view and add-from-phone button, and clears them on
 * unbind.
 */
package com.renvitec.dubaiprint.main.mediaUpload;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  private UploadImageActivity target;

  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    // Looks up the views in the window's decor view, which holds them only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadImageActivity_ViewBinding(UploadImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // Throws if add_from_phone is missing or is not a Button, as the other lookups do for their
    // types.
    target.addFromPhone = Utils.findRequiredViewAsType(source, R.id.add_from_phone, "field 'addFromPhone'", Button.class);
  }

  @Override
  public void unbind() {
    UploadImageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.addFromPhone = null;
  }
}
