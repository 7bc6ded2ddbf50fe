/*
 * Requests the voucher screen asks of its presenter: send a promo code, load cart prices, and look
 * up the user's coupon.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import org.json.JSONArray;

interface VoucherPresenter {

    void sendPromoCode(String promoCode, JSONArray shoppingCartIds, String totalPrice, String subTotalPrice);

    void getCartPriceInfo();

    void getVoucherCode(Integer userId);
}
