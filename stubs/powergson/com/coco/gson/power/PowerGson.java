/*
 * Stand-in for the PowerGson library (not served), written for this build: a GsonBuilder whose
 * adapters tolerate a JSON value of the wrong kind (an object where a number is expected, a
 * string where a list is expected, ...). Such a value is skipped, read as null (the field keeps
 * its default) and reported to the callback set with setJsonParseExceptionCallback.
 */
package com.coco.gson.power;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class PowerGson {

    public interface JsonParseExceptionCallback {
        void onJsonParseException(TypeToken<?> typeToken, String name, JsonToken jsonToken);
    }

    private static volatile JsonParseExceptionCallback callback;

    private PowerGson() {
    }

    public static void setJsonParseExceptionCallback(JsonParseExceptionCallback jsonParseExceptionCallback) {
        callback = jsonParseExceptionCallback;
    }

    public static GsonBuilder powerGsonBuilder() {
        return new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory());
    }

    static boolean accepts(Class<?> raw, JsonToken token) {
        if (raw == Object.class || JsonElement.class.isAssignableFrom(raw)) {
            return true;
        }
        if (raw == String.class || CharSequence.class.isAssignableFrom(raw) || raw == Character.class || raw == char.class) {
            return token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return token == JsonToken.BOOLEAN || token == JsonToken.STRING;
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw.isEnum()) {
            return token == JsonToken.NUMBER || token == JsonToken.STRING;
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
            return token == JsonToken.BEGIN_ARRAY;
        }
        if (Map.class.isAssignableFrom(raw)) {
            return token == JsonToken.BEGIN_OBJECT;
        }
        String name = raw.getName();
        if (name.startsWith("java.") || name.startsWith("android.")) {
            return true;
        }
        return token == JsonToken.BEGIN_OBJECT;
    }

    static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final Class<? super T> raw = type.getRawType();
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL || accepts(raw, token)) {
                        return delegate.read(in);
                    }
                    String path = in.getPath();
                    in.skipValue();
                    JsonParseExceptionCallback cb = callback;
                    if (cb != null) {
                        cb.onJsonParseException(type, path, token);
                    }
                    return null;
                }
            };
        }
    }
}
