/*
 * Backend stand-in for this build (stubs/server): the endpoints of the rent module's
 * RentApiService (com.quamedex.modulerent.api), computed from the request and the Store's tables.
 *
 * Tables read: games (and gameExtends: a game's category, background, status and introduction),
 * gameZones, gameAttributes and gameAttributeData (equipment), accountSeats (the accounts: rent per
 * hour with the hours it can be rented for and its hour packages, or the sale price), kolShops,
 * accountTopics, accountRates, coupons, couponUserReceives, accountCollects, accountSeatViews,
 * hotKeywords, searchLogs, popups, videoFreeTrialSettings, motivationVideoActivities,
 * motivationVideoRewards, newUserLandingPages, recharges, tradeProcesses, platformIntroductions,
 * users, orders, bannedIps, gamePackages, gameConfigs (a game's check time). Tables written:
 * accountSeats (a sale), accountCollects, accountSeatViews (footprints), searchLogs,
 * couponUserReceives, accountSeatReports, rateContentReports, rateUserReports, rateUserBlocks,
 * accountRates (deletion), popupReports, videoFreeTrialGains, orders, users (balance),
 * accountChecks (a deposit paid to verify an account for sale).
 *
 * The lists show every account of accountSeats whose status is listed (0 idle, 1 rented, 2 under
 * complaint, -10 for sale), so an account that a publish endpoint adds there with one of these
 * statuses shows up. A rental ends by itself when the account's rentOrderEndTime (epoch ms) has
 * passed.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.backend.Rows.*;

final class RentEndpoints {

    private static final long DAY_MS = 24L * 3600 * 1000;
    /** Statuses an account is listed with: idle, rented, under complaint, for sale. */
    private static final Set<Integer> LISTED = Set.of(0, 1, 2, -10);
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_RENTED = 1;
    private static final int STATUS_FOR_SALE = -10;
    private static final int STATUS_SOLD = 11;
    private static final int TRADE_SALE = 1;
    /** The key TradeAccountVerifyDialog2 decrypts a checked account's log-in with. */
    private static final String CHECK_LOGIN_KEY = "YOUR_16_BYTE_KEY";

    private RentEndpoints() {
    }

    static void register(BackendServer server) {
        // lists and detail
        on(server, "api/v1/gamecenter/account/seat/rent/page", RentEndpoints::seatRentPage);
        on(server, "api/v1/gamecenter/account/seat/rent/common/page", RentEndpoints::seatRentCommonPage);
        on(server, "api/v1/gamecenter/game-account-topic/account-seat/rent/page", RentEndpoints::topicRentPage);
        on(server, "api/v1/gamecenter/account/seat/rent/list", RentEndpoints::seatRentList);
        on(server, "api/v1/gamecenter/account/seat/rent/detail", RentEndpoints::seatRentDetail);
        // games and their shelves
        on(server, "api/v1/gamecenter/game-account-topic/info", RentEndpoints::topicInfo);
        on(server, "api/v1/gamecenter/game-account-topic/account/rent/detail", RentEndpoints::accountTopics);
        on(server, "api/v1/gamecenter/game-account-topic/attribute-data/rent/detail", RentEndpoints::attributeTopics);
        on(server, "api/v1/gamecenter/game-extend/getByGameId", RentEndpoints::gameExtend);
        on(server, "api/v1/gamecenter/game-extend/gamePackage", RentEndpoints::gamePackage);
        on(server, "api/v1/gamecenter/game/publish/config", RentEndpoints::publishConfig);
        // search
        on(server, "api/v1/gamecenter/game-hot-keyword/list", RentEndpoints::hotKeywords);
        on(server, "api/v1/marketing/kol-shop/info", RentEndpoints::kolShopInfo);
        // favourites and footprints
        on(server, "api/v1/gamecenter/account-collect/save", RentEndpoints::collectSave);
        on(server, "api/v1/gamecenter/account-collect/delete", RentEndpoints::collectDelete);
        on(server, "api/v1/gamecenter/account-collect/page", RentEndpoints::collectPage);
        on(server, "api/v1/gamecenter/account/seat/user/view/page", RentEndpoints::viewPage);
        // rates and reports
        on(server, "api/v1/gamecenter/account-rate/stat", RentEndpoints::rateStat);
        on(server, "api/v1/gamecenter/account-rate/page", RentEndpoints::ratePage);
        on(server, "api/v1/gamecenter/account-rate/user/request/other/report", RentEndpoints::reportRateUser);
        on(server, "api/v1/gamecenter/account-rate/content/request/other/report", RentEndpoints::reportRateContent);
        on(server, "api/v1/gamecenter/account-rate/content/request/other/block", RentEndpoints::blockRateUser);
        on(server, "api/v1/gamecenter/account-rate/content/request/self/delete", RentEndpoints::deleteOwnRates);
        on(server, "api/v1/gamecenter/account/seat/content/request/report", RentEndpoints::reportSeat);
        // coupons and marketing
        on(server, "api/v1/marketing/coupon/position/list", RentEndpoints::couponPositionList);
        on(server, "api/v1/marketing/coupon-user-receive/save", RentEndpoints::couponReceive);
        on(server, "api/v1/marketing/coupon-user-receive/auto-save", RentEndpoints::couponAutoReceive);
        on(server, "api/v1/marketing/coupon-user-receive/float-ball", RentEndpoints::couponFloatBall);
        on(server, "api/v1/marketing/activity-video-free-trial-user-daily/addGainNum", RentEndpoints::addVideoGain);
        on(server, "api/v1/marketing/activity-motivation-video/getCouponInfo", RentEndpoints::videoCouponInfo);
        on(server, "api/v1/marketing/activity-new-user/zero/landing-page/info", call -> landingPage(call, "zero"));
        on(server, "api/v1/marketing/activity-new-user/discount/landing-page/info", call -> landingPage(call, "discount"));
        on(server, "api/v1/marketing/popup/androidApp/config", RentEndpoints::popupConfig);
        on(server, "api/v1/marketing/popup/androidApp/report", RentEndpoints::popupReport);
        // buying and checks
        on(server, "api/v1/tradecenter/order-sale/save", RentEndpoints::saveOrderSale);
        on(server, "api/v1/tradecenter/order-account-check/detail", RentEndpoints::accountCheckDetail);
        on(server, "api/v1/tradecenter/order-account-check/save", RentEndpoints::saveAccountCheck);
        on(server, "api/v1/security/ban-ip-device/ip/check", RentEndpoints::banIpCheck);
    }

    /** Registers endpoint so that it reads and changes the Store alone. */
    private static void on(BackendServer server, String path, Endpoint endpoint) {
        server.on(path, call -> {
            synchronized (call.store) {
                return endpoint.answer(call);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Account lists

    /**
     * The rent/sale shelves, search results, "guess you like" and coupon shelves: the listed
     * accounts that pass the request's filters, sorted and paged (GoodsInfoBean).
     */
    private static Object seatRentPage(Call call) {
        JsonObject viewer = viewer(call);
        String keyword = text(call, "searchContent");
        if (!keyword.isEmpty() && number(call, "pageNum", 1) == 1) {
            JsonObject log = new JsonObject();
            log.addProperty("searchContent", keyword);
            log.addProperty("gameId", text(call, "gameId"));
            log.addProperty("userId", viewer == null ? "" : s(viewer, "userId"));
            log.addProperty("deviceCode", text(call, "deviceCode"));
            log.addProperty("time", now());
            call.store.table("searchLogs").add(log);
        }
        List<JsonObject> seats = filtered(call, listedSeats(call.store));
        sort(call, seats, Comparator.comparingInt((JsonObject seat) -> status(seat) == STATUS_IDLE || status(seat) == STATUS_FOR_SALE ? 0 : 1)
                .thenComparing(Comparator.comparingInt((JsonObject seat) -> rentNum(call.store, seat)).reversed())
                .thenComparing(Comparator.comparingLong((JsonObject seat) -> l(seat, "createTime", 0)).reversed()));
        return page(call, seats, viewer, text(call, "kolInfoId"));
    }

    /** The video feed: accounts with a video, the tapped one (topAccountSeatId) first. */
    private static Object seatRentCommonPage(Call call) {
        List<JsonObject> seats = filtered(call, listedSeats(call.store));
        sort(call, seats, Comparator.comparingLong((JsonObject seat) -> l(seat, "createTime", 0)).reversed());
        String top = text(call, "topAccountSeatId");
        if (!top.isEmpty()) {
            JsonObject first = null;
            for (JsonObject seat : seats) {
                if (s(seat, "accountSeatId").equals(top)) {
                    first = seat;
                }
            }
            if (first != null) {
                seats.remove(first);
                seats.add(0, first);
            }
        }
        return page(call, seats, viewer(call), "");
    }

    /**
     * A topic shelf of a game: topicType 0 lists the accounts holding the equipment
     * gameAttributeDataId; topicType 1 lists new accounts (accountTopicType 0, newest first, within
     * the topic's newWithinDays) or the most rented (accountTopicType 1).
     */
    private static Object topicRentPage(Call call) {
        String gameId = required(call, "gameId");
        int topicType = number(call, "topicType", 0);
        List<JsonObject> seats = filtered(call, listedSeats(call.store));
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject seat) -> l(seat, "createTime", 0)).reversed();
        if (topicType == 0) {
            String dataId = text(call, "gameAttributeDataId");
            if (!dataId.isEmpty()) {
                seats.removeIf(seat -> !strings(arr(seat, "equipment")).contains(dataId));
            }
            order = Comparator.comparingDouble((JsonObject seat) -> totalWorth(call.store, seat)).reversed();
        } else if (topicType == 1) {
            int accountTopicType = number(call, "accountTopicType", 0);
            if (accountTopicType == 0) {
                JsonObject topic = topic(call.store, gameId, 0);
                int days = topic == null ? 0 : i(topic, "newWithinDays", 0);
                if (days > 0) {
                    long since = now() - days * DAY_MS;
                    seats.removeIf(seat -> l(seat, "createTime", 0) < since);
                }
            } else {
                order = Comparator.comparingInt((JsonObject seat) -> rentNum(call.store, seat)).reversed();
            }
        }
        sort(call, seats, order);
        return page(call, seats, viewer(call), "");
    }

    /** The accounts of a shop (accountSeatIds), in the order asked, as MineShopGameListEntity. */
    private static Object seatRentList(Call call) {
        JsonObject viewer = viewer(call);
        JsonArray list = new JsonArray();
        for (String id : strings(array(call, "accountSeatIds"))) {
            JsonObject seat = call.store.find("accountSeats", "accountSeatId", id);
            if (seat != null && LISTED.contains(status(seat))) {
                list.add(resultItem(call.store, seat, viewer));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The listed accounts (a removed game's accounts left out). */
    private static List<JsonObject> listedSeats(Store store) {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonObject seat : rows(store, "accountSeats")) {
            if (LISTED.contains(status(seat)) && gameStatus(store, s(seat, "gameId")) != 2) {
                seats.add(seat);
            }
        }
        return seats;
    }

    /** Keeps the accounts that pass every filter the request carries. */
    private static List<JsonObject> filtered(Call call, List<JsonObject> seats) {
        Store store = call.store;
        String gameId = text(call, "gameId");
        String tradeType = text(call, "tradeType");
        String categoryType = text(call, "categoryType");
        String seatStatus = text(call, "accountSeatStatus");
        String kolInfoId = text(call, "kolInfoId");
        boolean withVideo = "1".equals(text(call, "videoStatus"));
        Set<String> only = new LinkedHashSet<>(strings(array(call, "accountSeatIds")));
        Set<String> notIn = new LinkedHashSet<>(strings(array(call, "notInAccountSeatIds")));
        JsonArray ranges = array(call, "rentMoneyList");
        List<String> words = words(text(call, "searchContent"));
        JsonObject coupon = null;
        if ("3".equals(text(call, "requestType")) && !text(call, "businessId").isEmpty()) {
            coupon = call.store.find("coupons", "couponId", text(call, "businessId"));
            if (coupon == null) {
                throw new ApiError(ApiError.NOT_FOUND, "No such coupon");
            }
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject seat : seats) {
            if (!gameId.isEmpty() && !gameId.equals("0") && !s(seat, "gameId").equals(gameId)) {
                continue;
            }
            if (!tradeType.isEmpty() && i(seat, "tradeType", 0) != parseInt(tradeType, "tradeType")) {
                continue;
            }
            if (!categoryType.isEmpty() && categoryType(store, seat) != parseInt(categoryType, "categoryType")) {
                continue;
            }
            if (!seatStatus.isEmpty() && status(seat) != parseInt(seatStatus, "accountSeatStatus")) {
                continue;
            }
            if (!kolInfoId.isEmpty() && !s(seat, "kolInfoId").equals(kolInfoId)) {
                continue;
            }
            if (withVideo && videoUrls(seat).isEmpty()) {
                continue;
            }
            if (!only.isEmpty() && !only.contains(s(seat, "accountSeatId"))) {
                continue;
            }
            if (notIn.contains(s(seat, "accountSeatId"))) {
                continue;
            }
            if (ranges.size() > 0 && !inRanges(price(seat), ranges)) {
                continue;
            }
            if (!words.isEmpty() && !matches(store, seat, words)) {
                continue;
            }
            if (coupon != null && !couponFits(coupon, seat)) {
                continue;
            }
            kept.add(seat);
        }
        return kept;
    }

    /** Price (rent per hour, or the sale price) within one of the ranges: begin <= price < end. */
    private static boolean inRanges(double price, JsonArray ranges) {
        for (JsonElement element : ranges) {
            JsonObject range = element.isJsonObject() ? element.getAsJsonObject() : JsonParser.parseString(element.getAsString()).getAsJsonObject();
            double begin = d(range, "rentMoneyBegin", 0);
            boolean open = !range.has("rentMoneyEnd") || range.get("rentMoneyEnd").isJsonNull() || s(range, "rentMoneyEnd").isEmpty();
            if (price >= begin && (open || price < d(range, "rentMoneyEnd", 0))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> words(String keyword) {
        List<String> words = new ArrayList<>();
        for (String word : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** Every word of the keyword in the account's title, rank, game, zones, role or equipment. */
    private static boolean matches(Store store, JsonObject seat, List<String> words) {
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"accountSeatId", "accountTitle", "accountRank", "accountLabel", "accountMemo", "accountRoleName"}) {
            text.append(s(seat, field)).append(' ');
        }
        text.append(gameName(store, s(seat, "gameId"))).append(' ')
                .append(zoneName(store, seat, "first")).append(' ')
                .append(zoneName(store, seat, "second")).append(' ');
        for (JsonObject data : equipment(store, seat)) {
            text.append(s(data, "attributeDataName")).append(' ');
        }
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts by the asked field (sortField rentMoney, accountMoney or rentNum; sortWay asc or desc,
     * desc when none), else by the given default order.
     */
    private static void sort(Call call, List<JsonObject> seats, Comparator<JsonObject> byDefault) {
        String field = text(call, "sortField");
        Comparator<JsonObject> order;
        if (field.equals("rentMoney") || field.equals("accountMoney")) {
            order = Comparator.comparingDouble(RentEndpoints::price);
        } else if (field.equals("rentNum")) {
            order = Comparator.comparingInt(seat -> rentNum(call.store, seat));
        } else {
            seats.sort(byDefault.thenComparing(seat -> s(seat, "accountSeatId")));
            return;
        }
        if (!text(call, "sortWay").equalsIgnoreCase("asc")) {
            order = order.reversed();
        }
        seats.sort(order.thenComparing(seat -> s(seat, "accountSeatId")));
    }

    /** One page (pageNum from 1, pageSize) of the accounts as GoodsInfoBean. */
    private static JsonObject page(Call call, List<JsonObject> seats, JsonObject viewer, String kolInfoId) {
        int pageNum = Math.max(1, number(call, "pageNum", 1));
        int pageSize = Math.max(1, number(call, "pageSize", 10));
        // the discount activity's shelf hands on the share of the price paid, which the account
        // page and the order sheet multiply the price by
        JsonObject discount = "5".equals(text(call, "requestType")) && "3".equals(text(call, "businessId"))
                ? call.store.find("newUserLandingPages", "activityType", "discount") : null;
        JsonArray result = new JsonArray();
        for (int index = (pageNum - 1) * pageSize; index < Math.min(seats.size(), pageNum * pageSize); index++) {
            JsonObject item = resultItem(call.store, seats.get(index), viewer);
            if (discount != null) {
                item.addProperty("portfolioPriceMaxOff", plain(d(discount, "priceRatio", 1)));
            }
            result.add(item);
        }
        JsonObject answer = pageOf(pageNum, pageSize, seats.size(), result);
        answer.addProperty("kolInfoId", kolInfoId);
        return answer;
    }

    private static JsonObject pageOf(int pageNum, int pageSize, int total, JsonArray result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("pages", (total + pageSize - 1) / pageSize);
        answer.add("result", result);
        answer.addProperty("total", String.valueOf(total));
        return answer;
    }

    /** An account as a list item (entity Result). */
    private static JsonObject resultItem(Store store, JsonObject seat, JsonObject viewer) {
        String gameId = s(seat, "gameId");
        JsonObject item = new JsonObject();
        item.addProperty("accountSeatId", s(seat, "accountSeatId"));
        item.addProperty("accountSeatStatus", status(seat));
        item.addProperty("accountTitle", s(seat, "accountTitle"));
        item.addProperty("accountRank", s(seat, "accountRank"));
        item.addProperty("accountLabel", s(seat, "accountLabel"));
        item.add("attributeDataImgUrls", equipmentImages(store, seat));
        item.add("bannerImgUrls", bannerImages(seat));
        item.add("coverImgUrls", coverImages(seat));
        item.addProperty("creditPoint", i(seat, "creditPoint", 0));
        item.addProperty("collectStatus", collected(store, viewer, s(seat, "accountSeatId")) ? 1 : 0);
        item.addProperty("videoFreeTrialStatus", i(seat, "videoFreeTrialStatus", 0));
        item.addProperty("depositMoney", amount(d(seat, "depositMoney", 0)));
        item.addProperty("firstGameZoneName", zoneName(store, seat, "first"));
        item.addProperty("secondGameZoneName", zoneName(store, seat, "second"));
        item.addProperty("gameId", gameId);
        item.addProperty("gameName", gameName(store, gameId));
        item.addProperty("gameStatus", gameStatus(store, gameId));
        item.addProperty("heroNum", countEquipment(store, seat, "hero"));
        item.addProperty("skinNum", countEquipment(store, seat, "skin"));
        item.addProperty("rentMoney", amount(d(seat, "rentMoney", 0)));
        item.addProperty("accountMoney", amount(d(seat, "accountMoney", 0)));
        item.addProperty("rentOrderBeginTime", rentTime(seat, "rentOrderBeginTime"));
        item.addProperty("rentOrderEndTime", rentTime(seat, "rentOrderEndTime"));
        item.addProperty("rentRemainTime", rentRemainSeconds(seat));
        item.addProperty("totalWorth", amount(totalWorth(store, seat)));
        item.addProperty("kolInfoId", s(seat, "kolInfoId"));
        item.addProperty("imgType", i(seat, "imgType", 0));
        item.add("accountAttributeBindStatistics", attributeStatistics(store, seat));
        item.add("videoUrls", videoUrls(seat));
        item.addProperty("marketingActivityType", i(seat, "marketingActivityType", 0));
        item.addProperty("tradeType", i(seat, "tradeType", 0));
        item.addProperty("checkFlag", i(seat, "checkFlag", 2));
        item.addProperty("categoryType", categoryType(store, seat));
        item.addProperty("portfolioPriceMaxOff", maxOff(seat));
        item.addProperty("rentNum", rentNum(store, seat));
        return item;
    }

    // ---------------------------------------------------------------------------------------
    // Account detail

    /**
     * The detail page of an account (GoodsDetailBean): price per hour, the hours it can be rented
     * for (rentTimeMin..rentTimeMax) and its hour packages (portfolioPrice), media, equipment.
     * A logged-in viewer's visit is kept as a footprint.
     */
    private static Object seatRentDetail(Call call) {
        JsonObject seat = seat(call.store, required(call, "accountSeatId"));
        JsonObject viewer = viewer(call);
        if (viewer != null) {
            recordFootprint(call.store, s(viewer, "userId"), s(seat, "accountSeatId"));
        }
        return detail(call.store, seat, viewer);
    }

    private static JsonObject detail(Store store, JsonObject seat, JsonObject viewer) {
        String gameId = s(seat, "gameId");
        String seatId = s(seat, "accountSeatId");
        JsonObject item = new JsonObject();
        item.addProperty("accountSeatId", seatId);
        item.addProperty("accountLabel", s(seat, "accountLabel"));
        item.addProperty("accountMemo", s(seat, "accountMemo"));
        item.addProperty("accountRank", s(seat, "accountRank"));
        item.addProperty("accountRoleName", s(seat, "accountRoleName"));
        item.addProperty("accountSeatStatus", status(seat));
        item.addProperty("accountTitle", s(seat, "accountTitle"));
        int[] byLevel = new int[7];
        for (JsonObject data : equipment(store, seat)) {
            int level = i(data, "level", 1);
            byLevel[Math.max(1, Math.min(6, level))]++;
        }
        item.addProperty("attributeDataCommonNum", byLevel[1]);
        item.addProperty("attributeDataSeniorNum", byLevel[2]);
        item.addProperty("attributeDataRareNum", byLevel[3]);
        item.addProperty("attributeDataEpicNum", byLevel[4]);
        item.addProperty("attributeDataLegendaryNum", byLevel[5]);
        item.addProperty("attributeDataBraveNum", byLevel[6]);
        item.add("bannerImgUrls", bannerImages(seat));
        item.add("coverImgUrls", coverImages(seat));
        item.add("videoUrls", videoUrls(seat));
        item.addProperty("collectStatus", collected(store, viewer, seatId) ? 1 : 0);
        item.addProperty("creditPoint", i(seat, "creditPoint", 0));
        item.addProperty("depositMoney", amount(d(seat, "depositMoney", 0)));
        item.addProperty("firstGameZoneName", zoneName(store, seat, "first"));
        item.addProperty("secondGameZoneName", zoneName(store, seat, "second"));
        item.add("gameAttributeList", gameAttributeList(store, seat));
        item.addProperty("gameId", gameId);
        item.addProperty("gameName", gameName(store, gameId));
        item.addProperty("gameStatus", gameStatus(store, gameId));
        item.addProperty("logoUrl", gameField(store, gameId, "logoUrl"));
        item.addProperty("issuePlace", gameInt(store, gameId, "issuePlace", 1));
        item.add("recommend", recommend(store, seat, viewer));
        item.addProperty("rentMoney", amount(d(seat, "rentMoney", 0)));
        item.addProperty("accountMoney", amount(d(seat, "accountMoney", 0)));
        item.addProperty("rentTimeMin", i(seat, "rentTimeMin", 1));
        item.addProperty("rentTimeMax", i(seat, "rentTimeMax", Math.max(1, i(seat, "rentTimeMin", 1))));
        item.add("portfolioPrice", portfolioPrices(seat));
        item.addProperty("portfolioPriceMaxOff", maxOff(seat));
        item.addProperty("portfolioPriceActivityId", 0);
        item.addProperty("rentOrderBeginTime", rentTime(seat, "rentOrderBeginTime"));
        item.addProperty("rentOrderEndTime", rentTime(seat, "rentOrderEndTime"));
        item.addProperty("rentRemainTime", rentRemainSeconds(seat));
        item.addProperty("totalWorth", amount(totalWorth(store, seat)));
        item.addProperty("loginType", i(seat, "loginType", 0));
        item.addProperty("videoFreeTrialStatus", i(seat, "videoFreeTrialStatus", 0));
        item.addProperty("dailyNumMax", i(seat, "dailyNumMax", 0));
        item.addProperty("gainNum", i(seat, "gainNum", 0));
        item.addProperty("marketingActivityType", i(seat, "marketingActivityType", 0));
        item.addProperty("repurchaseStatus", viewer != null && hasOrder(store, s(viewer, "userId"), seatId) ? 1 : 2);
        item.addProperty("tradeType", i(seat, "tradeType", 0));
        item.addProperty("checkFlag", i(seat, "checkFlag", 2));
        item.addProperty("categoryType", categoryType(store, seat));
        item.add("tradeProcess", tradeProcess(store, i(seat, "tradeType", 0)));
        item.add("platformIntroduction", platformIntroduction(store));
        item.addProperty("userCheckOtherOrder", viewer == null ? 0 : otherOrder(store, s(viewer, "userId"), seatId));
        item.add("resourceCopySwitch", seat.has("resourceCopySwitch") ? seat.get("resourceCopySwitch") : JsonNull.INSTANCE);
        item.add("rentGiveMinute", seat.has("rentGiveMinute") ? seat.get("rentGiveMinute") : JsonNull.INSTANCE);
        item.add("accountTrusteeship", JsonNull.INSTANCE);
        return item;
    }

    /** The equipment of the account grouped by attribute (GameAttribute with its data). */
    private static JsonArray gameAttributeList(Store store, JsonObject seat) {
        Map<String, JsonArray> byAttribute = new LinkedHashMap<>();
        for (JsonObject data : equipment(store, seat)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("attributeDataName", s(data, "attributeDataName"));
            entry.addProperty("gameAttributeDataId", s(data, "gameAttributeDataId"));
            entry.addProperty("imgUrl", s(data, "imgUrl"));
            entry.addProperty("level", i(data, "level", 1));
            entry.addProperty("worth", i(data, "worth", 0));
            byAttribute.computeIfAbsent(s(data, "gameAttributeId"), k -> new JsonArray()).add(entry);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byAttribute.entrySet()) {
            JsonObject attribute = store.find("gameAttributes", "gameAttributeId", group.getKey());
            JsonObject entry = new JsonObject();
            entry.addProperty("accountAttributeBindId", s(seat, "accountSeatId") + "-" + group.getKey());
            entry.addProperty("attributeName", attribute == null ? "" : s(attribute, "attributeName"));
            entry.add("gameAttributeDataList", group.getValue());
            entry.addProperty("gameAttributeId", group.getKey());
            entry.addProperty("imgType", attribute == null ? 0 : i(attribute, "imgType", 0));
            list.add(entry);
        }
        return list;
    }

    /** The most rented other listed account of the same game and trade type, or null. */
    private static JsonElement recommend(Store store, JsonObject seat, JsonObject viewer) {
        JsonObject best = null;
        for (JsonObject other : listedSeats(store)) {
            if (other == seat || !s(other, "gameId").equals(s(seat, "gameId"))
                    || i(other, "tradeType", 0) != i(seat, "tradeType", 0)) {
                continue;
            }
            if (best == null || rentNum(store, other) > rentNum(store, best)) {
                best = other;
            }
        }
        return best == null ? JsonNull.INSTANCE : resultItem(store, best, viewer);
    }

    private static JsonArray portfolioPrices(JsonObject seat) {
        JsonArray list = new JsonArray();
        for (JsonElement element : arr(seat, "hoursOptions")) {
            JsonObject option = element.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("portfolioPriceTime", String.valueOf(i(option, "hours", 1)));
            price.addProperty("portfolioPriceOff", plain(d(option, "percentOff", 0)));
            price.addProperty("select", false);
            list.add(price);
        }
        return list;
    }

    /** The largest percent off among the hour packages, "" when there is none. */
    private static String maxOff(JsonObject seat) {
        double max = -1;
        for (JsonElement element : arr(seat, "hoursOptions")) {
            max = Math.max(max, d(element.getAsJsonObject(), "percentOff", 0));
        }
        return max <= 0 ? "" : plain(max);
    }

    private static JsonObject tradeProcess(Store store, int tradeType) {
        JsonObject answer = new JsonObject();
        for (JsonObject process : rows(store, "tradeProcesses")) {
            if (i(process, "tradeType", 0) == tradeType) {
                answer.addProperty("title", s(process, "title"));
                answer.add("tradeProcessContents", arr(process, "tradeProcessContents").deepCopy());
                return answer;
            }
        }
        answer.addProperty("title", "");
        answer.add("tradeProcessContents", new JsonArray());
        return answer;
    }

    private static JsonObject platformIntroduction(Store store) {
        JsonObject answer = new JsonObject();
        List<JsonObject> rows = rows(store, "platformIntroductions");
        answer.addProperty("title", rows.isEmpty() ? "" : s(rows.get(0), "title"));
        answer.add("introductionContents", rows.isEmpty() ? new JsonArray() : arr(rows.get(0), "introductionContents").deepCopy());
        return answer;
    }

    private static void recordFootprint(Store store, String userId, String seatId) {
        for (JsonObject view : rows(store, "accountSeatViews")) {
            if (s(view, "userId").equals(userId) && s(view, "accountSeatId").equals(seatId)) {
                view.addProperty("viewTime", now());
                return;
            }
        }
        JsonObject view = new JsonObject();
        view.addProperty("userId", userId);
        view.addProperty("accountSeatId", seatId);
        view.addProperty("viewTime", now());
        store.table("accountSeatViews").add(view);
    }

    // ---------------------------------------------------------------------------------------
    // Games and shelves

    /** The game's background picture (GameLogoBean). */
    private static Object topicInfo(Call call) {
        String gameId = required(call, "gameId");
        game(call.store, gameId);
        JsonObject answer = new JsonObject();
        answer.addProperty("gameId", gameId);
        answer.addProperty("backgroundImgUrl", gameField(call.store, gameId, "backgroundImgUrl"));
        return answer;
    }

    /** The account topics (new / most rented) of a game (GameTopicBean). */
    private static Object accountTopics(Call call) {
        String gameId = required(call, "gameId");
        game(call.store, gameId);
        JsonArray items = new JsonArray();
        for (JsonObject topic : rows(call.store, "accountTopics")) {
            if (s(topic, "gameId").equals(gameId)) {
                JsonObject item = new JsonObject();
                item.addProperty("imgUrl", s(topic, "imgUrl"));
                item.addProperty("topicTitle", s(topic, "topicTitle"));
                item.addProperty("topicSubtitle", s(topic, "topicSubtitle"));
                item.addProperty("accountTopicType", i(topic, "accountTopicType", 0));
                item.addProperty("configType", i(topic, "configType", 0));
                item.addProperty("attributeDataName", "");
                item.addProperty("gameAttributeDataId", "");
                items.add(item);
            }
        }
        return topicBean(gameId, items);
    }

    /**
     * The equipment topics of a game (GameTopicBean): the equipment the game's listed accounts
     * hold, the most common first (then the most valuable), at most 10.
     */
    private static Object attributeTopics(Call call) {
        String gameId = required(call, "gameId");
        game(call.store, gameId);
        Map<String, Integer> counts = new HashMap<>();
        Map<String, JsonObject> data = new LinkedHashMap<>();
        for (JsonObject seat : listedSeats(call.store)) {
            if (s(seat, "gameId").equals(gameId)) {
                for (JsonObject d : equipment(call.store, seat)) {
                    data.put(s(d, "gameAttributeDataId"), d);
                    counts.merge(s(d, "gameAttributeDataId"), 1, Integer::sum);
                }
            }
        }
        List<JsonObject> sorted = new ArrayList<>(data.values());
        sorted.sort(Comparator.comparingInt((JsonObject d) -> counts.get(s(d, "gameAttributeDataId"))).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject d) -> i(d, "worth", 0)).reversed()));
        JsonArray items = new JsonArray();
        for (JsonObject d : sorted.subList(0, Math.min(10, sorted.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("imgUrl", s(d, "imgUrl"));
            item.addProperty("attributeDataName", s(d, "attributeDataName"));
            item.addProperty("gameAttributeDataId", s(d, "gameAttributeDataId"));
            item.addProperty("topicTitle", s(d, "attributeDataName"));
            item.addProperty("topicSubtitle", counts.get(s(d, "gameAttributeDataId")) + "");
            item.add("accountTopicType", JsonNull.INSTANCE);
            item.addProperty("configType", -1);
            items.add(item);
        }
        return topicBean(gameId, items);
    }

    private static JsonObject topicBean(String gameId, JsonArray items) {
        JsonObject answer = new JsonObject();
        try {
            answer.addProperty("gameId", Integer.parseInt(gameId));
        } catch (NumberFormatException e) {
            answer.add("gameId", JsonNull.INSTANCE);
        }
        answer.add("items", items);
        return answer;
    }

    /** The introduction of a game published on the Chinese servers (ChinaGameInfoBean), or null. */
    private static Object gameExtend(Call call) {
        String gameId = required(call, "gameId");
        JsonObject game = game(call.store, gameId);
        JsonObject extend = call.store.find("gameExtends", "gameId", gameId);
        if (extend == null || s(extend, "gameIntroduceText").isEmpty()) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("gameId", gameId);
        answer.addProperty("gameName", s(game, "gameName"));
        answer.addProperty("gameType", s(extend, "gameType"));
        answer.addProperty("logoUrl", gameField(call.store, gameId, "logoUrl"));
        answer.addProperty("downloadUrl", s(extend, "downloadUrl"));
        answer.addProperty("gameIntroduceText", s(extend, "gameIntroduceText"));
        answer.add("gameExtendIntroduces", arr(extend, "gameExtendIntroduces").deepCopy());
        return answer;
    }

    /** The packages of a game (GameInfoBean), from gamePackages, else the game's own package. */
    private static Object gamePackage(Call call) {
        String gameId = required(call, "gameId");
        JsonObject game = game(call.store, gameId);
        JsonArray packages = new JsonArray();
        for (JsonObject row : rows(call.store, "gamePackages")) {
            if (s(row, "gameId").equals(gameId)) {
                JsonObject item = new JsonObject();
                item.addProperty("gameId", gameId);
                item.addProperty("gamePackage", s(row, "gamePackage"));
                packages.add(item);
            }
        }
        if (packages.size() == 0 && !s(game, "gamePackage").isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("gameId", gameId);
            item.addProperty("gamePackage", s(game, "gamePackage"));
            packages.add(item);
        }
        if (packages.size() == 0) {
            throw new ApiError(ApiError.NOT_FOUND, "This game has no package");
        }
        JsonObject answer = new JsonObject();
        answer.add("gamePackages", packages);
        return answer;
    }

    /** Whether accounts of each game may be published (CheckGamePublishBean). */
    private static Object publishConfig(Call call) {
        JsonArray configs = new JsonArray();
        boolean any = false;
        for (JsonObject game : rows(call.store, "games")) {
            String gameId = s(game, "gameId");
            int status = gameStatus(call.store, gameId) == 2 ? 0 : gameInt(call.store, gameId, "publishStatus", 1);
            any |= status == 1;
            JsonObject config = new JsonObject();
            try {
                config.addProperty("gameId", Integer.parseInt(gameId));
            } catch (NumberFormatException e) {
                config.add("gameId", JsonNull.INSTANCE);
            }
            config.addProperty("publishStatus", status);
            configs.add(config);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allGameNotAllowPublish", !any);
        answer.addProperty("allGameNotAllowPublishTip", any ? "" : "No game takes new accounts now");
        answer.add("gameConfigs", configs);
        answer.addProperty("publishTip", any ? "" : "No game takes new accounts now");
        answer.addProperty("publishSaleStatus", any ? 1 : 0);
        answer.addProperty("publishRentStatus", any ? 1 : 0);
        return answer;
    }

    // ---------------------------------------------------------------------------------------
    // Search

    /**
     * Hot words of a game (KeyWordsList): the configured words of the game (and of all games,
     * gameId "0") for the positionType, then the words searched most within the game, at most 10.
     */
    private static Object hotKeywords(Call call) {
        String gameId = text(call, "gameId");
        String positionType = text(call, "positionType");
        List<JsonObject> configured = new ArrayList<>();
        for (JsonObject row : rows(call.store, "hotKeywords")) {
            boolean gameMatches = s(row, "gameId").equals("0") || s(row, "gameId").isEmpty() || s(row, "gameId").equals(gameId);
            boolean positionMatches = positionType.isEmpty() || s(row, "positionType").equals(positionType);
            if (gameMatches && positionMatches) {
                configured.add(row);
            }
        }
        configured.sort(Comparator.comparingInt((JsonObject row) -> s(row, "gameId").equals(gameId) ? 0 : 1)
                .thenComparingInt(row -> i(row, "sort", 0)));
        LinkedHashMap<String, String> words = new LinkedHashMap<>();
        for (JsonObject row : configured) {
            words.putIfAbsent(s(row, "keyword").toLowerCase(Locale.ROOT), s(row, "keyword"));
        }
        for (String word : mostSearched(call.store, gameId.isEmpty() || gameId.equals("0") ? null : gameId)) {
            words.putIfAbsent(word.toLowerCase(Locale.ROOT), word);
        }
        JsonArray keywords = new JsonArray();
        for (String word : words.values()) {
            if (keywords.size() < 10) {
                keywords.add(word);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("keywords", keywords);
        return answer;
    }

    /** The searched words (case folded, shown as last typed), most searched first. */
    private static List<String> mostSearched(Store store, String gameId) {
        Map<String, Integer> counts = new HashMap<>();
        Map<String, Long> latest = new HashMap<>();
        Map<String, String> shown = new HashMap<>();
        for (JsonObject log : rows(store, "searchLogs")) {
            if (gameId != null && !s(log, "gameId").equals(gameId)) {
                continue;
            }
            String word = s(log, "searchContent").trim();
            if (word.isEmpty()) {
                continue;
            }
            String key = word.toLowerCase(Locale.ROOT);
            counts.merge(key, 1, Integer::sum);
            if (l(log, "time", 0) >= latest.getOrDefault(key, Long.MIN_VALUE)) {
                latest.put(key, l(log, "time", 0));
                shown.put(key, word);
            }
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparingInt((String key) -> counts.get(key)).reversed()
                .thenComparing(Comparator.comparingLong((String key) -> latest.get(key)).reversed()));
        List<String> words = new ArrayList<>();
        for (String key : keys) {
            words.add(shown.get(key));
        }
        return words;
    }

    /**
     * The shop (kolShops) whose name is shopName, else the first whose name contains it (or the
     * shop kolInfoId), with its games and listed accounts and its coupon as the caller sees it
     * (MineShopGameEntity); null when no shop matches. A shop's accounts are those its row lists
     * (accountSeats) and those of accountSeats that carry its kolInfoId.
     */
    private static Object kolShopInfo(Call call) {
        String name = text(call, "shopName").toLowerCase(Locale.ROOT);
        String kolInfoId = text(call, "kolInfoId");
        JsonObject shop = null;
        for (JsonObject row : rows(call.store, "kolShops")) {
            String shopName = s(row, "shopName").toLowerCase(Locale.ROOT);
            if (!kolInfoId.isEmpty() ? s(row, "kolInfoId").equals(kolInfoId) : !name.isEmpty() && shopName.equals(name)) {
                shop = row;
                break;
            }
            if (shop == null && kolInfoId.isEmpty() && !name.isEmpty() && shopName.contains(name)) {
                shop = row;
            }
        }
        if (shop == null) {
            return null;
        }
        return shopEntity(call.store, shop, viewer(call));
    }

    static JsonObject shopEntity(Store store, JsonObject shop, JsonObject viewer) {
        String kolInfoId = s(shop, "kolInfoId");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement element : arr(shop, "accountSeats")) {
            ids.add(s(element.getAsJsonObject(), "accountSeatId"));
        }
        for (JsonObject seat : rows(store, "accountSeats")) {
            if (s(seat, "kolInfoId").equals(kolInfoId)) {
                ids.add(s(seat, "accountSeatId"));
            }
        }
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        JsonArray allIds = new JsonArray();
        for (String id : ids) {
            JsonObject seat = store.find("accountSeats", "accountSeatId", id);
            if (seat != null && LISTED.contains(status(seat))) {
                byGame.computeIfAbsent(s(seat, "gameId"), k -> new JsonArray()).add(id);
                allIds.add(id);
            }
        }
        JsonArray gameAccounts = new JsonArray();
        for (Map.Entry<String, JsonArray> game : byGame.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.add("accountSeatIds", game.getValue());
            entry.addProperty("gameId", game.getKey());
            entry.addProperty("gameName", gameName(store, game.getKey()));
            gameAccounts.add(entry);
        }
        String couponId = s(shop, "couponId");
        JsonObject coupon = couponId.isEmpty() ? null : store.find("coupons", "couponId", couponId);
        long couponEnd = l(shop, "couponEndTime", coupon == null ? 0 : l(coupon, "validEndTime", 0));
        long couponLeft = couponId.isEmpty() ? 0 : Math.max(0, (couponEnd - now()) / 1000);
        JsonObject receive = couponId.isEmpty() || viewer == null ? null : receiveOf(store, s(viewer, "userId"), couponId);
        JsonObject owner = store.find("users", "userId", s(shop, "shopUserId"));
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"kolInfoId", "shopImgUrl", "shopMemo", "shopName", "kolName", "shopUserId"}) {
            answer.addProperty(field, s(shop, field));
        }
        answer.addProperty("kolUserId", l(shop, "kolUserId", 0));
        answer.addProperty("kolUserNickName", !s(shop, "kolUserNickName").isEmpty() ? s(shop, "kolUserNickName") : s(owner, "nickName"));
        answer.addProperty("kolUserAvatar", !s(shop, "kolUserAvatar").isEmpty() ? s(shop, "kolUserAvatar") : s(owner, "avatar"));
        answer.addProperty("shopStatus", i(shop, "shopStatus", 0));
        answer.addProperty("playmateFlag", i(shop, "playmateFlag", 0));
        answer.add("accountSeatIds", allIds);
        answer.add("gameAccounts", gameAccounts);
        answer.addProperty("couponId", couponId);
        answer.addProperty("couponStatus", couponLeft > 0 ? 1 : 0);
        answer.addProperty("couponReceiveStatus", receive == null ? 0 : 1);
        answer.addProperty("couponRemainTime", String.valueOf(couponLeft));
        answer.addProperty("discountMoney", couponLeft > 0 ? amount(d(shop, "discountMoney", coupon == null ? 0 : d(coupon, "discountMoney", 0))) : 0);
        answer.add("couponInfo", coupon == null || couponLeft == 0 ? JsonNull.INSTANCE : couponBean(store, coupon, receive));
        return answer;
    }

    // ---------------------------------------------------------------------------------------
    // Favourites and footprints

    private static Object collectSave(Call call) {
        String userId = s(call.user(), "userId");
        String seatId = s(seat(call.store, required(call, "accountSeatId")), "accountSeatId");
        if (collectOf(call.store, userId, seatId) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("accountCollectId", nextId(call.store, "accountCollects", "accountCollectId", 40001));
            row.addProperty("userId", userId);
            row.addProperty("accountSeatId", seatId);
            row.addProperty("collectTime", now());
            call.store.table("accountCollects").add(row);
        }
        return null;
    }

    private static Object collectDelete(Call call) {
        String userId = s(call.user(), "userId");
        String seatId = required(call, "accountSeatId");
        JsonObject row = collectOf(call.store, userId, seatId);
        if (row == null) {
            throw new ApiError(ApiError.NOT_FOUND, "This account is not in your favourites");
        }
        call.store.table("accountCollects").remove(row);
        return null;
    }

    /** The user's favourites, the latest first (GoodsCollectBean). */
    private static Object collectPage(Call call) {
        String userId = s(call.user(), "userId");
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject row : rows(call.store, "accountCollects")) {
            if (s(row, "userId").equals(userId) && call.store.find("accountSeats", "accountSeatId", s(row, "accountSeatId")) != null) {
                marks.add(row);
            }
        }
        marks.sort(Comparator.comparingLong((JsonObject row) -> l(row, "collectTime", 0)).reversed());
        return collectBeanPage(call, marks, "accountCollectId", "collectTime");
    }

    /** The accounts whose detail the user opened, the latest first (GoodsCollectBean). */
    private static Object viewPage(Call call) {
        String userId = s(call.user(), "userId");
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject row : rows(call.store, "accountSeatViews")) {
            if (s(row, "userId").equals(userId) && call.store.find("accountSeats", "accountSeatId", s(row, "accountSeatId")) != null) {
                marks.add(row);
            }
        }
        marks.sort(Comparator.comparingLong((JsonObject row) -> l(row, "viewTime", 0)).reversed());
        return collectBeanPage(call, marks, null, "viewTime");
    }

    private static JsonObject collectBeanPage(Call call, List<JsonObject> marks, String idField, String timeField) {
        int pageNum = Math.max(1, number(call, "pageNum", 1));
        int pageSize = Math.max(1, number(call, "pageSize", 10));
        JsonArray result = new JsonArray();
        for (int index = (pageNum - 1) * pageSize; index < Math.min(marks.size(), pageNum * pageSize); index++) {
            JsonObject mark = marks.get(index);
            JsonObject seat = call.store.find("accountSeats", "accountSeatId", s(mark, "accountSeatId"));
            String gameId = s(seat, "gameId");
            JsonObject item = new JsonObject();
            item.add("accountAttributeBindStatistics", attributeStatistics(call.store, seat));
            item.addProperty("accountCollectId", idField == null ? "" : s(mark, idField));
            item.addProperty("accountMemo", s(seat, "accountMemo"));
            item.addProperty("accountRoleName", s(seat, "accountRoleName"));
            item.addProperty("accountSeatId", s(seat, "accountSeatId"));
            item.addProperty("accountSeatStatus", status(seat));
            item.addProperty("accountTitle", s(seat, "accountTitle"));
            item.addProperty("firstGameZoneName", zoneName(call.store, seat, "first"));
            item.addProperty("secondGameZoneName", zoneName(call.store, seat, "second"));
            item.addProperty("gameId", gameId);
            item.addProperty("gameName", gameName(call.store, gameId));
            item.addProperty("gameStatus", gameStatus(call.store, gameId));
            item.addProperty("logoUrl", gameField(call.store, gameId, "logoUrl"));
            item.addProperty("rentMoney", amount(price(seat)));
            item.addProperty("rentRemainTime", rentRemainSeconds(seat));
            item.addProperty("viewDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(l(mark, timeField, 0))));
            item.addProperty("imgType", i(seat, "imgType", 0));
            item.add("coverImgUrls", coverImages(seat));
            item.add("attributeDataImgUrls", equipmentImages(call.store, seat));
            item.addProperty("categoryType", categoryType(call.store, seat));
            item.addProperty("tradeType", i(seat, "tradeType", 0));
            item.addProperty("checkFlag", i(seat, "checkFlag", 2));
            item.addProperty("portfolioPriceMaxOff", maxOff(seat));
            result.add(item);
        }
        return pageOf(pageNum, pageSize, marks.size(), result);
    }

    // ---------------------------------------------------------------------------------------
    // Rates and reports

    /** The average score, counts and latest rate of an account (CommentAndRateEntity). */
    private static Object rateStat(Call call) {
        String seatId = s(seat(call.store, required(call, "accountSeatId")), "accountSeatId");
        List<JsonObject> rates = rates(call, seatId);
        double sum = 0;
        Set<String> buyers = new LinkedHashSet<>();
        for (JsonObject rate : rates) {
            sum += d(rate, "score", 0);
            buyers.add(s(rate, "buyerUserId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("avgScore", rates.isEmpty() ? 0 : Math.round(sum / rates.size() * 10) / 10.0);
        answer.addProperty("count", String.valueOf(rates.size()));
        answer.addProperty("countUser", String.valueOf(buyers.size()));
        if (rates.isEmpty()) {
            answer.add("rate", JsonNull.INSTANCE);
        } else {
            JsonObject latest = rates.get(0);
            JsonObject rate = new JsonObject();
            rate.addProperty("buyerUserId", s(latest, "buyerUserId"));
            rate.addProperty("content", s(latest, "content"));
            rate.addProperty("score", d(latest, "score", 0));
            rate.addProperty("submitTime", l(latest, "submitTime", 0));
            rate.addProperty("buyerUserNickName", nickName(call.store, s(latest, "buyerUserId")));
            rate.addProperty("buyerUserAvatar", avatar(call.store, s(latest, "buyerUserId")));
            answer.add("rate", rate);
        }
        return answer;
    }

    /** The rates of an account, the latest first, paged (CommentListEntity). */
    private static Object ratePage(Call call) {
        String seatId = s(seat(call.store, required(call, "accountSeatId")), "accountSeatId");
        List<JsonObject> rates = rates(call, seatId);
        int pageNum = Math.max(1, number(call, "pageNum", 1));
        int pageSize = Math.max(1, number(call, "pageSize", 10));
        JsonArray result = new JsonArray();
        for (int index = (pageNum - 1) * pageSize; index < Math.min(rates.size(), pageNum * pageSize); index++) {
            JsonObject rate = rates.get(index);
            JsonObject item = new JsonObject();
            item.addProperty("buyerUserAvatar", avatar(call.store, s(rate, "buyerUserId")));
            item.addProperty("buyerUserId", s(rate, "buyerUserId"));
            item.addProperty("buyerUserNickName", nickName(call.store, s(rate, "buyerUserId")));
            item.addProperty("content", s(rate, "content"));
            item.addProperty("orderId", s(rate, "orderId"));
            item.addProperty("score", d(rate, "score", 0));
            item.addProperty("submitTime", l(rate, "submitTime", 0));
            result.add(item);
        }
        return pageOf(pageNum, pageSize, rates.size(), result);
    }

    /**
     * The rates of the account the caller may see, the latest first: deleted rates, rates the
     * caller reported and rates of users the caller blocked are left out.
     */
    private static List<JsonObject> rates(Call call, String seatId) {
        JsonObject viewer = viewer(call);
        String viewerId = viewer == null ? "" : s(viewer, "userId");
        List<JsonObject> rates = new ArrayList<>();
        for (JsonObject rate : rows(call.store, "accountRates")) {
            if (!s(rate, "accountSeatId").equals(seatId) || b(rate, "deleted")) {
                continue;
            }
            if (!viewerId.isEmpty() && (has(call.store, "rateUserBlocks", "userId", viewerId, "blockUserId", s(rate, "buyerUserId"))
                    || has(call.store, "rateContentReports", "userId", viewerId, "orderId", s(rate, "orderId")))) {
                continue;
            }
            rates.add(rate);
        }
        rates.sort(Comparator.comparingLong((JsonObject rate) -> l(rate, "submitTime", 0)).reversed());
        return rates;
    }

    private static Object reportRateUser(Call call) {
        String userId = s(call.user(), "userId");
        String reported = required(call, "reportUserId");
        if (call.store.find("users", "userId", reported) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such user");
        }
        if (reported.equals(userId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "You cannot report yourself");
        }
        if (!has(call.store, "rateUserReports", "userId", userId, "reportUserId", reported)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("reportUserId", reported);
            row.addProperty("time", now());
            call.store.table("rateUserReports").add(row);
        }
        return null;
    }

    private static Object reportRateContent(Call call) {
        String userId = s(call.user(), "userId");
        List<String> orderIds = strings(array(call, "orderIds"));
        if (orderIds.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "orderIds is required");
        }
        for (String orderId : orderIds) {
            if (call.store.find("accountRates", "orderId", orderId) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "No such comment");
            }
        }
        for (String orderId : orderIds) {
            if (!has(call.store, "rateContentReports", "userId", userId, "orderId", orderId)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("orderId", orderId);
                row.addProperty("time", now());
                call.store.table("rateContentReports").add(row);
            }
        }
        return null;
    }

    private static Object blockRateUser(Call call) {
        String userId = s(call.user(), "userId");
        String blocked = required(call, "blockUserId");
        if (call.store.find("users", "userId", blocked) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such user");
        }
        if (blocked.equals(userId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "You cannot block yourself");
        }
        if (!has(call.store, "rateUserBlocks", "userId", userId, "blockUserId", blocked)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("blockUserId", blocked);
            row.addProperty("time", now());
            call.store.table("rateUserBlocks").add(row);
        }
        return null;
    }

    /** Deletes the caller's own rates among orderIds; an id of someone else's rate is refused. */
    private static Object deleteOwnRates(Call call) {
        String userId = s(call.user(), "userId");
        List<String> orderIds = strings(array(call, "orderIds"));
        if (orderIds.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "orderIds is required");
        }
        List<JsonObject> own = new ArrayList<>();
        for (String orderId : orderIds) {
            JsonObject rate = call.store.find("accountRates", "orderId", orderId);
            if (rate == null || b(rate, "deleted")) {
                throw new ApiError(ApiError.NOT_FOUND, "No such comment");
            }
            if (!s(rate, "buyerUserId").equals(userId)) {
                throw new ApiError(ApiError.BAD_REQUEST, "You can only delete your own comments");
            }
            own.add(rate);
        }
        for (JsonObject rate : own) {
            rate.addProperty("deleted", true);
        }
        return null;
    }

    /** Reports an account's content; one report per user and account is kept. */
    private static Object reportSeat(Call call) {
        String userId = s(call.user(), "userId");
        String seatId = s(seat(call.store, required(call, "accountSeatId")), "accountSeatId");
        if (!has(call.store, "accountSeatReports", "userId", userId, "accountSeatId", seatId)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("accountSeatId", seatId);
            row.addProperty("time", now());
            call.store.table("accountSeatReports").add(row);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Coupons and marketing

    /**
     * The coupons of a position for an account (positionTypeId = accountSeatId, receivePosition 0
     * the detail page), with the caller's receipt (CouponPositionBean).
     */
    private static Object couponPositionList(Call call) {
        JsonObject seat = seat(call.store, required(call, "positionTypeId"));
        int position = number(call, "receivePosition", 0);
        JsonObject viewer = viewer(call);
        JsonArray items = new JsonArray();
        for (JsonObject coupon : rows(call.store, "coupons")) {
            if (i(coupon, "receivePosition", 0) == position && couponFits(coupon, seat) && receivable(call.store, coupon)) {
                JsonObject receive = viewer == null ? null : receiveOf(call.store, s(viewer, "userId"), s(coupon, "couponId"));
                items.add(couponBean(call.store, coupon, receive));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Receives the coupons (couponIds) for the user (CouponReceivedBean). */
    private static Object couponReceive(Call call) {
        String userId = s(call.user(), "userId");
        List<String> couponIds = strings(array(call, "couponIds"));
        if (couponIds.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "couponIds is required");
        }
        JsonObject last = null;
        int received = 0;
        for (String couponId : couponIds) {
            JsonObject coupon = call.store.find("coupons", "couponId", couponId);
            if (coupon == null) {
                throw new ApiError(ApiError.NOT_FOUND, "No such coupon");
            }
            if (receiveOf(call.store, userId, couponId) != null || !receivable(call.store, coupon)) {
                continue;
            }
            last = receive(call.store, userId, coupon);
            received++;
        }
        if (last == null) {
            throw new ApiError(ApiError.BAD_REQUEST, couponIds.size() == 1 ? "You cannot receive this coupon again" : "You cannot receive these coupons again");
        }
        JsonObject answer = new JsonObject();
        answer.add("couponUserReceiveId", last.get("couponUserReceiveId"));
        answer.addProperty("receiveMsg", received == 1 ? "You received 1 coupon" : "You received " + received + " coupons");
        return answer;
    }

    /**
     * Receives every automatic coupon of the position that fits the account and that the user does
     * not hold yet; answers the coupons received ({"items": [CouponBean]}).
     */
    private static Object couponAutoReceive(Call call) {
        String userId = s(call.user(), "userId");
        JsonObject seat = seat(call.store, required(call, "positionTypeId"));
        int position = number(call, "receivePosition", 0);
        JsonArray items = new JsonArray();
        for (JsonObject coupon : rows(call.store, "coupons")) {
            if (b(coupon, "autoReceive") && i(coupon, "receivePosition", 0) == position && couponFits(coupon, seat)
                    && receivable(call.store, coupon) && receiveOf(call.store, userId, s(coupon, "couponId")) == null) {
                items.add(couponBean(call.store, coupon, receive(call.store, userId, coupon)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The user's unused coupon for the game that runs out first (CouponFloatBallBean), or null. */
    private static Object couponFloatBall(Call call) {
        String userId = s(call.user(), "userId");
        String gameId = required(call, "gameId");
        JsonObject best = null;
        JsonObject bestCoupon = null;
        for (JsonObject receive : rows(call.store, "couponUserReceives")) {
            if (!s(receive, "userId").equals(userId) || i(receive, "userCouponStatus", 0) > 0 || l(receive, "expireTime", Long.MAX_VALUE) <= now()) {
                continue;
            }
            JsonObject coupon = call.store.find("coupons", "couponId", s(receive, "couponId"));
            if (coupon == null || (i(coupon, "useScope", 0) != 0 && !strings(arr(coupon, "gameIds")).contains(gameId))) {
                continue;
            }
            if (best == null || l(receive, "expireTime", Long.MAX_VALUE) < l(best, "expireTime", Long.MAX_VALUE)) {
                best = receive;
                bestCoupon = coupon;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("conditionMoney", d(bestCoupon, "conditionMoney", 0));
        answer.addProperty("couponId", s(bestCoupon, "couponId"));
        answer.addProperty("couponType", i(bestCoupon, "couponType", 0));
        answer.addProperty("couponUserReceiveId", s(best, "couponUserReceiveId"));
        answer.addProperty("discountLimitMoney", d(bestCoupon, "discountLimitMoney", 0));
        answer.addProperty("discountMoney", d(bestCoupon, "discountMoney", 0));
        answer.addProperty("useScope", i(bestCoupon, "useScope", 0));
        return answer;
    }

    /**
     * Counts one video the user watched today for a free trial (videoFreeTrialGains), at most
     * dailyGainMax a day (videoFreeTrialSettings). Answers {gainNum, remainNum}.
     */
    private static Object addVideoGain(Call call) {
        String userId = s(call.user(), "userId");
        List<JsonObject> settings = rows(call.store, "videoFreeTrialSettings");
        int dailyMax = settings.isEmpty() ? 0 : i(settings.get(0), "dailyGainMax", 0);
        int today = today(call.store, "videoFreeTrialGains", userId);
        if (today >= dailyMax) {
            throw new ApiError(ApiError.BAD_REQUEST, "No more free trials today");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("time", now());
        call.store.table("videoFreeTrialGains").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("gainNum", today + 1);
        answer.addProperty("remainNum", dailyMax - today - 1);
        return answer;
    }

    /**
     * The rewarded-video state of the user (RewardCouponBean): videoNum is how many rewarded videos
     * remain today (dailyTimes of motivationVideoActivities less today's motivationVideoRewards);
     * couponInfo the coupon receipt of today's latest reward that gave one, else -1.
     */
    private static Object videoCouponInfo(Call call) {
        String userId = s(call.user(), "userId");
        List<JsonObject> activities = rows(call.store, "motivationVideoActivities");
        JsonObject activity = activities.isEmpty() ? new JsonObject() : activities.get(0);
        int remain = i(activity, "enabledStatus", 0) != 1 ? 0
                : Math.max(0, i(activity, "dailyTimes", 0) - today(call.store, "motivationVideoRewards", userId));
        long couponInfo = -1;
        long latest = Long.MIN_VALUE;
        for (JsonObject reward : rows(call.store, "motivationVideoRewards")) {
            if (s(reward, "userId").equals(userId) && day(l(reward, "time", 0)).equals(day(now()))
                    && !s(reward, "couponUserReceiveId").isEmpty() && l(reward, "time", 0) >= latest) {
                latest = l(reward, "time", 0);
                couponInfo = l(reward, "couponUserReceiveId", -1);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("couponInfo", couponInfo);
        answer.addProperty("videoNum", remain);
        return answer;
    }

    /** How many rows of the table the user has from today (by their time). */
    private static int today(Store store, String table, String userId) {
        int count = 0;
        String today = day(now());
        for (JsonObject row : rows(store, table)) {
            if (s(row, "userId").equals(userId) && day(l(row, "time", 0)).equals(today)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The landing page of a new-user activity (ZeroActiveBean): remainTime is the seconds left
     * (0 once it has ended); rechargeStatus 1 when the logged-in user has a recharge (table
     * recharges).
     */
    private static Object landingPage(Call call, String activityType) {
        JsonObject activity = call.store.find("newUserLandingPages", "activityType", activityType);
        if (activity == null) {
            throw new ApiError(ApiError.NOT_FOUND, "There is no such activity");
        }
        JsonObject viewer = viewer(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("remainTime", Math.max(0, (l(activity, "endTime", 0) - now()) / 1000));
        answer.addProperty("rechargeStatus", viewer != null && call.store.find("recharges", "userId", s(viewer, "userId")) != null ? 1 : 0);
        for (String field : new String[]{"orderImgUrl", "landingPageRule", "landingPageColour", "landingPageImgUrl", "rechargeRule",
                "rechargeBannerImgUrl", "rechargeSuccessImgUrl"}) {
            answer.addProperty(field, s(activity, field));
        }
        answer.add("rechargeRanges", arr(activity, "rechargeRanges").deepCopy());
        return answer;
    }

    /**
     * The popup of a page (pageLocation) open now (ActivitiesDialogConfigBean), or null: the page
     * shows it remainSeconds after it opens. A popup shown once per device (popUpConditions 1) is
     * not offered again to a device that reported it.
     */
    private static Object popupConfig(Call call) {
        String location = required(call, "pageLocation");
        String deviceCode = text(call, "deviceCode");
        long now = now();
        for (JsonObject popup : rows(call.store, "popups")) {
            if (!s(popup, "pageLocation").equals(location) || l(popup, "validStartTime", 0) > now || l(popup, "validEndTime", Long.MAX_VALUE) < now) {
                continue;
            }
            boolean shown = has(call.store, "popupReports", "popupId", s(popup, "popupId"), "deviceCode", deviceCode);
            if (i(popup, "popUpConditions", 0) == 1 && shown) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            JsonObject answer = new JsonObject();
            answer.addProperty("canShow", true);
            answer.add("pageImageUrl", arr(popup, "pageImageUrl").deepCopy());
            answer.addProperty("pageImageRes", 0);
            answer.addProperty("pageJumpUrl", s(popup, "pageJumpUrl"));
            answer.addProperty("pageTitle", s(popup, "pageTitle"));
            answer.addProperty("popupId", s(popup, "popupId"));
            answer.addProperty("validStartTime", format.format(new Date(l(popup, "validStartTime", 0))));
            answer.addProperty("validEndTime", format.format(new Date(l(popup, "validEndTime", 0))));
            answer.addProperty("pageLocation", location);
            answer.addProperty("popUpConditions", i(popup, "popUpConditions", 0));
            answer.addProperty("remainSeconds", i(popup, "remainSeconds", 0));
            answer.addProperty("type", i(popup, "type", 0));
            answer.addProperty("popUpBusiness", i(popup, "popUpBusiness", 0));
            answer.add("bizIdsParam", arr(popup, "bizIdsParam").deepCopy());
            return answer;
        }
        return null;
    }

    /** Records that a device showed a popup. */
    private static Object popupReport(Call call) {
        String popupId = required(call, "popupId");
        if (call.store.find("popups", "popupId", popupId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such popup");
        }
        JsonObject viewer = viewer(call);
        JsonObject row = new JsonObject();
        row.addProperty("popupId", popupId);
        row.addProperty("deviceCode", text(call, "deviceCode"));
        row.addProperty("eventCode", text(call, "eventCode"));
        row.addProperty("popUpBusiness", text(call, "popUpBusiness"));
        row.addProperty("userId", viewer == null ? "" : s(viewer, "userId"));
        row.addProperty("time", now());
        call.store.table("popupReports").add(row);
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Buying and checks

    /**
     * Buys an account for sale: its price (rentMoney) leaves the buyer's balance, the account
     * is sold (status 11) and an order row is kept (OrderResultVO).
     */
    private static Object saveOrderSale(Call call) {
        JsonObject user = call.user();
        String userId = s(user, "userId");
        JsonObject seat = seat(call.store, required(call, "accountSeatId"));
        if (i(seat, "tradeType", 0) != TRADE_SALE) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account is not for sale");
        }
        if (status(seat) != STATUS_FOR_SALE) {
            throw new ApiError(ApiError.BAD_REQUEST, status(seat) == STATUS_SOLD ? "This account has been sold" : "This account cannot be bought now");
        }
        if (s(seat, "userId").equals(userId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "You cannot buy your own account");
        }
        double price = price(seat);
        double balance = d(user, "balance", 0);
        if (balance < price) {
            throw new ApiError(OrderEndpoints.LACK_BALANCE, "Your balance is not enough");
        }
        user.addProperty("balance", amount(balance - price));
        seat.addProperty("accountSeatStatus", STATUS_SOLD);
        String orderId = nextId(call.store, "orders", "orderId", 880001);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderType", "sale");
        order.addProperty("userId", userId);
        order.addProperty("accountSeatId", s(seat, "accountSeatId"));
        order.addProperty("gameId", s(seat, "gameId"));
        order.addProperty("sellerUserId", s(seat, "userId"));
        order.addProperty("paidMoney", plain(price));
        order.addProperty("payTime", now());
        order.addProperty("countryId", text(call, "countryId"));
        call.store.table("orders").add(order);
        JsonObject answer = orderResult(call.store, user, orderId);
        answer.addProperty("orderSaleId", orderId);
        return answer;
    }

    /**
     * Pays the deposit (the account's depositMoney) to verify an account for sale before buying it:
     * it leaves the balance (errcode 130014 when short), and the user sees the account's log-in
     * until the game's check time (its saleConfig's checkSaleTime, in minutes) has passed.
     */
    private static Object saveAccountCheck(Call call) {
        JsonObject user = call.user();
        String userId = s(user, "userId");
        JsonObject seat = seat(call.store, required(call, "accountSeatId"));
        String seatId = s(seat, "accountSeatId");
        if (i(seat, "tradeType", 0) != TRADE_SALE || status(seat) != STATUS_FOR_SALE || s(seat, "userId").equals(userId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account cannot be verified now");
        }
        if (check(call.store, null, seatId) != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account is being verified");
        }
        double deposit = d(seat, "depositMoney", 0);
        if (d(user, "balance", 0) < deposit) {
            throw new ApiError(OrderEndpoints.LACK_BALANCE, "Your balance is not enough");
        }
        user.addProperty("balance", amount(d(user, "balance", 0) - deposit));
        String checkId = nextId(call.store, "accountChecks", "accountCheckId", 770001);
        JsonObject check = new JsonObject();
        check.addProperty("accountCheckId", checkId);
        check.addProperty("userId", userId);
        check.addProperty("accountSeatId", seatId);
        check.addProperty("depositMoney", amount(deposit));
        check.addProperty("createTime", now());
        check.addProperty("endTime", now() + checkMinutes(call.store, s(seat, "gameId")) * 60_000L);
        check.addProperty("status", 0);
        call.store.table("accountChecks").add(check);
        return orderResult(call.store, user, checkId);
    }

    /**
     * The state of an account before ordering (CheckAccountStatusEntity): accountStatusError 0
     * when it can be ordered now; the user's deposit and check (the log-in, RC4 hex under the key
     * TradeAccountVerifyDialog2 holds, while the check runs), another user's running check;
     * userCheckOtherOrder 1 when the user has an unfinished order on another account.
     */
    private static Object accountCheckDetail(Call call) {
        String userId = s(call.user(), "userId");
        JsonObject seat = seat(call.store, required(call, "accountSeatId"));
        String seatId = s(seat, "accountSeatId");
        int status = status(seat);
        JsonObject mine = null;
        for (JsonObject check : rows(call.store, "accountChecks")) {
            if (s(check, "userId").equals(userId) && s(check, "accountSeatId").equals(seatId)) {
                mine = check;
            }
        }
        long left = mine == null ? 0 : Math.max(0, l(mine, "endTime", 0) - now());
        JsonObject other = check(call.store, userId, seatId);
        JsonObject answer = new JsonObject();
        answer.addProperty("accountSeatId", seatId);
        answer.addProperty("gameId", s(seat, "gameId"));
        answer.addProperty("accountDataUrl", "");
        answer.addProperty("account", left > 0 ? OrderEndpoints.rc4Hex(s(seat, "account"), CHECK_LOGIN_KEY) : "");
        answer.addProperty("password", left > 0 ? OrderEndpoints.rc4Hex(s(seat, "password"), CHECK_LOGIN_KEY) : "");
        answer.addProperty("createTime", mine == null ? "" : s(mine, "createTime"));
        answer.addProperty("depositMoney", d(seat, "depositMoney", 0));
        answer.addProperty("accountStatusError", status == STATUS_IDLE || status == STATUS_FOR_SALE ? 0 : 1);
        answer.addProperty("otherUserCheck", other == null ? 0 : 1);
        answer.addProperty("userCheckFlag", mine == null ? 0 : 1);
        answer.addProperty("userCheckTime", left);
        answer.addProperty("otherUserCheckTime", other == null ? 0 : l(other, "endTime", 0) - now());
        answer.addProperty("accountDataExpireTime", 0);
        answer.addProperty("status", mine == null ? 0 : i(mine, "status", 0));
        answer.addProperty("accountSeatStatus", status);
        answer.addProperty("userCheckOtherOrder", otherOrder(call.store, userId, seatId));
        answer.addProperty("checkSaleTime", checkMinutes(call.store, s(seat, "gameId")));
        return answer;
    }

    /** A running check of the account by another user than userId (any user when null), or null. */
    private static JsonObject check(Store store, String userId, String seatId) {
        for (JsonObject check : rows(store, "accountChecks")) {
            if (s(check, "accountSeatId").equals(seatId) && !s(check, "userId").equals(userId) && l(check, "endTime", 0) > now()) {
                return check;
            }
        }
        return null;
    }

    /** 1 when the user has an unfinished order on another account: a sale not yet done (status 0 or 1) or a running check. */
    private static int otherOrder(Store store, String userId, String seatId) {
        for (JsonObject order : rows(store, "orders")) {
            if (s(order, "orderType").equals("sale") && s(order, "userId").equals(userId) && !s(order, "accountSeatId").equals(seatId)
                    && i(order, "orderSaleStatus", 0) <= 1) {
                return 1;
            }
        }
        for (JsonObject check : rows(store, "accountChecks")) {
            if (s(check, "userId").equals(userId) && !s(check, "accountSeatId").equals(seatId) && l(check, "endTime", 0) > now()) {
                return 1;
            }
        }
        return 0;
    }

    /** The minutes a deposit lets a user verify an account of the game (its saleConfig's checkSaleTime). */
    private static int checkMinutes(Store store, String gameId) {
        JsonObject config = store.find("gameConfigs", "gameId", gameId);
        return config == null || !config.has("saleConfig") ? 0 : i(config.getAsJsonObject("saleConfig"), "checkSaleTime", 0);
    }

    /** banStatus 1 when the caller's address is banned (table bannedIps). */
    private static Object banIpCheck(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("banStatus", call.store.find("bannedIps", "ip", call.remoteAddress) == null ? 0 : 1);
        answer.addProperty("ip", call.remoteAddress);
        return answer;
    }

    // ---------------------------------------------------------------------------------------
    // Coupons: shared

    /** Whether the coupon can be used for the account (its shop, scope, games or accounts). */
    private static boolean couponFits(JsonObject coupon, JsonObject seat) {
        if (!s(coupon, "kolInfoId").isEmpty() && !s(coupon, "kolInfoId").equals(s(seat, "kolInfoId"))) {
            return false;
        }
        if (i(coupon, "useScope", 0) == 0) {
            return true;
        }
        return strings(arr(coupon, "gameIds")).contains(s(seat, "gameId"))
                || strings(arr(coupon, "accountSeatIds")).contains(s(seat, "accountSeatId"));
    }

    /** Whether the coupon can be received now: within its dates and with stock left (-1 unlimited). */
    private static boolean receivable(Store store, JsonObject coupon) {
        long now = now();
        if (i(coupon, "validType", 0) == 0 && (l(coupon, "validBeginTime", 0) > now || l(coupon, "validEndTime", Long.MAX_VALUE) < now)) {
            return false;
        }
        int stock = i(coupon, "stock", -1);
        if (stock < 0) {
            return true;
        }
        int taken = 0;
        for (JsonObject receive : rows(store, "couponUserReceives")) {
            if (s(receive, "couponId").equals(s(coupon, "couponId"))) {
                taken++;
            }
        }
        return taken < stock;
    }

    private static JsonObject receiveOf(Store store, String userId, String couponId) {
        for (JsonObject receive : rows(store, "couponUserReceives")) {
            if (s(receive, "userId").equals(userId) && s(receive, "couponId").equals(couponId)) {
                return receive;
            }
        }
        return null;
    }

    private static JsonObject receive(Store store, String userId, JsonObject coupon) {
        long now = now();
        JsonObject receive = new JsonObject();
        receive.addProperty("couponUserReceiveId", Long.parseLong(nextId(store, "couponUserReceives", "couponUserReceiveId", 90001)));
        receive.addProperty("couponId", s(coupon, "couponId"));
        receive.addProperty("userId", userId);
        receive.addProperty("receiveTime", now);
        receive.addProperty("expireTime", i(coupon, "validType", 0) == 0 ? l(coupon, "validEndTime", 0) : now + i(coupon, "validDays", 1) * DAY_MS);
        receive.addProperty("userCouponStatus", 0);
        store.table("couponUserReceives").add(receive);
        return receive;
    }

    /** A coupon as the app reads it (CouponBean), with the user's receipt when there is one. */
    private static JsonObject couponBean(Store store, JsonObject coupon, JsonObject receive) {
        JsonObject bean = new JsonObject();
        bean.addProperty("couponId", s(coupon, "couponId"));
        bean.addProperty("couponUserReceiveId", receive == null ? null : s(receive, "couponUserReceiveId"));
        bean.addProperty("couponType", i(coupon, "couponType", 0));
        bean.addProperty("conditionMoney", d(coupon, "conditionMoney", 0));
        bean.addProperty("discountMoney", d(coupon, "discountMoney", 0));
        bean.addProperty("discountLimitMoney", d(coupon, "discountLimitMoney", 0));
        bean.addProperty("useScope", i(coupon, "useScope", 0));
        bean.addProperty("receivePosition", i(coupon, "receivePosition", 0));
        try {
            bean.addProperty("kolInfoId", s(coupon, "kolInfoId").isEmpty() ? null : Long.parseLong(s(coupon, "kolInfoId")));
        } catch (NumberFormatException e) {
            bean.add("kolInfoId", JsonNull.INSTANCE);
        }
        int userStatus = -1;
        if (receive != null) {
            userStatus = i(receive, "userCouponStatus", 0);
            if (userStatus == 0 && l(receive, "expireTime", Long.MAX_VALUE) <= now()) {
                userStatus = 2;
            }
        }
        bean.addProperty("userCouponStatus", userStatus);
        bean.addProperty("canReceiveStatus", receive == null && receivable(store, coupon) ? 1 : 0);
        bean.addProperty("validType", i(coupon, "validType", 0));
        if (i(coupon, "validType", 0) == 0) {
            bean.addProperty("validBeginTime", l(coupon, "validBeginTime", 0));
            bean.addProperty("validEndTime", l(coupon, "validEndTime", 0));
        }
        if (receive != null) {
            useTimes(bean, receive);
        }
        JsonArray games = new JsonArray();
        for (String gameId : strings(arr(coupon, "gameIds"))) {
            JsonObject game = store.find("games", "gameId", gameId);
            if (game != null) {
                JsonObject item = new JsonObject();
                item.addProperty("gameId", gameId);
                item.addProperty("gameName", s(game, "gameName"));
                item.addProperty("issuePlace", gameInt(store, gameId, "issuePlace", 1));
                item.addProperty("imgType", gameInt(store, gameId, "imgType", 0));
                item.addProperty("coverUrl", gameField(store, gameId, "coverUrl"));
                item.addProperty("logoUrl", gameField(store, gameId, "logoUrl"));
                games.add(item);
            }
        }
        bean.add("games", games);
        return bean;
    }

    // ---------------------------------------------------------------------------------------
    // Accounts: shared

    private static JsonObject seat(Store store, String seatId) {
        JsonObject seat = store.find("accountSeats", "accountSeatId", seatId);
        if (seat == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such account");
        }
        return seat;
    }

    /** The account's status now: a rental whose end time has passed is idle again. */
    private static int status(JsonObject seat) {
        int status = i(seat, "accountSeatStatus", STATUS_IDLE);
        if (status == STATUS_RENTED) {
            long end = l(seat, "rentOrderEndTime", 0);
            if (end > 0 && end <= now()) {
                return STATUS_IDLE;
            }
        }
        return status;
    }

    private static long rentRemainSeconds(JsonObject seat) {
        return status(seat) == STATUS_RENTED ? Math.max(0, (l(seat, "rentOrderEndTime", 0) - now()) / 1000) : 0;
    }

    private static String rentTime(JsonObject seat, String field) {
        long time = l(seat, field, 0);
        return status(seat) != STATUS_RENTED || time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }

    /** The rent per hour, or the sale price of an account for sale: rentMoney both, as the app reads them. */
    private static double price(JsonObject seat) {
        return d(seat, "rentMoney", 0);
    }

    /** The account's rentals: its seed count plus the orders naming it. */
    private static int rentNum(Store store, JsonObject seat) {
        int count = i(seat, "rentNum", 0);
        for (JsonObject order : rows(store, "orders")) {
            if (s(order, "accountSeatId").equals(s(seat, "accountSeatId")) && !s(order, "orderType").equals("sale")) {
                count++;
            }
        }
        return count;
    }

    private static int categoryType(Store store, JsonObject seat) {
        return seat.has("categoryType") ? i(seat, "categoryType", 1) : gameInt(store, s(seat, "gameId"), "categoryType", 1);
    }

    /** The equipment data the account holds (field equipment: gameAttributeDataIds). */
    private static List<JsonObject> equipment(Store store, JsonObject seat) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : strings(arr(seat, "equipment"))) {
            JsonObject data = store.find("gameAttributeData", "gameAttributeDataId", id);
            if (data != null) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Equipment counts by attribute: from the account's equipment, else from the counts a
     * published account carries (accountSeatAttributes).
     */
    private static JsonArray attributeStatistics(Store store, JsonObject seat) {
        JsonArray list = new JsonArray();
        List<JsonObject> equipment = equipment(store, seat);
        if (!equipment.isEmpty()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject data : equipment) {
                JsonObject attribute = store.find("gameAttributes", "gameAttributeId", s(data, "gameAttributeId"));
                counts.merge(attribute == null ? "" : s(attribute, "attributeName"), 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("attributeDataNum", String.valueOf(count.getValue()));
                item.addProperty("attributeName", count.getKey());
                list.add(item);
            }
            return list;
        }
        for (JsonElement element : arr(seat, "accountSeatAttributes")) {
            JsonObject bind = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("attributeDataNum", s(bind, "attributeDataNum"));
            item.addProperty("attributeName", s(bind, "attributeName"));
            list.add(item);
        }
        return list;
    }

    private static int countEquipment(Store store, JsonObject seat, String attributeWord) {
        int count = 0;
        for (JsonObject data : equipment(store, seat)) {
            JsonObject attribute = store.find("gameAttributes", "gameAttributeId", s(data, "gameAttributeId"));
            if (attribute != null && s(attribute, "attributeName").toLowerCase(Locale.ROOT).contains(attributeWord)) {
                count++;
            }
        }
        return count;
    }

    private static double totalWorth(Store store, JsonObject seat) {
        if (seat.has("totalWorth")) {
            return d(seat, "totalWorth", 0);
        }
        double sum = 0;
        for (JsonObject data : equipment(store, seat)) {
            sum += d(data, "worth", 0);
        }
        return sum;
    }

    /** The pictures of the account's equipment, the most valuable first. */
    private static JsonArray equipmentImages(Store store, JsonObject seat) {
        List<JsonObject> equipment = equipment(store, seat);
        equipment.sort(Comparator.comparingDouble((JsonObject data) -> d(data, "worth", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject data : equipment) {
            if (!s(data, "imgUrl").isEmpty()) {
                list.add(s(data, "imgUrl"));
            }
        }
        return list;
    }

    private static JsonArray bannerImages(JsonObject seat) {
        return arr(seat, "bannerImgUrls").deepCopy();
    }

    /** The cover pictures; without any, the first three banner pictures. */
    private static JsonArray coverImages(JsonObject seat) {
        JsonArray covers = arr(seat, "coverImgUrls");
        if (covers.size() > 0) {
            return covers.deepCopy();
        }
        JsonArray list = new JsonArray();
        for (JsonElement url : arr(seat, "bannerImgUrls")) {
            if (list.size() < 3) {
                list.add(url);
            }
        }
        return list;
    }

    /** The account's videos (VideoUrls: imgType, imgUrl, videoUrl) that have a video. */
    private static JsonArray videoUrls(JsonObject seat) {
        JsonArray list = new JsonArray();
        for (JsonElement element : arr(seat, "videoUrls")) {
            JsonObject video = element.getAsJsonObject();
            if (!s(video, "videoUrl").isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("imgType", i(video, "imgType", 1));
                item.addProperty("imgUrl", s(video, "imgUrl"));
                item.addProperty("videoUrl", s(video, "videoUrl"));
                list.add(item);
            }
        }
        return list;
    }

    /** The zone name ("first" login zone or "second" server): the account's own, else its zone id's. */
    private static String zoneName(Store store, JsonObject seat, String level) {
        String name = s(seat, level + "GameZoneName");
        if (!name.isEmpty()) {
            return name;
        }
        JsonObject zone = store.find("gameZones", "gameZoneId", s(seat, level + "GameZoneId"));
        return zone == null ? "" : s(zone, "zoneName");
    }

    private static boolean collected(Store store, JsonObject viewer, String seatId) {
        return viewer != null && collectOf(store, s(viewer, "userId"), seatId) != null;
    }

    private static JsonObject collectOf(Store store, String userId, String seatId) {
        for (JsonObject row : rows(store, "accountCollects")) {
            if (s(row, "userId").equals(userId) && s(row, "accountSeatId").equals(seatId)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasOrder(Store store, String userId, String seatId) {
        return has(store, "orders", "userId", userId, "accountSeatId", seatId);
    }

    private static JsonObject topic(Store store, String gameId, int accountTopicType) {
        for (JsonObject topic : rows(store, "accountTopics")) {
            if (s(topic, "gameId").equals(gameId) && i(topic, "accountTopicType", 0) == accountTopicType) {
                return topic;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Games and users: shared

    private static JsonObject game(Store store, String gameId) {
        JsonObject game = store.find("games", "gameId", gameId);
        if (game == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such game");
        }
        return game;
    }

    private static String gameName(Store store, String gameId) {
        JsonObject game = store.find("games", "gameId", gameId);
        return game == null ? "" : s(game, "gameName");
    }

    /** A field of the game: from gameExtends, else from the games row. */
    private static String gameField(Store store, String gameId, String field) {
        JsonObject extend = store.find("gameExtends", "gameId", gameId);
        if (extend != null && extend.has(field)) {
            return s(extend, field);
        }
        JsonObject game = store.find("games", "gameId", gameId);
        return game == null ? "" : s(game, field);
    }

    private static int gameInt(Store store, String gameId, String field, int fallback) {
        String value = gameField(store, gameId, field);
        try {
            return value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** 0 normal, 1 under maintenance, 2 removed. */
    private static int gameStatus(Store store, String gameId) {
        return gameInt(store, gameId, "gameStatus", 0);
    }

    private static String nickName(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        return user == null ? "" : s(user, "nickName");
    }

    private static String avatar(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        return user == null ? "" : s(user, "avatar");
    }

    /** The logged-in user of the token header, or null for a guest (or a token no longer valid). */
    private static JsonObject viewer(Call call) {
        if (call.header("token").isEmpty()) {
            return null;
        }
        try {
            return call.user();
        } catch (ApiError e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Request parameters

    private static String required(Call call, String name) {
        String value = text(call, name);
        if (value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " is required");
        }
        return value;
    }

    private static int number(Call call, String name, int fallback) {
        String value = text(call, name);
        return value.isEmpty() ? fallback : parseInt(value, name);
    }

    private static int parseInt(String value, String name) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " must be a number");
        }
    }

    /** The parameter as an array: a JSON array, JSON text of one, or a single value. */
    private static JsonArray array(Call call, String name) {
        JsonElement value = call.params.get(name);
        if (value == null || value.isJsonNull()) {
            return new JsonArray();
        }
        if (value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        String text = value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
        if (text.startsWith("[")) {
            try {
                return JsonParser.parseString(text).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, name + " is not a list");
            }
        }
        JsonArray single = new JsonArray();
        if (!text.isEmpty()) {
            single.add(text);
        }
        return single;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            if (element != null && element.isJsonPrimitive()) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // Rows

    /** Whether the table has a row with both field values. */
    private static boolean has(Store store, String table, String field1, String value1, String field2, String value2) {
        for (JsonObject row : rows(store, table)) {
            if (s(row, field1).equals(value1) && s(row, field2).equals(value2)) {
                return true;
            }
        }
        return false;
    }

    private static String plain(double value) {
        return new JsonPrimitive(amount(value)).getAsString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }
}
