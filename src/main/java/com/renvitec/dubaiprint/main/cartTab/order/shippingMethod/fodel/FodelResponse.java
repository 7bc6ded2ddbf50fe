/*
 * Gson model of the Fodel locations reply. success.locations is a list whose entries each hold
 * fodel_data.station_name, the value the adapter shows.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class FodelResponse extends RetrofitResponse {
    @SerializedName("success")
    public Success success;

    public class Success {
        @SerializedName("locations")
        public List<FodelLocation> locations;
    }

    public static class FodelLocation {
        @SerializedName("fodel_data")
        public FodelData fodelData;
    }

    public static class FodelData {
        @SerializedName("station_name")
        public String stationName;
    }
}
