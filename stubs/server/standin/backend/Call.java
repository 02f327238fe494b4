/*
 * Backend stand-in for this build (stubs/server): one request that passed the protocol checks,
 * as an endpoint sees it.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public final class Call {

    public final String path;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    /** The JSON body, or the parameters decoded from ug_encode (as strings). */
    public final JsonObject params;
    public final Store store;
    /** The caller's IP address. */
    public final String remoteAddress;

    Call(String path, Map<String, String> headers, JsonObject params, Store store, String remoteAddress) {
        this.path = path;
        this.remoteAddress = remoteAddress;
        this.headers = headers;
        this.params = params;
        this.store = store;
    }

    public String header(String name) {
        String value = headers.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    /** The logged-in user of the token header; ApiError 1000, 1002 or 1004 otherwise. */
    public JsonObject user() {
        return store.userOfToken(header("token"));
    }

    public String string(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " is required");
        }
        return value.getAsString();
    }

    public int integer(String name) {
        try {
            return Integer.parseInt(string(name));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " must be a number");
        }
    }
}
