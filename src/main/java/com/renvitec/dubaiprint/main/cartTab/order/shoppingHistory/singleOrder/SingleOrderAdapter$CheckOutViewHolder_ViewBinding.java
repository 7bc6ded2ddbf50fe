/*
 * Connects the four view fields of SingleOrderAdapter.CheckOutViewHolder to a row's children by
 * resource id and clears them again on unbind.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SingleOrderAdapter$CheckOutViewHolder_ViewBinding implements Unbinder {
  private SingleOrderAdapter.CheckOutViewHolder target;

  public SingleOrderAdapter$CheckOutViewHolder_ViewBinding(SingleOrderAdapter.CheckOutViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // This row's border id must resolve to a FrameLayout, while the product row binds the same id
    // as a LinearLayout, so each layout must supply the matching type.
    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", FrameLayout.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleOrderAdapter.CheckOutViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.border = null;
    target.rightArrow = null;
  }
}
