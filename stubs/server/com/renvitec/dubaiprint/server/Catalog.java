// Part of the stand-in shop server (see ShopServer.java): the catalogue of categories, products and
// banners, seeded from data/shop.json.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Catalog {
    private final ShopServer server;
    JsonObject data;

    Catalog(ShopServer server) {
        this.server = server;
    }

    void reset() {
        data = ShopServer.readData("shop.json");
    }

    void register() {
        server.get("banners", request -> {
            int slider = request.intParam("type");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement banner : data.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("slider").getAsInt() == slider) {
                    banners.add(banner.getAsJsonObject());
                }
            }
            return Collections.singletonMap("banner", banners);
        });
        server.get("categories/{id}/products", request -> {
            int categoryId = request.intParam("id");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : products()) {
                if (inCategory(product, categoryId)) {
                    products.add(productJson(product));
                }
            }
            return Collections.singletonMap("products", products);
        });
    }

    List<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        return products;
    }

    JsonObject product(int id) {
        for (JsonObject product : products()) {
            if (product.get("id").getAsInt() == id) {
                return product;
            }
        }
        throw new ShopServer.ApiError(404, "No such product: " + id);
    }

    static boolean inCategory(JsonObject product, int categoryId) {
        for (JsonElement id : product.getAsJsonArray("categories")) {
            if (id.getAsInt() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** A product as the app reads it: its price is a Price row */
    static JsonObject productJson(JsonObject product) {
        JsonObject json = product.deepCopy();
        json.remove("categories");
        json.add("price", priceJson(product.get("price").getAsFloat(), product.get("sale_price").getAsFloat()));
        json.remove("sale_price");
        return json;
    }

    /** A Price row: the price, the sale price (0 when not on sale) and the sale's percent */
    static JsonObject priceJson(float price, float salePrice) {
        JsonObject json = new JsonObject();
        json.addProperty("price", price);
        json.addProperty("sale_price", salePrice);
        json.addProperty("sale", salePrice > 0 && price > 0 ? Math.round((price - salePrice) * 100 / price) : 0);
        return json;
    }
}
