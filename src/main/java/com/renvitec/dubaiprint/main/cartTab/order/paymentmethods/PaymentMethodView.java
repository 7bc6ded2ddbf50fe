/*
 * View contract the presenter calls with the fetched list, on top of the loading, error and
 * activity methods inherited from BaseView.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface PaymentMethodView extends BaseView {
    void onGetPaymentMethodsSuccess(List<PaymentMethod> paymentMethods);
}
