// Part of the stand-in shop server (see ShopServer.java): the shop's users, their passwords and the
// tokens it has issued to them, seeded from data/users.json; sign-up, log-in (by e-mail or social
// account), the forgotten password and the devices' FCM tokens.
package com.renvitec.dubaiprint.server;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Users {
    /** The salt of the app's session token (SignUpPresenterImpl.saveUser) */
    private static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";

    static class User {
        int id;
        String firstName;
        String email;
        String socialId;
        String password;
        Set<String> tokens = new HashSet<>();
        String companyName;
        /** The files of a corporate sign-up, by their part's name */
        Map<String, StoredFile> files = new LinkedHashMap<>();
    }

    /** A file as the server keeps it: its name, type and size */
    static class StoredFile {
        final String name;
        final String type;
        final int size;

        StoredFile(Request.Upload upload) {
            name = upload.fileName;
            type = upload.contentType;
            size = upload.bytes.length;
        }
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
    /** The FCM token of each device, and of each user */
    final Map<String, String> fcmTokenByDevice = new HashMap<>();
    final Map<Integer, String> fcmTokenByUser = new HashMap<>();

    Users(ShopServer server) {
        this.server = server;
    }

    void reset() {
        byId.clear();
        fcmTokenByDevice.clear();
        fcmTokenByUser.clear();
        List<Map<String, String>> seed = ShopServer.GSON.fromJson(ShopServer.readData("users.json").get("users"),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        for (Map<String, String> row : seed) {
            User user = new User();
            user.id = Integer.parseInt(row.get("id"));
            user.firstName = row.get("first_name");
            user.email = row.get("email");
            user.socialId = row.get("social_id");
            user.password = row.get("password");
            byId.put(user.id, user);
        }
    }

    void register() {
        server.post("login", request -> {
            User user = byEmail(request.require("email"));
            if (user == null || !user.password.equals(request.require("password"))) {
                throw new ShopServer.ApiError(401, "The e-mail or password is wrong");
            }
            return new LoggedUser(user, issueToken(user, request.require("device_id")), "Welcome back");
        });
        server.post("login/social", request -> {
            String socialId = request.require("social_id");
            String email = request.param("email");
            User user = bySocialId(socialId);
            if (user == null && email != null && !email.isEmpty()) {
                user = byEmail(email);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_registered", user != null);
            if (user != null) {
                user.socialId = socialId;
                answer.put("user", new LoggedUser(user, issueToken(user, request.require("device_id")), null).user);
            }
            return answer;
        });
        server.post("signup", request -> answer(request, signUp(request), "Thank you for signing up: you can sign in now"));
        server.post("signup/corporate", request -> {
            User user = signUp(request);
            user.companyName = request.require("company_name");
            user.files.put("trade_license", new StoredFile(request.files.get("trade_license")));
            user.files.put("trn_certificate", new StoredFile(request.files.get("trn_certificate")));
            return answer(request, user, "Thank you: we will check your documents and activate your account");
        });
        server.post("password/forgot", request -> {
            User user = byEmail(request.require("email"));
            if (user == null) {
                throw new ShopServer.ApiError(404, "No account uses this e-mail");
            }
            return Collections.singletonMap("message", "We have sent a link to reset your password to " + user.email);
        });
        server.post("fcm-token", request -> {
            fcmTokenByDevice.put(request.require("device_id"), request.require("token"));
            return Collections.singletonMap("message", "The device will get notifications");
        });
        server.post("fcm-token/user", request -> {
            User user = require(request);
            fcmTokenByDevice.put(request.require("device_id"), request.require("token"));
            fcmTokenByUser.put(user.id, request.require("token"));
            return Collections.singletonMap("message", "The device will get your notifications");
        });
    }

    /** A new user from the sign-up's fields */
    private User signUp(Request request) {
        String email = request.require("email");
        if (byEmail(email) != null) {
            throw new ShopServer.ApiError(409, "This e-mail is already registered");
        }
        User user = new User();
        user.id = byId.isEmpty() ? 1 : Collections.max(byId.keySet()) + 1;
        user.firstName = request.require("first_name");
        user.email = email;
        user.password = request.require("password");
        byId.put(user.id, user);
        return user;
    }

    /** The answer to a sign-up: a social one is logged in on its device at once */
    private LoggedUser answer(Request request, User user, String message) {
        String token = request.boolParam("is_social") ? issueToken(user, request.require("device_id")) : null;
        return new LoggedUser(user, token, message);
    }

    User bySocialId(String socialId) {
        for (User user : byId.values()) {
            if (socialId.equals(user.socialId)) {
                return user;
            }
        }
        return null;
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
