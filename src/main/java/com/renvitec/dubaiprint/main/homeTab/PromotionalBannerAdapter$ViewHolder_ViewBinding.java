/*
 * ButterKnife-style binder for a banner row: the constructor looks up the banner image inside the
 * row view and stores it in the holder's field, and unbind clears that field so the holder no
 * longer references the view.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class PromotionalBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionalBannerAdapter.ViewHolder target;

  @UiThread public PromotionalBannerAdapter$ViewHolder_ViewBinding(PromotionalBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks this id or the view is not an ImageView.
    target.galleryImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'galleryImage'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    PromotionalBannerAdapter.ViewHolder target = this.target;
    // A second unbind on the same binder fails here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryImage = null;
  }
}
