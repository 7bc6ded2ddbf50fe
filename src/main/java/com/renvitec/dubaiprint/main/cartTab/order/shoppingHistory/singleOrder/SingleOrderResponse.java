/*
 * Gson model of the order-detail reply; the order sits under the JSON keys success then order and
 * is read with getSuccess().getOrder().
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

public class SingleOrderResponse extends RetrofitResponse {
  @SerializedName("success")
  private Success success;

  public Success getSuccess() {
    return success;
  }

  class Success {

    @SerializedName("order")
    private SubmittedOrder order;

    public SubmittedOrder getOrder() {
      return order;
    }
  }
}
