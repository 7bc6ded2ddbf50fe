/*
 * Implements ShoppingHistoryPresenter by asking ShoppingRequestManager for the order history.
 * getShoppingHistory turns loading on first. When the call ends, it turns loading off and gives
 * the view either success.orders from the body or the failure's message. Both happen only while
 * isViewActive() returns true.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShoppingHistoryPresenterImpl extends BasePresenter<ShoppingHistoryView> implements ShoppingHistoryPresenter {
    private ShoppingHistoryView view;
    private ShoppingRequestManager shoppingRequestManager;

    ShoppingHistoryPresenterImpl(Context context, ShoppingHistoryView view) {
        super(view);
        this.view = view;
        // Each presenter makes its own request manager from the given context.
        shoppingRequestManager = new ShoppingRequestManager(context);
    }

    @Override
    public void getShoppingHistory() {
        view.onShowLoading(true);
        shoppingRequestManager.getShoppingHistory(new Callback<ShoppingHistoryResponse>() {
            @Override
            public void onResponse(Call<ShoppingHistoryResponse> call, Response<ShoppingHistoryResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onShoppingHistoryLoad(response.body().success.orders);
                }
            }

            @Override
            public void onFailure(Call<ShoppingHistoryResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
