/*
 * Assigns SizeFragment's three bound fields from views found in the inflated layout.
 * Utils.findRequiredViewAsType fails if an id is missing or has a different type. unbind nulls
 * those fields and can run only once; a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.renvitec.dubaiprint.main.option.optionTypeArea;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SizeFragment_ViewBinding implements Unbinder {
  private SizeFragment target;

  public SizeFragment_ViewBinding(SizeFragment target, View source) {
    this.target = target;

    target.sizeView = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeView'", EditText.class);
    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    SizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeView = null;
    target.border = null;
    target.description = null;
  }
}
