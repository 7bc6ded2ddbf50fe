/*
 * Callback the options presenter calls with the loaded options and whether a review may be
 * written.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface ProductOptionsDialogView extends BaseView {
  void onOptionsLoad(List<ProductOptionsResponse.ProductOption> productOptions, boolean canWriteReview);
}
