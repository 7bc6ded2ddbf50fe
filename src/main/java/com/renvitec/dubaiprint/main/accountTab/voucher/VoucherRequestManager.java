/*
 * Wraps the voucher request. Each call first hands the call kept from before to cancelCall, then
 * builds a client carrying the current user's token. It enqueues the request and passes its answer
 * unchanged to the caller's callback.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the loyalty voucher of the logged in user.
 * It is created with the account tab, for guests too, so the user is read only when asking.
 */
public class VoucherRequestManager extends BaseRequestManager {
    private final Context context;
    /**
     * The latest request, kept so the next getVoucherCall can pass it to cancelCall; it is null
     * before the first request.
     */
    private Call<VoucherResponse> voucherResponseCall;

    public VoucherRequestManager(Context context) {
        this.context = context;
    }

    public void getVoucherCall(final Callback<VoucherResponse> callback) {
        cancelCall(voucherResponseCall);

        ApplicationController applicationController = ApplicationController.getInstance(context);
        // A user must be in the session at this point, since its token is handed to
        // getClientWithHeader.
        User user = applicationController.getAppSession().getUser();
        ApiInterface apiInterface = applicationController.getApiClient()
                .getClientWithHeader(user.getToken()).create(ApiInterface.class);

        voucherResponseCall = apiInterface.getVoucher();
        // The inner callback is wrapped in a RetrofitCallback and passes both the response and the
        // failure on to the caller as received.
        voucherResponseCall.enqueue(new RetrofitCallback<>(new Callback<VoucherResponse>() {
            @Override
            public void onResponse(Call<VoucherResponse> call, Response<VoucherResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<VoucherResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
