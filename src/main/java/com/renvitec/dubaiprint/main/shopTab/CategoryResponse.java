/*
 * Gson model of the categories reply: the list sits under the "categories" key inside the success
 * object.
 */
package com.renvitec.dubaiprint.main.shopTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class CategoryResponse extends RetrofitResponse {

    public Success success;

    public class Success {
        @SerializedName("categories")
        private List<Category> categoryList;

        public List<Category> getCategoryList() {
            return categoryList;
        }
    }
}
