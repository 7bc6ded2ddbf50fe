/*
 * Callback a Fodel screen implements to receive the loaded locations.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

interface FodelView extends BaseView {
    void onFodelLocationsLoad(List<FodelResponse.FodelLocation> fodelLocations);
}
