/*
 * Issues the voucher API calls through an ApiInterface that is built once per instance from a
 * Retrofit client carrying the session user's token. Each method first hands the previous call of
 * the same kind to cancelCall, then creates a new call, stores it, and enqueues it wrapped in
 * RetrofitCallback. Both the response and the failure are passed unchanged to the caller's
 * callback.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.cartTab.voucher.vocherresponse.VoucherCodeResponse;
import com.renvitec.dubaiprint.signUp.User;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class VoucherRequestManager extends BaseRequestManager {

    private ApiInterface apiInterface;
    /**
     * Each field holds the latest call of its kind so the next request can pass it to cancelCall;
     * both are null before the first request.
     */
    private Call<SetPromoCodeResponse> setPromoCodeResponseCall;
    private Call<VoucherCodeResponse> getVoucherCodeResponseCall;

    VoucherRequestManager(Context context) {
        ApplicationController applicationController = ApplicationController.getInstance(context);
        // A session user must exist here; its token is read once, so every call from this manager
        // uses the token current at construction.
        User user = ApplicationController.getInstance(context).getAppSession().getUser();
        Retrofit retrofit = applicationController.getApiClient().getClientWithHeader(user.getToken());
        apiInterface = retrofit.create(ApiInterface.class);
    }

    void sendPromoCode(String promoCode, JSONArray shoppingCartIds, String totalPrice, String subTotalPrice, Callback<SetPromoCodeResponse> callback) {
        cancelCall(setPromoCodeResponseCall);
        setPromoCodeResponseCall = apiInterface.setPromoCode(promoCode, shoppingCartIds, totalPrice, subTotalPrice);
        // The inner callback only forwards; the presenter's callback decides what reaches the
        // view.
        setPromoCodeResponseCall.enqueue(new RetrofitCallback<>(new Callback<SetPromoCodeResponse>() {
            @Override
            public void onResponse(Call<SetPromoCodeResponse> call, Response<SetPromoCodeResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SetPromoCodeResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    void getVoucherCode(Integer userId, Callback<VoucherCodeResponse> callback) {
        cancelCall(getVoucherCodeResponseCall);
        // The coupon lookup is made by user id through the checkCouponExists endpoint.
        getVoucherCodeResponseCall = apiInterface.checkCouponExists(userId);
        getVoucherCodeResponseCall.enqueue(new RetrofitCallback<>(new Callback<VoucherCodeResponse>() {
            @Override
            public void onResponse(Call<VoucherCodeResponse> call, Response<VoucherCodeResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<VoucherCodeResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

}
