// Part of the stand-in shop server (see ShopServer.java): one HTTP request, with its path, query,
// form and multipart parameters, and the user whose token it carries.
package com.renvitec.dubaiprint.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    /** A multipart file */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> pathParams;
    public final Map<String, Upload> files = new HashMap<>();
    public final String token;

    Request(HttpExchange exchange, Map<String, String> pathParams) throws IOException {
        this.pathParams = pathParams;
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
    }

    /** @return a path, query, form or multipart parameter, or null */
    public String param(String name) {
        return pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
    }

    /** @return a required parameter */
    public String require(String name) {
        String value = param(name);
        if (value == null) {
            throw new ShopServer.ApiError(400, "Missing parameter: " + name);
        }
        return value;
    }

    public int intParam(String name) {
        try {
            return Integer.parseInt(require(name));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError(400, "Not a number: " + name);
        }
    }

    public boolean boolParam(String name) {
        String value = param(name);
        return "true".equals(value) || "1".equals(value);
    }

    private void parseUrlEncoded(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)Content-Type: *([^\r\n;]+)").matcher(headers);
            String contentType = type.find() ? type.group(1).trim() : "text/plain";
            if (fileName != null) {
                files.put(name, new Upload(fileName, contentType, bytes));
            } else if (contentType.startsWith("application/json")) {
                // Retrofit's Gson converter sends each plain part as JSON
                JsonElement value = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                params.put(name, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
