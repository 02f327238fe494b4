/*
 * Backend stand-in for this build (stubs/server): the file storage's form upload that
 * QiNiuUploadManager posts to (<base url>qiniu/upload; the app reads the address from the system
 * property qiniu_upload_url). A multipart POST of token, key and file: the token must be an
 * unexpired one of the uploadTokens table (made by api/v1/system/qiniu/upload-token). The file is
 * kept as a row of the uploads table (key, userId, size) and the answer is {"hash", "key"}, as the
 * storage answers; a bad token is refused with HTTP 401 and {"error"}.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

final class UploadEndpoints {

    private UploadEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.http.createContext("/qiniu/upload", exchange -> upload(store, exchange));
    }

    private static void upload(Store store, HttpExchange exchange) throws IOException {
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
                send(exchange, 400, error("A multipart POST is expected"));
                return;
            }
            Map<String, String> parts = parts(exchange.getRequestBody().readAllBytes(), type.substring(at + 9));
            String file = parts.get("file");
            JsonObject answer;
            synchronized (store) {
                JsonObject token = store.find("uploadTokens", "accessToken", parts.getOrDefault("token", ""));
                if (token == null || token.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                    send(exchange, 401, error("bad token"));
                    return;
                }
                if (file == null) {
                    send(exchange, 400, error("file is required"));
                    return;
                }
                String hash = sha1(file);
                String key = parts.getOrDefault("key", "").isEmpty() ? hash : parts.get("key");
                JsonObject row = new JsonObject();
                row.addProperty("key", key);
                row.addProperty("userId", token.get("userId").getAsString());
                row.addProperty("size", file.length());
                store.table("uploads").add(row);
                answer = new JsonObject();
                answer.addProperty("hash", hash);
                answer.addProperty("key", key);
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    /** The form fields by name; each value holds the part's bytes as ISO-8859-1 characters. */
    private static Map<String, String> parts(byte[] body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String value = part.substring(end + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    private static String sha1(String bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes.getBytes(StandardCharsets.ISO_8859_1))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
