/*
 * The single operation the fragment calls to submit a fully built Review.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import com.renvitec.dubaiprint.main.product.review.Review;

public interface WriteReviewPresenter {
    void sendReviewRequest(Review review);
}
