/*
 * Fills the fragment's textArea and submit fields from views in the given root, failing at once if
 * either id is missing or has the wrong type. unbind nulls both fields and can run only once; a
 * second call throws because target is already cleared.
 */
package com.renvitec.dubaiprint.main.option.optionTypeTextArea;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class TextAreaFragment_ViewBinding implements Unbinder {
  private TextAreaFragment target;

  public TextAreaFragment_ViewBinding(TextAreaFragment target, View source) {
    this.target = target;

    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    TextAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textArea = null;
    target.submit = null;
  }
}
