/*
 * Holds the cart load reply as parsed by Gson: the success part carries the products in the cart
 * under the cart key and the price lines under the other_options key.
 */
package com.renvitec.dubaiprint.main.cartTab;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

public class CartResponse extends RetrofitResponse {

    public class Success {

        @SerializedName("cart")
        private List<CartAddedProduct> cartAddedProducts;

        @SerializedName("other_options")
        private List<Price> prices;

        public List<CartAddedProduct> getCartAddedProducts() {
            return cartAddedProducts;
        }

        public List<Price> getPrices() {
            return prices;
        }
    }

    /**
     * Callers read this field directly; it stays null when the reply has no success object.
     */
    public Success success;
}
