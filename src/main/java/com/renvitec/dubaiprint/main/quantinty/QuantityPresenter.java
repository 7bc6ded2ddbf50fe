/*
 * Runs the two network calls behind the quantity screen. It loads price tiers for the selected
 * options through QuantityRequestManager and prices a chosen quantity through
 * ProductRequestManager. Each call shows loading first. Its callbacks hide loading and pass either
 * the parsed result or the failure message to the view, only when isViewActive() returns true.
 * Both managers are built from the same context at construction.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.product.PriceResponse;
import com.renvitec.dubaiprint.main.product.ProductRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuantityPresenter extends BasePresenter<QuantityView> {

    private QuantityView view;
    private QuantityRequestManager requestManager;
    private ProductRequestManager productRequestManager;

    QuantityPresenter(Context context, QuantityView view) {
        super(view);
        this.view = view;
        this.requestManager = new QuantityRequestManager(context);
        this.productRequestManager = new ProductRequestManager(context);
    }

    void loadTiers(String selectedOptionsIds) {
        view.onShowLoading(true);
        // Only the options string is sent; no product id takes part in loading tiers.
        requestManager.getProductTiers(selectedOptionsIds, new Callback<TierResponse>() {
            @Override
            public void onResponse(Call<TierResponse> call, Response<TierResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The success part of the body goes to the view as is, and onShowTiers reads
                    // the title, percent flag and tiers from it.
                    TierResponse.Success success = response.body().success;
                    view.onShowTiers(success);
                }
            }

            @Override
            public void onFailure(Call<TierResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });

    }

    void getProductPriceByQuantity(int newQty, int productId, String sku, String optionsId) {
        view.onShowLoading(true);
        // The manager takes optionsId before sku, the reverse of this method's own parameter
        // order.
        productRequestManager.getProductPriceByQuantity(newQty, productId, optionsId, sku, new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onShowPrice(response.body().getPrice());
                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
