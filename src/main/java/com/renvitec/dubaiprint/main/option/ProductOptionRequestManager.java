/*
 * Sends product option value requests to the API. The constructor builds ApiInterface from the
 * application's Retrofit client. getProductOptionValues keeps only its latest call in
 * optionValuesCall, passing the previous one to cancelCall first. It then enqueues the new call
 * through a RetrofitCallback whose inner callback forwards both outcomes to the caller.
 */
package com.renvitec.dubaiprint.main.option;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.OptionValueResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductOptionRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    /**
     * The most recent option-values call, kept so the next request can pass it to cancelCall; it
     * is null before the first request.
     */
    private Call<OptionValueResponse> optionValuesCall;

    public ProductOptionRequestManager(Context context) {
        ApplicationController applicationController = ApplicationController.getInstance(context);
        apiInterface = applicationController.getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    /**
     * Load the values an option offers, given the options already chosen
     *
     * @param optionId            option id
     * @param selectedOptionsJson option id -> chosen field id, as a JSON object
     * @param callback            Callback
     */
    public void getProductOptionValues(int optionId, String selectedOptionsJson, final Callback<OptionValueResponse> callback) {
        // Must run before the field is overwritten, or the earlier call could no longer be
        // reached.
        cancelCall(optionValuesCall);
        optionValuesCall = apiInterface.getProductOptionValues(optionId, selectedOptionsJson);
        // The inner callback adds nothing of its own: a response or a failure reaches the caller
        // with the same Call.
        optionValuesCall.enqueue(new RetrofitCallback<>(new Callback<OptionValueResponse>() {
            @Override
            public void onResponse(Call<OptionValueResponse> call, Response<OptionValueResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<OptionValueResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
