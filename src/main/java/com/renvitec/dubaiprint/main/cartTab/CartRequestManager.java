/*
 * Sends the cart screen's network requests: loading the cart, fetching one cart entry for editing,
 * and deleting a cart entry. The constructor reads the session user once. It then builds the API
 * interface from a client that carries the user's token when a user exists, or from the plain
 * client otherwise. Each request method keeps its latest call in its own field, hands the previous
 * call to cancelCall first, and passes the result to the caller's callback through a
 * RetrofitCallback wrapper.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRequestManager extends BaseRequestManager {

    private Context context;
    private ApiInterface apiInterface;
    private User user;
    private Call<CartResponse> cartResponseCall;
    private Call<EditCartResponse> editCartCall;
    private Call<GeneralResponseWithMessage> deleteCartCall;

    public CartRequestManager(Context context) {
        this.context = context;

        user = ApplicationController.getInstance(context).getAppSession().getUser();

        // The user is read only here, so a sign-in or sign-out after construction does not change
        // the header or the user id that this instance sends.
        if (user == null) {
            apiInterface = ApplicationController.getInstance(context)
                    .getApiClient().getRetrofitClient().create(ApiInterface.class);
        } else {
            apiInterface = ApplicationController.getInstance(context).
                    getApiClient().getClientWithHeader(user.getToken()).create(ApiInterface.class);
        }
    }

    public void loadCartInfo(final Callback<CartResponse> callback) {

        // Only one cart load is kept in this field: the earlier call stored here goes to
        // cancelCall before the field is overwritten.
        cancelCall(cartResponseCall);

        // The request carries this device's id, taken from GeneralUtils, together with whatever
        // getUserIdIfItExists gives for the stored user.
        cartResponseCall = apiInterface.showCarts(GeneralUtils.getDeviceId(context), getUserIdIfItExists(user));
        cartResponseCall.enqueue(new RetrofitCallback<>(new Callback<CartResponse>() {
            @Override
            public void onResponse(@NonNull Call<CartResponse> call, @NonNull Response<CartResponse> response) {
                // Both outcomes are forwarded unchanged, so the caller decides how to treat error
                // codes and failures.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<CartResponse> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }

    /**
     * Asks the server for one cart entry's details using the cart id alone; as with the other
     * requests, the call kept in editCartCall is handed to cancelCall first.
     */
    void editCart(int cartId, final Callback<EditCartResponse> callback) {

        cancelCall(editCartCall);

        editCartCall = apiInterface.editCart(cartId);
        editCartCall.enqueue(new RetrofitCallback<>(new Callback<EditCartResponse>() {
            @Override
            public void onResponse(@NonNull Call<EditCartResponse> call, @NonNull Response<EditCartResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<EditCartResponse> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    /**
     * Unlike in loadCartInfo, the device id here comes from the caller rather than from
     * GeneralUtils, and it is sent together with the cart id and the stored user's id.
     */
    void deleteCart(int cartId, String deviceId, final Callback<GeneralResponseWithMessage> callback) {

        cancelCall(deleteCartCall);

        deleteCartCall = apiInterface.deleteShoppingCart(cartId, deviceId, getUserIdIfItExists(user));
        deleteCartCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponseWithMessage> call, @NonNull Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponseWithMessage> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

}
