/*
 * Sends the address, country and city requests to the server and hands each result back to the
 * caller. Every request method follows one pattern: it passes the previous call of that kind to
 * cancelCall, builds a new call, stores it in its field and enqueues it. The call is wrapped in a
 * RetrofitCallback whose inner callback forwards the response or failure unchanged. The
 * constructor picks the client by session: a token-bearing ApiInterface when a user is signed in,
 * and a plain one otherwise. Address requests go through the token client, while countries and
 * cities rebuild the plain client on each call.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.content.Context;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.EmiratesCityResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.SingleAddressResponse;
import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressRequestManager extends BaseRequestManager {

    private Context context;
    /**
     * The session user is read once in the constructor. Its id is sent with add and edit requests,
     * and its token configures apiInterfaceWithHeader.
     */
    private User user;
    /**
     * The constructor sets only one of apiInterfaceWithHeader and apiInterface, depending on
     * whether a user was signed in.
     */
    private ApiInterface apiInterfaceWithHeader;
    private ApiInterface apiInterface;
    /**
     * Each Call field holds the latest request of its kind, so the next request of that kind can
     * hand it to cancelCall first.
     */
    private Call<CountriesResponse> getCountriesCall;
    private Call<EmiratesCityResponse> getCityCall;

    private Call<AddressesResponse> shippingAddressCall;
    private Call<AddressesResponse> billingAddressCall;
    private Call<AddressesResponse> addressesCall;
    /**
     * Shared by addAddress and editAddress, so starting either one passes a pending add or edit to
     * cancelCall.
     */
    private Call<GeneralResponseWithMessage> addAddressCall;
    private Call<SingleAddressResponse> getAddressByIdCall;
    private Call<GeneralResponseWithMessage> deleteAddressCall;

    public AddressRequestManager(Context context) {
        this.context = context;
        // The user is captured here, so a sign-in or sign-out after construction is not seen by
        // this instance.
        this.user = ApplicationController.getInstance(context).getAppSession().getUser();
        if (user != null) {
            // Builds the interface from a client configured with the signed-in user's token.
            this.apiInterfaceWithHeader = ApplicationController.getInstance(context).getApiClient()
                    .getClientWithHeader(user.getToken()).create(ApiInterface.class);
        } else {
            this.apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient()
                    .create(ApiInterface.class);
        }
    }

    /**
     * Sends the type's id and isDefault. Shipping, billing and general list requests each keep
     * their own Call field, so they do not cancel one another.
     */
    public void getShippingAddresses(Address.AddressType type, int isDefault, final Callback<AddressesResponse> callback) {
        cancelCall(shippingAddressCall);
        shippingAddressCall = apiInterfaceWithHeader.getAddresses(type.getId(), isDefault);
        // The anonymous callback adds nothing of its own: it passes the call and the response or
        // throwable straight to the caller's callback.
        shippingAddressCall.enqueue(new RetrofitCallback<>(new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

    public void getBillingAddresses(Address.AddressType type, int isDefault, final Callback<AddressesResponse> callback) {
        cancelCall(billingAddressCall);
        billingAddressCall = apiInterfaceWithHeader.getAddresses(type.getId(), isDefault);
        billingAddressCall.enqueue(new RetrofitCallback<>(new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

    /**
     * AddressPresenterImpl uses this with isDefault 0. A repeat call replaces the pending one
     * after passing it to cancelCall.
     */
    public void getAddresses(Address.AddressType type, int isDefault, final Callback<AddressesResponse> callback) {
        cancelCall(addressesCall);
        addressesCall = apiInterfaceWithHeader.getAddresses(type.getId(), isDefault);
        addressesCall.enqueue(new RetrofitCallback<>(new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

    /**
     * Arguments are positional and must follow the parameter order of ApiInterface.addAddresses.
     * address.getCountry() must be non-null because its country id is read here. Unlike
     * editAddress, this sends the city id and places the telephone before the default flags.
     */
    public void addAddress(Address address, final Callback<GeneralResponseWithMessage> callback) {
        cancelCall(addAddressCall);
        addAddressCall = apiInterfaceWithHeader.addAddresses(
                user.getId(),
                address.getCity(),
                address.getCompany(),
                address.getCountry().getCountryId(),
                address.getFax(),
                address.getFirstName(),
                address.getLastName(),
                address.getMiddleName(),
                address.getZipCode(),
                address.getState(),
                address.getAddress(),
                address.getTelephone(),
                address.isDefaultBilling(),
                address.isDefaultShipping(),
                address.isUseAsShipping(),
                address.getCityId()

        );
        addAddressCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }


    /**
     * Adds address.getCustomerAddressId() after the user id. Here the telephone comes after the
     * default flags and no city id is sent, so keep this order in step with
     * ApiInterface.editAddresses.
     */
    public void editAddress(Address address, final Callback<GeneralResponseWithMessage> callback) {
        cancelCall(addAddressCall);
        addAddressCall = apiInterfaceWithHeader.editAddresses(
                user.getId(),
                address.getCustomerAddressId(),
                address.getCity(),
                address.getCompany(),
                address.getCountry().getCountryId(),
                address.getFax(),
                address.getFirstName(),
                address.getLastName(),
                address.getMiddleName(),
                address.getZipCode(),
                address.getState(),
                address.getAddress(),
                address.isDefaultBilling(),
                address.isDefaultShipping(),
                address.getTelephone(),
                address.isUseAsShipping()
        );
        addAddressCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

    /**
     * Fetches one address by id. A second call made before the first finishes passes the first to
     * cancelCall.
     */
    public void getAddressById(String addressId, final Callback<SingleAddressResponse> callback) {
        cancelCall(getAddressByIdCall);
        getAddressByIdCall = apiInterfaceWithHeader.getAddressById(addressId);
        getAddressByIdCall.enqueue(new RetrofitCallback<>(new Callback<SingleAddressResponse>() {
            @Override
            public void onResponse(Call<SingleAddressResponse> call, Response<SingleAddressResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SingleAddressResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }


    /**
     * Package-private. AddressPresenterImpl calls it and reports the message from the success
     * body.
     */
    void deleteAddressById(String addressId, final Callback<GeneralResponseWithMessage> callback) {
        cancelCall(deleteAddressCall);
        deleteAddressCall = apiInterfaceWithHeader.deleteAddressById(addressId);
        deleteAddressCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }


    public void getCountries(final Callback<CountriesResponse> callback) {
        cancelCall(getCountriesCall);
        // Rebuilds the plain interface on every call and stores it in apiInterface. Countries are
        // therefore fetched without the token, and the field is set even when the constructor took
        // the signed-in branch.
        apiInterface = ApplicationController.getInstance(this.context).getApiClient().getRetrofitClient()
                .create(ApiInterface.class);
        getCountriesCall = apiInterface.getCountries();
        getCountriesCall.enqueue(new RetrofitCallback<>(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

    public void getEmiratesCities(final Callback<EmiratesCityResponse> callback) {
        cancelCall(getCityCall);
        // Uses the same plain-client rebuild as getCountries, so the city list is also fetched
        // without the user's token.
        apiInterface = ApplicationController.getInstance(this.context).getApiClient().getRetrofitClient()
                .create(ApiInterface.class);
        getCityCall = apiInterface.getEmiratesCities();
        getCityCall.enqueue(new RetrofitCallback<>(new Callback<EmiratesCityResponse>() {
            @Override
            public void onResponse(Call<EmiratesCityResponse> call, Response<EmiratesCityResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<EmiratesCityResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        }));
    }

}
