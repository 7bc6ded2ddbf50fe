/*
 * Wraps a shipping Address as a checkout row titled "SHIPPING ADDRESS", whose value joins street,
 * city and zip into one display string.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

public class ShippingAddressCheckOutItem extends CheckOutItem {
    private Address shippingAddress;

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    ShippingAddressCheckOutItem(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    @Override
    public String getTitle() {
        return "SHIPPING ADDRESS";
    }

    @Override
    public String getValue() {
        // A null city counts as an unfilled address and yields ""; a null shippingAddress throws
        // here.
        if (shippingAddress.getCity() == null)
            return "";

        return "Street: " + shippingAddress.getStreet() +
                " City : " + shippingAddress.getCity() + "\nZip: " + shippingAddress.getZipCode() ;
    }

    /**
     * Returns 0, against 1 from BillingAddressCheckOutItem, marking this as the shipping address.
     */
    public int getAddressType() {
        return 0;
    }

}
