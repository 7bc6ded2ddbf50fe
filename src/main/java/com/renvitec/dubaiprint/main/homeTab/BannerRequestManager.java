/*
 * Fetches banners of one type from the API and passes the result on to a caller's callback. The
 * constructor builds the ApiInterface from the shared Retrofit client. getBanners keeps only the
 * latest call in a field and hands the earlier one to the inherited cancelCall before it sends a
 * new request.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    private Call<BannerResponse> bannerResponseCall;

    BannerRequestManager(Context context) {
        ApplicationController applicationController = ApplicationController.getInstance(context);
        apiInterface = applicationController.getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    void getBanners(final int bannerType, final Callback<BannerResponse> callback) {
        // On the first request the field is still null; on later requests the previous call is
        // passed here before the field is overwritten.
        cancelCall(bannerResponseCall);
        bannerResponseCall = apiInterface.getBanners(bannerType);
        bannerResponseCall.enqueue(new RetrofitCallback<>(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
