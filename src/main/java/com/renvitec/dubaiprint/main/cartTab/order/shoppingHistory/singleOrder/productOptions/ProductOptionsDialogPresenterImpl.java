/*
 * Loads a product's options for the dialog. It turns loading on in the view, sends the request
 * through the request manager, and on reply turns loading off. It then gives the view either the
 * option list and review flag or the error message. Replies that arrive while isViewActive() is
 * false are dropped.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductOptionsDialogPresenterImpl extends BasePresenter<ProductOptionsDialogView> implements ProductOptionsDialogPresenter {

  private final ProductOptionsDialogView view;
  private final ProductOptionsRequestManager requestManager;

  public ProductOptionsDialogPresenterImpl(Context context, ProductOptionsDialogView view) {
    super(view);
    this.view = view;
    requestManager = new ProductOptionsRequestManager(context);
  }

  @Override
  public void getProductOptions(int orderId, int productId) {
    view.onShowLoading(true);

    requestManager.getProductOptions(orderId, productId, new Callback<ProductOptionsResponse>() {
      @Override
      public void onResponse(Call<ProductOptionsResponse> call, Response<ProductOptionsResponse> response) {
        if (isViewActive()) {
          view.onShowLoading(false);
          // The body's success part is read twice, once for the option list and once for
          // canWriteReview.
          view.onOptionsLoad(response.body().getSuccess().getProductOptions(), response.body().getSuccess().canWriteReview());
        }
      }

      @Override
      public void onFailure(Call<ProductOptionsResponse> call, Throwable t) {
        if (isViewActive()) {
          view.onShowLoading(false);
          view.onError(t.getMessage());
        }
      }
    });
  }
}
