/*
 * Sends the search tab's two network requests through an ApiInterface built from the application's
 * shared Retrofit client. Each method stores its Call in a field and enqueues it inside a
 * RetrofitCallback. The inner callback passes the response or failure to the caller's callback
 * unchanged. Only searchProducts hands the previous call to cancelCall before starting a new one.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRequestManager extends BaseRequestManager {

    private ApiInterface apiInterface;
    private Call<ProductNameListResponse> getProductNameListCall;
    private Call<ProductSearchResponse> searchProductCall;

    SearchRequestManager(Context context) {
        apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    /**
     * The stored call is replaced on each request without passing the earlier one to cancelCall.
     */
    void getProductNameList(final Callback<ProductNameListResponse> callback) {
        getProductNameListCall = apiInterface.getProductNameList();
        getProductNameListCall.enqueue(new RetrofitCallback<>(new Callback<ProductNameListResponse>() {
            @Override
            public void onResponse(Call<ProductNameListResponse> call, Response<ProductNameListResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductNameListResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    /**
     * The search key goes to the API as given. Any earlier search call is passed to cancelCall
     * first.
     */
    void searchProducts(final String searchKey, final Callback<ProductSearchResponse> callback) {
        cancelCall(searchProductCall);
        searchProductCall = apiInterface.searchProducts(searchKey);
        searchProductCall.enqueue(new RetrofitCallback<>(new Callback<ProductSearchResponse>() {
            @Override
            public void onResponse(Call<ProductSearchResponse> call, Response<ProductSearchResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductSearchResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
