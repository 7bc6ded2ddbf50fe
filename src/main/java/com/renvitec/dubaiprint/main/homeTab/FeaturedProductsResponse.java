/*
 * Holds the parsed product list response; Gson fills success.productList from the JSON key
 * products, and the presenter reads it through getProductList.
 */
package com.renvitec.dubaiprint.main.homeTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.Product;

import java.util.List;

public class FeaturedProductsResponse extends RetrofitResponse {

    public Success success;

    class Success{

        @SerializedName("products")
        List<Product> productList;

        public List<Product> getProductList() {
            return productList;
        }
    }
}
