/*
 * Requests that the checkout screen makes of its presenter: loading carts, history and addresses,
 * rechecking the total for an address, and placing the order.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

public interface CheckOutPresenter {
    void loadCarts();

    void loadAddressById(Address.AddressType addressType, String addressId);

    void loadDefaultShippingAddress(Address.AddressType shipping);

    void loadDefaultBillingAddress(Address.AddressType billing);

    void checkTotal(Address address);

    void placeOrder(OrderApi order);

    void checkHistory();
}
