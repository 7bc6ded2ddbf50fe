/*
 * Connects a featured product row's views to its view holder fields and later clears them. The
 * constructor looks up each view by id in the source view and casts it to the field's type, and
 * unbind sets the four fields to null. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class FeaturedProductAdapter$FeaturedProductViewHolder_ViewBinding implements Unbinder {
  private FeaturedProductAdapter.FeaturedProductViewHolder target;

  @UiThread
  public FeaturedProductAdapter$FeaturedProductViewHolder_ViewBinding(
      FeaturedProductAdapter.FeaturedProductViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.pImage = Utils.findRequiredViewAsType(source, R.id.p_image, "field 'pImage'", ImageView.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.discover, "field 'discover'", Button.class);
    target.pStatus = Utils.findRequiredViewAsType(source, R.id.p_status, "field 'pStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProductAdapter.FeaturedProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pName = null;
    target.pImage = null;
    target.discover = null;
    target.pStatus = null;
  }
}
