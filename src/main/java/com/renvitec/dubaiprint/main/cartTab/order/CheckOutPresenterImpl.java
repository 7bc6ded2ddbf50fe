/*
 * Drives the checkout screen. Most methods show the view's loading indicator, start one
 * asynchronous request through a request manager, and on completion hide the indicator and pass
 * either the decoded result or the failure message to the CheckOutView. Every callback first
 * checks isViewActive(), so a result that arrives after the view has gone is dropped without
 * touching it. Cart contents come from CartRequestManager, saved addresses from
 * AddressRequestManager, and order history, region totals and order placement from
 * CheckOutRequestManager.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.content.Context;
import android.text.TextUtils;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.SingleAddressResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressRequestManager;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressesResponse;
import com.renvitec.dubaiprint.main.cartTab.CartRequestManager;
import com.renvitec.dubaiprint.main.cartTab.CartResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckOutPresenterImpl extends BasePresenter<CheckOutView>
        implements CheckOutPresenter {
    private CartRequestManager cartRequestManager;
    private AddressRequestManager addressRequestManager;
    private CheckOutRequestManager checkOutRequestManager;
    private CheckOutView view;

    /**
     * All three managers are built from the same context. CheckOutRequestManager reads the session
     * user only in its constructor, so whether later calls go out as logged-in or guest is fixed
     * when this presenter is created.
     */
    CheckOutPresenterImpl(Context context, CheckOutView view) {
        super(view);
        this.view = view;
        cartRequestManager = new CartRequestManager(context);
        addressRequestManager = new AddressRequestManager(context);
        checkOutRequestManager = new CheckOutRequestManager(context);
    }

    @Override
    public void loadCarts() {
        view.onShowLoading(true);
        cartRequestManager.loadCartInfo(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // When the view is no longer active, nothing reaches it, not even the call that
                // hides the loading indicator.
                if (isViewActive()) {
                    CartResponse cartResponse = response.body();
                    // Retrofit leaves body() null for a non-2xx reply. That case skips the list
                    // update, but loading is still cleared below.
                    if (cartResponse != null) {
                        view.onShowCarts(cartResponse.success.getCartAddedProducts());
                    }
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    @Override
    public void loadDefaultShippingAddress(Address.AddressType addressType) {
        view.onShowLoading(true);
        // Passes 1 along with the SHIPPING type, and only the first address of the returned list
        // is used.
        addressRequestManager.getShippingAddresses(Address.AddressType.SHIPPING, 1, new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                if (isViewActive()) {
                    AddressesResponse.Success success = response.body().getSuccess();
                    view.onShowLoading(false);
                    // An empty list hides the loading indicator and leaves the view's current
                    // shipping address as it was.
                    if (!success.getAddresses().isEmpty()) {
                        view.onShippingAddressLoaded(success.getAddresses().get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void loadDefaultBillingAddress(Address.AddressType addressType) {
        view.onShowLoading(true);
        // Mirrors the shipping lookup with the BILLING type, and delivers the first entry through
        // onBillingAddressLoad.
        addressRequestManager.getBillingAddresses(Address.AddressType.BILLING, 1, new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                if (isViewActive()) {
                    AddressesResponse.Success success = response.body().getSuccess();
                    view.onShowLoading(false);
                    if (!success.getAddresses().isEmpty()) {
                        view.onBillingAddressLoad(success.getAddresses().get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void loadAddressById(Address.AddressType addressType, String addressId) {
        view.onShowLoading(true);
        addressRequestManager.getAddressById(addressId, new Callback<SingleAddressResponse>() {
            @Override
            public void onResponse(Call<SingleAddressResponse> call, Response<SingleAddressResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The requested type decides which slot receives the single address. SHIPPING
                    // goes to the shipping callback, and any other value, including null, goes to
                    // the billing callback.
                    if (addressType == Address.AddressType.SHIPPING) {
                        view.onShippingAddressLoaded(response.body().getSuccess().getAddress());
                    } else {
                        view.onBillingAddressLoad(response.body().getSuccess().getAddress());
                    }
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

    @Override
    public void checkHistory() {
        view.onShowLoading(true);
        checkOutRequestManager.checkHistory(new Callback<CheckOutResponse>() {
            @Override
            public void onResponse(Call<CheckOutResponse> call, Response<CheckOutResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    CheckOutResponse checkOutResponse = response.body();
                    if (checkOutResponse != null) {
                        // The server's is_empty flag equal to 1 leads to onHistoryEmpty, and any
                        // other value passes the submitted order on. A null body shows neither,
                        // only clearing the loading state.
                        if (checkOutResponse.success.getEmpty()) {
                            view.onHistoryEmpty();
                        } else {
                            view.onHistoryGot(response.body().success.getOrder());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckOutResponse> call, Throwable t) {
                // A failed history lookup is shown as an empty history rather than as an error
                // message.
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onHistoryEmpty();
                }
            }
        });
    }

    @Override
    public void checkTotal(Address shippingAddress) {
        // Picks the region code that is sent for the total. A non-empty state wins, then the
        // country id, then an empty string. Example: state "" with country id "AE" gives "AE", and
        // state "X" gives "X" whatever the country is.
        String code;
        if (TextUtils.isEmpty(shippingAddress.getState())) {
            if (shippingAddress.getCountry()!= null) {
                code = shippingAddress.getCountry().getCountryId();
            } else {
                code = "";
            }
        } else {
            code = shippingAddress.getState();
        }
        // Unlike the other requests, this one never toggles the loading indicator. Success only
        // pushes the new total to the view.
        checkOutRequestManager.checkTotal(code, new Callback<CheckTotalResponse>() {
            @Override
            public void onResponse(Call<CheckTotalResponse> call, Response<CheckTotalResponse> response) {
                if (isViewActive()) {
                    float newTotal = response.body().success.getNewTotal();
                    view.onShowTotalChange(newTotal);
                }
            }

            @Override
            public void onFailure(Call<CheckTotalResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void placeOrder(OrderApi orderApi) {
        view.onShowLoading(true);
        checkOutRequestManager.placeOrder(orderApi, new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                if (isViewActive()) {
                    // If either the cash or the pdc flag is 1, the success page is shown.
                    // Otherwise the url from the same reply is opened in the payment web view.
                    boolean isCash = response.body().getSuccess().isCash();
                    boolean isPdc = response.body().getSuccess().isPdc();
                    view.onShowLoading(false);
                    if (isCash || isPdc) {
                        view.onShowSuccessPage();
                    } else {
                        String url = response.body().getSuccess().getUrl();
                        view.onOpenPaymentWebView(url);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
