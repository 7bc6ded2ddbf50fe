/*
 * Declares the requests the address form sends: submitting an entered address and fetching a
 * stored one by id.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

public interface AddAddressPresenter {
    void onDoneClick(Address address);
    void getAddressById(String customerAddressId);
}
