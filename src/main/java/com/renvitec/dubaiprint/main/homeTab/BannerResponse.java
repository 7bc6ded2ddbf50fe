/*
 * Holds the parsed banner response, whose success object carries the list read from the JSON key
 * banner.
 */
package com.renvitec.dubaiprint.main.homeTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.gallery.Gallery;

import java.util.List;

public class BannerResponse extends RetrofitResponse {

    Success success;

    class Success {
        @SerializedName("banner")
        List<Gallery> galleryList;
    }
}
