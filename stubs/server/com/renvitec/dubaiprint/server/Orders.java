// Part of the stand-in shop server (see ShopServer.java): checkout (coupons, the total for the shipping address,
// shipping methods with the Fodel pickup stations, payment methods and the online payment page) and the placed
// orders (history, one order, re-order, an ordered product's options), seeded from data/orders.json.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Orders {
    /** The shipping price row; the others are the cart's (Carts) */
    static final int SHIPPING = 2;
    private static final String EMIRATES = "AE";

    private final ShopServer server;
    private JsonObject data;
    /** The placed orders, oldest first, as placed: user_id (0 for a guest), device_id, copies of the addresses, methods and products, the prices */
    final List<JsonObject> orders = new ArrayList<>();
    private int nextOrderId;

    Orders(ShopServer server) {
        this.server = server;
    }

    void reset() {
        data = ShopServer.readData("orders.json");
        orders.clear();
        nextOrderId = 1;
        for (JsonElement order : data.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject().deepCopy());
            nextOrderId = Math.max(nextOrderId, order.getAsJsonObject().get("id").getAsInt() + 1);
        }
    }

    void register() {
        server.get("coupon", request -> {
            Users.User user = server.users.require(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("coupon", 0);
            for (JsonElement coupon : data.getAsJsonArray("coupons")) {
                if (isOwnedBy(coupon.getAsJsonObject(), user)) {
                    answer.put("coupon", 1);
                    answer.put("coupon_code", coupon.getAsJsonObject().get("code").getAsString());
                    answer.put("percent", coupon.getAsJsonObject().get("percent").getAsString());
                }
            }
            return answer;
        });
        server.get("checkout/total", request -> {
            List<Carts.Row> cart = server.carts.rowsOf(request.require("device_id"), server.users.current(request));
            return Collections.singletonMap("newTotal", total(server.carts.subtotal(cart), 0, EMIRATES.equals(request.param("code"))));
        });
        server.get("shipping", request -> {
            List<JsonObject> carriers = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("shipping")) {
                JsonObject carrier = element.getAsJsonObject();
                JsonArray methods = new JsonArray();
                boolean delivers = false;
                for (JsonElement method : carrier.getAsJsonArray("methods")) {
                    float price = price(method.getAsJsonObject(), request.require("country"), request.param("city"));
                    methods.add(methodJson(method.getAsJsonObject(), price));
                    delivers |= price >= 0;
                }
                if (delivers) {
                    JsonObject json = new JsonObject();
                    json.add("id", carrier.get("id"));
                    json.add("name", carrier.get("name"));
                    json.add("shippingMethods", methods);
                    carriers.add(json);
                }
            }
            return Collections.singletonMap("shipping", carriers);
        });
        server.get("shipping/fodel", request -> {
            List<JsonObject> locations = new ArrayList<>();
            for (JsonElement station : data.getAsJsonArray("fodel_stations")) {
                JsonObject location = new JsonObject();
                location.add("fodel_data", station);
                locations.add(location);
            }
            return Collections.singletonMap("locations", locations);
        });
        server.get("payment-methods", request -> {
            List<JsonObject> methods = new ArrayList<>();
            for (JsonElement method : data.getAsJsonArray("payment_methods")) {
                if (payable(method.getAsJsonObject(), server.users.current(request), request.require("shipping_country"))) {
                    methods.add(paymentJson(method.getAsJsonObject()));
                }
            }
            return Collections.singletonMap("payment_methods", methods);
        });

        server.post("orders", request -> {
            Users.User user = server.users.require(request);
            return place(request, user, server.accounts.addressJson(address(user, request.intParam("shipping_id"))),
                    server.accounts.addressJson(address(user, request.intParam("billing_id"))));
        });
        server.post("orders/guest", request ->
                place(request, null, guestAddress(request.require("shipping")), guestAddress(request.require("billing"))));
        server.get("orders/last", request -> {
            List<JsonObject> own = ordersOf(server.users.require(request));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_empty", own.isEmpty() ? 1 : 0);
            if (!own.isEmpty()) {
                answer.put("order", orderJson(own.get(0)));
            }
            return answer;
        });
        server.get("orders", request -> {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject order : ordersOf(server.users.require(request))) {
                own.add(orderJson(order));
            }
            return Collections.singletonMap("orders", own);
        });
        server.get("orders/{id}", request -> Collections.singletonMap("order", orderJson(order(request))));
        server.post("orders/{id}/reorder", request -> {
            JsonObject order = order(request);
            if (!canReorder(order)) {
                throw new ShopServer.ApiError(400, "Some products of this order are out of stock");
            }
            JsonArray products = order.getAsJsonArray("products");
            for (JsonElement product : products) {
                server.carts.add(product.getAsJsonObject().get("product_id").getAsInt(), product.getAsJsonObject().get("qty").getAsInt(),
                        product.getAsJsonObject().getAsJsonObject("selected").deepCopy(), order.get("device_id").getAsString(),
                        order.get("user_id").getAsInt());
            }
            return Collections.singletonMap("message", products.size() + " product(s) were added to your cart");
        });
        server.get("orders/{id}/products/{productId}/options", request -> {
            JsonObject order = order(request);
            for (JsonElement element : order.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("product_id").getAsString().equals(request.param("productId"))) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("canWrite", canReview(order, product));
                    answer.put("message", optionPairs(server.products.optionsText(product.get("product_id").getAsInt(), product.getAsJsonObject("selected"))));
                    return answer;
                }
            }
            throw new ShopServer.ApiError(404, "The order has no such product");
        });
        server.get("pay/{id}", request -> {
            int id = request.intParam("id");
            for (JsonObject order : orders) {
                if (order.get("id").getAsInt() == id && order.get("status").getAsString().equals("Pending payment")) {
                    String back = "dubaiprint://payment?order_id=" + id + "&result=";
                    return new ShopServer.Page("<html><body><h1>Order " + id + ": " + order.get("total").getAsString() + " AED</h1>"
                            + "<a href=\"" + back + "success\">Pay</a> <a href=\"" + back + "error\">Cancel</a></body></html>");
                }
            }
            throw new ShopServer.ApiError(404, "No payment is due for this order");
        });
    }

    /** Turn the cart rows the app names into an order, and take them out of the cart */
    private Map<String, Object> place(Request request, Users.User user, JsonObject shipping, JsonObject billing) {
        List<Carts.Row> cart = new ArrayList<>();
        for (String id : ids(request.require("cart_ids"))) {
            cart.add(server.carts.row(Integer.parseInt(id)));
        }
        String country = shipping.getAsJsonObject("country").get("country_id").getAsString();
        JsonObject method = shippingMethod(request.intParam("shipping_method_id"));
        float shippingPrice = price(method, country, shipping.get("city").getAsString());
        float percent = 0;
        String voucher = request.param("voucher");
        if (voucher != null && !voucher.isEmpty()) {
            percent = coupon(voucher, user).get("percent").getAsFloat();
        }
        float subtotal = server.carts.subtotal(cart);
        float discount = Products.round(subtotal * percent / 100);
        float total = total(subtotal - discount, shippingPrice, EMIRATES.equals(country));
        JsonObject payment = paymentMethod(request.intParam("payment_method_id"));
        String type = payment.get("type").getAsString();

        JsonObject order = new JsonObject();
        int id = nextOrderId++;
        order.addProperty("id", id);
        order.addProperty("user_id", user == null ? 0 : user.id);
        order.addProperty("device_id", request.require("device_id"));
        order.addProperty("created_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        order.addProperty("status", type.equals("online") ? "Pending payment" : "Pending");
        order.add("shipping", shipping);
        order.add("billing", billing);
        order.add("shipping_method", methodJson(method, shippingPrice));
        order.add("payment_method", paymentJson(payment));
        JsonArray products = new JsonArray();
        for (Carts.Row row : cart) {
            JsonObject product = new JsonObject();
            product.addProperty("product_id", row.productId);
            product.addProperty("qty", row.quantity);
            product.addProperty("price", server.carts.price(row));
            product.add("selected", row.selected);
            products.add(product);
        }
        order.add("products", products);
        order.addProperty("subtotal", subtotal);
        order.addProperty("discount", discount);
        order.addProperty("vat", Products.round(total - (subtotal - discount) - shippingPrice));
        order.addProperty("total", total);
        orders.add(order);
        server.carts.rows.removeAll(cart);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cash", type.equals("cash") ? 1 : 0);
        answer.put("pdc", type.equals("pdc") ? 1 : 0);
        answer.put("url", type.equals("online") ? "http://localhost:" + ShopServer.PORT + "/pay/" + id : null);
        return answer;
    }

    /** @return the amount with the shipping, and VAT on both when it ships within the Emirates */
    private static float total(float goods, float shipping, boolean vat) {
        return Products.round(goods + shipping + (vat ? Products.round((goods + shipping) * Carts.VAT_RATE) : 0));
    }

    /** @return the method's price to the country and city, or -1 where it does not deliver */
    private static float price(JsonObject method, String country, String city) {
        JsonElement price = method.getAsJsonObject("prices").get(country);
        if (price == null) {
            return -1;
        }
        return !method.has("cities") || contains(method.getAsJsonArray("cities"), city) ? price.getAsFloat() : -1;
    }

    private static boolean payable(JsonObject method, Users.User user, String shippingCountry) {
        if (method.has("users_only") && user == null) {
            return false;
        }
        return !method.has("countries") || contains(method.getAsJsonArray("countries"), shippingCountry);
    }

    private static boolean contains(JsonArray names, String name) {
        for (JsonElement element : names) {
            if (element.getAsString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** A shipping method as the app reads it (shippingMethod.ShippingMethod) */
    private static JsonObject methodJson(JsonObject method, float price) {
        JsonObject json = new JsonObject();
        json.add("id", method.get("id"));
        json.add("name", method.get("name"));
        json.addProperty("price", price);
        json.add("shipping_methods_type_id", method.get("type"));
        json.add("key", method.get("key"));
        return json;
    }

    /** A payment method as the app reads it (paymentmethods.PaymentMethod) */
    private static JsonObject paymentJson(JsonObject method) {
        JsonObject json = new JsonObject();
        json.add("id", method.get("id"));
        json.add("name", method.get("name"));
        json.add("logo", method.get("logo"));
        return json;
    }

    private JsonObject shippingMethod(int id) {
        for (JsonElement carrier : data.getAsJsonArray("shipping")) {
            for (JsonElement method : carrier.getAsJsonObject().getAsJsonArray("methods")) {
                if (method.getAsJsonObject().get("id").getAsInt() == id) {
                    return method.getAsJsonObject();
                }
            }
        }
        throw new ShopServer.ApiError(400, "No such shipping method");
    }

    private JsonObject paymentMethod(int id) {
        for (JsonElement method : data.getAsJsonArray("payment_methods")) {
            if (method.getAsJsonObject().get("id").getAsInt() == id) {
                return method.getAsJsonObject();
            }
        }
        throw new ShopServer.ApiError(400, "No such payment method");
    }

    /** @return the coupon of the code, if the user may use it */
    JsonObject coupon(String code, Users.User user) {
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                if (!coupon.get("user_id").isJsonNull() && !isOwnedBy(coupon, user)) {
                    throw new ShopServer.ApiError(400, "The promo code " + code + " is not yours");
                }
                return coupon;
            }
        }
        throw new ShopServer.ApiError(404, "The promo code " + code + " is not valid");
    }

    private static boolean isOwnedBy(JsonObject coupon, Users.User user) {
        return user != null && !coupon.get("user_id").isJsonNull() && coupon.get("user_id").getAsInt() == user.id;
    }

    /** The ids of a JSON array, ["12","13"] */
    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private JsonObject address(Users.User user, int id) {
        for (JsonObject address : server.accounts.addresses) {
            if (address.get("id").getAsInt() == id && address.get("user_id").getAsInt() == user.id) {
                return address;
            }
        }
        throw new ShopServer.ApiError(404, "No such address");
    }

    /** A guest's typed address (the app's AddressApi) in the form the app reads addresses */
    private JsonObject guestAddress(String json) {
        JsonObject typed = new JsonParser().parse(json).getAsJsonObject();
        JsonObject address = new JsonObject();
        String[][] names = {{"email", "email"}, {"firstname", "first_name"}, {"middlename", "middle_name"}, {"lastname", "last_name"},
                {"company", "company"}, {"street", "address"}, {"city", "city"}, {"postcode", "zip"}, {"telephone", "telephone"}, {"fax", "fax"}};
        for (String[] name : names) {
            address.add(name[1], typed.get(name[0]));
        }
        address.add("country", server.accounts.country(typed.get("country_id").getAsString()));
        return address;
    }

    /** The user's orders, newest first */
    private List<JsonObject> ordersOf(Users.User user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("user_id").getAsInt() == user.id) {
                own.add(0, order);
            }
        }
        return own;
    }

    /** @return the logged-in user's order of the path's id */
    private JsonObject order(Request request) {
        for (JsonObject order : ordersOf(server.users.require(request))) {
            if (order.get("id").getAsString().equals(request.param("id"))) {
                return order;
            }
        }
        throw new ShopServer.ApiError(404, "No such order");
    }

    /** An order can be placed again while all its products are in stock */
    private boolean canReorder(JsonObject order) {
        for (JsonElement product : order.getAsJsonArray("products")) {
            if (server.catalog.product(product.getAsJsonObject().get("product_id").getAsInt()).get("is_stock").getAsInt() != 1) {
                return false;
            }
        }
        return true;
    }

    /** A delivered product may be reviewed, once */
    private boolean canReview(JsonObject order, JsonObject product) {
        return order.get("status").getAsString().equals("Delivered")
                && server.products.canWrite(product.get("product_id").getAsInt(), server.users.byId.get(order.get("user_id").getAsInt()));
    }

    /** An order as the app reads it (singleOrder.SubmittedOrder) */
    private JsonObject orderJson(JsonObject order) {
        JsonObject json = new JsonObject();
        json.addProperty("order_id", order.get("id").getAsString());
        json.add("created_date", order.get("created_date"));
        json.add("status", order.get("status"));
        JsonArray products = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject shown = server.catalog.product(product.get("product_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", product.get("product_id"));
            row.add("name", shown.get("name"));
            row.add("image", shown.getAsJsonArray("product_gallery").get(0).getAsJsonObject().get("file_path"));
            row.add("qty", product.get("qty"));
            row.add("price", product.get("price"));
            row.addProperty("can_write_review", canReview(order, product));
            products.add(row);
        }
        json.add("products", products);
        json.add("payment_method", order.get("payment_method"));
        json.add("shipping_method", order.get("shipping_method"));
        json.add("shipping", order.get("shipping"));
        json.add("billing", order.get("billing"));
        JsonArray prices = new JsonArray();
        prices.add(Carts.priceRow(Carts.SUBTOTAL, "Subtotal", order.get("subtotal").getAsFloat()));
        prices.add(Carts.priceRow(Carts.DISCOUNT, "Discount", order.get("discount").getAsFloat()));
        prices.add(Carts.priceRow(SHIPPING, "Shipping", order.getAsJsonObject("shipping_method").get("price").getAsFloat()));
        prices.add(Carts.priceRow(Carts.VAT, "VAT 5%", order.get("vat").getAsFloat()));
        prices.add(Carts.priceRow(Carts.TOTAL, "Total", order.get("total").getAsFloat()));
        json.add("other_options", prices);
        json.add("price", order.get("total"));
        json.addProperty("has_reorder", canReorder(order));
        return json;
    }

    /** The cart's options text, "Paper: Matt 350gsm, Pages: 12", as option and value pairs */
    private static JsonArray optionPairs(String text) {
        JsonArray pairs = new JsonArray();
        for (String part : text.split(", (?=[^,:]+: )")) {
            int colon = part.indexOf(": ");
            if (colon > 0) {
                JsonObject pair = new JsonObject();
                pair.addProperty("option", part.substring(0, colon));
                pair.addProperty("value", part.substring(colon + 2));
                pairs.add(pair);
            }
        }
        return pairs;
    }
}
