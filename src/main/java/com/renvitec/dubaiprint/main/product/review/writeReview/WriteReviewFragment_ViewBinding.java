/*
 * Finds the review text field and the rating bar in the inflated view and writes them into the
 * fragment's fields. unbind nulls both and throws IllegalStateException on a second call.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class WriteReviewFragment_ViewBinding implements Unbinder {
  private WriteReviewFragment target;

  public WriteReviewFragment_ViewBinding(WriteReviewFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or belongs to a view of another type, and the
    // message names the field.
    target.reviewTxt = Utils.findRequiredViewAsType(source, R.id.review, "field 'reviewTxt'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    WriteReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewTxt = null;
    target.ratingBar = null;
  }
}
