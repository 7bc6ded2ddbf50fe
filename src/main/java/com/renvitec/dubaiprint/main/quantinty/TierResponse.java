/*
 * Response body for the tier request. Its success object carries the tier list, the column titles
 * from the "titles" key, and a percent value saying whether savings are percentages.
 */
package com.renvitec.dubaiprint.main.quantinty;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class TierResponse extends RetrofitResponse {

    @SerializedName("success")
    public Success success;

    class Success {

        @SerializedName("tiers")
        private List<Tier> tiers;
        @SerializedName("titles")
        private Title title;
        private int percent;

        List<Tier> getTiers() {
            return tiers;
        }

        public Title getTitle() {
            return title;
        }

        /**
         * Any positive value gives true. Zero, a negative value, or an absent field, which keeps
         * the int default of 0, gives false.
         */
        public boolean getPercent() {
            return percent > 0;
        }
    }
}
