/*
 * Wraps a billing Address as a checkout row titled "BILLING ADDRESS", whose value joins street,
 * city and zip into one display string.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

public class BillingAddressCheckOutItem extends CheckOutItem {
    private Address billingAddress;



    BillingAddressCheckOutItem(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    @Override
    public String getTitle() {
        return "BILLING ADDRESS";
    }

    @Override
    public String getValue() {
        // A null city is treated as an unfilled address and gives an empty value; a null
        // billingAddress itself throws here.
        if (billingAddress.getCity() == null)
            return "";

        return "Street: " + billingAddress.getStreet() +
                " City : " + billingAddress.getCity() + "\nZip: " + billingAddress.getZipCode();
    }

    /**
     * Returns 1, while ShippingAddressCheckOutItem returns 0, so the two address rows can be told
     * apart by type code.
     */
    public int getAddressType() {
        return 1;
    }
}
