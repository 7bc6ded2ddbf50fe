/*
 * Holds one country as parsed from JSON by Gson, exposing its id and display name.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

    @SerializedName("country_id")
    private String countryId;

    @SerializedName("country_name")
    private String name;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }


    /**
     * Returns the name, so widgets that render items through toString, such as an ArrayAdapter,
     * show the country name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
