// A stand-in for the app's JSON API server, for Robolectric tests and the command-line start.
// It answers the routes of a data file (stubs/data/api-data.json) from the collections in it,
// on 127.0.0.1 only. In the data file "{today}", "{today+N}" or "{today-N}", with an optional
// "|pattern" (default yyyy-MM-dd), stand for that day's date when the server starts, and "{media}"
// for the server's own address, where no image or video is found.
// A filter name "param=field" compares a request parameter with an item field of another name.
package net.caldalor.maksapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {
    private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?(?:\\|([^}]+))?\\}");
    private static final Pattern PATH = Pattern.compile("\\{([^{}]+)\\}");

    private final JsonObject routes;
    private final JsonObject collections;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private int open;
    private long quietSince = System.nanoTime();

    private ApiServer(JsonObject data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // "{media}" is this server's own address, which serves no media: images and videos fail here
        data = JsonParser.parseString(data.toString().replace("{media}", "http://" + authority() + "/media")).getAsJsonObject();
        routes = data.getAsJsonObject("routes");
        collections = data.has("collections") ? data.getAsJsonObject("collections") : new JsonObject();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server that answers from the given data JSON. */
    public static ApiServer start(Reader data) throws IOException {
        StringBuilder text = new StringBuilder();
        Matcher day = DAY.matcher(new String(readAll(data)));
        while (day.find()) {
            LocalDate date = LocalDate.now().plusDays(day.group(1) == null ? 0 : Long.parseLong(day.group(1)));
            day.appendReplacement(text, date.format(DateTimeFormatter.ofPattern(day.group(2) == null ? "yyyy-MM-dd" : day.group(2))));
        }
        day.appendTail(text);
        try {
            JsonObject json = JsonParser.parseString(text.toString()).getAsJsonObject();
            if (!json.has("routes")) {
                throw new IOException("data has no \"routes\"");
            }
            return new ApiServer(json);
        } catch (RuntimeException e) {
            throw new IOException("bad data: " + e.getMessage(), e);
        }
    }

    private static char[] readAll(Reader reader) throws IOException {
        java.io.CharArrayWriter out = new java.io.CharArrayWriter();
        reader.transferTo(out);
        return out.toCharArray();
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

    /** Whether no request has been open here for the given time. */
    public synchronized boolean quietFor(long millis) {
        return open == 0 && System.nanoTime() - quietSince >= millis * 1_000_000;
    }

    private synchronized void opened(int change) {
        open += change;
        quietSince = System.nanoTime();
    }

    private void handle(HttpExchange ex) throws IOException {
        opened(1);
        try {
            exchange(ex);
        } finally {
            opened(-1);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            Map<String, String> params = new HashMap<>();
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            parse(ex.getRequestURI().getRawQuery(), params);
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            synchronized (this) {
                if (routes.has(key) && routes.getAsJsonObject(key).has("lineupImage")) {
                    bytes = lineupImage(routes.getAsJsonObject(key), params);
                    type = "image/png";
                } else {
                    bytes = answer(key, params).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.status;
            bytes = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            status = 400;
            bytes = error("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            bytes = error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String key, Map<String, String> params) {
        // A route "GET /path?name=value" answers the requests to that path that carry that value.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (routes.has(key + "?" + param.getKey() + "=" + param.getValue())) {
                key = key + "?" + param.getKey() + "=" + param.getValue();
                break;
            }
        }
        if (!routes.has(key)) {
            throw new Fail(404, error("no route"));
        }
        JsonObject route = routes.getAsJsonObject(key);
        if (!route.has("stored")) {
            return answer(route, params);
        }
        // "stored": {"in": collection, "by": [fields], "then": {...}, "else": {...}}: once the
        // collection holds an item with the request's values of those fields, the answer takes the
        // fields of "then"; until then "else", if given, is the whole answer and nothing is done
        JsonObject stored = route.getAsJsonObject("stored");
        boolean found = false;
        for (JsonElement item : collection(stored.get("in").getAsString())) {
            boolean same = true;
            for (JsonElement field : stored.getAsJsonArray("by")) {
                same &= params.containsKey(field.getAsString()) && params.get(field.getAsString()).equals(str(item.getAsJsonObject().get(field.getAsString())));
            }
            found |= same;
        }
        if (!found && stored.has("else")) {
            return stored.get("else").deepCopy();
        }
        JsonElement answer = answer(route, params);
        if (found && stored.has("then")) {
            for (Map.Entry<String, JsonElement> field : stored.getAsJsonObject("then").entrySet()) {
                answer.getAsJsonObject().add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return answer;
    }

    private JsonElement answer(JsonObject route, Map<String, String> params) {
        String under = route.has("under") ? route.get("under").getAsString() : "results";
        if (route.has("defaults")) {
            for (Map.Entry<String, JsonElement> value : route.getAsJsonObject("defaults").entrySet()) {
                params.putIfAbsent(value.getKey(), value.getValue().getAsString());
            }
        }
        JsonArray result = new JsonArray();
        if (route.has("list")) {
            for (JsonElement item : collection(route.get("list").getAsString())) {
                if (matches(item, route.getAsJsonArray("filter"), params)) {
                    result.add(item);
                }
            }
            if (route.has("thread")) {
                result = thread(result, route.get("thread").getAsString());
            }
            if (route.has("first")) {
                if (result.size() == 0) {
                    throw new Fail(404, error("not found"));
                }
                return result.get(0);
            }
            if (route.has("groupBy")) {
                return group(result, route.get("groupBy").getAsString());
            }
            if (!route.has("pageSize")) {
                return route.has("under") ? with(route, params, wrap(under, result)) : result;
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
            JsonObject item = find(route.get("item").getAsString(), route, params);
            if (item != null) {
                // "_then" holds the item's next state: it is answered from the next read on
                JsonObject answer = item.deepCopy();
                answer.remove("_then");
                if (item.has("_then")) {
                    for (Map.Entry<String, JsonElement> field : item.remove("_then").getAsJsonObject().entrySet()) {
                        item.add(field.getKey(), field.getValue());
                    }
                }
                if (route.has("object")) {
                    return one(answer, route.getAsJsonObject("index"), filtered(route.get("item").getAsString(), route, params));
                }
                result.add(answer);
                return result;
            }
            throw new Fail(404, error("not found"));
        } else if (route.has("tally")) {
            JsonObject survey = find(route.get("of").getAsString(), route, params);
            if (survey == null) {
                throw new Fail(404, error("not found"));
            }
            return tally(survey, collection(route.get("tally").getAsString()), route, params);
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
            return route.has("under") ? wrap(under, result) : result;
        } else if (route.has("post")) {
            JsonObject counted = route.has("count") ? count(route.getAsJsonObject("count"), params) : null;
            if (route.has("update")) {
                update(route.getAsJsonObject("update"), params);
            }
            JsonObject answer = post(collection(route.get("post").getAsString()), route.getAsJsonArray("fields"), params);
            if (route.has("answerAs")) {
                // the post is answered as that route answers the same parameters
                return answer(route.get("answerAs").getAsString(), params);
            }
            if (counted != null && route.getAsJsonObject("count").has("answer")) {
                // the counted item's fields that "answer" names, under its own names
                for (Map.Entry<String, JsonElement> name : route.getAsJsonObject("count").getAsJsonObject("answer").entrySet()) {
                    answer.add(name.getKey(), counted.get(name.getValue().getAsString()));
                }
            }
            if (route.has("reply")) {
                // the fields the app reads from this post's answer
                for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("reply").entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
            }
            if (route.has("check")) {
                check(route.getAsJsonObject("check"), params, answer);
            }
            return route.has("set") ? derive(route, params, answer) : answer;
        }
        throw new IllegalStateException("route " + route + " has no kind");
    }

    /** The item itself, with "index" lists ({"name": [fields]}) of those fields of every item. */
    private static JsonObject one(JsonObject answer, JsonObject index, JsonArray items) {
        for (String name : index == null ? new HashSet<String>() : index.keySet()) {
            JsonArray rows = new JsonArray();
            for (JsonElement other : items) {
                JsonObject row = new JsonObject();
                for (JsonElement field : index.getAsJsonArray(name)) {
                    row.add(field.getAsString(), other.getAsJsonObject().get(field.getAsString()));
                }
                rows.add(row);
            }
            answer.add(name, rows);
        }
        return answer;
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

    /** The items of the collection that pass the route's "filter". */
    private JsonArray filtered(String name, JsonObject route, Map<String, String> params) {
        JsonArray items = new JsonArray();
        for (JsonElement item : collection(name)) {
            if (matches(item, route.getAsJsonArray("filter"), params)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The filtered item whose field "by" equals the request parameter "param" (by default the same
     * name); without that parameter, "orFirst" takes the first item.
     */
    private JsonObject find(String name, JsonObject route, Map<String, String> params) {
        String by = route.get("by").getAsString();
        String param = route.has("param") ? route.get("param").getAsString() : by;
        boolean first = route.has("orFirst") && !params.containsKey(param);
        for (JsonElement item : filtered(name, route, params)) {
            if (first || params.get(param) != null && params.get(param).equals(str(item.getAsJsonObject().get(by)))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Completes the item a post has just stored: the fields of the item that "join" finds, then the
     * fields of "set", made from templates that name the stored fields as {field} and the server as
     * {authority}; the answer gets the stored fields that "answer" names, under its own names.
     */
    private JsonObject derive(JsonObject route, Map<String, String> params, JsonObject answer) {
        JsonArray items = collection(route.get("post").getAsString());
        JsonObject stored = items.get(items.size() - 1).getAsJsonObject();
        if (route.has("join")) {
            JsonObject join = route.getAsJsonObject("join");
            JsonObject joined = find(join.get("item").getAsString(), join, params);
            for (Map.Entry<String, JsonElement> field : joined == null ? new JsonObject().entrySet() : joined.entrySet()) {
                if (!stored.has(field.getKey())) {
                    stored.add(field.getKey(), field.getValue());
                }
            }
        }
        for (Map.Entry<String, JsonElement> set : route.getAsJsonObject("set").entrySet()) {
            String value = set.getValue().getAsString().replace("{authority}", authority());
            for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
                value = value.replace("{" + field.getKey() + "}", String.valueOf(str(field.getValue())));
            }
            stored.addProperty(set.getKey(), value);
        }
        for (Map.Entry<String, JsonElement> name : route.getAsJsonObject("answer").entrySet()) {
            answer.add(name.getKey(), stored.get(name.getValue().getAsString()));
        }
        return answer;
    }

    /**
     * The answer with the fields of the object that "with" names among the collections, and the
     * request's values of the parameters that "echo" names.
     */
    private JsonObject with(JsonObject route, Map<String, String> params, JsonObject answer) {
        if (route.has("with")) {
            for (Map.Entry<String, JsonElement> field : collections.getAsJsonObject(route.get("with").getAsString()).entrySet()) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        for (JsonElement name : route.has("echo") ? route.getAsJsonArray("echo") : new JsonArray()) {
            answer.addProperty(name.getAsString(), params.get(name.getAsString()));
        }
        return answer;
    }

    /**
     * The items with each reply (an item whose field "parent" holds the id of another) right after
     * its parent and the parent's earlier replies, in the order a thread is read.
     */
    private static JsonArray thread(JsonArray items, String parent) {
        Set<String> ids = new HashSet<>();
        for (JsonElement item : items) {
            ids.add(str(item.getAsJsonObject().get("id")));
        }
        JsonArray ordered = new JsonArray();
        for (JsonElement item : items) {
            if (!ids.contains(str(item.getAsJsonObject().get(parent)))) {
                thread(item, items, parent, ordered);
            }
        }
        return ordered;
    }

    private static void thread(JsonElement item, JsonArray items, String parent, JsonArray ordered) {
        ordered.add(item);
        for (JsonElement reply : items) {
            if (str(item.getAsJsonObject().get("id")).equals(str(reply.getAsJsonObject().get(parent)))) {
                thread(reply, items, parent, ordered);
            }
        }
    }

    /**
     * Changes the item that "update" finds ("item", "by", "param", "orFirst" as an item route) from
     * what it holds: the fields of "add" go up by their numbers, those of "set" take their values.
     */
    private void update(JsonObject update, Map<String, String> params) {
        JsonObject item = find(update.get("item").getAsString(), update, params);
        if (item == null) {
            throw new Fail(404, error("not found"));
        }
        for (Map.Entry<String, JsonElement> add : update.getAsJsonObject("add").entrySet()) {
            item.addProperty(add.getKey(), item.get(add.getKey()).getAsInt() + add.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> set : update.getAsJsonObject("set").entrySet()) {
            item.add(set.getKey(), set.getValue().deepCopy());
        }
    }

    /**
     * Compares a request parameter with a field of the item that "check" finds ("same":
     * "param=field"; "item", "by", "param", "orFirst" as an item route): the answer takes the fields
     * of "then" when they are equal, else those of "else". A text there names the item's values as
     * {path}: field names joined by dots, where a name picks a list's entry by its id; the innermost
     * {} is filled first.
     */
    private void check(JsonObject check, Map<String, String> params, JsonObject answer) {
        JsonObject item = find(check.get("item").getAsString(), check, params);
        if (item == null) {
            throw new Fail(404, error("not found"));
        }
        String[] same = check.get("same").getAsString().split("=");
        boolean equal = String.valueOf(params.get(same[0])).equals(str(item.get(same[1])));
        for (Map.Entry<String, JsonElement> field : check.getAsJsonObject(equal ? "then" : "else").entrySet()) {
            JsonElement value = field.getValue().deepCopy();
            for (Matcher path; value.isJsonPrimitive() && (path = PATH.matcher(value.getAsString())).find(); ) {
                String text = value.getAsString();
                value = new JsonPrimitive(text.substring(0, path.start()) + str(at(item, path.group(1))) + text.substring(path.end()));
            }
            answer.add(field.getKey(), value);
        }
    }

    /** The value at a path of field names joined by dots; on a list a name picks the entry of that id. */
    private static JsonElement at(JsonElement value, String path) {
        for (String name : path.split("\\.")) {
            JsonElement next = null;
            for (JsonElement entry : value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray()) {
                next = name.equals(str(entry.getAsJsonObject().get("id"))) ? entry : next;
            }
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : next;
        }
        return value;
    }

    /** The items in lists under the values of their field. */
    private static JsonObject group(JsonArray items, String field) {
        JsonObject groups = new JsonObject();
        for (JsonElement item : items) {
            String value = String.valueOf(str(item.getAsJsonObject().get(field)));
            if (!groups.has(value)) {
                groups.add(value, new JsonArray());
            }
            groups.getAsJsonArray(value).add(item);
        }
        return groups;
    }

    /**
     * A PNG of a stored line-up: a green field with a white square for each player, the goalkeeper at
     * the bottom and above him the rows of its formation's name ("4-4-2"), found in "formations".
     */
    private byte[] lineupImage(JsonObject route, Map<String, String> params) throws IOException {
        JsonObject lineup = find(route.get("lineupImage").getAsString(), route, params);
        if (lineup == null) {
            throw new Fail(404, error("not found"));
        }
        List<Integer> rows = new ArrayList<>(List.of(1));
        for (JsonElement formation : collection(route.get("formations").getAsString())) {
            if (String.valueOf(str(formation.getAsJsonObject().get("id"))).equals(str(lineup.get("formation_id")))) {
                for (String row : str(formation.getAsJsonObject().get("name")).split("-")) {
                    rows.add(Integer.parseInt(row.trim()));
                }
            }
        }
        int width = 240, height = 320, size = 16;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, width, height, 0x2E7D32);
        for (int row = 0; row < rows.size(); row++) {
            int top = height - (row + 1) * height / (rows.size() + 1) - size / 2;
            for (int column = 0; column < rows.get(row); column++) {
                fill(image, (column + 1) * width / (rows.get(row) + 1) - size / 2, top, size, size, 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void fill(BufferedImage image, int left, int top, int width, int height, int rgb) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
    }

    /**
     * Counts a post on the item that "count" finds ("item", "by", "param" as an item route): the
     * item's field that the request parameter named by "field" names goes up by one, or down by one
     * (not below zero) when the parameter named by "undo" is sent. A count kept as text stays text.
     */
    private JsonObject count(JsonObject count, Map<String, String> params) {
        JsonObject item = find(count.get("item").getAsString(), count, params);
        String field = params.get(count.get("field").getAsString());
        if (item == null || field == null) {
            throw new Fail(404, error("not found"));
        }
        JsonElement old = item.get(field);
        int value = Math.max(0, (old == null ? 0 : Integer.parseInt(old.getAsString())) + (params.containsKey(count.get("undo").getAsString()) ? -1 : 1));
        if (old != null && old.getAsJsonPrimitive().isString()) {
            item.addProperty(field, String.valueOf(value));
        } else {
            item.addProperty(field, value);
        }
        return item;
    }

    /**
     * The survey with its options (the list "options" names, by default "options"), each with the
     * number of stored votes for it (votes whose "by" field is the survey's and whose field is the
     * option's; "field" may be "voteField=optionField") and its share of all of them in percent, as
     * text in "rate" and, where "percent" names a field, as a number there. With "voter", the
     * answer's "status" is the second of "status" when that request parameter has voted, else the
     * first.
     */
    private static JsonObject tally(JsonObject survey, JsonArray votes, JsonObject route, Map<String, String> params) {
        String key = route.get("by").getAsString();
        String field = route.get("field").getAsString();
        String voteField = field.contains("=") ? field.substring(0, field.indexOf('=')) : field;
        String optionField = field.substring(field.indexOf('=') + 1);
        String list = route.has("options") ? route.get("options").getAsString() : "options";
        String id = str(survey.get(key));
        JsonArray options = new JsonArray();
        int total = 0;
        String voter = route.has("voter") ? route.get("voter").getAsString() : null;
        boolean voted = false;
        for (JsonElement vote : votes) {
            voted |= voter != null && params.get(voter) != null && id.equals(str(vote.getAsJsonObject().get(key)))
                    && params.get(voter).equals(str(vote.getAsJsonObject().get(voter)));
        }
        for (JsonElement option : survey.getAsJsonArray(list)) {
            int count = 0;
            for (JsonElement vote : votes) {
                if (id.equals(str(vote.getAsJsonObject().get(key)))
                        && str(option.getAsJsonObject().get(optionField)).equals(str(vote.getAsJsonObject().get(voteField)))) {
                    count++;
                }
            }
            JsonObject counted = option.getAsJsonObject().deepCopy();
            counted.addProperty("votes", String.valueOf(count));
            options.add(counted);
            total += count;
        }
        for (JsonElement option : options) {
            int count = Integer.parseInt(option.getAsJsonObject().get("votes").getAsString());
            option.getAsJsonObject().addProperty("rate", String.valueOf(total == 0 ? 0 : Math.round(count * 100f / total)));
            if (route.has("percent")) {
                option.getAsJsonObject().addProperty(route.get("percent").getAsString(), total == 0 ? 0 : Math.round(count * 100f / total));
            }
        }
        JsonObject result = survey.deepCopy();
        result.addProperty(key, id);
        result.addProperty("total", String.valueOf(total));
        result.add(list, options);
        if (voter != null) {
            result.add("status", route.getAsJsonArray("status").get(voted ? 1 : 0));
        }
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
            String name = field.getAsString().contains("=") ? field.getAsString().substring(0, field.getAsString().indexOf('=')) : field.getAsString();
            String itemField = field.getAsString().substring(field.getAsString().indexOf('=') + 1);
            if (params.containsKey(name) && !params.get(name).equals(str(item.getAsJsonObject().get(itemField)))) {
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
