/*
 * Binds the review list screen's toolbar, list, empty text and write button from its layout, and
 * clears all four on unbind. Unbind can run only once because the target is nulled first.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;

  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the field, if the id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.writeReview = Utils.findRequiredViewAsType(source, R.id.write_review, "field 'writeReview'", Button.class);
  }

  @Override
  public void unbind() {
    ReviewListActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.writeReview = null;
  }
}
