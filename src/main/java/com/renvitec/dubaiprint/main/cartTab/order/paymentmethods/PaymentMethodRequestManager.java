/*
 * Builds a Retrofit API for the current session and sends the payment-methods request, keeping
 * only the newest call referenced. With a logged-in user the client is built with that user's
 * token as a header, otherwise a plain client is used. Each getPaymentMethods hands the previous
 * call to cancelCall, enqueues a new one and forwards its outcome, wrapped in RetrofitCallback, to
 * the caller's callback.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentMethodRequestManager extends BaseRequestManager {

    private Context context;
    private ApiInterface apiInterface;
    private Call<PaymentMethodResponse> getPaymentCall;

    PaymentMethodRequestManager(Context context) {

        this.context = context;

        // The user is read once at construction, so a later login or logout does not change the
        // client of this instance.
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        if (user == null)
            apiInterface = ApplicationController
                    .getInstance(context)
                    .getApiClient()
                    .getRetrofitClient()
                    .create(ApiInterface.class);
        else
            apiInterface = ApplicationController
                    .getInstance(context)
                    .getApiClient()
                    .getClientWithHeader(user.getToken())
                    .create(ApiInterface.class);
    }

    void getPaymentMethods(String price,
                           String billingCountryId,
                           String shippingCountryId,
                           final Callback<PaymentMethodResponse> callback) {

        // The previous call, null on first use, is handed to cancelCall before the field is
        // overwritten.
        cancelCall(getPaymentCall);
        // Argument order differs from this method's own: device id first, then billing and
        // shipping country ids, with price last.
        getPaymentCall = apiInterface.getPaymentMethods(
                GeneralUtils.getDeviceId(context),
                billingCountryId,
                shippingCountryId,
                price);
        // The inner callback forwards both outcomes unchanged; any extra handling comes from the
        // RetrofitCallback wrapper.
        getPaymentCall.enqueue(new RetrofitCallback<>(new Callback<PaymentMethodResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentMethodResponse> call,
                                   @NonNull Response<PaymentMethodResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<PaymentMethodResponse> call,
                                  @NonNull Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }
}
