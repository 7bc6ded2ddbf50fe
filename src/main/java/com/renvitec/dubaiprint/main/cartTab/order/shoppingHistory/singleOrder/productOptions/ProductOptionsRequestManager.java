/*
 * Sends the product-options request for the signed-in user through an API client built once with
 * that user's token. It keeps the latest call in a field and passes the previous one to cancelCall
 * before replacing it. Replies go through a RetrofitCallback wrapper and then reach the caller's
 * callback unchanged.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductOptionsRequestManager extends BaseRequestManager {

  private final ApiInterface apiInterfaceWithHeader;
  private Call<ProductOptionsResponse> productOptionsCall;

  /**
   * The token is read from the session once here, so every later request uses the token that was
   * current at construction.
   */
  public ProductOptionsRequestManager(Context context) {
    User user = ApplicationController.getInstance(context).getAppSession().getUser();
    apiInterfaceWithHeader = ApplicationController.getInstance(context).getApiClient()
            .getClientWithHeader(user.getToken()).create(ApiInterface.class);
  }

  void getProductOptions(int magentoOrderId, int productId, Callback<ProductOptionsResponse> callback) {
    // The previous call, which is null on the first request, is handed to cancelCall before the
    // new call takes its place.
    cancelCall(productOptionsCall);
    productOptionsCall = apiInterfaceWithHeader.getProductOptions(magentoOrderId, productId);
    productOptionsCall.enqueue(new RetrofitCallback<>(new Callback<ProductOptionsResponse>() {
      @Override
      public void onResponse(Call<ProductOptionsResponse> call, Response<ProductOptionsResponse> response) {
        callback.onResponse(call, response);
      }

      @Override
      public void onFailure(Call<ProductOptionsResponse> call, Throwable t) {
        callback.onFailure(call, t);
      }
    }));
  }
}
