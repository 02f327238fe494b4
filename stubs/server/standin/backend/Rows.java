/*
 * Backend stand-in for this build (stubs/server): the row and parameter readers that the endpoint
 * classes share.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class Rows {

    private Rows() {
    }

    /** The parameter as text ("" when missing or null; a JSON array or object as its JSON). */
    static String text(Call call, String name) {
        JsonElement value = call.params.get(name);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
    }

    /**
     * The answer to an order of the user (OrderResultVO), with its orderId, from the user's rows in
     * userBans (banTime in ms, banHourNum hours or -1 for good, banContent, banReason, banTypeContent,
     * banHelpUrl): limitStatus 1 while the user has a ban, banNum how many, and the ban that ends
     * last, remainTime its seconds left (0 once over, until the user lifts it; "" for good).
     */
    static JsonObject orderResult(Store store, JsonObject user, String orderId) {
        JsonObject last = null;
        int bans = 0;
        for (JsonObject ban : rows(store, "userBans")) {
            if (s(ban, "userId").equals(s(user, "userId"))) {
                bans++;
                last = last == null || banEnd(ban) > banEnd(last) ? ban : last;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", orderId);
        answer.addProperty("limitStatus", last == null ? 0 : 1);
        answer.addProperty("banNum", bans);
        answer.addProperty("banHourNum", i(last, "banHourNum", 0));
        long end = last == null ? 0 : banEnd(last);
        answer.addProperty("remainTime", end == Long.MAX_VALUE ? "" : String.valueOf(Math.max(0, end - System.currentTimeMillis()) / 1000));
        for (String field : new String[]{"banContent", "banReason", "banTypeContent", "banHelpUrl"}) {
            answer.addProperty(field, s(last, field));
        }
        return answer;
    }

    private static long banEnd(JsonObject ban) {
        int hours = i(ban, "banHourNum", 0);
        return hours < 0 ? Long.MAX_VALUE : l(ban, "banTime", 0) + hours * 3_600_000L;
    }

    /** A received coupon's dates as the coupon lists read them: usable from its receipt until it expires. */
    static void useTimes(JsonObject coupon, JsonObject receive) {
        coupon.addProperty("expireTime", l(receive, "expireTime", 0));
        coupon.addProperty("useBeginTime", l(receive, "receiveTime", 0));
        coupon.addProperty("useEndTime", l(receive, "expireTime", 0));
    }

    /** {pageNum, pageSize, pages, total, result} of the page the request asks for (1-based, 10 a page). */
    static JsonObject page(Call call, List<JsonObject> items) {
        int pageNum = Math.max(1, (int) d(call.params, "pageNum", 1));
        int pageSize = Math.max(1, (int) d(call.params, "pageSize", 10));
        JsonArray result = new JsonArray();
        for (int k = (pageNum - 1) * pageSize; k < Math.min(items.size(), pageNum * pageSize); k++) {
            result.add(items.get(k));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        page.addProperty("total", String.valueOf(items.size()));
        page.add("result", result);
        return page;
    }

    static List<JsonObject> rows(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** One more than the largest numeric id of the table, or first. */
    static String nextId(Store store, String table, String field, long first) {
        long max = first - 1;
        for (JsonObject row : rows(store, table)) {
            try {
                max = Math.max(max, Long.parseLong(s(row, field)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    static String s(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double d(JsonObject row, String field, double fallback) {
        String value = s(row, field);
        try {
            return value.isEmpty() ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int i(JsonObject row, String field, int fallback) {
        return (int) d(row, field, fallback);
    }

    static long l(JsonObject row, String field, long fallback) {
        String value = s(row, field);
        try {
            return value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return (long) d(row, field, fallback);
        }
    }

    static boolean b(JsonObject row, String field) {
        String value = s(row, field);
        return value.equals("true") || value.equals("1");
    }

    static JsonArray arr(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    /** An amount as a whole number when it is one. */
    static Number amount(double value) {
        return value == Math.rint(value) && Math.abs(value) < 1e15 ? (Number) (long) value : (Number) value;
    }
}
