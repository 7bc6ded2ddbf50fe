/*
 * Validates an address form in a fixed order and reports the first empty or malformed field to the
 * view; otherwise it either hands the address back to the view for a guest or sends an add or edit
 * request for a signed-in user. The session user is read once in the constructor, so login state
 * is fixed for this presenter's lifetime. Country, city and single-address loads go through the
 * same request manager. Each network callback checks isViewActive before touching the view,
 * because a response can arrive after the screen is gone.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.EmiratesCityResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressRequestManager;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.CountriesResponse;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressPresenterImpl extends BasePresenter<AddAddressView> implements AddAddressPresenter {

    /**
     * Builds and sends all address-related network calls for this presenter.
     */
    private AddressRequestManager addressRequestManager;
    private AddAddressView view;
    /**
     * Null means no signed-in session when the presenter was built; it selects the guest paths
     * below.
     */
    private User user;

    AddAddressPresenterImpl(Context context, AddAddressView view) {
        super(view);
        this.view = view;
        addressRequestManager = new AddressRequestManager(context);
        user = ApplicationController.getInstance(context).getAppSession().getUser();
    }

    @Override
    public void onDoneClick(Address address) {
        // check first name
        if (TextUtils.isEmpty(address.getFirstName()) && isViewActive())
            view.onFirstNameError();

            // check last name
        else if (TextUtils.isEmpty(address.getLastName())) {
            if (isViewActive())                view.onLastNameError();
            //  check email if user not logged in
        } else if (user == null && TextUtils.isEmpty(address.getEmail())) {
            if (isViewActive())               view.onEmailError();
            // validate email if user not logged in
        } else if (user == null && !Patterns.EMAIL_ADDRESS.matcher(address.getEmail()).matches()) {
            if (isViewActive())                 view.onEmailInvalid();
            // check address
        } else if (TextUtils.isEmpty(address.getAddress())) {
            if (isViewActive())                view.onAddressError();
            // check city
        } else if (TextUtils.isEmpty(address.getCity())) {
            if (isViewActive())              view.onCityError();
            // check zip code
        } else if (TextUtils.isEmpty(address.getZipCode())) {
            if (isViewActive())             view.onZipCodeError();
            // check telephone
        } else if (TextUtils.isEmpty(address.getTelephone())) {
            if (isViewActive())   view.onTelephoneError();
            // user not logged in
        } else if (user == null) {
            if (isViewActive())          view.holdAddress(address);
            // request edit address
        } else if (!TextUtils.isEmpty(address.getCustomerAddressId())) {
            editAddressRequest(address);
            // request add address
        } else {
            addAddressRequest(address);
        }
    }

    // add address request
    private void addAddressRequest(Address address) {
        // The loading indicator is shown before the call and hidden in both callbacks, so every
        // completed request clears it.
        view.onShowLoading(true);
        addressRequestManager.addAddress(address, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The server's success message is passed on for the view to show.
                    view.onAddAddressSuccess(response.body().success.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    // edit address request
    private void editAddressRequest(Address address) {
        view.onShowLoading(true);
        addressRequestManager.editAddress(address, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // Add and edit share the same success callback on the view, so the screen
                    // handles both the same way.
                    view.onAddAddressSuccess(response.body().success.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    // load countries
    void loadCountries() {
        // Unlike add, edit and fetch, no loading indicator is shown for this list load.
        addressRequestManager.getCountries(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                if (isViewActive())
                    view.onCountriesLoad(response.body().getSuccess().getCountryList());
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable t) {
                if (isViewActive())
                    view.onError(t.getMessage());
            }
        });
    }

    // load cities
    void loadCities() {
        addressRequestManager.getEmiratesCities(new Callback<EmiratesCityResponse>() {
            @Override
            public void onResponse(Call<EmiratesCityResponse> call, Response<EmiratesCityResponse> response) {
                if (isViewActive())
                    view.onCityLoad(response.body().getSuccess().getCityList());
            }

            @Override
            public void onFailure(Call<EmiratesCityResponse> call, Throwable t) {
                if (isViewActive())
                    view.onError(t.getMessage());
            }
        });
    }

    // get address by id
    @Override
    public void getAddressById(String addressId) {
        // Used to prefill the form when editing; the returned address carries the id that later
        // routes onDone to the edit request.
        view.onShowLoading(true);
        addressRequestManager.getAddressById(addressId, new Callback<SingleAddressResponse>() {
            @Override
            public void onResponse(Call<SingleAddressResponse> call, Response<SingleAddressResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onShowAddress(response.body().getSuccess().getAddress());
                }
            }

            @Override
            public void onFailure(Call<SingleAddressResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
