/*
 * Backend stand-in for this build (stubs/server): the finance-center endpoints of the pay modules'
 * PayApiService (com.quamedex.moduleindonesiapay.api) and GooglePayService
 * (com.quamedex.modulegooglepay.api), computed from the request and the Store's tables.
 *
 * Tables read: users, payVias (a country's pay ways; payViaConfig is the way's JSON settings with
 * amountMin/amountMax), googlePlayProducts, newUserLandingPages (the zero-price activity's
 * rechargeRanges). Tables written: rechargeOrders (every recharge created, with its
 * rechargeStatus: 0 waiting, 1 paid), recharges (a paid recharge once it is credited), users
 * (balance), googlePlayReports.
 *
 * Nothing here pays a recharge: a recharge stays waiting (rechargeStatus 0) until its row in
 * rechargeOrders is set to 1 from outside the app (the payment provider's side, which this build
 * does not have). The first look at a paid recharge credits its amount to the user's balance once,
 * with the gift (giveMoney, part of incomeAmount) that the zero-price activity's recharge page shows
 * beside that amount: giveRatio × rechargeMoney.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.backend.Rows.*;

final class PayEndpoints {

    private static final int GOOGLE_PLAY = 9006;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PayEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("api/v1/financecenter/payvia/list", PayEndpoints::payViaList);
        server.on("api/v1/financecenter/recharge/pay", PayEndpoints::createRecharge);
        server.on("api/v1/financecenter/payermax/getToken", PayEndpoints::payermaxToken);
        server.on("api/v1/financecenter/recharge/payInfo", PayEndpoints::payInfo);
        server.on("api/v1/financecenter/recharge/getUserPayFlag", PayEndpoints::userPayFlag);
        server.on("api/v1/financecenter/google-play/inappproducts", PayEndpoints::inAppProducts);
        server.on("api/v1/financecenter/recharge/callback/googleplay", PayEndpoints::googlePlayCallback);
        server.on("api/v1/financecenter/google-play/app/log/report", PayEndpoints::googlePlayReport);
    }

    /** The pay ways of the user's country ({"item": [...]}, by sortNo); payViaSwitch 1 keeps only the open ones. */
    private static Object payViaList(Call call) {
        String countryId = s(call.user(), "countryId");
        boolean openOnly = "1".equals(s(call.params, "payViaSwitch"));
        List<JsonObject> ways = new ArrayList<>();
        for (JsonObject way : rows(call.store, "payVias")) {
            if (s(way, "countryId").equals(countryId) && (!openOnly || "1".equals(s(way, "payViaSwitch")))) {
                JsonObject item = way.deepCopy();
                item.addProperty("select", false);
                ways.add(item);
            }
        }
        ways.sort(Comparator.comparingInt(way -> (int) d(way, "sortNo")));
        JsonArray item = new JsonArray();
        ways.forEach(item::add);
        JsonObject answer = new JsonObject();
        answer.add("item", item);
        return answer;
    }

    /**
     * A new waiting recharge of the user through an open pay way of the user's country: a Google
     * Play recharge takes its amount from the product (googleProductId), any other the
     * rechargeTotal, which must lie within the way's amountMin and amountMax.
     */
    private static Object createRecharge(Call call) {
        JsonObject user = call.user();
        int payViaCode = call.integer("payViaCode");
        JsonObject way = null;
        for (JsonObject row : rows(call.store, "payVias")) {
            if (s(row, "countryId").equals(s(user, "countryId")) && (int) d(row, "payViaCode") == payViaCode
                    && "1".equals(s(row, "payViaSwitch"))) {
                way = row;
            }
        }
        if (way == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "This pay way is not open in your country");
        }
        double total;
        if (payViaCode == GOOGLE_PLAY) {
            JsonObject product = call.store.find("googlePlayProducts", "sku", call.string("googleProductId"));
            if (product == null || !s(product, "countryId").equals(s(user, "countryId"))) {
                throw new ApiError(ApiError.NOT_FOUND, "No such product");
            }
            total = d(product, "amount");
        } else {
            try {
                total = Double.parseDouble(call.string("rechargeTotal"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "rechargeTotal must be a number");
            }
            JsonObject config = JsonParser.parseString(s(way, "payViaConfig")).getAsJsonObject();
            if (total < d(config, "amountMin") || total > d(config, "amountMax")) {
                throw new ApiError(ApiError.BAD_REQUEST, "The amount must lie between " + s(config, "amountMin")
                        + " and " + s(config, "amountMax"));
            }
        }
        long now = System.currentTimeMillis();
        String tradeNo = "R" + now + String.format("%04d", RANDOM.nextInt(10000));
        JsonObject recharge = new JsonObject();
        recharge.addProperty("tradeNo", tradeNo);
        recharge.addProperty("orderId", tradeNo);
        recharge.addProperty("transactionId", "T" + tradeNo.substring(1));
        recharge.addProperty("userId", s(user, "userId"));
        recharge.addProperty("countryId", s(user, "countryId"));
        recharge.addProperty("payViaCode", payViaCode);
        recharge.addProperty("rechargeTotal", total);
        // the zero-price activity's recharge page (rechargeFrom 1) shows a gift beside each of its amounts
        JsonObject activity = "1".equals(text(call, "rechargeFrom")) ? call.store.find("newUserLandingPages", "activityType", "zero") : null;
        for (JsonElement range : arr(activity, "rechargeRanges")) {
            if (d(range.getAsJsonObject(), "rechargeMoney") == total) {
                recharge.addProperty("giveMoney", d(range.getAsJsonObject(), "giveRatio") * total);
            }
        }
        recharge.addProperty("rechargeStatus", 0);
        recharge.addProperty("createTime", now);
        recharge.addProperty("ip", call.remoteAddress);
        recharge.addProperty("reqEndPoint", call.header("i-reqEndPoint"));
        if (call.params.has("googleProductId")) {
            recharge.addProperty("googleProductId", s(call.params, "googleProductId"));
        }
        call.store.table("rechargeOrders").add(recharge);
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"tradeNo", "orderId", "transactionId"}) {
            answer.add(field, recharge.get(field));
        }
        answer.addProperty("codeUrl", "");
        answer.addProperty("type", payViaCode);
        return answer;
    }

    /** A checkout token for the user of the token header (IndonesiaTokenInfo). */
    private static Object payermaxToken(Call call) {
        JsonObject user = call.user();
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("PMX");
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xFF));
        }
        JsonObject row = new JsonObject();
        row.addProperty("token", token.toString());
        row.addProperty("userId", s(user, "userId"));
        call.store.table("payermaxTokens").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("bizCode", "APPLY_SUCCESS");
        answer.addProperty("data", token.toString());
        answer.addProperty("displayMsg", "");
        answer.addProperty("message", "Success");
        return answer;
    }

    /** The state of one of the user's recharges (RechargeSuccessBean); a paid one is credited on the first look. */
    private static Object payInfo(Call call) {
        JsonObject user = call.user();
        JsonObject recharge = call.store.find("rechargeOrders", "tradeNo", call.string("tradeNo"));
        if (recharge == null || !s(recharge, "userId").equals(s(user, "userId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "No such recharge");
        }
        return settled(call.store, user, recharge);
    }

    /** firstPayFlag 1 when the user has exactly one paid recharge; firstRegisterAndPayFlag 1 when it was also on the day of sign-up. */
    private static Object userPayFlag(Call call) {
        JsonObject user = call.user();
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject row : rows(call.store, "recharges")) {
            if (s(row, "userId").equals(s(user, "userId"))) {
                paid.add(row);
            }
        }
        boolean first = paid.size() == 1;
        long registered = (long) d(user, "registerTime");
        JsonObject answer = new JsonObject();
        answer.addProperty("firstPayFlag", first ? 1 : 0);
        answer.addProperty("firstRegisterAndPayFlag", first && registered > 0
                && (long) d(paid.get(0), "callbackTime") / 86_400_000L == registered / 86_400_000L ? 1 : 0);
        return answer;
    }

    /** The Google Play products of the user's country ({"items": [GooglePayEntity]}). */
    private static Object inAppProducts(Call call) {
        String countryId = s(call.user(), "countryId");
        JsonArray items = new JsonArray();
        for (JsonObject product : rows(call.store, "googlePlayProducts")) {
            if (s(product, "countryId").equals(countryId)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"sku", "title", "description", "price", "priceMicros", "currency", "status"}) {
                    item.add(field, product.get(field));
                }
                items.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * Google Play's word on a purchase of a Google Play recharge (tradeNo). It records the purchase
     * state and token; the recharge counts only once it is paid, and then answers as payInfo.
     */
    private static Object googlePlayCallback(Call call) {
        JsonObject user = call.user();
        JsonObject recharge = call.store.find("rechargeOrders", "tradeNo", call.string("tradeNo"));
        if (recharge == null || !s(recharge, "userId").equals(s(user, "userId"))
                || (int) d(recharge, "payViaCode") != GOOGLE_PLAY || !s(recharge, "googleProductId").equals(call.string("productId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "No such recharge");
        }
        recharge.addProperty("purchaseState", call.integer("purchaseState"));
        recharge.addProperty("purchaseToken", call.string("purchaseToken"));
        if ((int) d(recharge, "rechargeStatus") != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "The purchase is not paid");
        }
        return settled(call.store, user, recharge);
    }

    /** Keeps the app's report of a Google Play result. */
    private static Object googlePlayReport(Call call) {
        JsonObject report = call.params.deepCopy();
        report.addProperty("userId", s(call.user(), "userId"));
        report.addProperty("time", System.currentTimeMillis());
        call.store.table("googlePlayReports").add(report);
        return null;
    }

    /** The recharge as RechargeSuccessBean; a paid one not yet credited is credited to the user's balance now. */
    private static JsonObject settled(Store store, JsonObject user, JsonObject recharge) {
        synchronized (store) {
            if ((int) d(recharge, "rechargeStatus") == 1 && !recharge.has("usableMoneyAfter")) {
                double before = d(user, "balance");
                double after = before + d(recharge, "rechargeTotal") + d(recharge, "giveMoney");
                user.addProperty("balance", after);
                recharge.addProperty("usableMoneyBefore", before);
                recharge.addProperty("usableMoneyAfter", after);
                recharge.addProperty("callbackTime", System.currentTimeMillis());
                store.table("recharges").add(recharge);
            }
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"tradeNo", "transactionId", "userId", "payViaCode", "rechargeStatus", "createTime", "ip",
                "reqEndPoint"}) {
            bean.add(field, recharge.get(field));
        }
        bean.addProperty("countryId", (int) d(recharge, "countryId"));
        bean.addProperty("rechargeTotal", (int) d(recharge, "rechargeTotal"));
        bean.addProperty("incomeAmount", d(recharge, "rechargeTotal") + d(recharge, "giveMoney"));
        bean.addProperty("rechargeNet", (int) d(recharge, "rechargeTotal"));
        bean.addProperty("callbackTime", (long) d(recharge, "callbackTime"));
        bean.addProperty("usableMoneyBefore", recharge.has("usableMoneyBefore") ? d(recharge, "usableMoneyBefore") : d(user, "balance"));
        bean.addProperty("usableMoneyAfter", recharge.has("usableMoneyAfter") ? d(recharge, "usableMoneyAfter") : d(user, "balance"));
        bean.addProperty("batchId", s(recharge, "tradeNo"));
        bean.addProperty("rechargeFlowId", s(recharge, "transactionId"));
        bean.addProperty("tradeSeq", s(recharge, "transactionId"));
        return bean;
    }

    private static double d(JsonObject row, String field) {
        try {
            return Double.parseDouble(s(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
