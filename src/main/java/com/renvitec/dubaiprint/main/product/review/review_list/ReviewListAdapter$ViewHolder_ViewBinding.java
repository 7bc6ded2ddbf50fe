/*
 * Binds a review row's rating bar and text from the row view and clears both on unbind. The target
 * is nulled first, so a second unbind throws rather than clearing again.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ReviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReviewListAdapter.ViewHolder target;

    public ReviewListAdapter$ViewHolder_ViewBinding(ReviewListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup fails, naming the field, when the row layout lacks the id or the view has
        // another type.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.text = null;
    }
}
