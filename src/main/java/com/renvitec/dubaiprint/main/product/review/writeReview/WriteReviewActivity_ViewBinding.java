/*
 * Binds the activity's toolbar for ButterKnife. The one-argument constructor searches the window's
 * decor view. unbind nulls the field and throws IllegalStateException if it is called twice.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class WriteReviewActivity_ViewBinding implements Unbinder {
  private WriteReviewActivity target;

  public WriteReviewActivity_ViewBinding(WriteReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteReviewActivity_ViewBinding(WriteReviewActivity target, View source) {
    this.target = target;

    // Throws if source has no R.id.toolbar view of type Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WriteReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
