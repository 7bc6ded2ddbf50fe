// Part of the stand-in shop server (see ShopServer.java): the catalogue of categories, products and
// banners, seeded from data/shop.json.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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
        server.get("categories", request -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject category : categories()) {
                if (category.get("parent").getAsInt() == 0 && !category.has("hidden")) {
                    categories.add(categoryJson(category));
                }
            }
            return Collections.singletonMap("categories", categories);
        });
        // The category page: the category itself with its products (when it has any), then its child categories
        server.get("categories/{id}", request -> {
            JsonObject category = category(request.intParam("id"));
            List<JsonObject> categories = new ArrayList<>();
            JsonArray products = productLeaves(category.get("id").getAsInt());
            if (products.size() > 0) {
                JsonObject json = categoryJson(category);
                json.add("children", products);
                categories.add(json);
            }
            for (JsonObject child : childCategories(category.get("id").getAsInt())) {
                categories.add(categoryTree(child));
            }
            return Collections.singletonMap("categories", categories);
        });
        server.get("products/names", request -> {
            List<JsonObject> names = new ArrayList<>();
            for (JsonElement name : data.getAsJsonArray("trending")) {
                for (JsonObject product : products()) {
                    if (product.get("name").getAsString().equals(name.getAsString())) {
                        names.add(descriptorJson(product));
                    }
                }
            }
            return Collections.singletonMap("trending", names);
        });
        server.get("products/search", request -> {
            String key = request.require("key").toLowerCase(Locale.ROOT);
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : products()) {
                if (product.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                    products.add(descriptorJson(product));
                }
            }
            return Collections.singletonMap("products", products);
        });
    }

    List<JsonObject> categories() {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.add(category.getAsJsonObject());
        }
        return categories;
    }

    JsonObject category(int id) {
        for (JsonObject category : categories()) {
            if (category.get("id").getAsInt() == id) {
                return category;
            }
        }
        throw new ShopServer.ApiError(404, "No such category: " + id);
    }

    List<JsonObject> childCategories(int parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject category : categories()) {
            if (category.get("parent").getAsInt() == parentId) {
                children.add(category);
            }
        }
        return children;
    }

    /** A category with all under it: its products, then its child categories with theirs */
    JsonObject categoryTree(JsonObject category) {
        JsonObject json = categoryJson(category);
        JsonArray children = productLeaves(category.get("id").getAsInt());
        for (JsonObject child : childCategories(category.get("id").getAsInt())) {
            children.add(categoryTree(child));
        }
        json.add("children", children);
        return json;
    }

    static JsonObject categoryJson(JsonObject category) {
        JsonObject json = new JsonObject();
        json.add("id", category.get("id"));
        json.add("name", category.get("name"));
        json.add("thumbnail", category.get("thumbnail"));
        return json;
    }

    /** The products of a category as leaves of the category tree: no children, with their badges */
    JsonArray productLeaves(int categoryId) {
        JsonArray leaves = new JsonArray();
        for (JsonObject product : products()) {
            if (inCategory(product, categoryId)) {
                JsonObject leaf = new JsonObject();
                leaf.add("name", product.get("name"));
                leaf.addProperty("is_product", 1);
                leaf.add("product_id", product.get("id"));
                for (String badge : new String[]{"hot_product", "sale_product", "new_product"}) {
                    leaf.add(badge, product.get(badge));
                }
                leaves.add(leaf);
            }
        }
        return leaves;
    }

    /** A product as a search row: its name, first image, price and sale price */
    static JsonObject descriptorJson(JsonObject product) {
        JsonObject json = new JsonObject();
        json.add("id", product.get("id"));
        json.add("name", product.get("name"));
        json.add("file", product.getAsJsonArray("product_gallery").get(0).getAsJsonObject().get("file_path"));
        json.add("price", product.get("price"));
        json.add("sale_price", product.get("sale_price"));
        return json;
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
