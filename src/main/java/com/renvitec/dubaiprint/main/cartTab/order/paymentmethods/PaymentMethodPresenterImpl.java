/*
 * Loads payment methods through PaymentMethodRequestManager and reports progress, results and
 * errors to the view. Loading is switched on before the request is sent and off in whichever
 * callback fires, but only while the view is still active; otherwise the answer is dropped.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMethodPresenterImpl extends BasePresenter<PaymentMethodView>
                                        implements PaymentMethodPresenter {

    private PaymentMethodView view;
    private PaymentMethodRequestManager paymentMethodRequestManager;

    PaymentMethodPresenterImpl(Context context, PaymentMethodView view) {
        super(view);
        this.view = view;
        this.paymentMethodRequestManager = new PaymentMethodRequestManager(context);
    }

    public void getPaymentMethods(String price,
                           String billingCountryId,
                           String shippingCountryId) {

        // Switched on before enqueueing so the indicator covers the whole request.
        view.onShowLoading(true);

        paymentMethodRequestManager.getPaymentMethods(
                price,
                billingCountryId,
                shippingCountryId,
                new Callback<PaymentMethodResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentMethodResponse> call,
                                   @NonNull Response<PaymentMethodResponse> response) {

                // When the view is no longer active the response is ignored entirely, including
                // the loading flag.
                if (!isViewActive()) return;

                view.onShowLoading(false);

                // Hands the list inside the body's success object straight to the view, with no
                // check of the HTTP status here.
                view.onGetPaymentMethodsSuccess(
                        response.body().getSuccess().getPaymentMethodList());
            }

            @Override
            public void onFailure(@NonNull Call<PaymentMethodResponse> call,
                                  @NonNull Throwable throwable) {

                if (!isViewActive()) return;

                view.onShowLoading(false);

                // The throwable's message reaches the fragment, which shows it as a toast.
                view.onError(throwable.getMessage());
            }
        });
    }
}
