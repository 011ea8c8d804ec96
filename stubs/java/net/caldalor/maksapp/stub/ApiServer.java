// A stand-in for the app's JSON API server, for Robolectric tests and the command-line start.
// It answers the routes of a data file (stubs/data/api-data.json) from the collections in it,
// on 127.0.0.1 only.
package net.caldalor.maksapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private final JsonObject routes;
    private final JsonObject collections;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    private ApiServer(JsonObject data) throws IOException {
        routes = data.getAsJsonObject("routes");
        collections = data.has("collections") ? data.getAsJsonObject("collections") : new JsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server that answers from the given data JSON. */
    public static ApiServer start(Reader data) throws IOException {
        try {
            JsonObject json = JsonParser.parseReader(data).getAsJsonObject();
            if (!json.has("routes")) {
                throw new IOException("data has no \"routes\"");
            }
            return new ApiServer(json);
        } catch (RuntimeException e) {
            throw new IOException("bad data: " + e.getMessage(), e);
        }
    }

    /** Starts a server from the class path resource /api-data.json. */
    public static ApiServer startDefault() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/api-data.json");
        if (in == null) {
            throw new IOException("no /api-data.json on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return start(reader);
        }
    }

    /** Serves the data file named by the argument, or /api-data.json, until the process ends. */
    public static void main(String[] args) throws IOException {
        ApiServer api = args.length > 0 ? start(Files.newBufferedReader(Path.of(args[0]))) : startDefault();
        System.out.println(api.authority());
    }

    public String authority() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** A copy of the items of a collection, with what posts added to it. */
    public synchronized JsonArray items(String collection) {
        return collection(collection).deepCopy();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> params = new HashMap<>();
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            parse(ex.getRequestURI().getRawQuery(), params);
            synchronized (this) {
                body = answer(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), params).toString();
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body.toString();
        } catch (IllegalArgumentException e) {
            status = 400;
            body = error("bad request: " + e.getMessage()).toString();
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e)).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String key, Map<String, String> params) {
        if (!routes.has(key)) {
            throw new Fail(404, error("no route"));
        }
        JsonObject route = routes.getAsJsonObject(key);
        String under = route.has("under") ? route.get("under").getAsString() : "results";
        JsonArray result = new JsonArray();
        if (route.has("list")) {
            for (JsonElement item : collection(route.get("list").getAsString())) {
                if (matches(item, route.getAsJsonArray("filter"), params)) {
                    result.add(item);
                }
            }
            if (!route.has("pageSize")) {
                return route.has("under") ? wrap(under, result) : result;
            }
            int size = route.get("pageSize").getAsInt();
            int page = Integer.parseInt(params.getOrDefault("page", "1").trim());
            if (page < 1) {
                throw new Fail(400, error("page must be 1 or more"));
            }
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * size; i < result.size() && i < page * size; i++) {
                slice.add(result.get(i));
            }
            JsonObject paged = new JsonObject();
            paged.addProperty("page", page);
            paged.addProperty("total_pages", Math.max(1, (result.size() + size - 1) / size));
            paged.add(under, slice);
            return paged;
        } else if (route.has("item")) {
            String by = route.get("by").getAsString();
            for (JsonElement item : collection(route.get("item").getAsString())) {
                String value = str(item.getAsJsonObject().get(by));
                if (value != null && value.equals(params.get(by))) {
                    result.add(item);
                    return result;
                }
            }
            throw new Fail(404, error("not found"));
        } else if (route.has("search")) {
            String q = params.getOrDefault("q", "").trim();
            if (q.isEmpty()) {
                throw new Fail(400, error("q is required"));
            }
            for (JsonElement item : collection(route.get("search").getAsString())) {
                for (JsonElement field : route.getAsJsonArray("fields")) {
                    String value = str(item.getAsJsonObject().get(field.getAsString()));
                    if (value != null && contains(value, q)) {
                        result.add(item);
                        break;
                    }
                }
            }
            return wrap(under, result);
        } else if (route.has("post")) {
            JsonObject posted = post(collection(route.get("post").getAsString()), route.getAsJsonArray("fields"), params);
            if (route.has("reply")) {
                for (Map.Entry<String, JsonElement> entry : route.getAsJsonObject("reply").entrySet()) {
                    posted.add(entry.getKey(), entry.getValue());
                }
            }
            return posted;
        }
        throw new IllegalStateException("route " + key + " has no kind");
    }

    private static JsonObject post(JsonArray items, JsonArray fields, Map<String, String> params) {
        String first = fields.get(0).getAsString();
        if (!params.containsKey(first)) {
            JsonObject fail = new JsonObject();
            fail.addProperty("result", false);
            fail.add("error", error(first + " is required").get("error"));
            throw new Fail(400, fail);
        }
        Set<String> used = new HashSet<>();
        for (JsonElement item : items) {
            used.add(str(item.getAsJsonObject().get("id")));
        }
        int next = items.size() + 1;
        while (used.contains(String.valueOf(next))) {
            next++;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(next));
        for (JsonElement field : fields) {
            if (params.containsKey(field.getAsString())) {
                item.addProperty(field.getAsString(), params.get(field.getAsString()));
            }
        }
        items.add(item);
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        result.addProperty("id", String.valueOf(next));
        return result;
    }

    private JsonArray collection(String name) {
        if (!collections.has(name)) {
            collections.add(name, new JsonArray());
        }
        return collections.getAsJsonArray(name);
    }

    private static boolean matches(JsonElement item, JsonArray filter, Map<String, String> params) {
        for (JsonElement field : filter == null ? new JsonArray() : filter) {
            String name = field.getAsString();
            if (params.containsKey(name) && !params.get(name).equals(str(item.getAsJsonObject().get(name)))) {
                return false;
            }
        }
        return true;
    }

    /** Case-insensitive char by char, so that Turkish İ and ı also match i and I. */
    private static boolean contains(String value, String q) {
        for (int i = 0; i + q.length() <= value.length(); i++) {
            if (value.regionMatches(true, i, q, 0, q.length())) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Adds the pairs of a query string or form body; a name already there keeps its value. */
    private static void parse(String raw, Map<String, String> params) {
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        return wrap("error", e);
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }
}
