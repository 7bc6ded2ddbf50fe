/*
 * Requests one page of reviews through ReviewRequestManager and passes the list to the view, or
 * the failure message to onError. The loading indicator goes on before the call and off in
 * whichever callback fires. Both callbacks act only while isViewActive() holds, so a reply after
 * the screen has finished touches nothing.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.product.review.ReviewRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewListPresenterImpl extends BasePresenter<ReviewListView> implements ReviewListPresenter {

    private ReviewListView view;
    private ReviewRequestManager reviewRequestManager;

    ReviewListPresenterImpl(Context context, ReviewListView view) {
        super(view);
        this.view = view;
        reviewRequestManager = new ReviewRequestManager(context);
    }

    /**
     * Load one page of the product's reviews
     *
     * @param productId product id
     * @param page      page number, from 1
     * @param pageSize  reviews in a page
     */
    @Override
    public void loadReviews(int productId, int page, int pageSize) {
        view.onShowLoading(true);
        reviewRequestManager.getReviews(productId, page, pageSize, new Callback<ReviewListResponse>() {
            @Override
            public void onResponse(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The list goes on as received; the view decides from its size whether more
                    // pages exist.
                    view.onShowReviews(response.body().success.reviews);
                }
            }

            @Override
            public void onFailure(Call<ReviewListResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // onError lets the activity clear its loading flag, so a failed page can be
                    // asked for again.
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
