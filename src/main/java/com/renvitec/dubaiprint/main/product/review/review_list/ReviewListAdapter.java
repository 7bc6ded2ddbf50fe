/*
 * Holds the reviews shown in the list and draws one row per review, with its rate on a rating bar
 * and its text below. addReviews appends a page and announces only the inserted range, while clear
 * empties the list with a full refresh. The activity calls clear before adding page 1 and calls
 * only addReviews for later pages.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.product.review.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends BaseRecyclerViewAdapter<Review> {

    private List<Review> reviews = new ArrayList<>();

    void addReviews(List<Review> reviews) {
        // start is the old size: with 10 rows and a page of 10, rows 10 to 19 are announced. Here
        // reviews.size() is the argument's size, because the parameter hides the field.
        int start = this.reviews.size();
        this.reviews.addAll(reviews);
        notifyItemRangeInserted(start, reviews.size());
    }

    void clear() {
        reviews.clear();
        // A full refresh, since every position has gone.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Review review = reviews.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The integer rate becomes the float star count, for example 4 gives four stars.
        viewHolder.ratingBar.setRating(review.getRate());
        viewHolder.text.setText(review.getText());
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
