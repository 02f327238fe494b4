/*
 * Backend stand-in for this build (stubs/server): a small HTTP server on 127.0.0.1 that answers
 * the app's API calls in the app's protocol, computed from the request and the Store.
 *
 * Requests: the headers i-reqEndPoint (androidApp) and i-appVersion must be there. A GET query or a
 * POST form carries one parameter, ug_encode (see Protocol.decodeParams), whose parameters hold
 * their own timestamp, signature_nonce and signature; any other POST is a JSON body signed by the
 * headers timestamp, signature_nonce and signature = Protocol.sign of {body, path, timestamp,
 * signature_nonce}. A bad signature, a timestamp more than 5 minutes off or a nonce seen before is
 * refused with HTTP 403.
 * Answers: {"errcode", "message", "status", "data"}; errcode 0 and status 1 on success. With the
 * header i-respEncrypt: 1 the answer is sent encoded (Protocol.encodeAnswer), as the app's
 * decrypting Retrofit builder asks.
 *
 * Each endpoint is one Endpoint registered under its path; a module adds its group of endpoints
 * to start(...) below.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    private static final long MAX_SKEW_SECONDS = 300;

    final HttpServer http;
    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Long> nonces = new HashMap<>();
    private final List<Received> received = new ArrayList<>();

    /** A request that passed the protocol checks, as the server read it. */
    public static final class Received {
        public final String path;
        public final Map<String, String> headers;
        public final JsonObject params;
        public final boolean encodedAnswer;

        Received(String path, Map<String, String> headers, JsonObject params, boolean encodedAnswer) {
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.encodedAnswer = encodedAnswer;
        }
    }

    private static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Starts the stand-in on 127.0.0.1 at the port of baseUrl (the app's api_base_url; port 0
     * takes a free port), with the state of the seed file.
     */
    public static BackendServer start(String baseUrl) throws IOException {
        BackendServer server = new BackendServer(URI.create(baseUrl).getPort(), Store.fromSeedFile());
        TokenEndpoints.register(server);
        LoginEndpoints.register(server);
        HomeEndpoints.register(server);
        RentEndpoints.register(server);
        PayEndpoints.register(server);
        ActiveEndpoints.register(server);
        AdsInviteEndpoints.register(server);
        OrderEndpoints.register(server);
        UserEndpoints.register(server);
        UploadEndpoints.register(server);
        server.http.start();
        return server;
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", Math.max(port, 0)), 0);
        this.http.createContext("/", this::handle);
    }

    /** Serves path (with or without its leading slash) with endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject params;
            try {
                params = read(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), headers, body);
            } catch (Refused r) {
                send(exchange, r.status, answer(r.status, r.getMessage(), null), false);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, answer(404, "No such endpoint: " + path, null), false);
                return;
            }
            boolean encoded = "1".equals(headers.get("i-respencrypt"));
            synchronized (this) {
                received.add(new Received(path, headers, params, encoded));
            }
            JsonObject answer;
            try {
                answer = answer(0, "success", gson.toJsonTree(endpoint.answer(new Call(path, headers, params, store,
                        exchange.getRemoteAddress().getAddress().getHostAddress()))));
            } catch (ApiError e) {
                answer = answer(e.errcode, e.getMessage(), null);
            }
            send(exchange, 200, answer, encoded);
        } finally {
            exchange.close();
        }
    }

    private JsonObject read(String method, String path, String query, Map<String, String> headers, byte[] body)
            throws Refused {
        if (!"androidApp".equals(headers.get("i-reqendpoint")) || headers.getOrDefault("i-appversion", "").isEmpty()) {
            throw new Refused(400, "Unknown client");
        }
        String contentType = headers.getOrDefault("content-type", "");
        String ugEncode;
        if (method.equals("GET")) {
            ugEncode = Protocol.parseQuery(query).get("ug_encode");
        } else if (method.equals("POST") && contentType.startsWith("application/x-www-form-urlencoded")) {
            ugEncode = Protocol.parseQuery(new String(body, StandardCharsets.UTF_8)).get("ug_encode");
        } else if (method.equals("POST")) {
            return readJson(path, headers, new String(body, StandardCharsets.UTF_8));
        } else {
            throw new Refused(405, "Method not allowed");
        }
        Map<String, String> params = Protocol.decodeParams(ugEncode);
        if (params == null) {
            throw new Refused(403, "Bad ug_encode");
        }
        checkSigned(params, params.get("signature"));
        JsonObject json = new JsonObject();
        params.forEach(json::addProperty);
        return json;
    }

    private JsonObject readJson(String path, Map<String, String> headers, String body) throws Refused {
        Map<String, String> signed = new HashMap<>();
        signed.put("body", body);
        signed.put("path", path);
        signed.put("timestamp", headers.getOrDefault("timestamp", ""));
        signed.put("signature_nonce", headers.getOrDefault("signature_nonce", ""));
        checkSigned(signed, headers.get("signature"));
        try {
            JsonElement json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            if (!json.isJsonObject()) {
                throw new Refused(400, "The body is not a JSON object");
            }
            return json.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new Refused(400, "The body is not JSON");
        }
    }

    private synchronized void checkSigned(Map<String, String> params, String signature) throws Refused {
        if (signature == null || !signature.equals(Protocol.sign(params))) {
            throw new Refused(403, "Bad signature");
        }
        long now = System.currentTimeMillis() / 1000;
        long timestamp;
        try {
            timestamp = Long.parseLong(params.getOrDefault("timestamp", ""));
        } catch (NumberFormatException e) {
            throw new Refused(403, "No timestamp");
        }
        if (Math.abs(now - timestamp) > MAX_SKEW_SECONDS) {
            throw new Refused(403, "Stale request");
        }
        for (Iterator<Long> it = nonces.values().iterator(); it.hasNext(); ) {
            if (it.next() < now - 2 * MAX_SKEW_SECONDS) {
                it.remove();
            }
        }
        String nonce = params.getOrDefault("signature_nonce", "");
        if (nonce.isEmpty() || nonces.putIfAbsent(nonce, now) != null) {
            throw new Refused(403, "Replayed request");
        }
    }

    private JsonObject answer(int errcode, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("message", message);
        answer.addProperty("status", errcode == 0 ? 1 : 0);
        answer.add("data", data);
        return answer;
    }

    private void send(HttpExchange exchange, int status, JsonObject answer, boolean encoded) throws IOException {
        String json = gson.toJson(answer);
        byte[] bytes = (encoded ? Protocol.encodeAnswer(json) : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", encoded ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
