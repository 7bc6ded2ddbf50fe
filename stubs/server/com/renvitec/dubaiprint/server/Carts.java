// Part of the stand-in shop server (see ShopServer.java): the carts (rows of configured products and their files, by device and by user), their price rows and promo codes.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Carts {
    /** The ids of the price rows the app reads (CartFragment.DISCOUNT_ID is 3; the last row is the total) */
    static final int SUBTOTAL = 1, DISCOUNT = 3, TOTAL_EXCLUDING_VAT = 4, VAT = 5, TOTAL = 6;
    static final float VAT_RATE = 0.05f;

    /** A configured product in a cart, with the print files attached to it */
    static class Row {
        int id;
        int productId;
        int quantity;
        String deviceId;
        /** 0 for a guest's row */
        int userId;
        JsonObject selected;
        List<JsonObject> files = new ArrayList<>();
    }

    private final ShopServer server;
    final List<Row> rows = new ArrayList<>();
    private int nextRowId;
    private int nextFileId;

    Carts(ShopServer server) {
        this.server = server;
    }

    void reset() {
        rows.clear();
        nextRowId = 1;
        nextFileId = 1;
        for (JsonElement element : ShopServer.readData("carts.json").getAsJsonArray("carts")) {
            JsonObject seed = element.getAsJsonObject();
            Row row = new Row();
            row.id = seed.get("id").getAsInt();
            row.productId = seed.get("product_id").getAsInt();
            row.quantity = seed.get("quantity").getAsInt();
            row.deviceId = seed.get("device_id").getAsString();
            row.userId = seed.get("user_id").getAsInt();
            row.selected = seed.getAsJsonObject("selected");
            for (JsonElement file : seed.getAsJsonArray("files")) {
                row.files.add(file.getAsJsonObject());
                nextFileId = Math.max(nextFileId, file.getAsJsonObject().get("id").getAsInt() + 1);
            }
            rows.add(row);
            nextRowId = Math.max(nextRowId, row.id + 1);
        }
    }

    void register() {
        server.get("cart", request -> {
            List<Row> cart = rowsOf(request.param("device_id"), server.users.current(request));
            List<JsonObject> shown = new ArrayList<>();
            for (Row row : cart) {
                shown.add(rowJson(row));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cart", shown);
            answer.put("other_options", priceRows(cart));
            return answer;
        });
        // before cart/{id}, which would take this path too
        server.get("cart/options", request -> {
            Row row = row(request.intParam("shopping_cart_id"));
            if (row.productId != request.intParam("product_id")) {
                throw new ShopServer.ApiError(400, "The cart item holds another product");
            }
            return server.products.optionsAnswer(row.productId, row.selected);
        });
        server.get("cart/{id}", request -> Collections.singletonMap("edit_cart_info", editJson(row(request.intParam("id")))));
        server.post("cart", request -> {
            Row row = new Row();
            row.productId = request.intParam("product_id");
            server.catalog.product(row.productId);
            row.deviceId = request.require("device_id");
            Users.User user = server.users.current(request);
            row.userId = user == null ? 0 : user.id;
            change(row, request);
            row.id = nextRowId++;
            rows.add(row);
            return added(row, "The product is in your cart");
        });
        // before cart/{id}, which would take this path too
        server.post("cart/promo", request -> {
            Users.User user = server.users.require(request);
            float percent = server.orders.coupon(request.require("code"), user).get("percent").getAsFloat();
            List<Row> cart = new ArrayList<>();
            for (String id : Orders.ids(request.require("cart_ids"))) {
                cart.add(row(Integer.parseInt(id)));
            }
            return Collections.singletonMap("other_options", priceRows(cart, percent));
        });
        server.post("cart/{id}", request -> {
            Row row = row(request.intParam("id"));
            change(row, request);
            return added(row, "Your cart is saved");
        });
        server.delete("cart/{id}", request -> {
            rows.remove(row(request.intParam("id")));
            return Collections.singletonMap("message", "The product was removed from your cart");
        });
        server.post("cart/{id}/files", request -> {
            Row row = row(request.intParam("id"));
            for (Request.Upload upload : new TreeMap<>(request.files).values()) {
                JsonObject file = new JsonObject();
                String id = String.valueOf(nextFileId++);
                file.addProperty("id", id);
                file.addProperty("file_path", "http://localhost:" + ShopServer.PORT + "/files/" + id + "/" + upload.fileName);
                file.addProperty("file_name", upload.fileName);
                file.addProperty("size", upload.bytes.length);
                file.addProperty("mime_type", upload.contentType);
                row.files.add(file);
            }
            return Collections.singletonMap("message", request.files.size() + " file(s) uploaded");
        });
        server.post("cart/files/delete", request -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : new JsonParser().parse(request.require("ids")).getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            int count = 0;
            for (Row row : rows) {
                int before = row.files.size();
                row.files.removeIf(file -> ids.contains(file.get("id").getAsString()));
                count += before - row.files.size();
            }
            return Collections.singletonMap("message", count + " file(s) deleted");
        });
    }

    /** @return the rows of the user's cart, or for a guest the rows this device added */
    List<Row> rowsOf(String deviceId, Users.User user) {
        List<Row> cart = new ArrayList<>();
        for (Row row : rows) {
            if (user != null ? row.userId == user.id : row.userId == 0 && row.deviceId.equals(deviceId)) {
                cart.add(row);
            }
        }
        return cart;
    }

    Row row(int id) {
        for (Row row : rows) {
            if (row.id == id) {
                return row;
            }
        }
        throw new ShopServer.ApiError(404, "No such cart item: " + id);
    }

    /** Set the quantity and the chosen options that the app sends */
    private void change(Row row, Request request) {
        int quantity = request.intParam("quantity");
        if (quantity < 1) {
            throw new ShopServer.ApiError(400, "The quantity must be at least 1");
        }
        row.quantity = quantity;
        row.selected = Products.selection(request.param("selected"));
    }

    private static Map<String, Object> added(Row row, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", String.valueOf(row.id));
        answer.put("message", message);
        return answer;
    }

    /** The price the row's quantity and options cost */
    float price(Row row) {
        return Products.shownPrice(server.products.price(row.productId, row.quantity, row.selected));
    }

    /** A cart row as the app reads it (cartTab.CartAddedProduct) */
    private JsonObject rowJson(Row row) {
        JsonObject product = server.catalog.product(row.productId);
        JsonObject json = new JsonObject();
        json.addProperty("id", row.id);
        json.add("name", product.get("name"));
        json.add("image", product.getAsJsonArray("product_gallery").get(0).getAsJsonObject().get("file_path"));
        json.addProperty("qty", row.quantity);
        json.addProperty("price", price(row));
        json.addProperty("options", server.products.optionsText(row.productId, row.selected));
        return json;
    }

    /** A cart row to edit, as the app reads it (product.CartProduct): "files" only when it has some */
    private static JsonObject editJson(Row row) {
        JsonObject json = new JsonObject();
        json.addProperty("shopping_cart_id", row.id);
        json.addProperty("product_id", row.productId);
        json.addProperty("quantity", row.quantity);
        json.add("selected", row.selected);
        if (!row.files.isEmpty()) {
            JsonArray files = new JsonArray();
            for (JsonObject file : row.files) {
                files.add(file);
            }
            json.add("files", files);
        }
        return json;
    }

    List<JsonObject> priceRows(List<Row> cart) {
        return priceRows(cart, 0);
    }

    /** The price rows under the cart: subtotal, the promo code's discount in percent, total excluding VAT, VAT and, last, the total */
    List<JsonObject> priceRows(List<Row> cart, float percent) {
        List<JsonObject> prices = new ArrayList<>();
        if (cart.isEmpty()) {
            return prices;
        }
        float subtotal = subtotal(cart);
        float discount = Products.round(subtotal * percent / 100);
        float vat = Products.round((subtotal - discount) * VAT_RATE);
        prices.add(priceRow(SUBTOTAL, "Subtotal", subtotal));
        prices.add(priceRow(DISCOUNT, "Discount", discount));
        prices.add(priceRow(TOTAL_EXCLUDING_VAT, "Total excluding VAT", subtotal - discount));
        prices.add(priceRow(VAT, "VAT 5%", vat));
        prices.add(priceRow(TOTAL, "Total", Products.round(subtotal - discount + vat)));
        return prices;
    }

    float subtotal(List<Row> cart) {
        float subtotal = 0;
        for (Row row : cart) {
            subtotal += price(row);
        }
        return Products.round(subtotal);
    }

    /** Put a configured product in the user's cart (0: a guest's, by the device) */
    void add(int productId, int quantity, JsonObject selected, String deviceId, int userId) {
        Row row = new Row();
        row.id = nextRowId++;
        row.productId = productId;
        row.quantity = quantity;
        row.selected = selected;
        row.deviceId = deviceId;
        row.userId = userId;
        rows.add(row);
    }

    /** A price row as the app reads it (product.Price) */
    static JsonObject priceRow(int id, String name, float price) {
        JsonObject json = Catalog.priceJson(Products.round(price), 0);
        json.addProperty("id", id);
        json.addProperty("name", name);
        return json;
    }
}
