/*
 * Fetches the price tiers for a product's chosen options over Retrofit and hands the outcome to
 * the caller's callback. At most one tier request is held at a time. Each call to getProductTiers
 * cancels the call stored in tierCall before it enqueues a new one, so a reply for options that
 * were replaced is not delivered.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuantityRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    private Call<TierResponse> tierCall;

    /**
     * The Retrofit service is built once, from the application-wide client reached through the
     * given context.
     */
    QuantityRequestManager(Context context) {
        apiInterface = ApplicationController
                .getInstance(context)
                .getApiClient()
                .getRetrofitClient()
                .create(ApiInterface.class);
    }


    void getProductTiers(String selectedOptions, final Callback<TierResponse> callback) {
        cancelCall(tierCall);
        tierCall = apiInterface.getProductTiers(selectedOptions);
        // The caller's callback is wrapped in a Callback that forwards both outcomes unchanged,
        // and that in turn is wrapped in RetrofitCallback.
        tierCall.enqueue(new RetrofitCallback<>(new Callback<TierResponse>() {
            @Override
            public void onResponse(Call<TierResponse> call, Response<TierResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<TierResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

}
