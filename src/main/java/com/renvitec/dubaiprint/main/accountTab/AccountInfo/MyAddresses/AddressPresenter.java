/*
 * Declares the address-list operations: load the addresses of one type and delete one address by
 * its id.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

public interface AddressPresenter {

    void getAddresses(Address.AddressType addressType);

    void deleteAddressById(String addressId);

}
