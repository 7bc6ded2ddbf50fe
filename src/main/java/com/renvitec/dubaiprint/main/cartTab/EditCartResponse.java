/*
 * Holds the reply to a request for editing one cart entry; the entry arrives under the
 * edit_cart_info key and Gson fills the nested field.
 */
package com.renvitec.dubaiprint.main.cartTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.CartProduct;

public class EditCartResponse extends RetrofitResponse {

    Success success;

    class Success {

        @SerializedName("edit_cart_info")
        CartProduct editCart;

    }

}
