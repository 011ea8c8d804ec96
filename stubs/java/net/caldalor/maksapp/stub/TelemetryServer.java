// A stand-in for the telemetry server that the TD SDK (com.quatenia.tdsdk) uploads to, on
// 127.0.0.1 only: it keeps the body of every POST it gets, in order, and answers 200 with an
// empty JSON object; a path that has moved is answered 302 with its new place.
package net.caldalor.maksapp.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TelemetryServer {
    private final List<String> received = new ArrayList<>();
    private final Map<String, String> moved = new HashMap<>();
    private final HttpServer server;

    private TelemetryServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static TelemetryServer start() throws IOException {
        return new TelemetryServer();
    }

    /** The address to send to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bodies received so far. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Answers requests to path with a redirect to location (as given, so it may be relative). */
    public synchronized void moved(String path, String location) {
        moved.put(path, location);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String location;
        synchronized (this) {
            location = moved.get(exchange.getRequestURI().getPath());
        }
        if (location != null) {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                received.add(body);
            }
        }
        byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
