/*
 * Backend stand-in for this build (stubs/server): the web pages that the app's WebView screens
 * (moduleweb) open, served as plain HTML from the table webPages (name, title, body). The
 * activity endpoints of moduleactive (the zero-price and discount landing pages and the seat
 * shelf, paged) are the ones RentEndpoints serves.
 *
 * GET /h5/<name>?token=... answers the page: its title, its body, the logged-in user's nick name
 * when the token is a live session, and a script that hands the title to the app's JS bridge
 * ("android".updateTitle). An unknown name answers 404.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class ActiveEndpoints {

    private ActiveEndpoints() {
    }

    static void register(BackendServer server) {
        server.http.createContext("/h5/", exchange -> page(server.store(), exchange));
    }

    private static void page(Store store, HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/h5/".length());
            JsonObject page = store.find("webPages", "name", name);
            if (page == null) {
                send(exchange, 404, "<html><body>No such page: " + escape(name) + "</body></html>");
                return;
            }
            Map<String, String> query = Protocol.parseQuery(exchange.getRequestURI().getRawQuery());
            String greeting = "";
            String token = query.getOrDefault("token", "");
            if (!token.isEmpty()) {
                try {
                    greeting = "<p id=\"user\">Signed in as " + escape(store.userOfToken(token).get("nickName").getAsString()) + "</p>";
                } catch (ApiError e) {
                    greeting = "<p id=\"user\">" + escape(e.getMessage()) + "</p>";
                }
            }
            String title = escape(page.get("title").getAsString());
            send(exchange, 200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + greeting + "<p>" + escape(page.get("body").getAsString()) + "</p>"
                    + "<script>if (window.android) { android.updateTitle(document.title); }</script></body></html>");
        } finally {
            exchange.close();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
