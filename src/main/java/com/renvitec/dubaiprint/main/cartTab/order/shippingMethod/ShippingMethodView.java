/*
 * Adds to BaseView the one callback through which fetched shipping groups reach the screen.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

interface ShippingMethodView extends BaseView {
    void onGetShippingMethodSuccess(List<Shipping> shippingList);
}
