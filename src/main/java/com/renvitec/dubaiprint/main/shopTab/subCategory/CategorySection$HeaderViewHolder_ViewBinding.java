/*
 * Looks up the single text view a section header needs inside the inflated header layout and
 * stores it on the header holder; unbind() later sets that field back to null.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CategorySection$HeaderViewHolder_ViewBinding implements Unbinder {
  private CategorySection.HeaderViewHolder target;

  @UiThread
  public CategorySection$HeaderViewHolder_ViewBinding(CategorySection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySection.HeaderViewHolder target = this.target;
    // A second unbind() throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
