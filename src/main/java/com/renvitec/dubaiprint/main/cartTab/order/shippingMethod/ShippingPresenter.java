/*
 * Drives the shipping-method request for a ShippingMethodView. It shows loading, asks the request
 * manager for the methods, then on either outcome hides loading and passes on the group list or
 * the error message. Both callbacks act only while isViewActive holds, so a reply that arrives
 * after the view has gone changes nothing.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShippingPresenter extends BasePresenter<ShippingMethodView> {
    private ShippingMethodRequestManager shippingMethodRequestManager;
    private ShippingMethodView view;

    ShippingPresenter(Context context, ShippingMethodView view) {
        super(view);
        this.view = view;
        shippingMethodRequestManager = new ShippingMethodRequestManager(context);
    }

    void getShippingMethods(String productIds, String city, String zipCode, String country,
                            int cityId) {
        // Loading is turned on before the request and turned off in both callbacks.
        view.onShowLoading(true);
        shippingMethodRequestManager.getShippingMethods(productIds, city, zipCode, country,
                cityId, new Callback<ShippingMethodResponse>() {
            @Override
            public void onResponse(Call<ShippingMethodResponse> call,
                                   Response<ShippingMethodResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The groups sit under the response body's success object.
                    view.onGetShippingMethodSuccess(response.body().success.getShippingList());
                }
            }

            @Override
            public void onFailure(Call<ShippingMethodResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The failure's message text is what the view shows to the user.
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
