/*
 * Loads Fodel locations for a FodelView. getFodelLocations turns loading on and asks
 * ShippingMethodRequestManager for the locations. When the call ends, it turns loading off and
 * passes the view either the location list or the failure's message. Both outcomes reach the view
 * only while isViewActive() returns true.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethodRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FodelPresenter extends BasePresenter<FodelView> {
    private ShippingMethodRequestManager shippingMethodRequestManager;
    private FodelView view;

    FodelPresenter(Context context, FodelView view) {
        super(view);
        this.view = view;
        shippingMethodRequestManager = new ShippingMethodRequestManager(context);
    }

    void getFodelLocations() {
        view.onShowLoading(true);
        shippingMethodRequestManager.getFodelLocation(new Callback<FodelResponse>() {
            @Override
            public void onResponse(Call<FodelResponse> call, Response<FodelResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The locations are read from success.locations in the parsed body.
                    view.onFodelLocationsLoad(response.body().success.locations);
                }
            }

            @Override
            public void onFailure(Call<FodelResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The view gets only the throwable's message, which may be null.
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
