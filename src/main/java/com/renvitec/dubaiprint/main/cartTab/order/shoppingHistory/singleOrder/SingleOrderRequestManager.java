/*
 * Sends the order-detail and reorder requests for the signed-in user. It uses an API client built
 * once with that user's token and keeps the latest call of each kind in a field. Before a new call
 * replaces the old one, the old call is passed to cancelCall; on the first request that call is
 * null. Replies go through a RetrofitCallback wrapper and then reach the caller's callback
 * unchanged.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SingleOrderRequestManager extends BaseRequestManager {
  private ApiInterface apiInterfaceWithHeader;
  private Call<SingleOrderResponse> singleOrderResponseCall;
  private Call<GeneralResponseWithMessage> reOrderCall;

  /**
   * The user's token is read once here, so every request from this manager carries the token that
   * was current when it was built.
   */
  SingleOrderRequestManager(Context context) {
    User user = ApplicationController.getInstance(context).getAppSession().getUser();
    apiInterfaceWithHeader = ApplicationController.getInstance(context).getApiClient()
        .getClientWithHeader(user.getToken()).create(ApiInterface.class);
  }

  void getOrderById(int orderId, Callback<SingleOrderResponse> callback) {
    // Each request kind has its own call field, so loading an order never cancels a pending
    // reorder, and the reverse holds too.
    cancelCall(singleOrderResponseCall);
    singleOrderResponseCall = apiInterfaceWithHeader.getOrderById(orderId);
    // RetrofitCallback receives the reply first; the inner callback only relays the call and
    // response it is given to the caller.
    singleOrderResponseCall.enqueue(new RetrofitCallback<>(new Callback<SingleOrderResponse>() {
      @Override
      public void onResponse(Call<SingleOrderResponse> call, Response<SingleOrderResponse> response) {
        callback.onResponse(call, response);
      }

      @Override
      public void onFailure(Call<SingleOrderResponse> call, Throwable t) {
        callback.onFailure(call, t);
      }
    }));
  }

  void reOrder(int orderId, Callback<GeneralResponseWithMessage> callback) {
    cancelCall(reOrderCall);
    reOrderCall = apiInterfaceWithHeader.reOrder(orderId);
    reOrderCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
      @Override
      public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
        callback.onResponse(call, response);
      }

      @Override
      public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
        callback.onFailure(call, t);
      }
    }));
  }
}
