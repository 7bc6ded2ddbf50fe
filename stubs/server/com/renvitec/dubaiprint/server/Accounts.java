// Part of the stand-in shop server (see ShopServer.java): each user's addresses, countries and cities, notification settings and loyalty vouchers.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Accounts {
    private static final int BILLING = 1;
    private static final String[] ADDRESS_FIELDS = {"first_name", "middle_name", "last_name", "company", "address", "city",
            "state", "zip", "country_id", "telephone", "fax"};

    private final ShopServer server;
    private JsonObject data;
    /** The addresses of all users, each with its user_id and country_id */
    final List<JsonObject> addresses = new ArrayList<>();
    /** Notification settings by device id and user id ("" for a guest) */
    private final Map<String, JsonObject> notifications = new HashMap<>();
    private int nextAddressId;

    Accounts(ShopServer server) {
        this.server = server;
    }

    void reset() {
        data = ShopServer.readData("accounts.json");
        addresses.clear();
        nextAddressId = 1;
        for (JsonElement address : data.getAsJsonArray("addresses")) {
            addresses.add(address.getAsJsonObject().deepCopy());
            nextAddressId = Math.max(nextAddressId, address.getAsJsonObject().get("id").getAsInt() + 1);
        }
        notifications.clear();
        for (JsonElement row : data.getAsJsonArray("notifications")) {
            JsonObject settings = row.getAsJsonObject();
            notifications.put(settings.get("device_id").getAsString() + "/" + settings.get("user_id").getAsString(),
                    settings(settings.get("order_status").getAsInt(), settings.get("session_notifications").getAsInt()));
        }
    }

    void register() {
        server.get("addresses", request -> {
            Users.User user = server.users.require(request);
            int type = request.intParam("type");
            String flag = type == BILLING ? "default_billing" : "default_shipping";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject address : userAddresses(user)) {
                if (type == BILLING || address.get("use_as_shipping").getAsBoolean()) {
                    list.add(addressJson(address));
                }
            }
            if (request.boolParam("default")) {
                list.sort(Comparator.comparing((JsonObject address) -> !address.get(flag).getAsBoolean()));
            }
            return Collections.singletonMap("addresses", list);
        });
        server.get("addresses/{id}", request ->
                Collections.singletonMap("address", addressJson(address(request))));
        server.post("addresses", request -> {
            Users.User user = server.users.require(request);
            JsonObject address = new JsonObject();
            address.addProperty("id", nextAddressId++);
            address.addProperty("user_id", user.id);
            save(address, request);
            addresses.add(address);
            return message("The address was added");
        });
        server.post("addresses/{id}", request -> {
            save(address(request), request);
            return message("The address was saved");
        });
        server.delete("addresses/{id}", request -> {
            addresses.remove(address(request));
            return message("The address was deleted");
        });
        server.get("countries", request -> Collections.singletonMap("countries", data.get("countries")));
        server.get("emirates", request -> Collections.singletonMap("data", data.get("emirates")));

        server.post("account/password", request -> {
            Users.User user = server.users.require(request);
            String password = request.require("password");
            if (!request.require("old_password").equals(user.password)) {
                throw new ShopServer.ApiError(400, "The old password is wrong");
            } else if (password.length() < 6) {
                throw new ShopServer.ApiError(400, "The password is too short");
            }
            user.password = password;
            return message("Your password was changed");
        });
        server.delete("account", request -> {
            Users.User user = server.users.require(request);
            server.users.byId.remove(user.id);
            addresses.removeAll(userAddresses(user));
            notifications.keySet().removeIf(key -> key.endsWith("/" + user.id));
            return message("Your account was deleted");
        });
        server.post("logout", request -> {
            server.users.require(request).tokens.remove(request.token);
            return message("You are logged out");
        });

        server.get("notifications", request -> {
            JsonObject settings = notifications.get(notificationKey(request));
            return Collections.singletonMap("notifications", settings == null ? settings(1, 1) : settings);
        });
        server.post("notifications", request -> {
            notifications.put(notificationKey(request), settings(request.intParam("order_status"), request.intParam("promo_status")));
            return message("Your notification settings were saved");
        });

        server.get("voucher", request -> {
            Users.User user = server.users.require(request);
            Map<String, Object> answer = new HashMap<>();
            answer.put("has_voucher", false);
            for (JsonElement row : data.getAsJsonArray("loyalty")) {
                JsonObject voucher = row.getAsJsonObject().deepCopy();
                if (voucher.get("user_id").getAsInt() == user.id) {
                    voucher.addProperty("user_name", user.firstName);
                    answer.put("has_voucher", voucher.has("coupon_code"));
                    answer.put("voucher", voucher);
                }
            }
            return answer;
        });
    }

    private List<JsonObject> userAddresses(Users.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject address : addresses) {
            if (address.get("user_id").getAsInt() == user.id) {
                list.add(address);
            }
        }
        return list;
    }

    /** @return the logged-in user's address of the path's id */
    private JsonObject address(Request request) {
        for (JsonObject address : userAddresses(server.users.require(request))) {
            if (address.get("id").getAsString().equals(request.param("id"))) {
                return address;
            }
        }
        throw new ShopServer.ApiError(404, "No such address");
    }

    /** Store the form's fields; a new default billing or shipping address takes the flag from the user's others */
    private void save(JsonObject address, Request request) {
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, request.param(field));
        }
        address.addProperty("city_id", request.param("city_id") != null ? Integer.valueOf(request.param("city_id"))
                : "AE".equals(request.param("country_id")) ? emirateId(request.param("city")) : null);
        for (String flag : new String[]{"default_billing", "default_shipping"}) {
            if (request.boolParam(flag)) {
                for (JsonObject other : addresses) {
                    if (other.get("user_id").equals(address.get("user_id"))) {
                        other.addProperty(flag, false);
                    }
                }
            }
            address.addProperty(flag, request.boolParam(flag));
        }
        address.addProperty("use_as_shipping", request.boolParam("use_as_shipping"));
    }

    private Integer emirateId(String city) {
        for (JsonElement emirate : data.getAsJsonArray("emirates")) {
            if (emirate.getAsJsonObject().get("EmirateName").getAsString().equalsIgnoreCase(city)) {
                return emirate.getAsJsonObject().get("EmirateID").getAsInt();
            }
        }
        return null;
    }

    JsonObject country(String countryId) {
        for (JsonElement country : data.getAsJsonArray("countries")) {
            if (country.getAsJsonObject().get("country_id").getAsString().equals(countryId)) {
                return country.getAsJsonObject();
            }
        }
        return null;
    }

    /** An address as the app reads it: its id also as customer_address_id, and its country nested */
    JsonObject addressJson(JsonObject address) {
        JsonObject json = address.deepCopy();
        json.remove("user_id");
        json.addProperty("customer_address_id", address.get("id").getAsString());
        json.add("country", country(json.remove("country_id").getAsString()));
        return json;
    }

    /** Settings are kept for the device and the user ("" for a guest) */
    private String notificationKey(Request request) {
        String userId = request.param("user_id") == null ? "" : request.param("user_id");
        return request.require("device_id") + "/" + userId;
    }

    private static JsonObject settings(int orderStatus, int promoStatus) {
        JsonObject settings = new JsonObject();
        settings.addProperty("order_status", orderStatus);
        settings.addProperty("session_notifications", promoStatus);
        return settings;
    }

    private static Map<String, String> message(String message) {
        return Collections.singletonMap("message", message);
    }
}
