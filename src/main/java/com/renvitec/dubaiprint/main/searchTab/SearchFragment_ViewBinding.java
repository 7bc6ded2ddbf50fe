/*
 * Binds SearchFragment's productNameList and noResult fields to the views with those ids in the
 * fragment layout, and throws with the field name if either is missing or of the wrong type.
 * unbind sets both fields to null, and a second call throws.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.productNameList = Utils.findRequiredViewAsType(source, R.id.product_name_list_view, "field 'productNameList'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'noResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameList = null;
    target.noResult = null;
  }
}
