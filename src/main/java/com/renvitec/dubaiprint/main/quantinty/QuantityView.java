/*
 * Callbacks the quantity screen implements to receive the loaded tier data and a product price.
 */
package com.renvitec.dubaiprint.main.quantinty;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.Price;

public interface QuantityView extends BaseView {

    void onShowTiers(TierResponse.Success success);

    void onShowPrice(Price productPrice);
}
