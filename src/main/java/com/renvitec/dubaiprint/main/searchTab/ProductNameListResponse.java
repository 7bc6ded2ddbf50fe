/*
 * Response body for the trending-products request. The name list is read from the "trending" key
 * inside success and stays null if that key is absent.
 */
package com.renvitec.dubaiprint.main.searchTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class ProductNameListResponse extends RetrofitResponse{
    Success success;

    class Success{
        @SerializedName("trending")
        List<ProductDescriptor> productNameList;
    }
}
