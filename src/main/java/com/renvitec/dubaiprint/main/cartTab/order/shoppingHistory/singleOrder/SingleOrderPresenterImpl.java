/*
 * Runs the single-order screen's two requests. Each action turns loading on in the view and sends
 * its call through the request manager. When the reply comes back, it turns loading off and passes
 * the view the order, the reorder message or the error text. Replies that arrive while
 * isViewActive() is false are ignored, so a closed screen is never touched.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.content.Context;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SingleOrderPresenterImpl extends BasePresenter<SingleOrderView> implements SingleOrderPresenter {

  private SingleOrderView view;
  private SingleOrderRequestManager requestManager;

  SingleOrderPresenterImpl(Context context, SingleOrderView view) {
    super(view);
    this.view = view;
    requestManager = new SingleOrderRequestManager(context);
  }

  @Override
  public void getOrderById(int orderId) {
    // Loading is turned on before the request is sent, and both callback branches turn it off
    // again.
    view.onShowLoading(true);

    requestManager.getOrderById(orderId, new Callback<SingleOrderResponse>() {
      @Override
      public void onResponse(Call<SingleOrderResponse> call, Response<SingleOrderResponse> response) {
        // The view may have gone away while the call was in flight; without this check a late
        // reply would update a detached screen.
        if (isViewActive()) {
          view.onShowLoading(false);
          // The order is read from the body's success wrapper and handed to the view.
          view.onOrderLoad(response.body().getSuccess().getOrder());
        }
      }

      @Override
      public void onFailure(Call<SingleOrderResponse> call, Throwable t) {
        if (isViewActive()) {
          view.onShowLoading(false);
          view.onError(t.getMessage());
        }
      }
    });
  }

  @Override
  public void reOrder(int orderId) {
    view.onShowLoading(true);

    requestManager.reOrder(orderId, new Callback<GeneralResponseWithMessage>() {
      @Override
      public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
        if (isViewActive()) {
          view.onShowLoading(false);
          // The confirmation text comes from the public success field of the general reply, not a
          // getter.
          view.onReorderSuccess(response.body().success.getMessage());
        }
      }

      @Override
      public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
        if (isViewActive()) {
          view.onShowLoading(false);
          view.onError(t.getMessage());
        }
      }
    });
  }
}
