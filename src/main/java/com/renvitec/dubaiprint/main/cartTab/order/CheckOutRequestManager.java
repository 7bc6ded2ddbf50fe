/*
 * Wraps the checkout endpoints of ApiInterface and chooses, once in the constructor, between a
 * token-carrying client for a session user and a plain client for a guest. Exactly one of
 * apiInterfaceWithHeader and apiInterface is set afterwards. placeOrder and checkTotal branch on
 * that choice, while checkHistory calls the token-carrying client only. Each request hands the
 * previous call of its kind to cancelCall, stores the new Call in a field for next time, and
 * enqueues it inside a RetrofitCallback whose inner callback forwards both outcomes unchanged to
 * the caller's callback.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.content.Context;

import com.google.gson.Gson;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckOutRequestManager extends BaseRequestManager {
    private Call<OrderResponse> orderResponseCall;
    private ApiInterface apiInterfaceWithHeader;
    private Call<CheckOutResponse> checkHistoryCall;
    private User user;
    private Call<CheckTotalResponse> checkTotalCall;
    private Context context;
    private ApiInterface apiInterface;

    /**
     * The session user is read only here. A login or logout after construction does not change
     * which client or order path this instance uses.
     */
    CheckOutRequestManager(Context context) {
        this.context = context;
        user = ApplicationController.getInstance(context).getAppSession().getUser();
        if (user != null) {
            apiInterfaceWithHeader = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(user.getToken()).create(ApiInterface.class);
        } else {
            apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
        }
    }

    /**
     * Routes on the user captured at construction. Guests send full address objects, and logged-in
     * users send the ids of saved addresses.
     */
    void placeOrder(OrderApi orderApi, Callback<OrderResponse> callback) {
        cancelCall(orderResponseCall);
        if (user == null) {
            placeOrderWithDeviceId(orderApi, callback);
        } else {
            placeOrderWithAccount(orderApi, callback);
        }
    }

    private void placeOrderWithAccount(OrderApi orderApi, Callback<OrderResponse> callback) {
        // The cart id list is converted to an org.json JSONArray before it is passed to the API
        // method.
        JSONArray shoppingCartIdsJSON = new JSONArray(orderApi.getShoppingCartIds());

        // Addresses go by id here, so OrderApi's shipping and billing Address objects must be set,
        // because getShippingId and getBillingId read their ids.
        orderResponseCall = apiInterfaceWithHeader.makeOrderWhenLoggedIn(

                orderApi.getDeviceId(),
                orderApi.getPaymentMethodId(),
                orderApi.getTotalPrice(),
                orderApi.getShippingId(),
                orderApi.getBillingId(),
                orderApi.getShippingMethodId(),
                shoppingCartIdsJSON,
                orderApi.getDiscount(),
                orderApi.getVoucher());

        orderResponseCall.enqueue(new RetrofitCallback<>(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                callback.onResponse(call, response);

            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }

    private void placeOrderWithDeviceId(OrderApi orderApi, Callback<OrderResponse> callback) {
        cancelCall(orderResponseCall);

        // With no saved address ids, each Address is copied field by field into an AddressApi and
        // serialized with Gson into a JSON string. Both addresses and their countries must be
        // non-null at this point.
        Address shippingAddress = orderApi.getShippingAddress();
        AddressApi addressApiShipping = new AddressApi(
                shippingAddress.getEmail(),
                shippingAddress.getFirstName(),
                shippingAddress.getMiddleName(),
                shippingAddress.getLastName(),
                shippingAddress.getCompany(),
                shippingAddress.getAddress(),
                shippingAddress.getCity(),
                shippingAddress.getCountry().getCountryId(),
                shippingAddress.getTelephone(),
                shippingAddress.getFax(),
                shippingAddress.getZipCode()
        );

        Address billingAddress = orderApi.getBillingAddress();
        AddressApi addressApiBilling = new AddressApi(
                billingAddress.getEmail(),
                billingAddress.getFirstName(),
                billingAddress.getMiddleName(),
                billingAddress.getLastName(),
                billingAddress.getCompany(),
                billingAddress.getAddress(),
                billingAddress.getCity(),
                billingAddress.getCountry().getCountryId(),
                billingAddress.getTelephone(),
                billingAddress.getFax(),
                billingAddress.getZipCode()
        );

        JSONArray shoppingCartIdsJSON = new JSONArray(orderApi.getShoppingCartIds());
        Gson gson = new Gson();
        String shippingAddressJson = gson.toJson(addressApiShipping);
        String billingAddressJson = gson.toJson(addressApiBilling);


        // Uses the guest client, passing the two address JSON strings in the positions where the
        // logged-in variant passes ids.
        orderResponseCall = apiInterface.makeOrder(
                orderApi.getDeviceId(),
                orderApi.getPaymentMethodId(),
                orderApi.getTotalPrice(),
                shippingAddressJson,
                billingAddressJson,
                orderApi.getShippingMethodId(),
                shoppingCartIdsJSON,
                orderApi.getDiscount(),
                orderApi.getVoucher()
        );

        orderResponseCall.enqueue(new RetrofitCallback<>(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                callback.onResponse(call, response);

            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }

    /**
     * Calls the token-carrying client only, so it depends on a user having been present when this
     * manager was constructed.
     */
    void checkHistory(Callback<CheckOutResponse> callback) {
        cancelCall(checkHistoryCall);

        checkHistoryCall = apiInterfaceWithHeader.checkHistory();

        checkHistoryCall.enqueue(new RetrofitCallback<>(new Callback<CheckOutResponse>() {
            @Override
            public void onResponse(Call<CheckOutResponse> call, Response<CheckOutResponse> response) {
                callback.onResponse(call, response);

            }

            @Override
            public void onFailure(Call<CheckOutResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }

    void checkTotal(String code, Callback<CheckTotalResponse> callback) {
        cancelCall(checkTotalCall);
        // A null apiInterface means the constructor chose the token-carrying client. Both branches
        // send the same code together with this device's id.
        if (apiInterface == null) {
            // Logged in
            checkTotalCall = apiInterfaceWithHeader.checkTotal(code, GeneralUtils.getDeviceId(context));
        } else {
            // not logged in
            checkTotalCall = apiInterface.checkTotal(code, GeneralUtils.getDeviceId(context));
        }

        checkTotalCall.enqueue(new RetrofitCallback<>(new Callback<CheckTotalResponse>() {
            @Override
            public void onResponse(Call<CheckTotalResponse> call, Response<CheckTotalResponse> response) {
                callback.onResponse(call, response);

            }

            @Override
            public void onFailure(Call<CheckTotalResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }
}
