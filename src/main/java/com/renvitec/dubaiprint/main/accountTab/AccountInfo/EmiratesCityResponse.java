/*
 * Maps a response shaped like {"success":{"data":[...]}} to a list of EmiratesCity. getSuccess or
 * getCityList return null when the matching key is absent.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class EmiratesCityResponse extends RetrofitResponse{

    /* SerializedName(s)*/
    @SerializedName("success")
    private Success success;

    public Success getSuccess() {
        return success;
    }

    public class Success {
        @SerializedName("data")
        List<EmiratesCity> cityList;

        public List<EmiratesCity> getCityList(){
            return cityList;
        }
    }
}
