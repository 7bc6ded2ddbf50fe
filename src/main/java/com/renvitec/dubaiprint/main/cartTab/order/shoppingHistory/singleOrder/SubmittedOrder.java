/*
 * Gson model of one placed order as the order-detail reply returns it. Each field is filled from
 * the JSON key in its annotation, or from its own name where there is none. It is exposed mostly
 * through getters, with some members left package-visible.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethod;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethod;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

public class SubmittedOrder {
  @SerializedName("order_id")
  private String orderId;
  /**
   * Public field with no getter; kept as the raw string from the JSON.
   */
  @SerializedName("created_date")
  public String date;
  /**
   * No annotation, so Gson matches this field to the JSON key named status; price below is matched
   * the same way.
   */
  private String status;
  @SerializedName("products")
  private List<CartAddedProduct> productList;
  @SerializedName("payment_method")
  private PaymentMethod paymentMethod;
  @SerializedName("shipping_method")
  private ShippingMethod shippingMethod;
  @SerializedName("shipping")
  private Address shippingAddress;
  /**
   * Price lines come from the key other_options; this field has package visibility and no getter.
   */
  @SerializedName("other_options")
  List<Price> priceList;
  private float price;
  @SerializedName("billing")
  private Address billingAddress;
  /**
   * A boolean primitive, so it stays false when the JSON has no has_reorder key.
   */
  @SerializedName("has_reorder")
  private boolean hasReOrder;

  public ShippingMethod getShippingMethod() {
    return shippingMethod;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getStatus() {
    return status;
  }

  List<CartAddedProduct> getProductList() {
    return productList;
  }

  public Address getShippingAddress() {
    return shippingAddress;
  }

  public float getPrice() {
    return price;
  }

  public Address getBillingAddress() {
    return billingAddress;
  }

  public PaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  boolean hasReOrder() {
    return hasReOrder;
  }
}
