/*
 * Binds the product header holder: the constructor resolves twelve views by id into the holder's
 * fields, including the pager, circle indicator and rating bar, and unbind nulls each one so the
 * holder drops its view references. The holder's own view and slide-adapter fields are left alone.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

import me.relex.circleindicator.CircleIndicator;

public class ProductOptionsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.HeaderViewHolder target;

  public ProductOptionsAdapter$HeaderViewHolder_ViewBinding(
      ProductOptionsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, and each throws, naming its quoted field, if the id is absent from
    // source or the view cannot be cast to the requested class; a failure leaves the earlier
    // fields already assigned.
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.pDesc = Utils.findRequiredViewAsType(source, R.id.p_desc, "field 'pDesc'", TextView.class);
    target.customizeProduct = Utils.findRequiredViewAsType(source, R.id.customize_product, "field 'customizeProduct'", TextView.class);
    target.descGroup = Utils.findRequiredViewAsType(source, R.id.desc_group, "field 'descGroup'", LinearLayout.class);
    target.writeReview = Utils.findRequiredViewAsType(source, R.id.write_review, "field 'writeReview'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.reviewCountTxt = Utils.findRequiredViewAsType(source, R.id.review_count, "field 'reviewCountTxt'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pName = null;
    target.pDesc = null;
    target.customizeProduct = null;
    target.descGroup = null;
    target.writeReview = null;
    target.viewPager = null;
    target.indicator = null;
    target.ratingBar = null;
    target.reviewCountTxt = null;
    target.delivery = null;
    target.payment = null;
    target.tips = null;
  }
}
