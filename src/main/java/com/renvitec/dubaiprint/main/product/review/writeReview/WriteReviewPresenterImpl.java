/*
 * Submits a review through ReviewRequestManager and reports the outcome to the view. Loading is
 * shown before the call. Each callback hides it only when isViewActive() returns true. A reply
 * passes the server's message and can-write flag to onReviewSend, and a failure passes the
 * throwable's message to onError.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.product.review.Review;
import com.renvitec.dubaiprint.main.product.review.ReviewRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteReviewPresenterImpl extends BasePresenter<WriteReviewView>
        implements WriteReviewPresenter {
    /**
     * Kept alongside the reference given to the BasePresenter constructor and used directly for
     * all callbacks.
     */
    private WriteReviewView view;
    private ReviewRequestManager reviewRequestManager;

    WriteReviewPresenterImpl(Context context, WriteReviewView view) {
        super(view);
        this.view = view;
        reviewRequestManager = new ReviewRequestManager(context);
    }

    @Override
    public void sendReviewRequest(Review review) {
        view.onShowLoading(true);
        reviewRequestManager.writeReview(review, new Callback<WriteReviewResponse>() {
            @Override
            public void onResponse(Call<WriteReviewResponse> call, Response<WriteReviewResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // Retrofit calls onResponse for any HTTP reply. The message and flag are read
                    // from the parsed body's success object.
                    view.onReviewSend(response.body().success.message, response.body().success.canWrite);
                }
            }

            @Override
            public void onFailure(Call<WriteReviewResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });

    }
}
