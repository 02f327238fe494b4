/*
 * Backend stand-in for this build (stubs/server): the endpoints of the order module's
 * OrderApiService (com.quamedex.moduleorder.api) and the push module's PushApiService, computed
 * from the request and the Store's tables.
 *
 * Tables read: users (balance), accountSeats (rentMoney per hour, depositMoney, rentTimeMin/Max,
 * hoursOptions with percentOff), games, gameZones, orders, treasureOrders, complaintReasons,
 * newUserLandingPages (the discount activity's priceRatio), userBans.
 * Tables written: orders (a rent order: orderType "rent"; a sale's booking), users (balance),
 * accountSeats (rented until rentOrderEndTime), accountRates (a comment), pushDevices,
 * userContacts (the buyer's contact), userBans (lifted). An order's detail is HomeEndpoints'
 * order/rent/detail, which shows the order row: the account's title, zone and log-in are kept on it,
 * and so is a complaint (the order is then under complaint, orderStatus 1).
 *
 * A rent order costs rentMoney × hours (less the package's percentOff when the order names the
 * package, portfolioPriceStatus 1; nothing for the new user's zero-price order, flowNodeId 2; the
 * discount activity's priceRatio of it for the discount order, flowNodeId 3) plus the deposit; a
 * balance short of it answers errcode 130014. A user with a row in userBans places no rent order:
 * the answer and ban-user-data/check carry the ban (Rows.orderResult) until unban lifts it. A
 * bought account's order (orderType "sale", made by RentEndpoints' order-sale/save) is shown by
 * order-sale/detailAll; its buyer books the hand-over (updateSaleOrder) and then confirms it
 * (successChangedBinding: status 2, done).
 * A rent order's status is 0 while it runs, 2 once its end time has passed, 1 while a complaint is open.
 * The rent and sale order lists answer the accounts' owner too (orderUserType 1), and so do their
 * counts by status (the user module's order-status statistics).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static standin.backend.Rows.*;

final class OrderEndpoints {

    /** The errcode the order sheets read as "balance not enough". */
    static final int LACK_BALANCE = 130014;
    private static final int STATUS_RUNNING = 0;
    private static final int STATUS_COMPLAINT = 1;
    private static final int STATUS_COMPLETE = 2;
    /** The keys the rent and sale order details decrypt the account's log-in with. */
    private static final String RENT_LOGIN_KEY = "YOUR_16_CHAR_KEY";
    private static final String SALE_LOGIN_KEY = "CIPHER_KEY_PLACEHOLDER";

    private OrderEndpoints() {
    }

    static void register(BackendServer server) {
        on(server, "api/v1/tradecenter/order/rent", OrderEndpoints::rentOrder);
        on(server, "api/v1/tradecenter/order/rent/page", OrderEndpoints::rentPage);
        on(server, "api/v1/tradecenter/order-sale/rentPage", OrderEndpoints::salePage);
        on(server, "api/v1/tradecenter/order/statistics/user/order-status", call -> statusCounts(call, "rent"));
        on(server, "api/v1/tradecenter/order-sale/user/order-status", call -> statusCounts(call, "sale"));
        on(server, "api/v1/tradecenter/order-sale/detailAll", OrderEndpoints::saleDetail);
        on(server, "api/v1/tradecenter/order-sale/updateSaleOrder", OrderEndpoints::bookBinding);
        on(server, "api/v1/tradecenter/order-sale/successChangedBinding", OrderEndpoints::bindingDone);
        on(server, "api/v1/tradecenter/order/getUserOrderFlag", OrderEndpoints::orderFlag);
        on(server, "api/v1/usercenter/user-contact-info/detail", OrderEndpoints::contact);
        on(server, "api/v1/usercenter/user-contact-info/save", OrderEndpoints::saveContact);
        on(server, "api/v1/security/ban-user-data/detail/unban", OrderEndpoints::unban);
        on(server, "api/v1/security/ban-user-data/check", call -> orderResult(call.store, call.user(), ""));
        on(server, "api/v1/customercenter/complain-order/complain", OrderEndpoints::complain);
        on(server, "api/v1/customercenter/content-game-bind/list", OrderEndpoints::complaintReasons);
        on(server, "api/v1/customercenter/content-game-bind/saleList", OrderEndpoints::complaintReasons);
        on(server, "api/v1/gamecenter/account-rate/submit", OrderEndpoints::comment);
        on(server, "api/v1/notify/push/register/device", OrderEndpoints::registerDevice);
    }

    private static void on(BackendServer server, String path, Endpoint endpoint) {
        server.on(path, call -> {
            synchronized (call.store) {
                return endpoint.answer(call);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Rent orders

    /** Rents an account for some hours: the price leaves the balance, the account is rented. */
    private static Object rentOrder(Call call) {
        JsonObject user = call.user();
        JsonObject answer = orderResult(call.store, user, "");
        if (i(answer, "limitStatus", 0) != 0) {
            return answer; // a banned user's order is not placed: the app shows the ban
        }
        JsonObject seat = call.store.find("accountSeats", "accountSeatId", call.string("accountSeatId"));
        if (seat == null) {
            throw new ApiError(ApiError.NOT_FOUND, "This account does not exist");
        }
        int hours = call.integer("hours");
        if (hours < i(seat, "rentTimeMin", 1) || hours > i(seat, "rentTimeMax", hours)) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account cannot be rented for " + hours + " hours");
        }
        if (i(seat, "accountSeatStatus", 0) != 0 && l(seat, "rentOrderEndTime", 0) > now()) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account is rented now");
        }
        // the new user's zero-price order (flowNodeId 2) pays the deposit alone, the discount
        // order (flowNodeId 3) the discount activity's priceRatio of the rent
        double rent = "2".equals(text(call, "flowNodeId")) ? 0 : d(seat, "rentMoney", 0) * hours;
        if ("3".equals(text(call, "flowNodeId"))) {
            rent = Math.round(rent * d(call.store.find("newUserLandingPages", "activityType", "discount"), "priceRatio", 1));
        }
        if ("1".equals(text(call, "portfolioPriceStatus"))) {
            for (JsonElement option : arr(seat, "hoursOptions")) {
                if (i(option.getAsJsonObject(), "hours", 0) == hours) {
                    rent = Math.round(rent * (100 - d(option.getAsJsonObject(), "percentOff", 0)) / 100);
                }
            }
        }
        double deposit = d(seat, "depositMoney", 0);
        double price = rent + deposit;
        double balance = d(user, "balance", 0);
        if (balance < price) {
            throw new ApiError(LACK_BALANCE, "Your balance is not enough");
        }
        user.addProperty("balance", amount(balance - price));
        long begin = now();
        long end = begin + hours * 3600_000L;
        seat.addProperty("accountSeatStatus", 1);
        seat.addProperty("rentOrderEndTime", end);
        String orderId = nextId(call.store, "orders", "orderId", 880001);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderType", "rent");
        order.addProperty("userId", s(user, "userId"));
        order.addProperty("accountSeatId", s(seat, "accountSeatId"));
        order.addProperty("gameId", s(seat, "gameId"));
        order.addProperty("hours", hours);
        order.addProperty("price", amount(d(seat, "rentMoney", 0)));
        order.addProperty("rentMoney", amount(rent));
        order.addProperty("depositMoney", amount(deposit));
        order.addProperty("paidMoney", plain(price));
        order.addProperty("beginTime", begin);
        order.addProperty("endTime", end);
        order.addProperty("payTime", begin);
        order.addProperty("submitStatus", 0);
        // what the order detail (HomeEndpoints' order/rent/detail) shows of the account
        JsonObject zone = call.store.find("gameZones", "gameZoneId", s(seat, "firstGameZoneId"));
        order.addProperty("accountTitle", s(seat, "accountTitle"));
        order.addProperty("firstGameZoneName", s(zone, "zoneName"));
        for (String field : new String[]{"loginType", "categoryType", "rentGiveMinute"}) {
            if (seat.has(field)) {
                order.add(field, seat.get(field));
            }
        }
        // the log-in as the order detail reads it: RC4 hex under the key OrderDetailActivity holds
        order.addProperty("account", rc4Hex(s(seat, "account"), RENT_LOGIN_KEY));
        order.addProperty("password", rc4Hex(s(seat, "password"), RENT_LOGIN_KEY));
        call.store.table("orders").add(order);
        answer.addProperty("orderId", orderId);
        return answer;
    }

    /** The user's rent orders, newest first, of one status when orderStatus is given (OrderListBean). */
    private static Object rentPage(Call call) {
        String userId = s(call.user(), "userId");
        String status = text(call, "orderStatus");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : orders(call, userId, "rent")) {
            if (status.isEmpty() || status.equals(String.valueOf(status(order)))) {
                items.add(listItem(call.store, order));
            }
        }
        return page(call, items);
    }

    /** The user's bought accounts, newest first (OrderSaleListBean). */
    private static Object salePage(Call call) {
        String userId = s(call.user(), "userId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : orders(call, userId, "sale")) {
            if (!text(call, "orderSaleStatus").isEmpty() && i(order, "orderSaleStatus", 0) != call.integer("orderSaleStatus")) {
                continue;
            }
            JsonObject item = listItem(call.store, order);
            item.addProperty("orderSaleId", s(order, "orderId"));
            item.addProperty("orderSaleStatus", i(order, "orderSaleStatus", 0));
            item.addProperty("orderMoney", amount(d(order, "paidMoney", 0)));
            items.add(item);
        }
        return page(call, items);
    }

    /**
     * A bought account's order (SaleOrderDetailBean): to its buyer (orderUserType 0) or its seller
     * (1), with the account's log-in as RC4 hex under the key SaleOrderDetailActivity holds.
     */
    private static Object saleDetail(Call call) {
        String userId = s(call.user(), "userId");
        JsonObject order = call.store.find("orders", "orderId", call.string("orderSaleId"));
        String owner = "1".equals(text(call, "orderUserType")) ? "sellerUserId" : "userId";
        if (order == null || !s(order, "orderType").equals("sale") || !s(order, owner).equals(userId)) {
            throw new ApiError(ApiError.NOT_FOUND, "This order does not exist");
        }
        JsonObject seat = call.store.find("accountSeats", "accountSeatId", s(order, "accountSeatId"));
        JsonObject detail = listItem(call.store, order);
        detail.addProperty("orderSaleId", s(order, "orderId"));
        detail.addProperty("orderSaleStatus", i(order, "orderSaleStatus", 0));
        detail.addProperty("paidMoney", amount(d(order, "paidMoney", 0)));
        detail.addProperty("orderSaleMoney", amount(d(order, "paidMoney", 0)));
        detail.addProperty("buyerUserId", s(order, "userId"));
        detail.addProperty("sellerUserId", s(order, "sellerUserId"));
        detail.addProperty("loginType", i(seat, "loginType", 0));
        detail.addProperty("categoryType", i(seat, "categoryType", 1));
        detail.addProperty("account", rc4Hex(s(seat, "account"), SALE_LOGIN_KEY));
        detail.addProperty("password", rc4Hex(s(seat, "password"), SALE_LOGIN_KEY));
        detail.addProperty("appointmentTime", l(order, "appointmentTime", 0));
        detail.addProperty("appointmentPhone", s(order, "appointmentPhone"));
        detail.addProperty("appointmentContactInformation", s(order, "appointmentContactInformation"));
        detail.addProperty("finishTime", l(order, "finishTime", 0));
        return detail;
    }

    /**
     * The buyer books the time the seller hands the account over (appointmentTime, an ISO time with
     * its offset) and a phone and contact to reach the buyer; answers the order's detail.
     */
    private static Object bookBinding(Call call) {
        JsonObject order = paidSale(call);
        try {
            order.addProperty("appointmentTime", OffsetDateTime.parse(call.string("appointmentTime")).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "appointmentTime must be a time with its offset");
        }
        order.addProperty("appointmentPhone", call.string("appointmentPhone"));
        order.addProperty("appointmentContactInformation", text(call, "appointmentContactInformation"));
        return saleDetail(call);
    }

    /** The buyer confirms the account was handed over (bound to the buyer): the booked order is done (status 2). */
    private static Object bindingDone(Call call) {
        JsonObject order = paidSale(call);
        if (l(order, "appointmentTime", 0) <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "Book the hand-over first");
        }
        order.addProperty("orderSaleStatus", 2);
        order.addProperty("finishTime", now());
        return saleDetail(call);
    }

    /** The caller's bought account's order (orderSaleId) while it is paid and not yet done (status 0). */
    private static JsonObject paidSale(Call call) {
        JsonObject order = call.store.find("orders", "orderId", call.string("orderSaleId"));
        if (order == null || !s(order, "orderType").equals("sale") || !s(order, "userId").equals(s(call.user(), "userId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "This order does not exist");
        }
        if (i(order, "orderSaleStatus", 0) != 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "This order is no longer waiting for its hand-over");
        }
        return order;
    }

    /**
     * firstOrderFlag 1 when the caller has made one order (a rent, a sale or a treasure share);
     * firstRegisterAndOrderFlag 1 when that order came within a day of the caller's registration.
     */
    private static Object orderFlag(Call call) {
        JsonObject user = call.user();
        int count = 0;
        for (String table : new String[]{"orders", "treasureOrders"}) {
            for (JsonObject order : rows(call.store, table)) {
                count += s(order, "userId").equals(s(user, "userId")) ? 1 : 0;
            }
        }
        boolean registered = l(user, "registerTime", 0) > now() - 24 * 3600_000L;
        JsonObject answer = new JsonObject();
        answer.addProperty("firstOrderFlag", count == 1 ? 1 : 0);
        answer.addProperty("firstRegisterAndOrderFlag", count == 1 && registered ? 1 : 0);
        return answer;
    }

    // ---------------------------------------------------------------------------------------
    // The buyer's contact (asked before a sale complaint) and order bans

    /** The caller's contact (UserContactInfoBean); buyerUserId "" while the caller has left none. */
    private static Object contact(Call call) {
        JsonObject row = call.store.find("userContacts", "buyerUserId", s(call.user(), "userId"));
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"buyerUserId", "createTime", "email", "phone", "software", "softwareAccount"}) {
            answer.addProperty(field, s(row, field));
        }
        return answer;
    }

    private static Object saveContact(Call call) {
        String userId = s(call.user(), "userId");
        JsonObject row = call.store.find("userContacts", "buyerUserId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("buyerUserId", userId);
            row.addProperty("createTime", String.valueOf(now()));
            call.store.table("userContacts").add(row);
        }
        row.addProperty("phone", call.string("phone"));
        for (String field : new String[]{"email", "software", "softwareAccount"}) {
            row.addProperty(field, text(call, field));
        }
        return contact(call);
    }

    /** Lifts the caller's order bans (table userBans); answers how many were lifted. */
    private static Object unban(Call call) {
        String userId = s(call.user(), "userId");
        int lifted = 0;
        for (Iterator<JsonElement> it = call.store.table("userBans").iterator(); it.hasNext(); ) {
            if (s(it.next().getAsJsonObject(), "userId").equals(userId)) {
                it.remove();
                lifted++;
            }
        }
        return lifted;
    }

    // ---------------------------------------------------------------------------------------
    // Complaints and comments

    /** A complaint on a running order of the user: kept, the order is under complaint (status 1). */
    private static Object complain(Call call) {
        JsonObject order = ownOrder(call);
        if (status(order) != STATUS_RUNNING) {
            throw new ApiError(ApiError.BAD_REQUEST, "This order can no longer be complained about");
        }
        order.addProperty("complainCode", "C" + s(order, "orderId"));
        order.addProperty("complainType", text(call, "complainType"));
        order.addProperty("complainContentConfigId", text(call, "complainContentConfigId"));
        order.addProperty("complainContent", text(call, "complainContent"));
        order.addProperty("complainMemo", text(call, "complainMemo"));
        order.addProperty("complainImgUrl", text(call, "complainImgUrl"));
        order.addProperty("complainStatus", 0);
        order.addProperty("complainCreateTime", now());
        order.addProperty("orderStatus", STATUS_COMPLAINT);
        return null;
    }

    /** The complaint reasons of the seed's complaintReasons (ComplaintReasonListBean). */
    private static Object complaintReasons(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement reason : call.store.table("complaintReasons")) {
            if (s(reason.getAsJsonObject(), "contentType").equals(text(call, "contentType"))) {
                list.add(reason);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** A comment on a finished order of the user: kept as a rate of its account, once per order. */
    private static Object comment(Call call) {
        JsonObject user = call.user();
        JsonObject order = ownOrder(call);
        if (status(order) != STATUS_COMPLETE || i(order, "submitStatus", 0) != 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "This order cannot be commented on");
        }
        int score = call.integer("score");
        if (score < 1 || score > 5) {
            throw new ApiError(ApiError.BAD_REQUEST, "score must be 1 to 5");
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("accountSeatId", s(order, "accountSeatId"));
        rate.addProperty("orderId", s(order, "orderId"));
        rate.addProperty("buyerUserId", s(user, "userId"));
        rate.addProperty("score", score);
        rate.addProperty("content", text(call, "content"));
        rate.addProperty("submitTime", now());
        call.store.table("accountRates").add(rate);
        order.addProperty("submitStatus", 1);
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Push

    /** The device's push token for the logged-in user; a new token replaces the user's old one. */
    private static Object registerDevice(Call call) {
        JsonObject user = call.user();
        JsonObject device = call.store.find("pushDevices", "userId", s(user, "userId"));
        if (device == null) {
            device = new JsonObject();
            device.addProperty("userId", s(user, "userId"));
            call.store.table("pushDevices").add(device);
        }
        device.addProperty("registerToken", call.string("registerToken"));
        device.addProperty("deviceType", text(call, "deviceType"));
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    /**
     * The user's orders as orderUserType asks: 0 or none the ones the user made, 1 the ones made on
     * the user's accounts (a sale order's sellerUserId), of the month yearMonth (yyyy-MM) when given.
     */
    private static List<JsonObject> orders(Call call, String userId, String type) {
        if (!"1".equals(text(call, "orderUserType")) && text(call, "yearMonth").isEmpty()) {
            return orders(call.store, userId, type);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : call.store.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            JsonObject seat = call.store.find("accountSeats", "accountSeatId", s(order, "accountSeatId"));
            String user = !"1".equals(text(call, "orderUserType")) ? s(order, "userId")
                    : type.equals("sale") ? s(order, "sellerUserId") : s(seat, "userId");
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(l(order, "payTime", 0)));
            if (user.equals(userId) && s(order, "orderType").equals(type)
                    && (text(call, "yearMonth").isEmpty() || text(call, "yearMonth").equals(month))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject order) -> l(order, "payTime", 0)).reversed());
        return list;
    }

    /**
     * The counts by status of the orders made on the user's accounts in the month yearMonth
     * (AccountOwnerOrderStatusBean): a rent order by its status, a sale order by its orderSaleStatus.
     */
    private static Object statusCounts(Call call, String type) {
        call.params.addProperty("orderUserType", 1);
        int[] counts = new int[4];
        List<JsonObject> list = orders(call, s(call.user(), "userId"), type);
        for (JsonObject order : list) {
            int st = type.equals("sale") ? i(order, "orderSaleStatus", 0) : status(order);
            if (st >= 0 && st < counts.length) {
                counts[st]++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allNum", list.size());
        answer.addProperty("normalNum", counts[0]);
        answer.addProperty("complainNum", counts[1]);
        answer.addProperty("settleNum", counts[2]);
        answer.addProperty("cancelNum", counts[3]);
        return answer;
    }

    private static List<JsonObject> orders(Store store, String userId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : store.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (s(order, "userId").equals(userId) && s(order, "orderType").equals(type)) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject order) -> l(order, "payTime", 0)).reversed());
        return list;
    }

    private static JsonObject ownOrder(Call call) {
        JsonObject order = call.store.find("orders", "orderId", call.string("orderId"));
        if (order == null || !s(order, "userId").equals(s(call.user(), "userId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "This order does not exist");
        }
        return order;
    }

    private static int status(JsonObject order) {
        if (order.has("orderStatus")) {
            return i(order, "orderStatus", STATUS_RUNNING);
        }
        return l(order, "endTime", 0) > now() ? STATUS_RUNNING : STATUS_COMPLETE;
    }

    /** The order's row of a list: the order with its account's title, logo and game zone. */
    private static JsonObject listItem(Store store, JsonObject order) {
        JsonObject seat = store.find("accountSeats", "accountSeatId", s(order, "accountSeatId"));
        JsonObject game = store.find("games", "gameId", s(order, "gameId"));
        JsonObject zone = store.find("gameZones", "gameZoneId", s(seat, "firstGameZoneId"));
        JsonObject item = new JsonObject();
        item.addProperty("orderId", s(order, "orderId"));
        item.addProperty("accountSeatId", s(order, "accountSeatId"));
        item.addProperty("gameId", s(order, "gameId"));
        item.addProperty("gameName", s(game, "gameName"));
        item.addProperty("logoUrl", s(game, "logoUrl"));
        item.addProperty("accountTitle", s(seat, "accountTitle"));
        item.addProperty("firstGameZoneName", s(zone, "zoneName"));
        item.addProperty("hours", i(order, "hours", 0));
        item.addProperty("price", amount(d(order, "price", 0)));
        item.addProperty("depositMoney", amount(d(order, "depositMoney", 0)));
        item.addProperty("orderMoney", amount(d(order, "paidMoney", 0)));
        item.addProperty("paidMoney", amount(d(order, "paidMoney", 0)));
        item.addProperty("orderStatus", status(order));
        item.addProperty("createTime", l(order, "payTime", 0));
        item.addProperty("submitStatus", i(order, "submitStatus", 0));
        return item;
    }

    private static String plain(double value) {
        return String.valueOf(amount(value));
    }

    /** RC4 of the text under the key, as lower-case hex (what CipherUtils.decrypt takes). */
    static String rc4Hex(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
