/*
 * Binds the shop fragment's category RecyclerView by id when ButterKnife.bind runs in
 * CategoryFragment.onCreateView, and nulls it again on unbind. A second unbind throws.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
  }
}
