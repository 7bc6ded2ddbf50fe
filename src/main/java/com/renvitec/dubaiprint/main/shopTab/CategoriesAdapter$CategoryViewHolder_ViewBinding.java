/*
 * Wires a category row's image and name views onto a CategoryViewHolder by id, and clears them in
 * unbind. Construction fails through ButterKnife if either view is missing. unbind nulls its
 * holder reference first, so a second call throws.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoryViewHolder target;

  public CategoriesAdapter$CategoryViewHolder_ViewBinding(
      CategoriesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.cImage = Utils.findRequiredViewAsType(source, R.id.c_image, "field 'cImage'", ImageView.class);
    target.cName = Utils.findRequiredViewAsType(source, R.id.c_name, "field 'cName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local variable and the field cleared before the views, which is
    // what makes a repeated unbind detectable.
    CategoriesAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cImage = null;
    target.cName = null;
  }
}
