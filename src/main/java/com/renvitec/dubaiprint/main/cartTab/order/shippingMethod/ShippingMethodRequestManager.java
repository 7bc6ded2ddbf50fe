/*
 * Builds the Retrofit ApiInterface from the application's shared API client and sends the
 * shipping-method and Fodel-location requests. Each request method first cancels the previous
 * in-flight call of its own kind, so only the latest reply of that kind is delivered. It then
 * enqueues the new call with the caller's callback wrapped in RetrofitCallback. Both success and
 * failure are forwarded to that callback unchanged.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel.FodelResponse;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingMethodRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    /**
     * Holds the latest shipping request so the next call to getShippingMethods can cancel it.
     */
    private Call<ShippingMethodResponse> shippingMethodCall;
    /**
     * Holds the latest Fodel request for the same cancel-before-resend pattern.
     */
    private Call<FodelResponse> fodelResponseCall;
    private Context context;

    public ShippingMethodRequestManager(Context context) {
        this.context = context;
        apiInterface = ApplicationController.getInstance(context)
                .getApiClient()
                .getRetrofitClient()
                .create(ApiInterface.class);
    }

    void getShippingMethods(String productIds, String city, String zipCode, String country,
                            int cityId, final Callback<ShippingMethodResponse> callback) {

        cancelCall(shippingMethodCall);
        shippingMethodCall = apiInterface.getShippingMethods(productIds, city, zipCode, country, cityId);
        shippingMethodCall.enqueue(new RetrofitCallback<>(new Callback<ShippingMethodResponse>() {
            @Override
            public void onResponse(Call<ShippingMethodResponse> call,
                                   Response<ShippingMethodResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ShippingMethodResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    public void getFodelLocation(final Callback<FodelResponse> callback) {
        cancelCall(fodelResponseCall);
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        // With no logged-in user the request is still sent, with an empty user id.
        String userId = "";
        if (user != null) {
            userId = String.valueOf(user.getId());
        }
        // The device id goes with the user id, so the request also identifies a device when no
        // user is logged in.
        String deviceId = GeneralUtils.getDeviceId(context);

        fodelResponseCall = apiInterface.getFodelLocation(userId, deviceId);
        fodelResponseCall.enqueue(new RetrofitCallback<>(new Callback<FodelResponse>() {
            @Override
            public void onResponse(Call<FodelResponse> call, Response<FodelResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<FodelResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
