/*
 * Backend stand-in for this build (stubs/server): the endpoints of the home module's HomeApiService
 * (com.quamedex.modulehome.api) and the two paths of RentApiService the home calls for its hot-game
 * tabs and search words (game-client-position/games, account-seat-search-log/top-list), computed
 * from the request and the Store's tables.
 *
 * Tables read: advertisements (by position: 4011 home top banner, 4021 home levitation ball, 5011
 * treasure banner), hotAnchors (the home's shortcut grid), games and gameClientPositions (hot-game
 * tabs), searchLogs (search words), kolShops, treasures, treasureOrders and treasureRules (the
 * treasure draw), newUserActivities, motivationVideoActivities, motivationVideoRewards,
 * inviteDiamondConfigs, orders, accountRates, users. Tables written: treasures (a draw),
 * treasureOrders and users' balance (sellTreasure), appsflyerInstallReports, appsflyerFirstSeen,
 * userAscriptions, newUserActivityStarts.
 *
 * The treasure draw: a treasure is sold in num shares, each share one lottery code (10000001 for the
 * first share sold, then on). When the last share is sold the draw takes place: the sum of the
 * purchase times (in seconds) of the treasure's orders, divided by num, leaves R; code 10000001 + R
 * wins. The winner sees the prize account, RC4-encrypted with the key the app's PrizeAccountDialog
 * decrypts with.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.backend.Rows.*;

final class HomeEndpoints {

    /** The advertisement position of the home's levitation ball (4011 and 5011 come in the request). */
    static final int LEVITATION_BALL_POSITION = 4021;
    /** The key literal the app's PrizeAccountDialog decrypts the prize account and password with. */
    static final String PRIZE_KEY = "YOUR_DECRYPT_KEY";
    static final int FIRST_LOTTERY_CODE = 10000001;
    private static final int VIRTUAL_CODES = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] ORDER_DETAIL_FIELDS = {
        "orderId", "accountSeatId", "gameId", "gameName", "logoUrl", "accountTitle", "firstGameZoneName",
        "orderStatus", "loginType", "categoryType", "submitStatus", "rentType", "account", "password",
        "downloadUrl", "accountDataUrl", "hijackerType", "hijackerDownloadUrl", "unlockCode", "rentGiveMinute",
        "beginTime", "endTime", "hours", "price", "paidMoney", "depositMoney", "discountMoney_2", "couponMoney",
        "portfolioPriceMoney", "refundRentMoney", "sellerIncome", "trusteeshipCycleOrderSettleNum",
        "trusteeshipCycleEndTime", "complainCode", "complainStatus", "complainContent", "complainMemo",
        "complainImgUrl", "complainCreateTime", "complainResultMemo", "complainRefundMemo", "dealTime",
        "dealContent", "dealMemo"};

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("api/v1/marketing/advertisement/list", HomeEndpoints::advertisements);
        server.on("api/v1/marketing/advertisement/app/home-page/levitation-ball", HomeEndpoints::levitationBall);
        server.on("api/v1/system/hot-anchor/list", HomeEndpoints::hotAnchors);
        server.on("api/v1/gamecenter/game-client-position/games", HomeEndpoints::positionGames);
        server.on("api/v1/gamecenter/account-seat-search-log/top-list", HomeEndpoints::searchTopList);
        server.on("api/v1/marketing/kol-shop/rent/detail", HomeEndpoints::kolShopDetail);
        server.on("api/v1/tradecenter/order/rent/detail", HomeEndpoints::orderDetail);
        server.on("api/v1/gamecenter/account-rate/latest/wait/one", HomeEndpoints::latestWaitComment);
        server.on("api/v1/statisticscenter/userInfoAscribeTo", HomeEndpoints::ascribe);
        server.on("api/v1/statisticscenter/appsflyerInstallReport/selectReportFlag", HomeEndpoints::reportFlag);
        server.on("api/v1/statisticscenter/appsflyerInstallReport/installReport", HomeEndpoints::installReport);
        server.on("api/v1/marketing/activity-new-user/banner/info", HomeEndpoints::newcomerBannerInfo);
        server.on("api/v1/marketing/activity-new-user/banner", HomeEndpoints::newUserEntrance);
        server.on("api/v1/marketing/activity-motivation-video/checkQualification", HomeEndpoints::rewardVideo);
        server.on("api/v1/marketing/diamond-config/invite/popup/info", HomeEndpoints::invitePopup);
        server.on("api/v1/marketing/treasure/rule", HomeEndpoints::treasureRule);
        server.on("api/v1/marketing/treasure/rent/page", HomeEndpoints::treasurePage);
        server.on("api/v1/marketing/treasure/rent/detail", HomeEndpoints::treasureDetail);
        server.on("api/v1/marketing/treasure/rent/lottery-show", HomeEndpoints::lotteryShow);
        server.on("api/v1/tradecenter/treasure-order/rent/page", HomeEndpoints::treasureOrderPage);
        server.on("api/v1/tradecenter/treasure-order/buy", call -> sellTreasure(call.store, call.user(),
                call.string("treasureId"), call.integer("num")));
        server.on("api/v1/marketing/treasure-lottery/user/lottery/list", HomeEndpoints::userLotteryList);
        server.on("api/v1/marketing/treasure-lottery/virtual/lottery-code", HomeEndpoints::virtualLotteryCodes);
        server.on("api/v1/marketing/treasure-lottery/prize-info", HomeEndpoints::prizeInfo);
    }

    // ---- banners, shortcuts, hot games, search words -------------------------------------------

    /** The enabled advertisements of the position, in their order, within their time window. */
    private static Object advertisements(Call call) {
        return bannerList(call, call.integer("position"));
    }

    private static Object levitationBall(Call call) {
        return bannerList(call, LEVITATION_BALL_POSITION);
    }

    private static JsonObject bannerList(Call call, int position) {
        String enabled = optString(call, "enabledStatus", "1");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : rows(call.store, "advertisements")) {
            if (integer(ad, "position", -1) == position && str(ad, "enabledStatus", "1").equals(enabled)
                    && number(ad, "beginTime", 0) <= now && number(ad, "endTime", Long.MAX_VALUE) > now) {
                rows.add(ad);
            }
        }
        rows.sort(Comparator.comparingInt(ad -> integer(ad, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject ad : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("advertisementId", str(ad, "advertisementId", ""));
            item.addProperty("anchorType", integer(ad, "anchorType", 0));
            item.addProperty("anchorUrl", str(ad, "anchorUrl", ""));
            item.addProperty("contentType", integer(ad, "contentType", 0));
            item.addProperty("imgUrl", str(ad, "imgUrl", ""));
            item.addProperty("title", str(ad, "title", ""));
            item.addProperty("viceImgUrl", str(ad, "viceImgUrl", ""));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The home's shortcut grid: the anchors of the asked enabled status, in their order. */
    private static Object hotAnchors(Call call) {
        String enabled = optString(call, "enabledStatus", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject anchor : rows(call.store, "hotAnchors")) {
            if (str(anchor, "enabledStatus", "1").equals(enabled)) {
                rows.add(anchor);
            }
        }
        rows.sort(Comparator.comparingInt(a -> integer(a, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject anchor : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("hotAnchorId", str(anchor, "hotAnchorId", ""));
            item.addProperty("anchorName", str(anchor, "anchorName", ""));
            item.addProperty("anchorType", integer(anchor, "anchorType", 0));
            item.addProperty("jumpLink", str(anchor, "jumpLink", ""));
            item.addProperty("labelType", integer(anchor, "labelType", 0));
            item.addProperty("labelValue", integer(anchor, "labelValue", 0));
            item.addProperty("logoUrl", str(anchor, "logoUrl", ""));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * The games placed at positionCode (and categoryType / tradeType when asked and the placement
     * names one), in their order; a placement's own imgType or coverUrl overrides the game's.
     */
    private static Object positionGames(Call call) {
        String positionCode = call.string("positionCode");
        String categoryType = optString(call, "categoryType", null);
        String tradeType = optString(call, "tradeType", null);
        List<JsonObject> placements = new ArrayList<>();
        for (JsonObject p : rows(call.store, "gameClientPositions")) {
            if (str(p, "positionCode", "").equals(positionCode)
                    && str(p, "enabledStatus", "1").equals("1")
                    && (categoryType == null || !p.has("categoryType") || str(p, "categoryType", "").equals(categoryType))
                    && (tradeType == null || !p.has("tradeType") || str(p, "tradeType", "").equals(tradeType))) {
                placements.add(p);
            }
        }
        placements.sort(Comparator.comparingInt(p -> integer(p, "sort", 0)));
        JsonArray games = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject p : placements) {
            String gameId = str(p, "gameId", "");
            JsonObject game = call.store.find("games", "gameId", gameId);
            if (game == null || !seen.add(gameId)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("gameId", gameId);
            item.addProperty("gameName", str(game, "gameName", ""));
            item.addProperty("issuePlace", integer(game, "issuePlace", 0));
            item.addProperty("imgType", integer(p, "imgType", integer(game, "imgType", 0)));
            item.addProperty("coverUrl", str(p, "coverUrl", str(game, "coverUrl", "")));
            item.addProperty("logoUrl", str(game, "logoUrl", ""));
            games.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        return answer;
    }

    /** The ten most searched words of the search log, the most searched (then the latest) first. */
    private static Object searchTopList(Call call) {
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (JsonObject log : rows(call.store, "searchLogs")) {
            String content = str(log, "searchContent", "").trim();
            if (content.isEmpty()) {
                continue;
            }
            long[] c = counts.computeIfAbsent(content.toLowerCase(), k -> new long[]{0, 0});
            c[0]++;
            c[1] = Math.max(c[1], number(log, "time", 0));
        }
        Map<String, String> shown = new LinkedHashMap<>();
        for (JsonObject log : rows(call.store, "searchLogs")) {
            shown.putIfAbsent(str(log, "searchContent", "").trim().toLowerCase(), str(log, "searchContent", "").trim());
        }
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((a, b) -> counts.get(a)[0] != counts.get(b)[0]
                ? Long.compare(counts.get(b)[0], counts.get(a)[0])
                : Long.compare(counts.get(b)[1], counts.get(a)[1]));
        JsonArray items = new JsonArray();
        for (String word : words.subList(0, Math.min(10, words.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("searchContent", shown.get(word));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    // ---- kol shop, orders ------------------------------------------------------------------------

    /**
     * The shop of kolInfoId (or of the share code the app decodes, sent as shareCode): its games
     * grouped from its shelf, and its coupon as the caller sees it (received or not, seconds left).
     */
    private static Object kolShopDetail(Call call) {
        String kolInfoId = optString(call, "kolInfoId", null);
        if (kolInfoId == null) {
            kolInfoId = shopIdOfCode(call.string("shareCode"));
        }
        JsonObject shop = kolInfoId == null ? null : call.store.find("kolShops", "kolInfoId", kolInfoId);
        if (shop == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such shop");
        }
        // The same shop as the rent module's kol-shop/info answers it.
        return RentEndpoints.shopEntity(call.store, shop, optionalUser(call));
    }

    /** The shop id a shared shop code stands for (URL-safe Base64 of the id, no padding), or null. */
    private static String shopIdOfCode(String code) {
        try {
            String id = new String(Base64.getUrlDecoder().decode(code.trim()), StandardCharsets.UTF_8);
            return id.isEmpty() ? null : id;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The caller's rent order: the order row's fields, its game's name and logo, its status and times left. */
    private static Object orderDetail(Call call) {
        JsonObject user = call.user();
        JsonObject order = call.store.find("orders", "orderId", call.string("orderId"));
        // the renter's order, or an order on the account's owner's account (the owner's rent orders)
        JsonObject seat = order == null ? null : call.store.find("accountSeats", "accountSeatId", str(order, "accountSeatId", ""));
        if (order == null || !str(order, "userId", "").equals(str(user, "userId", ""))
                && (seat == null || !str(seat, "userId", "").equals(str(user, "userId", "")))) {
            throw new ApiError(ApiError.NOT_FOUND, "No such order");
        }
        JsonObject answer = new JsonObject();
        for (String field : ORDER_DETAIL_FIELDS) {
            if (order.has(field)) {
                answer.add(field, order.get(field));
            }
        }
        JsonObject game = call.store.find("games", "gameId", str(order, "gameId", ""));
        if (game != null) {
            if (!answer.has("gameName")) {
                answer.addProperty("gameName", str(game, "gameName", ""));
            }
            if (!answer.has("logoUrl")) {
                answer.addProperty("logoUrl", str(game, "logoUrl", ""));
            }
        }
        long now = System.currentTimeMillis();
        long begin = number(order, "beginTime", 0);
        long end = number(order, "endTime", 0);
        if (!answer.has("orderStatus") && end > 0) {
            answer.addProperty("orderStatus", now < begin ? -1 : now < end ? 0 : 2);
        }
        if (!answer.has("hours") && end > begin && begin > 0) {
            answer.addProperty("hours", (end - begin) / 3_600_000);
        }
        answer.addProperty("rentRemainTime", Math.max(0, (end - Math.max(now, begin)) / 1000));
        answer.addProperty("rentBeginRemainTime", Math.max(0, (begin - now) / 1000));
        return answer;
    }

    /**
     * The caller's latest finished rent order (ended, or status 2) not rated yet (no accountRates
     * row for it); null when there is none.
     */
    private static Object latestWaitComment(Call call) {
        String userId = str(call.user(), "userId", "");
        long now = System.currentTimeMillis();
        Set<String> rated = new LinkedHashSet<>();
        for (JsonObject rate : rows(call.store, "accountRates")) {
            rated.add(str(rate, "orderId", ""));
        }
        JsonObject latest = null;
        for (JsonObject order : rows(call.store, "orders")) {
            long end = number(order, "endTime", 0);
            boolean finished = integer(order, "orderStatus", -9) == 2 || (end > 0 && end <= now);
            if (str(order, "userId", "").equals(userId) && finished && !rated.contains(str(order, "orderId", ""))
                    && integer(order, "rateStatus", 0) != 1
                    && (latest == null || end > number(latest, "endTime", 0))) {
                latest = order;
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accountSeatId", str(latest, "accountSeatId", ""));
        answer.addProperty("buyerUserId", userId);
        answer.addProperty("createTime", number(latest, "createTime", number(latest, "payTime", 0)));
        answer.addProperty("orderId", str(latest, "orderId", ""));
        return answer;
    }

    // ---- install and attribution reports ---------------------------------------------------------

    /** Keeps the install referrer of the device; answers true the first time the device is ascribed. */
    private static Object ascribe(Call call) {
        String deviceCode = optString(call, "deviceCode", "");
        boolean first = deviceCode.isEmpty() || call.store.find("userAscriptions", "deviceCode", deviceCode) == null;
        JsonObject row = call.params.deepCopy();
        JsonObject user = optionalUser(call);
        row.addProperty("userId", user == null ? "" : str(user, "userId", ""));
        row.addProperty("time", System.currentTimeMillis());
        call.store.table("userAscriptions").add(row);
        return first;
    }

    /**
     * reportFlag 1 when today is the day after the caller (the logged-in user, else the appsflyerId)
     * was first seen and its next-day retention is not reported yet; 0 otherwise.
     */
    private static Object reportFlag(Call call) {
        String key = retentionKey(call);
        JsonObject answer = new JsonObject();
        if (key.isEmpty()) {
            answer.addProperty("reportFlag", 0);
            return answer;
        }
        long firstSeen;
        JsonObject user = optionalUser(call);
        if (user != null && user.has("createTime")) {
            firstSeen = number(user, "createTime", 0);
        } else {
            JsonObject seen = call.store.find("appsflyerFirstSeen", "key", key);
            if (seen == null) {
                seen = new JsonObject();
                seen.addProperty("key", key);
                seen.addProperty("time", System.currentTimeMillis());
                call.store.table("appsflyerFirstSeen").add(seen);
            }
            firstSeen = number(seen, "time", 0);
        }
        LocalDate firstDay = Instant.ofEpochMilli(firstSeen).atZone(ZoneId.systemDefault()).toLocalDate();
        boolean nextDay = LocalDate.now().equals(firstDay.plusDays(1));
        boolean reported = call.store.find("appsflyerInstallReports", "key", key) != null;
        answer.addProperty("reportFlag", nextDay && !reported ? 1 : 0);
        return answer;
    }

    /** Records the caller's next-day retention report. */
    private static Object installReport(Call call) {
        JsonObject row = call.params.deepCopy();
        row.addProperty("key", retentionKey(call));
        row.addProperty("time", System.currentTimeMillis());
        call.store.table("appsflyerInstallReports").add(row);
        return null;
    }

    private static String retentionKey(Call call) {
        JsonObject user = optionalUser(call);
        if (user != null) {
            return "user:" + str(user, "userId", "");
        }
        String appsflyerId = optString(call, "appsflyerId", "");
        return appsflyerId.isEmpty() ? "" : "af:" + appsflyerId;
    }

    // ---- new-user activity, reward video, invite popup -------------------------------------------

    /**
     * The newcomer banner: shown (with no countdown, leading to log-in) to a caller not logged in;
     * to a logged-in user with no paid order yet, with the milliseconds left of the user's window.
     */
    private static Object newcomerBannerInfo(Call call) {
        JsonObject activity = newUserActivity(call);
        JsonObject user = optionalUser(call);
        long left = user == null ? 0 : newcomerMillisLeft(call, activity, user);
        boolean show = integer(activity, "enabledStatus", 0) == 1 && (user == null || left > 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("activityPrice", decimal(activity, "activityPrice", 0));
        answer.addProperty("activityRemainTime", show ? left : 0);
        answer.addProperty("activityTitle", str(activity, "activityTitle", ""));
        answer.addProperty("showStatus", show ? 1 : 0);
        return answer;
    }

    /** The new-user (zero-price) entrance, as the newcomer banner, with the seconds left. */
    private static Object newUserEntrance(Call call) {
        JsonObject activity = newUserActivity(call);
        JsonObject user = optionalUser(call);
        long left = user == null ? 0 : newcomerMillisLeft(call, activity, user);
        boolean show = integer(activity, "enabledStatus", 0) == 1 && (user == null || left > 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("enabledStatus", show ? 1 : 0);
        answer.addProperty("activityContentType", integer(activity, "activityContentType", 2));
        answer.addProperty("remainTime", show ? left / 1000 : 0);
        for (String field : new String[]{"entranceText", "entranceImgUrl", "entranceLoginImgUrl", "entranceNotLoginImgUrl"}) {
            answer.addProperty(field, str(activity, field, ""));
        }
        return answer;
    }

    private static JsonObject newUserActivity(Call call) {
        JsonArray table = call.store.table("newUserActivities");
        return table.size() == 0 ? new JsonObject() : table.get(0).getAsJsonObject();
    }

    /**
     * What is left of the user's newcomer window (validHours from the user's createTime, or from the
     * first time the stand-in saw the user); 0 once the user has a paid order.
     */
    private static long newcomerMillisLeft(Call call, JsonObject activity, JsonObject user) {
        String userId = str(user, "userId", "");
        for (JsonObject order : rows(call.store, "orders")) {
            if (str(order, "userId", "").equals(userId) && order.has("payTime") && !order.get("payTime").isJsonNull()) {
                return 0;
            }
        }
        long start;
        if (user.has("createTime")) {
            start = number(user, "createTime", 0);
        } else {
            JsonObject row = call.store.find("newUserActivityStarts", "userId", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("startTime", System.currentTimeMillis());
                call.store.table("newUserActivityStarts").add(row);
            }
            start = number(row, "startTime", 0);
        }
        return Math.max(0, start + number(activity, "validHours", 0) * 3_600_000 - System.currentTimeMillis());
    }

    /**
     * qualificationFlag 1 when the activity is on and the logged-in caller has had fewer rewards today
     * (motivationVideoRewards) than dailyTimes; the activity's page, scope, seats and coupon.
     */
    private static Object rewardVideo(Call call) {
        JsonArray table = call.store.table("motivationVideoActivities");
        JsonObject activity = table.size() == 0 ? new JsonObject() : table.get(0).getAsJsonObject();
        JsonObject user = optionalUser(call);
        boolean qualified = false;
        if (user != null && integer(activity, "enabledStatus", 0) == 1) {
            LocalDate today = LocalDate.now();
            int used = 0;
            for (JsonObject reward : rows(call.store, "motivationVideoRewards")) {
                if (str(reward, "userId", "").equals(str(user, "userId", ""))
                        && Instant.ofEpochMilli(number(reward, "time", 0)).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                    used++;
                }
            }
            qualified = used < integer(activity, "dailyTimes", 0);
        }
        JsonArray seats = new JsonArray();
        for (JsonElement id : array(activity, "accountSeatIds")) {
            seats.add(Long.parseLong(id.getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("accountSeatIdList", seats);
        answer.addProperty("couponInfo", integer(activity, "couponInfo", -1));
        answer.addProperty("qualificationFlag", qualified ? 1 : 0);
        answer.addProperty("subjectUrl", str(activity, "subjectUrl", ""));
        answer.addProperty("useScope", integer(activity, "useScope", 0));
        return answer;
    }

    /** The invite popup: on while the config is enabled and within its time window. */
    private static Object invitePopup(Call call) {
        JsonArray table = call.store.table("inviteDiamondConfigs");
        if (table.size() == 0) {
            return null;
        }
        JsonObject config = table.get(0).getAsJsonObject();
        long now = System.currentTimeMillis();
        boolean on = integer(config, "enabledStatus", 0) == 1
                && number(config, "beginTime", 0) <= now && number(config, "endTime", Long.MAX_VALUE) > now;
        JsonObject answer = new JsonObject();
        answer.addProperty("enabledStatus", on ? 1 : 0);
        answer.addProperty("inviteLandingPageUrl", str(config, "inviteLandingPageUrl", ""));
        answer.addProperty("title", str(config, "title", ""));
        return answer;
    }

    // ---- treasures -------------------------------------------------------------------------------

    private static Object treasureRule(Call call) {
        List<JsonObject> rules = rows(call.store, "treasureRules");
        rules.sort(Comparator.comparingInt(r -> integer(r, "sort", 0)));
        JsonArray contents = new JsonArray();
        for (JsonObject rule : rules) {
            contents.add(str(rule, "content", ""));
        }
        JsonObject answer = new JsonObject();
        answer.add("treasureRuleContents", contents);
        return answer;
    }

    /**
     * One page of the enabled treasures (of positionCode, tradeType and gameId when asked): the ones
     * still selling first, the fullest first, then the latest draws.
     */
    private static Object treasurePage(Call call) {
        int pageNum = Math.max(1, optInt(call, "pageNum", 1));
        int pageSize = Math.min(100, Math.max(1, optInt(call, "pageSize", 10)));
        String positionCode = optString(call, "positionCode", null);
        String tradeType = optString(call, "tradeType", null);
        String gameId = optString(call, "gameId", null);
        JsonObject user = optionalUser(call);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject treasure : rows(call.store, "treasures")) {
            if (str(treasure, "enabledStatus", "1").equals("1")
                    && (positionCode == null || !treasure.has("positionCode") || str(treasure, "positionCode", "").equals(positionCode))
                    && (tradeType == null || !treasure.has("tradeType") || str(treasure, "tradeType", "").equals(tradeType))
                    && (gameId == null || str(treasure, "gameId", "").equals(gameId))) {
                items.add(treasureView(call.store, treasure, user, false));
            }
        }
        items.sort(Comparator.<JsonObject>comparingInt(t -> integer(t, "treasureStatus", 0))
                .thenComparing(t -> -integer(t, "progressRate", 0))
                .thenComparing(t -> str(t, "lotteryTime", ""), Comparator.reverseOrder())
                .thenComparing(t -> -number(t, "treasureId", 0)));
        return page(items, pageNum, pageSize);
    }

    private static Object treasureDetail(Call call) {
        JsonObject treasure = treasure(call.store, call.string("treasureId"));
        return treasureView(call.store, treasure, optionalUser(call), true);
    }

    /** The winners marquee: the drawn treasures (of positionCode when asked), the latest draw first. */
    private static Object lotteryShow(Call call) {
        String positionCode = optString(call, "positionCode", null);
        List<JsonObject> drawn = new ArrayList<>();
        for (JsonObject treasure : rows(call.store, "treasures")) {
            settle(call.store, treasure);
            if (integer(treasure, "treasureStatus", 0) == 1
                    && (positionCode == null || !treasure.has("positionCode") || str(treasure, "positionCode", "").equals(positionCode))) {
                drawn.add(treasure);
            }
        }
        drawn.sort(Comparator.comparingLong((JsonObject t) -> number(t, "lotteryTimeMillis", 0)).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject treasure : drawn.subList(0, Math.min(20, drawn.size()))) {
            String winnerId = str(treasure, "lotteryUserId", "");
            JsonObject winner = call.store.find("users", "userId", winnerId);
            String name = winner == null ? winnerId : str(winner, "nickName", winnerId);
            long paid = 0;
            for (JsonObject order : ordersOf(call.store, str(treasure, "treasureId", ""))) {
                if (str(order, "userId", "").equals(winnerId)) {
                    paid += Math.round(decimal(order, "paidMoney", 0));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("avatar", winner == null ? "" : str(winner, "avatar", ""));
            item.addProperty("lotteryUserName", name);
            item.addProperty("treasureLotteryShowText", name + " won " + str(treasure, "accountTitle", "") + " for " + paid);
            item.addProperty("paidMoney", paid);
            item.addProperty("treasureId", Integer.parseInt(str(treasure, "treasureId", "0")));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** One page of the caller's treasure orders (only the won ones for userLotteryStatus 2), the latest first. */
    private static Object treasureOrderPage(Call call) {
        JsonObject user = call.user();
        String userId = str(user, "userId", "");
        int pageNum = Math.max(1, optInt(call, "pageNum", 1));
        int pageSize = Math.min(100, Math.max(1, optInt(call, "pageSize", 10)));
        String status = optString(call, "userLotteryStatus", null);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : rows(call.store, "treasureOrders")) {
            if (str(order, "userId", "").equals(userId)) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong((JsonObject o) -> number(o, "createTime", 0)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject treasure = call.store.find("treasures", "treasureId", str(order, "treasureId", ""));
            if (treasure == null) {
                continue;
            }
            JsonObject view = treasureView(call.store, treasure, user, false);
            JsonObject item = new JsonObject();
            item.addProperty("treasureOrderId", str(order, "treasureOrderId", ""));
            item.addProperty("treasureOrderCode", str(order, "treasureOrderCode", ""));
            item.addProperty("treasureId", str(treasure, "treasureId", ""));
            item.addProperty("accountSeatId", str(treasure, "accountSeatId", ""));
            item.addProperty("accountTitle", str(treasure, "accountTitle", ""));
            item.addProperty("firstGameZoneName", str(treasure, "firstGameZoneName", ""));
            item.addProperty("logoUrl", str(treasure, "logoUrl", ""));
            item.addProperty("createTime", number(order, "createTime", 0));
            item.add("num", view.get("num"));
            item.add("saleNum", view.get("saleNum"));
            item.add("lotteryCode", view.get("lotteryCode"));
            item.add("treasureStatus", view.get("treasureStatus"));
            item.add("userLotteryStatus", view.get("userLotteryStatus"));
            if (status == null || str(item, "userLotteryStatus", "").equals(status)) {
                items.add(item);
            }
        }
        return page(items, pageNum, pageSize);
    }

    /** The lottery codes of one of the caller's treasure orders, each with its own outcome. */
    private static Object userLotteryList(Call call) {
        JsonObject user = call.user();
        JsonObject order = call.store.find("treasureOrders", "treasureOrderId", call.string("treasureOrderId"));
        if (order == null || !str(order, "userId", "").equals(str(user, "userId", ""))) {
            throw new ApiError(ApiError.NOT_FOUND, "No such treasure order");
        }
        JsonObject treasure = treasure(call.store, str(order, "treasureId", ""));
        boolean drawn = integer(treasure, "treasureStatus", 0) == 1;
        String winning = str(treasure, "lotteryCode", "");
        JsonArray items = new JsonArray();
        for (JsonElement code : array(order, "lotteryCodes")) {
            JsonObject item = new JsonObject();
            item.addProperty("createTime", time(number(order, "createTime", 0)));
            item.addProperty("lotteryCode", code.getAsString());
            item.addProperty("lotteryId", Integer.parseInt(code.getAsString()) - FIRST_LOTTERY_CODE + 1);
            item.addProperty("treasureId", Integer.parseInt(str(treasure, "treasureId", "0")));
            item.addProperty("treasureOrderId", Integer.parseInt(str(order, "treasureOrderId", "0")));
            item.addProperty("userLotteryStatus", !drawn ? 0 : code.getAsString().equals(winning) ? 2 : 1);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * Codes for the draw animation: the codes sold lately (the latest first), topped up with the
     * next unsold numbers, twenty in all.
     */
    private static Object virtualLotteryCodes(Call call) {
        List<JsonObject> orders = rows(call.store, "treasureOrders");
        orders.sort(Comparator.comparingLong((JsonObject o) -> number(o, "createTime", 0)).reversed());
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject order : orders) {
            JsonArray sold = array(order, "lotteryCodes");
            for (int i = sold.size() - 1; i >= 0 && codes.size() < VIRTUAL_CODES; i--) {
                codes.add(sold.get(i).getAsString());
            }
        }
        for (int n = FIRST_LOTTERY_CODE; codes.size() < VIRTUAL_CODES; n++) {
            codes.add(String.valueOf(n));
        }
        JsonArray list = new JsonArray();
        codes.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("virtualLotteryCodes", list);
        return answer;
    }

    /** The prize account of a treasure the caller won, encrypted as the app decrypts it. */
    private static Object prizeInfo(Call call) {
        JsonObject user = call.user();
        JsonObject treasure = treasure(call.store, call.string("treasureId"));
        if (integer(treasure, "treasureStatus", 0) != 1
                || !str(treasure, "lotteryUserId", "").equals(str(user, "userId", ""))) {
            throw new ApiError(ApiError.BAD_REQUEST, "You have not won this treasure");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("account", encryptPrize(str(treasure, "prizeAccount", "")));
        answer.addProperty("password", encryptPrize(str(treasure, "prizePassword", "")));
        answer.add("virtualLotteryCodes", JsonNull.INSTANCE);
        return answer;
    }

    /**
     * Sells num shares of the treasure to the user at its price each, which leaves the user's
     * balance (errcode 130014 when it is short): a new treasureOrders row holding its lottery codes
     * (the draw follows when the last share goes). For the order module's treasure-order/buy;
     * ApiError when the treasure is drawn or has fewer shares left.
     */
    private static JsonObject sellTreasure(Store store, JsonObject user, String treasureId, int num) {
        synchronized (store) {
            JsonObject treasure = treasure(store, treasureId);
            int sold = soldCount(store, treasureId);
            int shares = integer(treasure, "num", 0);
            if (integer(treasure, "treasureStatus", 0) == 1 || num < 1 || sold + num > shares) {
                throw new ApiError(ApiError.BAD_REQUEST, "Only " + Math.max(0, shares - sold) + " shares are left");
            }
            double paidMoney = decimal(treasure, "price", 0) * num;
            if (d(user, "balance", 0) < paidMoney) {
                throw new ApiError(OrderEndpoints.LACK_BALANCE, "Your balance is not enough");
            }
            user.addProperty("balance", amount(d(user, "balance", 0) - paidMoney));
            String userId = s(user, "userId");
            long id = 900000;
            for (JsonObject order : rows(store, "treasureOrders")) {
                id = Math.max(id, number(order, "treasureOrderId", 0));
            }
            id++;
            long now = System.currentTimeMillis();
            JsonArray codes = new JsonArray();
            for (int i = 0; i < num; i++) {
                codes.add(String.valueOf(FIRST_LOTTERY_CODE + sold + i));
            }
            JsonObject order = new JsonObject();
            order.addProperty("treasureOrderId", String.valueOf(id));
            order.addProperty("treasureOrderCode", "TB" + DateTimeFormatter.ofPattern("yyyyMMdd")
                    .format(Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault())) + id);
            order.addProperty("treasureId", treasureId);
            order.addProperty("userId", userId);
            order.addProperty("paidMoney", paidMoney);
            order.addProperty("createTime", now);
            order.add("lotteryCodes", codes);
            store.table("treasureOrders").add(order);
            settle(store, treasure);
            return order;
        }
    }

    private static JsonObject treasure(Store store, String treasureId) {
        JsonObject treasure = store.find("treasures", "treasureId", treasureId);
        if (treasure == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such treasure");
        }
        settle(store, treasure);
        return treasure;
    }

    private static List<JsonObject> ordersOf(Store store, String treasureId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : rows(store, "treasureOrders")) {
            if (str(order, "treasureId", "").equals(treasureId)) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static int soldCount(Store store, String treasureId) {
        int sold = 0;
        for (JsonObject order : ordersOf(store, treasureId)) {
            sold += array(order, "lotteryCodes").size();
        }
        return sold;
    }

    /** Draws a sold-out treasure not drawn yet (see the top of this file), writing the result into its row. */
    private static void settle(Store store, JsonObject treasure) {
        synchronized (store) {
            int shares = integer(treasure, "num", 0);
            String treasureId = str(treasure, "treasureId", "");
            if (integer(treasure, "treasureStatus", 0) == 1 || shares < 1 || soldCount(store, treasureId) < shares) {
                return;
            }
            long seconds = 0;
            long last = 0;
            for (JsonObject order : ordersOf(store, treasureId)) {
                seconds += number(order, "createTime", 0) / 1000;
                last = Math.max(last, number(order, "createTime", 0));
            }
            String winning = String.valueOf(FIRST_LOTTERY_CODE + (int) (seconds % shares));
            String winner = "";
            for (JsonObject order : ordersOf(store, treasureId)) {
                for (JsonElement code : array(order, "lotteryCodes")) {
                    if (code.getAsString().equals(winning)) {
                        winner = str(order, "userId", "");
                    }
                }
            }
            treasure.addProperty("treasureStatus", 1);
            treasure.addProperty("lotteryCode", winning);
            treasure.addProperty("lotteryUserId", winner);
            treasure.addProperty("lotteryTimeMillis", last);
            treasure.addProperty("lotteryTime", time(last));
        }
    }

    /** A treasure as the list (ResultInfo) or the detail (TreasureDetailBean) shows it to user (or no one). */
    private static JsonObject treasureView(Store store, JsonObject treasure, JsonObject user, boolean detail) {
        settle(store, treasure);
        String treasureId = str(treasure, "treasureId", "");
        int num = integer(treasure, "num", 0);
        int sold = soldCount(store, treasureId);
        boolean drawn = integer(treasure, "treasureStatus", 0) == 1;
        int userStatus = 0;
        if (user != null && drawn) {
            for (JsonObject order : ordersOf(store, treasureId)) {
                if (str(order, "userId", "").equals(str(user, "userId", ""))) {
                    userStatus = str(treasure, "lotteryUserId", "").equals(str(user, "userId", "")) ? 2 : 1;
                }
            }
        }
        String winnerName = "";
        if (drawn) {
            JsonObject winner = store.find("users", "userId", str(treasure, "lotteryUserId", ""));
            winnerName = winner == null ? str(treasure, "lotteryUserId", "") : str(winner, "nickName", "");
        }
        JsonObject view = new JsonObject();
        view.addProperty("treasureId", treasureId);
        view.addProperty("accountSeatId", str(treasure, "accountSeatId", ""));
        view.addProperty("accountTitle", str(treasure, "accountTitle", ""));
        view.addProperty("accountMoney", decimal(treasure, "accountMoney", 0));
        view.addProperty("price", decimal(treasure, "price", 0));
        view.addProperty("num", num);
        view.addProperty("saleNum", sold);
        view.addProperty("progressRate", num == 0 ? 0 : sold * 100 / num);
        view.addProperty("treasureStatus", drawn ? 1 : 0);
        view.addProperty("userLotteryStatus", userStatus);
        view.add("lotteryCode", drawn ? treasure.get("lotteryCode") : JsonNull.INSTANCE);
        view.add("lotteryTime", drawn ? treasure.get("lotteryTime") : JsonNull.INSTANCE);
        view.add("lotteryUserName", drawn ? new JsonPrimitive(winnerName) : JsonNull.INSTANCE);
        view.add("bannerImgUrls", array(treasure, "bannerImgUrls").deepCopy());
        view.add("coverImgUrls", array(treasure, "coverImgUrls").deepCopy());
        view.add("videoUrls", array(treasure, "videoUrls").deepCopy());
        if (detail) {
            view.addProperty("accountLabel", str(treasure, "accountLabel", ""));
            view.addProperty("accountMemo", str(treasure, "accountMemo", ""));
            view.add("gameAttributeList", array(treasure, "gameAttributeList").deepCopy());
        }
        return view;
    }

    /** RC4 of the text with PRIZE_KEY, as lower-case hex (what CipherUtils.decrypt takes). */
    static String encryptPrize(String text) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PRIZE_KEY.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** The logged-in user of the token header, or null when there is no valid token. */
    private static JsonObject optionalUser(Call call) {
        if (call.header("token").isEmpty()) {
            return null;
        }
        try {
            return call.user();
        } catch (ApiError e) {
            return null;
        }
    }

    /** {pageNum, pageSize, pages, total, result} of the items' page pageNum (1-based). */
    private static JsonObject page(List<JsonObject> items, int pageNum, int pageSize) {
        JsonArray result = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            result.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        answer.addProperty("total", String.valueOf(items.size()));
        answer.add("result", result);
        return answer;
    }

    private static String optString(Call call, String name, String fallback) {
        JsonElement value = call.params.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
            return fallback;
        }
        return value.getAsString();
    }

    private static int optInt(Call call, String name, int fallback) {
        String value = optString(call, name, null);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " must be a number");
        }
    }

    private static String str(JsonObject row, String field, String fallback) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? fallback : value.getAsString();
    }

    private static int integer(JsonObject row, String field, int fallback) {
        return (int) number(row, field, fallback);
    }

    private static long number(JsonObject row, String field, long fallback) {
        try {
            return Long.parseLong(str(row, field, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double decimal(JsonObject row, String field, double fallback) {
        try {
            return Double.parseDouble(str(row, field, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }
}
