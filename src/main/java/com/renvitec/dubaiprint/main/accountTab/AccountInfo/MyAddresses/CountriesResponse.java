/*
 * Gson model of the country list reply. The list is nested under a "success" object and read
 * through getSuccess().getCountryList(). The list field is package-private, while the wrapper
 * field is private.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.Country;

import java.util.List;

public class CountriesResponse extends RetrofitResponse {

    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    public class Success {
        @SerializedName("countries")
        List<Country> countryList;

        public List<Country> getCountryList() {
            return countryList;
        }
    }

}
