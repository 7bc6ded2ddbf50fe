/*
 * Connects the home list header's view pager, circle indicator and horizontal banner list to the
 * header holder's fields, and releases them on unbind.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

import me.relex.circleindicator.CircleIndicator;

public class FeaturedProductAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FeaturedProductAdapter.HeaderViewHolder target;

  @UiThread
  public FeaturedProductAdapter$HeaderViewHolder_ViewBinding(
      FeaturedProductAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the banner layout
    // or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.bannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'bannerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and set to null first, so a repeated unbind throws instead of
    // clearing the fields twice.
    FeaturedProductAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.bannerRecyclerView = null;
  }
}
