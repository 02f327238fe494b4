/*
 * Backend stand-in for this build (stubs/server): the endpoints of the app's TokenApiService
 * (com.quamedex.libcommon.net), computed from the request and the Store's tables.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TokenEndpoints {

    private static final long UPLOAD_TOKEN_SECONDS = 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private TokenEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("api/v1/security/device-info/save", TokenEndpoints::deviceInfo);
        server.on("api/v1/security/check-config/detail", TokenEndpoints::checkConfig);
        server.on("api/v1/system/qiniu/upload-token", TokenEndpoints::uploadToken);
        server.on("api/v1/statisticscenter/goodsToOrder/report", TokenEndpoints::goodsToOrder);
        server.on("api/v1/security/order-device-report/save", TokenEndpoints::orderDeviceReport);
        server.on("api/v1/security/fb-account/check", TokenEndpoints::socialAccount);
        server.on("api/v1/tradecenter/order/getOrderEventFlag", TokenEndpoints::orderEvent);
        server.on("api/v1/statisticscenter/flowStatistic/report", TokenEndpoints::flowStatistic);
        server.on("api/v1/financecenter/recharge/getPayMethod", TokenEndpoints::payMethod);
        server.on("api/v1/system/app-config/detail", TokenEndpoints::appConfig);
    }

    /** Records the user's device; answers the security switches of every game. */
    private static Object deviceInfo(Call call) {
        JsonObject user = call.user();
        JsonObject device = call.params.deepCopy();
        device.addProperty("userId", user.get("userId").getAsString());
        device.addProperty("userAgent", call.header("user-agent"));
        device.addProperty("osVersion", call.header("i-osversion"));
        device.addProperty("time", System.currentTimeMillis());
        call.store.table("devices").add(device);
        JsonArray items = new JsonArray();
        for (JsonElement row : call.store.table("games")) {
            JsonObject game = row.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"gameId", "loginInterceptStatus", "obbBanStatus", "obbCheckStatus", "obbCheckConfigs"}) {
                item.add(field, game.get(field));
            }
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The device checks for the app version, to any device (a visitor's too); ipBanStatus 1 when the caller's address is banned. */
    private static Object checkConfig(Call call) {
        int versionCode = call.integer("appVersionCode");
        JsonObject settings = call.store.table("securitySettings").get(0).getAsJsonObject();
        if (versionCode < settings.get("minAppVersionCode").getAsInt()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Please update the app");
        }
        JsonArray deviceCodes = new JsonArray();
        for (JsonElement row : call.store.table("bannedDevices")) {
            deviceCodes.add(row.getAsJsonObject().get("deviceCode"));
        }
        JsonObject answer = new JsonObject();
        answer.add("cheatingPrograms", call.store.table("cheatingPrograms").deepCopy());
        answer.add("deviceCheckConfigs", call.store.table("deviceCheckConfigs").deepCopy());
        answer.add("deviceCodes", deviceCodes);
        answer.add("gamePackages", call.store.table("gamePackages").deepCopy());
        answer.addProperty("ipBanStatus", call.store.find("bannedIps", "ip", call.remoteAddress) == null ? 0 : 1);
        answer.addProperty("requestTime", System.currentTimeMillis());
        answer.add("appNum", settings.get("appNum"));
        answer.add("uploadSoWhenAccountLogin", settings.get("uploadSoWhenAccountLogin"));
        return answer;
    }

    /** A new upload token of the user, valid for an hour. */
    private static Object uploadToken(Call call) {
        String userId = call.user().get("userId").getAsString();
        StringBuilder token = new StringBuilder("upload-").append(userId).append('-');
        for (int i = 0; i < 12; i++) {
            token.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        JsonObject row = new JsonObject();
        row.addProperty("accessToken", token.toString());
        row.addProperty("userId", userId);
        row.addProperty("expiresAt", System.currentTimeMillis() + UPLOAD_TOKEN_SECONDS * 1000);
        call.store.table("uploadTokens").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token.toString());
        return answer;
    }

    /** Keeps the reported events; answers how many were kept. */
    private static Object goodsToOrder(Call call) {
        JsonElement events = call.params.get("events");
        if (events == null || !events.isJsonArray()) {
            throw new ApiError(ApiError.BAD_REQUEST, "events is required");
        }
        call.store.table("goodsToOrderEvents").addAll(events.getAsJsonArray());
        return events.getAsJsonArray().size();
    }

    private static Object orderDeviceReport(Call call) {
        String userId = call.user().get("userId").getAsString();
        call.string("deviceCode");
        JsonObject report = call.params.deepCopy();
        report.addProperty("userId", userId);
        call.store.table("orderDeviceReports").add(report);
        return null;
    }

    /** requestHeaderStatus: 0 the account's cookie is valid, 1 it is not, -1 unknown account. */
    private static Object socialAccount(Call call) {
        call.user();
        String account = call.string("fbAccount");
        JsonObject answer = new JsonObject();
        for (JsonElement row : call.store.table("socialAccounts")) {
            JsonObject known = row.getAsJsonObject();
            if (known.get("account").getAsString().equals(account)
                    && known.get("accountType").getAsInt() == call.integer("accountType")) {
                answer.addProperty("fbAccount", account);
                answer.addProperty("requestHeaderStatus", known.get("cookieValid").getAsBoolean() ? 0 : 1);
                return answer;
            }
        }
        answer.add("fbAccount", null);
        answer.addProperty("requestHeaderStatus", -1);
        return answer;
    }

    /** eventFlag 1 when the order is the user's second paid order, with both amounts. */
    private static Object orderEvent(Call call) {
        String userId = call.user().get("userId").getAsString();
        String orderId = call.string("orderId");
        JsonObject order = call.store.find("orders", "orderId", orderId);
        if (order == null || !order.get("userId").getAsString().equals(userId)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such order");
        }
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement row : call.store.table("orders")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.has("payTime") && !o.get("payTime").isJsonNull()) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingLong(o -> o.get("payTime").getAsLong()));
        JsonObject answer = new JsonObject();
        boolean second = paid.size() > 1 && paid.get(1) == order;
        answer.addProperty("eventFlag", second ? 1 : 0);
        answer.addProperty("firstPaidMoney", second ? paid.get(0).get("paidMoney").getAsString() : "");
        answer.addProperty("secondPaidMoney", second ? order.get("paidMoney").getAsString() : "");
        return answer;
    }

    private static Object flowStatistic(Call call) {
        JsonObject row = call.params.deepCopy();
        row.addProperty("time", System.currentTimeMillis());
        call.store.table("flowStatistics").add(row);
        return null;
    }

    /** The pay method of the user's country for this app version, the lowest priority first. */
    private static Object payMethod(Call call) {
        String countryId = call.user().get("countryId").getAsString();
        String versionType = call.string("versionType");
        int versionCode = call.integer("versionCode");
        JsonObject best = null;
        for (JsonElement row : call.store.table("payMethods")) {
            JsonObject method = row.getAsJsonObject();
            if (method.get("countryId").getAsString().equals(countryId)
                    && method.get("versionType").getAsString().equals(versionType)
                    && method.get("minVersionCode").getAsInt() <= versionCode
                    && (best == null || method.get("priority").getAsInt() < best.get("priority").getAsInt())) {
                best = method;
            }
        }
        if (best == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No pay method for this app");
        }
        JsonObject answer = new JsonObject();
        answer.add("payViaCode", best.get("payViaCode"));
        return answer;
    }

    private static Object appConfig(Call call) {
        JsonObject config = call.store.find("appConfigs", "applicationNameEnum", call.string("applicationNameEnum"));
        if (config == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No config for this application");
        }
        JsonObject answer = new JsonObject();
        answer.add("rentMoneyRanges", config.get("rentMoneyRanges"));
        answer.add("otherAccountSale4PublishNoticeConfig", config.get("otherAccountSale4PublishNoticeConfig"));
        return answer;
    }
}
