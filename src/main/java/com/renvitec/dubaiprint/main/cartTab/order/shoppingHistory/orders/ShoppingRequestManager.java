/*
 * Fetches the signed-in user's order history over Retrofit. The constructor reads the user from
 * the application session and builds an ApiInterface on a client that carries that user's token,
 * so the session must already hold a user when the manager is created. getShoppingHistory then
 * starts the request and hands both outcomes straight to the caller's callback.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingRequestManager extends BaseRequestManager {
    /**
     * Holds the latest history request so the next call can pass it to cancelCall; it is null
     * before the first request.
     */
    private Call<ShoppingHistoryResponse> shoppingHistoryResponseCall;
    private ApiInterface apiInterfaceWithHeader;


    ShoppingRequestManager(Context context) {
        User user = ApplicationController.
                getInstance(context).
                getAppSession().getUser();

        apiInterfaceWithHeader = ApplicationController.
                getInstance(context).
                getApiClient().
                getClientWithHeader(user.getToken()).
                create(ApiInterface.class);
    }

    void getShoppingHistory(final Callback<ShoppingHistoryResponse> callback) {
        cancelCall(shoppingHistoryResponseCall);

        shoppingHistoryResponseCall = apiInterfaceWithHeader.getOrderHistory();
        shoppingHistoryResponseCall.enqueue(new RetrofitCallback<>(new Callback<ShoppingHistoryResponse>() {
            @Override
            public void onResponse(Call<ShoppingHistoryResponse> call, Response<ShoppingHistoryResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ShoppingHistoryResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }
}
