/*
 * JSON reply for one page of reviews; the presenter reads the list straight from success.reviews.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.review.Review;

import java.util.List;

public class ReviewListResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        /**
         * One page of the product's reviews
         */
        @SerializedName("reviews")
        public List<Review> reviews;
    }
}
