/*
 * Maps a single-address reply shaped like {"success":{"address":{...}}} onto nested objects parsed
 * by Gson, with the address read through getSuccess().getAddress().
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;

public class SingleAddressResponse extends RetrofitResponse {

    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    /**
     * Wraps the "success" object, whose only mapped field is the address itself.
     */
    public class Success {
        @SerializedName("address")
        private Address address;

        public Address getAddress() {
            return address;
        }
    }
}
