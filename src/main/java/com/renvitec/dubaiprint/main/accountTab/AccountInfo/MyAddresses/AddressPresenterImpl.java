/*
 * Drives the address list screen: each action shows the loading indicator, starts a request
 * through AddressRequestManager, then hides the indicator and reports the outcome to AddressView.
 * Results are delivered only while isViewActive() returns true, so a reply that arrives after the
 * screen is gone is dropped. The view is kept both in BasePresenter and in its own field, and the
 * callbacks use the field.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.content.Context;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressPresenterImpl extends BasePresenter<AddressView> implements AddressPresenter {

    private AddressRequestManager addressRequestManager;
    private AddressView view;

    AddressPresenterImpl(Context context, AddressView view) {
        super(view);
        this.view = view;
        this.addressRequestManager = new AddressRequestManager(context);
    }

    @Override
    public void getAddresses(final Address.AddressType type) {
        view.onShowLoading(true);
        // Passes 0 as the isDefault argument. A later call replaces any list request still pending
        // in the manager, which first hands the old call to cancelCall.
        addressRequestManager.getAddresses(type, 0, new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                if (isViewActive()) {
                    AddressesResponse.Success success = response.body().getSuccess();
                    view.onShowLoading(false);
                    // An empty list goes to onAddressesEmpty instead of onShowAddresses, so the
                    // view never receives an empty list to render.
                    if (success.getAddresses().isEmpty()) {
                        view.onAddressesEmpty();
                    } else {
                        view.onShowAddresses(success.getAddresses());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable throwable) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // Throwable.getMessage() may return null, so onError can be given null.
                    view.onError(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteAddressById(String addressId) {
        view.onShowLoading(true);
        addressRequestManager.deleteAddressById(addressId, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The text passed to the view is the message from the success field of the
                    // response body.
                    view.onDeleteAddressSuccess(response.body().success.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable throwable) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(throwable.getMessage());
                }
            }
        });
    }

}
