/*
 * Callbacks the add-address presenter uses to drive the screen: loaded country and city lists, one
 * error per form field in validation order, a fetched address to prefill, success after saving,
 * and a held address for guests.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.EmiratesCity;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

import java.util.List;

public interface AddAddressView extends BaseView {

    void onCountriesLoad(List<Country> countries);

    void onCityLoad(List<EmiratesCity> cityList);

    void onFirstNameError();

    void onLastNameError();

    void onEmailError();

    void onEmailInvalid();

    void onAddressError();

    void onCityError();

    void onShowAddress(Address address);

    void onZipCodeError();

    void onTelephoneError();

    void onAddAddressSuccess(String message);

    /**
     * Only called for a guest whose form passed every check, since no server request is made
     * without a session.
     */
    void holdAddress(Address address);


}
