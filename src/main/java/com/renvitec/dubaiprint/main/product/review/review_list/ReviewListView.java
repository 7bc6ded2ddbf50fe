/*
 * Screen side of the review list: it receives each loaded page, while loading and errors arrive
 * through the BaseView methods.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.review.Review;

import java.util.List;

public interface ReviewListView extends BaseView {

    void onShowReviews(List<Review> reviews);
}
