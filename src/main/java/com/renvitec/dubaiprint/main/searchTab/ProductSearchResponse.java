/*
 * Response body for a product search; the results are read from the "products" key inside success.
 */
package com.renvitec.dubaiprint.main.searchTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchResponse extends RetrofitResponse {
    Success success;

    class Success {
        @SerializedName("products")
        List<ProductDescriptor> productList;

        public List<ProductDescriptor> getProductList() {
            // A missing products key gives a new empty list instead of null, so callers can test
            // isEmpty directly.
            return this.productList == null ? new ArrayList<ProductDescriptor>() : productList;
        }
    }
}
