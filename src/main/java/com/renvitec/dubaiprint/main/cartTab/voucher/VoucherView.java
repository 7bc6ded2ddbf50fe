/*
 * Callbacks the presenter makes on the voucher screen: price rows after a code is applied, cart
 * prices with cart ids, and whether the user has a coupon along with its code and percent.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

import org.json.JSONArray;

interface VoucherView extends BaseView {

    void onPromoCodeSet(List<Price> priceList);

    void onCartInfoGet(List<Price> cartPriceInfoList, JSONArray shoppingCartIds);

    void onGettingVoucherCode(Integer userHasCoupon, String couponCode, String voucherPercent);
}
