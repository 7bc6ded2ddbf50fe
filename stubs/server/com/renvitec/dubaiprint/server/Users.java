// Part of the stand-in shop server (see ShopServer.java): the shop's users, their passwords and the
// tokens it has issued to them, seeded from data/users.json.
package com.renvitec.dubaiprint.server;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Users {
    /** The salt of the app's session token (SignUpPresenterImpl.saveUser) */
    private static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";

    static class User {
        @SerializedName("id")
        int id;
        @SerializedName("first_name")
        String firstName;
        @SerializedName("last_name")
        String lastName;
        @SerializedName("email")
        String email;
        @SerializedName("phone")
        String phone;
        @SerializedName("social_id")
        String socialId;
        transient String password;
        transient Set<String> tokens = new HashSet<>();
    }

    /** A user as the app reads it: with the token of this login */
    static class LoggedUser {
        @SerializedName("message")
        final String message;
        @SerializedName("user")
        final Map<String, Object> user = new LinkedHashMap<>();

        LoggedUser(User user, String token, String message) {
            this.message = message;
            this.user.put("id", user.id);
            this.user.put("first_name", user.firstName);
            this.user.put("email", user.email);
            this.user.put("token", token);
        }
    }

    private final ShopServer server;
    final Map<Integer, User> byId = new LinkedHashMap<>();

    Users(ShopServer server) {
        this.server = server;
    }

    void reset() {
        byId.clear();
        List<Map<String, String>> seed = ShopServer.GSON.fromJson(ShopServer.readData("users.json").get("users"),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        for (Map<String, String> row : seed) {
            User user = new User();
            user.id = Integer.parseInt(row.get("id"));
            user.firstName = row.get("first_name");
            user.lastName = row.get("last_name");
            user.email = row.get("email");
            user.phone = row.get("phone");
            user.socialId = row.get("social_id");
            user.password = row.get("password");
            byId.put(user.id, user);
        }
    }

    void register() {
        server.post("login", request -> {
            User user = byEmail(request.require("email"));
            if (user == null || user.password == null || !user.password.equals(request.require("password"))) {
                throw new ShopServer.ApiError(401, "The e-mail or password is wrong");
            }
            return new LoggedUser(user, issueToken(user, request.require("device_id")), "Welcome back");
        });
    }

    User byEmail(String email) {
        for (User user : byId.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** @return the user whose token the request carries, or null for a guest */
    User current(Request request) {
        if (request.token != null) {
            for (User user : byId.values()) {
                if (user.tokens.contains(request.token)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** @return the user whose token the request carries */
    User require(Request request) {
        User user = current(request);
        if (user == null) {
            throw new ShopServer.ApiError(401, "Please sign in again");
        }
        return user;
    }

    /** The token the app derives too: md5(md5(e-mail + device id + salt)) */
    String issueToken(User user, String deviceId) {
        String token = md5(md5(user.email + deviceId + TOKEN_SALT));
        user.tokens.add(token);
        return token;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return String.format("%32s", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))).toString(16))
                    .replace(' ', '0');
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
