/*
 * Backend stand-in for this build (stubs/server): the state, kept in memory. It starts as a copy
 * of the seed file (stubs/server/seed.json, or the file the system property backend.seed names):
 * each top-level array is a table of JSON objects that endpoints read and change. A time written
 * "+Nd" in a row is N days after the server's start, in epoch ms. Log-in sessions are kept apart.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Store {

    private final JsonObject state;
    private final Map<String, Session> sessions = new HashMap<>();
    /** The newest token of each user; an older token of the user is replaced. */
    private final Map<String, String> currentToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static final class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    Store(JsonObject seed) {
        this.state = seed.deepCopy();
        long start = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> table : state.entrySet()) {
            for (JsonElement row : table.getValue().isJsonArray() ? table.getValue().getAsJsonArray() : new JsonArray()) {
                for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                    if (value.matches("\\+\\d+d")) {
                        field.setValue(new JsonPrimitive(start + Long.parseLong(value.substring(1, value.length() - 1)) * 86_400_000L));
                    }
                }
            }
        }
    }

    static Store fromSeedFile() {
        Path path = Path.of(System.getProperty("backend.seed", "stubs/server/seed.json"));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed file " + path.toAbsolutePath(), e);
        }
    }

    /** The table of that name (made empty if the seed has none). */
    public synchronized JsonArray table(String name) {
        JsonElement table = state.get(name);
        if (table == null) {
            table = new JsonArray();
            state.add(name, table);
        }
        return table.getAsJsonArray();
    }

    /** The row of the table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new token for the user, valid for ttlSeconds; it replaces the user's earlier tokens. */
    public synchronized String openSession(String userId, long ttlSeconds) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xFF));
        }
        sessions.put(token.toString(), new Session(userId, System.currentTimeMillis() + ttlSeconds * 1000));
        currentToken.put(userId, token.toString());
        return token.toString();
    }

    synchronized JsonObject userOfToken(String token) {
        if (token.isEmpty()) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "Please log in");
        }
        Session session = sessions.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "Your log-in has expired");
        }
        if (!token.equals(currentToken.get(session.userId))) {
            throw new ApiError(ApiError.TOKEN_REPLACED, "Your account was logged in on another device");
        }
        JsonObject user = find("users", "userId", session.userId);
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "Your log-in has expired");
        }
        return user;
    }
}
