// Stand-in for the Dubai Print shop server, which can't be had: a small HTTP server (the JDK's
// HttpServer with Gson) that serves the paths of the app's ApiInterface from in-memory state,
// seeded from the data files in stubs/server/data. Start it with
//   mvn -B -q test-compile exec:java -Dexec.mainClass=com.renvitec.dubaiprint.server.ShopServer -Dexec.classpathScope=test
package com.renvitec.dubaiprint.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    /** The port that the app's base_url setting names */
    public static final int PORT = 8765;
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Users users = new Users(this);
    final Catalog catalog = new Catalog(this);
    final Products products = new Products(this);
    final Carts carts = new Carts(this);
    final Orders orders = new Orders(this);
    final Accounts accounts = new Accounts(this);

    public interface Handler {
        Object handle(Request request);
    }

    /** An answer that is not 2xx: the app's RetrofitCallback shows its message */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer sent as an HTML page, not as {"success": ...} */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher matcher = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (matcher.find()) {
                names.add(matcher.group(1));
                matcher.appendReplacement(regex, "([^/]+)");
            }
            matcher.appendTail(regex);
            pattern = Pattern.compile("/" + regex);
        }
    }

    public ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/images/", this::sendImage);
        http.setExecutor(Executors.newCachedThreadPool());
        users.register();
        catalog.register();
        products.register();
        carts.register();
        orders.register();
        accounts.register();
        reset();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ShopServer(port).start();
        System.out.println("Dubai Print stand-in server on http://localhost:" + port + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the state of the data files */
    public synchronized void reset() {
        users.reset();
        catalog.reset();
        products.reset();
        carts.reset();
        orders.reset();
        accounts.reset();
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    /** @return the JSON of a data file in stubs/server/data */
    static JsonObject readData(String name) {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server/data/" + name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            body = Collections.singletonMap("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = Collections.singletonMap("message", String.valueOf(e));
        }
        byte[] bytes = (body instanceof Page ? ((Page) body).html : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body instanceof Page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The pictures that the data files name at images/{name}: stubs/server/data/images */
    private void sendImage(HttpExchange exchange) throws IOException {
        File file = new File("stubs/server/data" + exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Map<String, String> pathParams = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), matcher.group(i + 1));
                }
                Request request = new Request(exchange, pathParams);
                synchronized (this) {
                    Object answer = route.handler.handle(request);
                    return answer instanceof Page ? answer : Collections.singletonMap("success", answer);
                }
            }
        }
        throw new ApiError(404, "No such path: " + exchange.getRequestMethod() + " " + path);
    }
}
