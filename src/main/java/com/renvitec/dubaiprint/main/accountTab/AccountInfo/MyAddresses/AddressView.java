/*
 * Callbacks the address list presenter uses to show addresses, an empty state or a deletion
 * message.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface AddressView extends BaseView {

    void onShowAddresses(List<Address> addresses);

    void onAddressesEmpty();

    void onDeleteAddressSuccess(String message);
}
