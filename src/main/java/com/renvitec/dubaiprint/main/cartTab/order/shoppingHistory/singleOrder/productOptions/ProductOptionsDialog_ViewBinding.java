/*
 * Binds the options dialog's progress bar, options list and OK button to views found by id under
 * its root, and nulls them on unbind. After the first unbind the dialog is forgotten, so the
 * binding serves a single dialog view.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsDialog_ViewBinding implements Unbinder {
  private ProductOptionsDialog target;

  public ProductOptionsDialog_ViewBinding(ProductOptionsDialog target, View source) {
    this.target = target;

    // Each id must be present under source with the given class, or binding throws naming the
    // field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.productOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_options, "field 'productOptionsRecyclerView'", RecyclerView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'buttonOk'", Button.class);
  }

  @Override
  public void unbind() {
    ProductOptionsDialog target = this.target;
    // The dialog is forgotten after the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.productOptionsRecyclerView = null;
    target.buttonOk = null;
  }
}
