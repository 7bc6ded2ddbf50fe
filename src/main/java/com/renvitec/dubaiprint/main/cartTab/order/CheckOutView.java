/*
 * Callbacks the checkout presenter invokes on the screen once its requests finish: cart items,
 * shipping and billing addresses, history found or empty, a recalculated total, and the two
 * outcomes of placing an order, a success page or a payment URL to open.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;

import java.util.List;

interface CheckOutView extends BaseView {

    void onShowCarts(List<CartAddedProduct> cartAddedProducts);

    void onShippingAddressLoaded(Address address);

    void onBillingAddressLoad(Address address);

    void onHistoryEmpty();

    void onHistoryGot(SubmittedOrder order);

    void onOpenPaymentWebView(String url);

    void onShowSuccessPage();

    void onShowTotalChange(float totalPrice);

}
