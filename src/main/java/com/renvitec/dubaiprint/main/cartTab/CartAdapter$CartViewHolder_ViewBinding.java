/*
 * Ties a cart row holder to its item view. The constructor finds the image, name, options,
 * quantity, price, upload progress and upload status views by id and stores them in the holder.
 * unbind nulls all seven fields and the target.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartViewHolder target;

  /**
   * Must be called on the main thread, since it touches views.
   */
  @UiThread
  public CartAdapter$CartViewHolder_ViewBinding(CartAdapter.CartViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.p_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'name'", TextView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.p_options, "field 'options'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.p_qty, "field 'qty'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'price'", TextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
    target.uploadStatus = Utils.findRequiredViewAsType(source, R.id.upload_status, "field 'uploadStatus'", TextView.class);
  }

  /**
   * A subclass that overrides unbind has to call this version too, or the fields here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.CartViewHolder target = this.target;
    // A second unbind throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.options = null;
    target.qty = null;
    target.price = null;
    target.uploadProgress = null;
    target.uploadStatus = null;
  }
}
