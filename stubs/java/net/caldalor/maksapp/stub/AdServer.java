// A stand-in for the ad SDK's ad server (the one AASAPIRequest asks for an ad of a zone), for
// Robolectric tests, on 127.0.0.1 only. It has no ad to give: every ad request gets an empty answer
// ({}), which the SDK copy reads as no fill. It keeps the parameters of each request it was asked.
package net.caldalor.maksapp.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdServer {

    /** The ad request path the SDK copy names. */
    public static final String LOAD_PATH = "/v2/adx/getmobile.ashx";

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext(LOAD_PATH, this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static AdServer start() throws IOException {
        return new AdServer();
    }

    /** The address of ad requests, for the SDK copy's setting prinerel.aas.load_url. */
    public String loadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + LOAD_PATH;
    }

    /** The parameters of each ad request so far, in order (k is the zone asked for). */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        synchronized (this) {
            requests.add(params);
        }
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A value as sent when it is not well-formed URL encoding (the SDK leaves some raw). */
    private static String decode(String raw) {
        try {
            return URLDecoder.decode(raw, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }
}
