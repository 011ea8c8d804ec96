// A stand-in for the push SDK's server (the one the copy's NetworkManager posts to), for Robolectric
// tests, on 127.0.0.1 only. It keeps what it is sent, by path: events, profile updates, user
// identifications, push tokens, push receive and dismiss reports. It gives each started session an id,
// keeps each profile attribute as the updates leave it (set, unset, add to or remove from a list), and
// answers the inbox with the pushes handed to it, newest first, at most the filter's page size. It
// sends no push.
package net.caldalor.maksapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushServer {

    private static final String VERSION_PATH = "/v1";

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Map<String, JsonElement> profile = new LinkedHashMap<>();
    private final List<JsonObject> inbox = new ArrayList<>();
    private int sessions;

    private PushServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static PushServer start() throws IOException {
        return new PushServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies posted to a path (such as "/event/fire"), oldest first. */
    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> bodies = new ArrayList<>();
        for (JsonObject body : received.getOrDefault(path, new ArrayList<>())) {
            bodies.add(body.deepCopy());
        }
        return bodies;
    }

    /** The events of a code posted to the event path, oldest first. */
    public synchronized List<JsonObject> events(String code) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject body : received("/event/fire")) {
            for (JsonElement event : body.getAsJsonArray("events")) {
                if (code.equals(event.getAsJsonObject().get("code").getAsString())) {
                    events.add(event.getAsJsonObject());
                }
            }
        }
        return events;
    }

    /** A profile attribute as the updates left it: a string, a list of strings, or null. */
    public synchronized Object profile(String name) {
        JsonElement value = profile.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            List<String> values = new ArrayList<>();
            value.getAsJsonArray().forEach(element -> values.add(element.getAsString()));
            return values;
        }
        return value.getAsString();
    }

    /** A push the inbox lists from now on. */
    public synchronized void handPush(JsonObject push) {
        inbox.add(push.deepCopy());
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            String path = ex.getRequestURI().getPath();
            JsonObject body = JsonParser.parseReader(in).getAsJsonObject();
            answer = path.startsWith(VERSION_PATH) && "POST".equals(ex.getRequestMethod())
                    ? receive(path.substring(VERSION_PATH.length()), body) : null;
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = (answer != null ? answer.toString() : "{\"error\":\"bad request\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer != null ? 200 : 400, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject receive(String path, JsonObject body) {
        received.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/session/init":
                answer.addProperty("sessionId", "session-" + ++sessions);
                break;
            case "/user/profile":
                for (Map.Entry<String, JsonElement> attribute : body.getAsJsonObject("attributes").entrySet()) {
                    for (JsonElement change : attribute.getValue().getAsJsonArray()) {
                        apply(attribute.getKey(), change.getAsJsonObject());
                    }
                }
                break;
            case "/inbox/fetch":
                JsonObject filter = body.getAsJsonObject("filter");
                int pageSize = filter.has("pageSize") ? filter.get("pageSize").getAsInt() : Integer.MAX_VALUE;
                List<JsonObject> newestFirst = new ArrayList<>(inbox);
                newestFirst.sort(Comparator.comparingLong((JsonObject push) -> push.get("sts").getAsLong()).reversed());
                JsonArray pushes = new JsonArray();
                newestFirst.stream().limit(pageSize).forEach(pushes::add);
                answer.add("pushes", pushes);
                break;
            default:
                break;
        }
        return answer;
    }

    private void apply(String name, JsonObject change) {
        JsonElement value = change.get("value");
        switch (change.get("opr").getAsString()) {
            case "SET":
                profile.put(name, value);
                break;
            case "UNSET":
                profile.remove(name);
                break;
            case "ADD":
            case "REMOVE":
                JsonArray values = profile.containsKey(name) ? profile.get(name).getAsJsonArray() : new JsonArray();
                for (JsonElement element : value.getAsJsonArray()) {
                    values.remove(element);
                    if ("ADD".equals(change.get("opr").getAsString())) {
                        values.add(element);
                    }
                }
                profile.put(name, values);
                break;
            default:
                break;
        }
    }
}
