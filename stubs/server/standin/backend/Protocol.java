/*
 * Backend stand-in for this build (stubs/server): the app's wire protocol, written apart from the
 * app's own code. RC4 with the key the app holds, hex text, URL coding, and the signature: the
 * lower-case hex MD5 of "name=value" pairs sorted by name and joined with "&" (the "signature"
 * pair left out).
 */
package standin.backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Protocol {

    /** The key literal the app passes to its cipher. */
    static final String RC4_KEY = "RC4_SECRET_KEY";

    private Protocol() {
    }

    static byte[] rc4(byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(RC4_KEY.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An answer as the app's decrypting converter reads it: hex of RC4 of the URL-encoded text. */
    static String encodeAnswer(String json) {
        byte[] bytes = rc4(urlEncode(json).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** The parameters inside ug_encode (hex of RC4 of the URL-encoded query string); null if it is not that. */
    static Map<String, String> decodeParams(String ugEncode) {
        if (ugEncode == null || ugEncode.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[ugEncode.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(ugEncode.charAt(2 * i), 16);
            int low = Character.digit(ugEncode.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        try {
            return parseQuery(urlDecode(new String(rc4(bytes), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(urlDecode(name), urlDecode(value));
        }
        return params;
    }

    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("signature")) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlEncode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    static String urlDecode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
