/*
 * A product options reply. Gson fills the public success object, which holds the option list under
 * "options" and a float price.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;

import java.util.List;

public class ProductOptionResponse extends RetrofitResponse {

    public Success success;

    public class Success {

        @SerializedName("options")
        private List<Option> optionList;
        private float price;

        public float getPrice() {
            return price;
        }

        /**
         * This is null when the reply has no "options" key, because Gson leaves fields it cannot
         * find unset.
         */
        public List<Option> getOptionList() {

            return optionList;
        }
    }
}
