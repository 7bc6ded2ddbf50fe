// Part of the stand-in shop server (see ShopServer.java): each product's options and option values,
// its price rules and quantity tiers, and its reviews, seeded from data/options.json.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Products {
    private static final int TEXT = 1, PAGES = 6;

    private final ShopServer server;
    private JsonObject data;
    private List<JsonObject> reviews;

    Products(ShopServer server) {
        this.server = server;
    }

    void reset() {
        data = ShopServer.readData("options.json");
        reviews = new ArrayList<>();
        for (JsonElement review : data.getAsJsonArray("reviews")) {
            reviews.add(review.getAsJsonObject());
        }
    }

    void register() {
        server.get("products/price", request -> price(request.intParam("product_id"), request.intParam("quantity"),
                selection(request.param("selected"))));
        server.get("products/tiers", request -> tiers(selection(request.param("selected"))));
        server.get("products/{id}", request -> Collections.singletonMap("product",
                productJson(request.intParam("id"), server.users.current(request))));
        server.get("products/{id}/options", request -> optionsAnswer(request.intParam("id"), selection(request.param("selected"))));
        server.get("options/{id}/children", request -> optionsAnswer(productOfField(request.intParam("id")),
                selection(request.param("selected"))));
        server.get("options/{id}/values", request -> {
            JsonObject option = option(request.intParam("id"));
            List<JsonObject> values = new ArrayList<>();
            for (JsonElement value : option.getAsJsonArray("values")) {
                values.add(fieldJson(option, value.getAsJsonObject()));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("options", values);
            answer.put("need_reload", option.has("need_reload") ? option.get("need_reload").getAsInt() : 0);
            return answer;
        });
        server.get("products/{id}/reviews", request -> {
            int productId = request.intParam("id");
            int page = request.intParam("page"), size = request.intParam("size");
            List<JsonObject> all = reviewsOf(productId);
            int from = Math.min(Math.max(page - 1, 0) * size, all.size());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject review : all.subList(from, Math.min(from + size, all.size()))) {
                JsonObject json = review.deepCopy();
                json.remove("user_id");
                shown.add(json);
            }
            return Collections.singletonMap("reviews", shown);
        });
        server.post("products/{id}/reviews", request -> {
            Users.User user = server.users.require(request);
            int productId = request.intParam("id");
            server.catalog.product(productId);
            int rate = request.intParam("rate");
            if (!canWrite(productId, user)) {
                throw new ShopServer.ApiError(400, "You have already reviewed this product");
            }
            JsonObject review = new JsonObject();
            review.addProperty("product_id", productId);
            review.addProperty("user_id", user.id);
            review.addProperty("text", request.param("text"));
            review.addProperty("rate", rate);
            review.addProperty("anonymous", request.boolParam("anonymous"));
            reviews.add(0, review);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("message", "Thank you for your review");
            answer.put("can_write", false);
            return answer;
        });
    }

    /** A product as the app reads it, with the summary of its reviews for this user (null: a guest) */
    JsonObject productJson(int productId, Users.User user) {
        JsonObject json = Catalog.productJson(server.catalog.product(productId));
        List<JsonObject> reviews = reviewsOf(productId);
        float sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("rate").getAsInt();
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("avg", reviews.isEmpty() ? 0 : sum / reviews.size());
        summary.addProperty("customer_count", reviews.size());
        summary.addProperty("can_write", canWrite(productId, user));
        json.add("reviews", summary);
        return json;
    }

    private List<JsonObject> reviewsOf(int productId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (review.get("product_id").getAsInt() == productId) {
                result.add(review);
            }
        }
        return result;
    }

    /** A signed-in user may review a product once */
    boolean canWrite(int productId, Users.User user) {
        if (user == null) {
            return false;
        }
        for (JsonObject review : reviewsOf(productId)) {
            if (review.get("user_id").getAsInt() == user.id) {
                return false;
            }
        }
        return true;
    }

    /** @return the selection the app sends: option id -> chosen value id, or the typed text, size or page count */
    static JsonObject selection(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** The product's options that show with this selection, each with its current value, and the starting price */
    Map<String, Object> optionsAnswer(int productId, JsonObject selection) {
        List<JsonObject> options = new ArrayList<>();
        for (JsonObject option : optionsOf(productId)) {
            if (isShown(option, selection)) {
                options.add(optionJson(option, selection));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("options", options);
        answer.put("price", shownPrice(price(productId, server.catalog.product(productId).get("min_qty").getAsInt(), selection)));
        return answer;
    }

    /** The price of this quantity: the product's price and sale price (for its minimum quantity) plus the chosen values' prices, less the quantity's tier discount */
    JsonObject price(int productId, int quantity, JsonObject selection) {
        JsonObject product = server.catalog.product(productId);
        float extras = 0;
        for (JsonObject option : optionsOf(productId)) {
            if (!isShown(option, selection)) {
                continue;
            }
            JsonObject field = currentField(option, selection);
            String value = currentValue(option, selection);
            if (field != null && field.has("price")) {
                extras += field.get("price").getAsFloat();
            } else if (value != null && option.has("unit_price")) {
                extras += Float.parseFloat(value) * option.get("unit_price").getAsFloat();
            }
        }
        float salePrice = product.get("sale_price").getAsFloat();
        float factor = (float) quantity / product.get("min_qty").getAsInt() * (100 - discount(productId, quantity)) / 100;
        return Catalog.priceJson(round((product.get("price").getAsFloat() + extras) * factor),
                salePrice > 0 ? round((salePrice + extras) * factor) : 0);
    }

    /** @return the price the app shows of a Price row: the sale price when there is one */
    static float shownPrice(JsonObject price) {
        float salePrice = price.get("sale_price").getAsFloat();
        return salePrice > 0 ? salePrice : price.get("price").getAsFloat();
    }

    /** The quantity tiers of the product whose options the selection names, with their unit prices */
    private Map<String, Object> tiers(JsonObject selection) {
        int productId = 0;
        for (String key : selection.keySet()) {
            JsonObject option = findOption(key);
            if (option != null) {
                productId = option.get("product_id").getAsInt();
                break;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : tiersOf(productId)) {
            JsonObject tier = element.getAsJsonObject();
            int qty = tier.get("qty").getAsInt();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("qty", qty);
            row.put("price", round(shownPrice(price(productId, qty, selection)) / qty));
            row.put("saving", tier.get("discount").getAsString());
            rows.add(row);
        }
        Map<String, String> titles = new LinkedHashMap<>();
        titles.put("qty", "Quantity");
        titles.put("price", "Unit price");
        titles.put("total_cost", "Saving");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tiers", rows);
        answer.put("titles", titles);
        answer.put("percent", 1);
        return answer;
    }

    private JsonArray tiersOf(int productId) {
        JsonArray tiers = data.getAsJsonObject("tiers").getAsJsonArray(String.valueOf(productId));
        return tiers == null ? new JsonArray() : tiers;
    }

    /** @return the discount in percent of the highest tier the quantity reaches */
    private int discount(int productId, int quantity) {
        int discount = 0;
        for (JsonElement tier : tiersOf(productId)) {
            if (quantity >= tier.getAsJsonObject().get("qty").getAsInt()) {
                discount = tier.getAsJsonObject().get("discount").getAsInt();
            }
        }
        return discount;
    }

    /** The chosen values as the cart shows them, e.g. "Paper: Matt 350gsm, Pages: 12" */
    String optionsText(int productId, JsonObject selection) {
        List<String> parts = new ArrayList<>();
        for (JsonObject option : optionsOf(productId)) {
            JsonObject field = currentField(option, selection);
            String value = field != null ? field.get("title").getAsString() : currentValue(option, selection);
            if (isShown(option, selection) && value != null) {
                parts.add(option.get("title").getAsString() + ": " + value);
            }
        }
        return String.join(", ", parts);
    }

    List<JsonObject> optionsOf(int productId) {
        server.catalog.product(productId);
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement option : data.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("product_id").getAsInt() == productId) {
                options.add(option.getAsJsonObject());
            }
        }
        return options;
    }

    private JsonObject findOption(String id) {
        for (JsonElement option : data.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("id").getAsString().equals(id)) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject option(int id) {
        JsonObject option = findOption(String.valueOf(id));
        if (option == null || !option.has("values")) {
            throw new ShopServer.ApiError(404, "No such option: " + id);
        }
        return option;
    }

    private int productOfField(int fieldId) {
        for (JsonElement option : data.getAsJsonArray("options")) {
            if (field(option.getAsJsonObject(), fieldId) != null) {
                return option.getAsJsonObject().get("product_id").getAsInt();
            }
        }
        throw new ShopServer.ApiError(404, "No such option value: " + fieldId);
    }

    private static JsonObject field(JsonObject option, int fieldId) {
        if (option.has("values")) {
            for (JsonElement value : option.getAsJsonArray("values")) {
                if (value.getAsJsonObject().get("id").getAsInt() == fieldId) {
                    return value.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An option shows unless it belongs to a value that is not chosen */
    private boolean isShown(JsonObject option, JsonObject selection) {
        if (!option.has("parent_field")) {
            return true;
        }
        int parentField = option.get("parent_field").getAsInt();
        for (JsonObject parent : optionsOf(option.get("product_id").getAsInt())) {
            JsonObject field = currentField(parent, selection);
            if (field != null && field.get("id").getAsInt() == parentField) {
                return isShown(parent, selection);
            }
        }
        return false;
    }

    /** @return the chosen value of a drop-down or swatch option, else its default, or null */
    private static JsonObject currentField(JsonObject option, JsonObject selection) {
        String id = option.get("id").getAsString();
        if (!option.has("values")) {
            return null;
        }
        if (selection.has(id)) {
            JsonObject field = field(option, selection.get(id).getAsInt());
            if (field != null) {
                return field;
            }
        }
        return option.has("default") ? field(option, option.get("default").getAsInt()) : null;
    }

    /** @return the typed text, size or page count of an option, or null when there is none */
    private static String currentValue(JsonObject option, JsonObject selection) {
        String id = option.get("id").getAsString();
        int type = option.get("input_type_id").getAsInt();
        if (option.has("values") || !selection.has(id) || selection.get(id).isJsonNull()) {
            return null;
        }
        String value = selection.get(id).getAsString().trim();
        if (type == TEXT) {
            return value.isEmpty() ? null : value;
        }
        try {
            return Float.parseFloat(value) > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An option as the app reads it (product.Option), with its current value as options_field */
    private static JsonObject optionJson(JsonObject option, JsonObject selection) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "input_type_id", "title", "description", "sku", "min", "max", "step"}) {
            if (option.has(key)) {
                json.add(key, option.get(key));
            }
        }
        JsonObject field = currentField(option, selection);
        String value = currentValue(option, selection);
        if (field != null) {
            json.add("options_field", fieldJson(option, field));
        } else if (value != null) {
            JsonObject typed = new JsonObject();
            typed.addProperty("title", value);
            json.add("options_field", typed);
            if (option.get("input_type_id").getAsInt() == PAGES) {
                json.addProperty("value", value);
            }
        }
        return json;
    }

    /** An option value as the app reads it (product.OptionField) */
    private static JsonObject fieldJson(JsonObject option, JsonObject field) {
        JsonObject json = new JsonObject();
        json.add("id", field.get("id"));
        json.add("title", field.get("title"));
        if (field.has("image")) {
            json.add("image", field.get("image"));
        }
        json.addProperty("out_of_stock", field.has("out_of_stock") ? field.get("out_of_stock").getAsInt() : 0);
        json.add("options_id", option.get("id"));
        json.addProperty("has_children", field.has("has_children") ? field.get("has_children").getAsInt() : 0);
        return json;
    }

    static float round(float value) {
        return Math.round(value * 100) / 100f;
    }
}
