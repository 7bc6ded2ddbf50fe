/*
 * Fetches paged product reviews and submits new reviews through ApiInterface, wrapping each call
 * in a RetrofitCallback and passing results straight to the caller's callback. Listing uses the
 * plain Retrofit client built once in the constructor. Writing builds a client carrying the
 * current session user's token at each call. Each kind of request keeps its latest call in a field
 * and hands the previous one to cancelCall first.
 */
package com.renvitec.dubaiprint.main.product.review;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.product.review.review_list.ReviewListResponse;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewResponse;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReviewRequestManager extends BaseRequestManager {

    private final ApiInterface apiInterface;
    private Context context;
    private Call<ReviewListResponse> responseCall;
    private Call<WriteReviewResponse> writeReviewCall;

    public ReviewRequestManager(Context context) {
        this.context = context;
        apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    /**
     * productId, pageNumber and pageSize are passed to reviewList unchanged.
     */
    public void getReviews(int productId, int pageNumber, int pageSize, final Callback<ReviewListResponse> callback) {
        cancelCall(responseCall);
        responseCall = apiInterface.reviewList(productId, pageNumber, pageSize);
        responseCall.enqueue(new RetrofitCallback<>(new Callback<ReviewListResponse>() {
            @Override
            public void onResponse(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ReviewListResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    public void writeReview(Review review, final Callback<WriteReviewResponse> callback) {
        cancelCall(writeReviewCall);
        // The user is read at call time rather than at construction, so a login made after this
        // manager was created is still used. A null user throws at getToken, so a logged-in
        // session is a precondition.
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        Retrofit clientWithHeader = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(user.getToken());
        // A new ApiInterface is created on the token client for every review written. The product
        // id, text, rate and anonymity flag come straight from the Review.
        writeReviewCall = clientWithHeader.create(ApiInterface.class).writeReview(review.getProductId(), review.getText(), review.getRate(), review.getIsAnonymous());
        writeReviewCall.enqueue(new RetrofitCallback<>(new Callback<WriteReviewResponse>() {
            @Override
            public void onResponse(Call<WriteReviewResponse> call, Response<WriteReviewResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<WriteReviewResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

}
