/*
 * Finds the item row's name label, its three status tags and the layout that encloses them in the
 * inflated row, and assigns them to the item holder; unbind() sets all five fields back to null.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CategorySection$ItemViewHolder_ViewBinding implements Unbinder {
  private CategorySection.ItemViewHolder target;

  @UiThread
  public CategorySection$ItemViewHolder_ViewBinding(CategorySection.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the row or the view has a different
    // type, so the row layout must contain all five ids.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvItem'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.p_status_hot, "field 'hot'", TextView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.p_status_sale, "field 'sale'", TextView.class);
    target._new = Utils.findRequiredViewAsType(source, R.id.p_status_new, "field '_new'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.p_status, "field 'statusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() call throw instead of clearing
    // them again.
    this.target = null;

    target.tvItem = null;
    target.hot = null;
    target.sale = null;
    target._new = null;
    target.statusLayout = null;
  }
}
