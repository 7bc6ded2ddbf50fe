/*
 * Mutable holder for one order's data, filled through setters and read by CheckOutRequestManager
 * to build either the logged-in or the guest order request. Only deviceId is set by the
 * constructor, and every other field stays null or 0 until its setter runs. The price, discount
 * and voucher are kept as strings and passed through unchanged.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

import java.util.ArrayList;

public class OrderApi {
    private String deviceId;
    private Address billingAddress;
    private Address shippingAddress;
    private int paymentMethodId;
    private int shippingMethodId;
    private ArrayList<String> shoppingCartIds;
    private String discount;
    private String totalPrice;
    private String voucher;

    Address getBillingAddress() {
        return billingAddress;
    }

    void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    Address getShippingAddress() {
        return shippingAddress;
    }

    void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    OrderApi(String deviceId) {
        this.deviceId = deviceId;
    }

    void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    void setShippingMethodId(int shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * in this order.
     */
    void setShoppingCartIds(ArrayList<String> shoppingCartIds) {
        this.shoppingCartIds = shoppingCartIds;
    }

    void setDiscount(String discount) {
        this.discount = discount;
    }

    void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    int getPaymentMethodId() {
        return paymentMethodId;
    }

    int getShippingMethodId() {
        return shippingMethodId;
    }

   ArrayList<String> getShoppingCartIds() {
        return shoppingCartIds;
    }

    String getDiscount() {
        return discount;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    /**
     * Reads the id from the stored Address, so setShippingAddress must have been called first. The
     * logged-in order path depends on it.
     */
    int getShippingId() {
        return shippingAddress.getId();
    }

    /**
     * Same rule as getShippingId, applied to the billing address.
     */
    int getBillingId() {
        return billingAddress.getId();
    }

    String getTotalPrice() {
        return totalPrice;

    }

    public String getDeviceId() {
        return deviceId;
    }
}
