/*
 * Gson model of an address list reply. The list sits under a "success" object and is read through
 * getSuccess().getAddresses(). Success is an inner, non-static class.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class AddressesResponse extends RetrofitResponse {

    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    public class Success {
        @SerializedName("addresses")
        private List<Address> addresses;

        public List<Address> getAddresses() {
            return addresses;
        }

    }

}
