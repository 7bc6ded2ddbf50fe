/*
 * Loads category lists from the API: either the top-level categories or the children of a given
 * parent id. Both methods share one Call field. Each passes the previous call to cancelCall,
 * creates and stores the new call, and enqueues it inside a RetrofitCallback. The inner callback
 * forwards the response or failure unchanged to the caller's callback.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRequestManager extends BaseRequestManager {

    private ApiInterface apiInterface;
    /**
     * Shared by both requests, so starting either one hands the other's pending call to
     * cancelCall.
     */
    private Call<CategoryResponse> getCategoryCall;

    public CategoryRequestManager(Context context) {
        this.apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    /**
     * Gets top level categories
     *
     * @param callback listener
     */
    void getCategories(final Callback<CategoryResponse> callback) {
        cancelCall(getCategoryCall);
        getCategoryCall = apiInterface.getCategories();
        // If the API yields no call, nothing is enqueued and neither callback method runs.
        if (getCategoryCall != null) {
            getCategoryCall.enqueue(new RetrofitCallback<>(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            }));
        }
    }

    /**
     * Gets sub categories of a particular category
     *
     * @param callback listener
     */
    public void getCategoriesById(int parentCategoryId, final Callback<CategoryResponse> callback) {
        // The same shared field is used here, so a sub-category request also passes any pending
        // top-level request to cancelCall.
        cancelCall(getCategoryCall);
        getCategoryCall = apiInterface.getCategories(parentCategoryId);
        // As above, a null call means the caller's callback is never invoked.
        if (getCategoryCall != null) {
            getCategoryCall.enqueue(new RetrofitCallback<>(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            }));
        }
    }
}
