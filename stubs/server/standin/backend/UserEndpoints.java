/*
 * Backend stand-in for this build (stubs/server): the endpoints of the user module's
 * UserApiService2 (com.quamedex.moduleuser.api), computed from the request and the Store's tables.
 *
 * Tables read: users, games (publishRentType: 1 rent, 2 hosting, 3 both), gameConfigs (a game's
 * rentConfig, trusteeshipConfig and saleConfig), gameZones, gameAttributes, accountSeats, orders,
 * coupons, couponUserReceives, kolShops, userAuths, userBankAccounts, withdrawals, moneyFlows,
 * banks, appVersions (the app's releases, for the update check).
 * Tables written: users (nickName, avatar, cancelStatus, balance), accountSeats (a published or
 * edited account, its status and password), userAuths (the owner's authentication),
 * userBankAccounts (the bound payout account), withdrawals and moneyFlows (a withdrawal takes its
 * amount from the balance).
 *
 * A published account is a row of accountSeats with status 0 (on the shelf), so it shows in the
 * rent lists at once; tradeType 1 publishes it for sale (status -10).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.backend.Rows.*;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(BackendServer server) {
        on(server, "api/v1/usercenter/getUserInfoByUserId", UserEndpoints::userInfo);
        on(server, "api/v1/usercenter/updateUggameUserAvatar", UserEndpoints::updateProfile);
        on(server, "api/v1/usercenter/status/cancel", call -> cancelStatus(call, 1));
        on(server, "api/v1/usercenter/status/unCancel", call -> cancelStatus(call, 0));
        on(server, "api/v1/usercenter/getUserAuthByUserId", UserEndpoints::userAuth);
        on(server, "api/v1/usercenter/insertOrUpdateUserAuth", UserEndpoints::saveUserAuth);
        on(server, "api/v1/usercenter/bankinfo/getBankInfoList", UserEndpoints::banks);
        on(server, "api/v1/usercenter/user-bank-audit/save", UserEndpoints::saveBankAccount);
        on(server, "api/v1/usercenter/user-bank-audit/checkUserInfo", UserEndpoints::checkBankAccount);
        on(server, "api/v1/financecenter/money/countMoneyFlow", UserEndpoints::income);
        on(server, "api/v1/financecenter/user-withdraw/save", UserEndpoints::withdraw);
        on(server, "api/v1/financecenter/user-withdraw/rent/page", call -> page(call, mine(call, "withdrawals")));
        on(server, "api/v1/financecenter/user-withdraw/rent/detail", UserEndpoints::withdrawDetail);
        on(server, "api/v1/financecenter/money/selectMoneyFlowListByUserId", call -> page(call, flows(call, false)));
        on(server, "api/v1/financecenter/fund/flow/page", call -> page(call, flows(call, true)));
        on(server, "api/v1/system/version/latest", UserEndpoints::latestVersion);
        on(server, "api/v1/gamecenter/game/publish/list", UserEndpoints::publishGames);
        on(server, "api/v1/gamecenter/game-zone/list", UserEndpoints::zones);
        on(server, "api/v1/gamecenter/game-attribute/listByGameId", UserEndpoints::attributes);
        on(server, "api/v1/gamecenter/game-config/getByGameId", UserEndpoints::gameConfig);
        on(server, "api/v1/gamecenter/game-config/calculatePricing", UserEndpoints::pricing);
        on(server, "api/v1/gamecenter/account/seat/save", UserEndpoints::saveSeat);
        on(server, "api/v1/gamecenter/account/seat/update", UserEndpoints::updateSeat);
        on(server, "api/v1/gamecenter/account/seat/detail", call -> ownSeat(call));
        on(server, "api/v1/gamecenter/account/seat/simple/update", UserEndpoints::seatStatus);
        on(server, "api/v1/gamecenter/account/seat/password/update", UserEndpoints::seatPassword);
        on(server, "api/v1/gamecenter/account/seat/user/page", UserEndpoints::mySeats);
        on(server, "api/v1/gamecenter/account/seat/user/status/statistics", UserEndpoints::seatStatistics);
        on(server, "api/v1/marketing/coupon-user-receive/user/stat", UserEndpoints::couponStat);
        on(server, "api/v1/marketing/coupon-user-receive/user/page", UserEndpoints::myCoupons);
        on(server, "api/v1/marketing/coupon-user-receive/page", UserEndpoints::couponsOfSeat);
        on(server, "api/v1/marketing/coupon-user-receive/game-info", UserEndpoints::couponGames);
        on(server, "api/v1/marketing/kol-shop/user/detail", UserEndpoints::myShop);
        on(server, "api/v1/marketing/kol-shop/pageForApp", UserEndpoints::shops);
        on(server, "api/v1/marketing/kol-shop/user-income/page", UserEndpoints::shopIncome);
        on(server, "api/v1/financecenter/hand/money/kolSettled", UserEndpoints::settleShop);
    }

    private static void on(BackendServer server, String path, Endpoint endpoint) {
        server.on(path, call -> {
            synchronized (call.store) {
                return endpoint.answer(call);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Profile

    private static Object userInfo(Call call) {
        JsonObject user = call.user();
        JsonObject info = new JsonObject();
        info.addProperty("userId", s(user, "userId"));
        info.addProperty("nickName", s(user, "nickName"));
        info.addProperty("avatar", s(user, "avatar"));
        info.addProperty("phone", s(user, "phone"));
        info.addProperty("countryId", i(user, "countryId", 0));
        info.addProperty("usableMoney", d(user, "balance", 0));
        info.addProperty("freezeMoney", d(user, "freezeMoney", 0));
        info.addProperty("cancelStatus", i(user, "cancelStatus", 0));
        info.addProperty("kolShopStatus", call.store.find("kolShops", "shopUserId", s(user, "userId")) == null ? 0 : 1);
        return info;
    }

    /** Changes the nickname or the avatar, whichever the request carries. */
    private static Object updateProfile(Call call) {
        JsonObject user = call.user();
        String nickName = text(call, "nickName");
        String avatar = text(call, "avatar");
        if (nickName.isEmpty() && avatar.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Nothing to change");
        }
        if (!nickName.isEmpty()) {
            user.addProperty("nickName", nickName);
        }
        if (!avatar.isEmpty()) {
            user.addProperty("avatar", avatar);
        }
        return userInfo(call);
    }

    /** Requests (1) or undoes (0) the deletion of the account. */
    private static Object cancelStatus(Call call, int status) {
        JsonObject user = call.user();
        user.addProperty("cancelStatus", status);
        return status;
    }

    // ---------------------------------------------------------------------------------------
    // Owner authentication and payout accounts

    private static Object userAuth(Call call) {
        JsonObject user = call.user();
        JsonObject auth = call.store.find("userAuths", "userIdParam", s(user, "userId"));
        if (auth == null) {
            return null;
        }
        JsonObject answer = auth.deepCopy();
        JsonObject bank = call.store.find("userBankAccounts", "userId", s(user, "userId"));
        if (bank != null) {
            for (String key : bank.keySet()) {
                answer.add(key, bank.get(key));
            }
        }
        return answer;
    }

    private static Object saveUserAuth(Call call) {
        JsonObject user = call.user();
        JsonObject auth = call.store.find("userAuths", "userIdParam", s(user, "userId"));
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("id", nextId(call.store, "userAuths", "id", 1));
            auth.addProperty("userIdParam", s(user, "userId"));
            call.store.table("userAuths").add(auth);
        }
        auth.addProperty("userName", call.string("userName"));
        auth.addProperty("userPhone", call.string("userPhone"));
        auth.addProperty("userZalo", text(call, "userZalo"));
        auth.addProperty("userEmail", text(call, "userEmail"));
        auth.addProperty("status", 1);
        auth.addProperty("createTime", now());
        return auth;
    }

    private static Object banks(Call call) {
        JsonObject answer = new JsonObject();
        answer.add("bankInfoResponseParamList", call.store.table("banks").deepCopy());
        return answer;
    }

    private static Object saveBankAccount(Call call) {
        JsonObject user = call.user();
        if (text(call, "userBankNumber").isEmpty() && text(call, "danaId").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "A card number or an e-wallet id is required");
        }
        JsonObject bank = call.store.find("userBankAccounts", "userId", s(user, "userId"));
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("userId", s(user, "userId"));
            call.store.table("userBankAccounts").add(bank);
        }
        for (String key : call.params.keySet()) {
            if (!key.equals("userId") && !key.equals("token")) {
                bank.add(key, call.params.get(key));
            }
        }
        JsonObject named = call.store.find("banks", "bankId", text(call, "bankId"));
        if (named != null) {
            bank.addProperty("bankName", s(named, "bankName"));
            bank.addProperty("bankAbbreviation", s(named, "bankAbbreviation"));
        }
        bank.addProperty("bankStatus", 1);
        return bank;
    }

    /** True when the name and the id card number (or e-wallet id) are the bound account's. */
    private static Object checkBankAccount(Call call) {
        JsonObject user = call.user();
        JsonObject bank = call.store.find("userBankAccounts", "userId", s(user, "userId"));
        JsonObject auth = call.store.find("userAuths", "userIdParam", s(user, "userId"));
        String number = text(call, "userCardNumber").isEmpty() ? text(call, "danaId") : text(call, "userCardNumber");
        boolean same = bank != null && auth != null && s(bank, "userName").equals(text(call, "userName"))
                && (s(bank, "userCardNumber").equals(number) || s(bank, "danaId").equals(number));
        if (!same) {
            throw new ApiError(ApiError.BAD_REQUEST, "The name or the account number does not match");
        }
        return userAuth(call);
    }

    // ---------------------------------------------------------------------------------------
    // Income and withdrawals

    private static Object income(Call call) {
        JsonObject user = call.user();
        double all = 0;
        double month = 0;
        long monthStart = now() - 30L * 24 * 3600 * 1000;
        for (JsonObject flow : mine(call, "moneyFlows")) {
            if (d(flow, "changeAmount", 0) > 0) {
                all += d(flow, "changeAmount", 0);
                if (l(flow, "createTime", 0) >= monthStart) {
                    month += d(flow, "changeAmount", 0);
                }
            }
        }
        boolean pending = false;
        for (JsonObject w : mine(call, "withdrawals")) {
            pending |= i(w, "auditStatus", 0) == 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("incomeOfAll", (long) all);
        answer.addProperty("incomeOfMonth", (long) month);
        answer.addProperty("withdrawalAmount", (long) d(user, "balance", 0));
        answer.addProperty("processWithdrawStatus", pending ? 1 : 0);
        answer.addProperty("serviceChargeRatio", 5);
        answer.addProperty("shareAndRegAmount", 0);
        answer.addProperty("shareAndRegAmountToday", 0);
        answer.addProperty("withdrawMoneyMin", 10000);
        answer.addProperty("withdrawMoneyMax", 10000000);
        return answer;
    }

    /** A withdrawal to the bound account: its amount leaves the balance at once. */
    private static Object withdraw(Call call) {
        JsonObject user = call.user();
        JsonObject bank = call.store.find("userBankAccounts", "userId", s(user, "userId"));
        if (bank == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "Bind a payout account first");
        }
        double amount = d(call.params, "withdrawMoney", 0);
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "withdrawMoney must be above 0");
        }
        double balance = d(user, "balance", 0);
        if (amount > balance) {
            throw new ApiError(ApiError.BAD_REQUEST, "The balance is not enough");
        }
        user.addProperty("balance", amount(balance - amount));
        JsonObject w = new JsonObject();
        w.addProperty("userWithdrawId", nextId(call.store, "withdrawals", "userWithdrawId", 1));
        w.addProperty("userId", s(user, "userId"));
        w.addProperty("withdrawMoney", amount(amount));
        w.addProperty("serviceChargeRatio", 5);
        w.addProperty("serviceChargeMoney", amount(Math.round(amount * 5 / 100.0)));
        w.addProperty("payMoney", amount(amount - Math.round(amount * 5 / 100.0)));
        w.addProperty("auditStatus", 0);
        w.addProperty("bankName", s(bank, "bankName"));
        w.addProperty("bankAbbreviation", s(bank, "bankAbbreviation"));
        w.addProperty("userBankNumber", s(bank, "userBankNumber"));
        w.addProperty("danaId", s(bank, "danaId"));
        w.addProperty("createTime", now());
        call.store.table("withdrawals").add(w);
        JsonObject flow = new JsonObject();
        flow.addProperty("id", nextId(call.store, "moneyFlows", "id", 1));
        flow.addProperty("userId", s(user, "userId"));
        flow.addProperty("changeAmount", amount(-amount));
        flow.addProperty("changeType", "withdraw");
        flow.addProperty("createTime", now());
        call.store.table("moneyFlows").add(flow);
        return w;
    }

    /**
     * The user's money flows, newest first, as the money detail (MoneyFlow) or the wallet detail
     * (ConsumeDetailItem) lists them; the balance after each flow is worked back from the balance.
     * An income is a settled rent income (fundsFrom 1201), an outgoing flow a withdrawal (2001).
     */
    private static List<JsonObject> flows(Call call, boolean wallet) {
        double balance = d(call.user(), "balance", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject flow : mine(call, "moneyFlows")) {
            double change = d(flow, "changeAmount", 0);
            JsonObject item = new JsonObject();
            if (wallet) {
                item.addProperty("fundFlowId", s(flow, "id"));
                item.addProperty("userId", s(flow, "userId"));
                item.addProperty("changeAmount", amount(Math.abs(change)));
                item.addProperty("fundIo", change >= 0 ? 1 : 2);
                item.addProperty("descInfo", s(flow, "changeType"));
                item.addProperty("createTime", l(flow, "createTime", 0));
                item.addProperty("userUsableMoney", amount(balance));
            } else {
                item.addProperty("id", i(flow, "id", 0));
                item.addProperty("userid", i(flow, "userId", 0));
                item.addProperty("fundsIo", change >= 0 ? 1 : 2);
                item.addProperty("fundsFrom", change >= 0 ? 1201 : 2001);
                item.addProperty("mcLabel", s(flow, "changeType"));
                item.addProperty("jkxMoney", amount(change));
                item.addProperty("jkxUsermoney", amount(balance));
                item.addProperty("jkxTjtimer", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l(flow, "createTime", 0))));
            }
            list.add(item);
            balance -= change;
        }
        return list;
    }

    /** The newest version of the request's versionType; tipsStatus 1 when it is newer than versionCode. */
    private static Object latestVersion(Call call) {
        JsonObject latest = null;
        for (JsonObject v : rows(call.store, "appVersions")) {
            if (s(v, "versionType").equals(call.string("versionType"))
                    && (latest == null || i(v, "versionCode", 0) > i(latest, "versionCode", 0))) {
                latest = v;
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject answer = latest.deepCopy();
        answer.addProperty("tipsStatus", i(latest, "versionCode", 0) > call.integer("versionCode") ? 1 : 0);
        return answer;
    }

    private static Object withdrawDetail(Call call) {
        for (JsonObject w : mine(call, "withdrawals")) {
            if (s(w, "userWithdrawId").equals(text(call, "userWithdrawId"))) {
                return w;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such withdrawal");
    }

    // ---------------------------------------------------------------------------------------
    // Publishing accounts

    private static Object publishGames(Call call) {
        JsonArray games = new JsonArray();
        for (JsonObject game : rows(call.store, "games")) {
            JsonObject g = new JsonObject();
            g.addProperty("gameId", s(game, "gameId"));
            g.addProperty("gameName", s(game, "gameName"));
            g.addProperty("logoUrl", s(game, "logoUrl"));
            g.addProperty("exampleImgUrl", s(game, "coverUrl"));
            // The rent modes a game offers (1 rent, 2 hosting, 3 both) belong to a rent list (publishType 0).
            g.addProperty("publishRentType", call.integer("publishType") == 0 ? i(game, "publishRentType", 1) : 0);
            games.add(g);
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        return answer;
    }

    /** The zones of a game under parentId (0 or none: the login types). */
    private static Object zones(Call call) {
        String gameId = call.string("gameId");
        String parent = text(call, "parentId").isEmpty() ? "0" : text(call, "parentId");
        JsonObject game = call.store.find("games", "gameId", gameId);
        JsonArray zones = new JsonArray();
        for (JsonObject zone : rows(call.store, "gameZones")) {
            if (s(zone, "gameId").equals(gameId) && (s(zone, "parentId").isEmpty() ? "0" : s(zone, "parentId")).equals(parent)) {
                JsonObject z = zone.deepCopy();
                z.addProperty("gameName", s(game, "gameName"));
                zones.add(z);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("gameZoneList", zones);
        return answer;
    }

    private static Object attributes(Call call) {
        String gameId = call.string("gameId");
        JsonArray list = new JsonArray();
        for (JsonObject a : rows(call.store, "gameAttributes")) {
            if (s(a, "gameId").equals(gameId)) {
                list.add(a.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("gameAttributeList", list);
        return answer;
    }

    private static Object gameConfig(Call call) {
        String gameId = call.string("gameId");
        JsonObject game = call.store.find("games", "gameId", gameId);
        if (game == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such game");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("gameId", i(game, "gameId", -1));
        answer.addProperty("gameName", s(game, "gameName"));
        JsonArray attrs = new JsonArray();
        for (JsonObject a : rows(call.store, "gameAttributes")) {
            if (s(a, "gameId").equals(gameId) && "0".equals(s(a, "parentId"))) {
                attrs.add(a.deepCopy());
            }
        }
        answer.add("attributeList", attrs);
        JsonObject config = call.store.find("gameConfigs", "gameId", gameId);
        for (String field : new String[]{"rentConfig", "trusteeshipConfig", "saleConfig"}) {
            if (config != null && config.has(field)) {
                answer.add(field, config.get(field).deepCopy());
            }
        }
        return answer;
    }

    /** The price range of a hosted account: the mean hourly rent of the game's accounts ± 20%. */
    private static Object pricing(Call call) {
        String gameId = call.string("gameId");
        double sum = 0;
        int n = 0;
        for (JsonObject seat : rows(call.store, "accountSeats")) {
            if (s(seat, "gameId").equals(gameId) && d(seat, "rentMoney", 0) > 0) {
                sum += d(seat, "rentMoney", 0);
                n++;
            }
        }
        double mean = n == 0 ? 0 : sum / n;
        JsonObject answer = new JsonObject();
        answer.addProperty("level", n == 0 ? 0 : 1);
        answer.addProperty("rentMoneyBegin", Math.round(mean * 0.8));
        answer.addProperty("rentMoneyEnd", Math.round(mean * 1.2));
        answer.addProperty("sellerIncomeBegin", Math.round(mean * 0.8 * 0.9));
        answer.addProperty("sellerIncomeEnd", Math.round(mean * 1.2 * 0.9));
        return answer;
    }

    private static Object saveSeat(Call call) {
        JsonObject user = call.user();
        if (call.store.find("games", "gameId", call.string("gameId")) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such game");
        }
        JsonObject seat = new JsonObject();
        seat.addProperty("accountSeatId", nextId(call.store, "accountSeats", "accountSeatId", 5001));
        seat.addProperty("userId", s(user, "userId"));
        fill(call, seat);
        seat.addProperty("accountSeatStatus", i(seat, "tradeType", 0) == 1 ? -10 : 0);
        seat.addProperty("auditFirstStatus", 0); // the stand-in passes the first review at once
        seat.addProperty("createTime", now());
        call.store.table("accountSeats").add(seat);
        return s(seat, "accountSeatId");
    }

    private static Object updateSeat(Call call) {
        JsonObject seat = ownSeat(call);
        fill(call, seat);
        return s(seat, "accountSeatId");
    }

    private static void fill(Call call, JsonObject seat) {
        for (String key : call.params.keySet()) {
            if (!key.equals("accountSeatId") && !key.equals("userId") && !key.equals("token")) {
                seat.add(key, call.params.get(key));
            }
        }
        if (d(seat, "rentMoney", 0) <= 0 && d(seat, "accountMoney", 0) <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "rentMoney is required");
        }
        seat.addProperty("accountTitle", call.string("accountTitle"));
    }

    private static JsonObject ownSeat(Call call) {
        JsonObject user = call.user();
        JsonObject seat = call.store.find("accountSeats", "accountSeatId", call.string("accountSeatId"));
        if (seat == null || !s(seat, "userId").equals(s(user, "userId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "This account is not yours");
        }
        return seat;
    }

    /** Takes an account off the shelf (-1) or puts it back (0). */
    private static Object seatStatus(Call call) {
        JsonObject seat = ownSeat(call);
        seat.addProperty("accountSeatStatus", call.integer("accountSeatStatus"));
        return s(seat, "accountSeatId");
    }

    private static Object seatPassword(Call call) {
        JsonObject seat = ownSeat(call);
        seat.addProperty("password", call.string("password"));
        return s(seat, "accountSeatId");
    }

    // ---------------------------------------------------------------------------------------
    // The owner's account lists

    private static Object mySeats(Call call) {
        JsonObject user = call.user();
        String status = text(call, "accountSeatStatus");
        boolean offShelf = "1".equals(text(call, "unShelfStatus"));
        int tradeType = text(call, "tradeType").isEmpty() ? 0 : call.integer("tradeType");
        String words = text(call, "searchContent").toLowerCase();
        List<JsonObject> seats = new ArrayList<>();
        for (JsonObject seat : rows(call.store, "accountSeats")) {
            int st = i(seat, "accountSeatStatus", 0);
            if (!s(seat, "userId").equals(s(user, "userId")) || i(seat, "tradeType", 0) != tradeType
                    || (offShelf && st != -1) || (!status.isEmpty() && !status.equals("-99") && st != Integer.parseInt(status))
                    || (!words.isEmpty() && !s(seat, "accountTitle").toLowerCase().contains(words))) {
                continue;
            }
            JsonObject item = seat.deepCopy();
            JsonObject game = call.store.find("games", "gameId", s(seat, "gameId"));
            item.addProperty("gameName", s(game, "gameName"));
            item.addProperty("logoUrl", s(game, "logoUrl"));
            item.addProperty("firstGameZoneName", s(call.store.find("gameZones", "gameZoneId", s(seat, "firstGameZoneId")), "zoneName"));
            seats.add(item);
        }
        seats.sort((a, b) -> Long.compare(l(b, "createTime", 0), l(a, "createTime", 0)));
        return page(call, seats);
    }

    private static Object seatStatistics(Call call) {
        JsonObject user = call.user();
        int tradeType = text(call, "tradeType").isEmpty() ? 0 : call.integer("tradeType");
        int all = 0;
        int[] counts = new int[6];
        for (JsonObject seat : rows(call.store, "accountSeats")) {
            if (!s(seat, "userId").equals(s(user, "userId")) || i(seat, "tradeType", 0) != tradeType) {
                continue;
            }
            all++;
            switch (i(seat, "accountSeatStatus", 0)) {
                case 0: counts[0]++; break;
                case 1: counts[1]++; break;
                case 2: counts[2]++; break;
                case -1: counts[3]++; break;
                case -10: counts[4]++; break;
                case 11: counts[5]++; break;
                default: break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allNum", all);
        answer.addProperty("notRentNum", counts[0]);
        answer.addProperty("inRentNum", counts[1]);
        answer.addProperty("complaintNum", counts[2]);
        answer.addProperty("unShelfNum", counts[3]);
        answer.addProperty("offShelfNum", counts[3]);
        answer.addProperty("waitSaleNum", counts[4]);
        answer.addProperty("finishSaleNum", counts[5]);
        answer.addProperty("auditWaitNum", 0);
        answer.addProperty("auditFailNum", 0);
        return answer;
    }

    // ---------------------------------------------------------------------------------------
    // Coupons

    private static List<JsonObject> myReceives(Call call) {
        JsonObject user = call.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows(call.store, "couponUserReceives")) {
            if (s(r, "userId").equals(s(user, "userId"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** 0 unused, 1 used, 2 expired (an unused coupon past its expiry). */
    private static int couponStatus(JsonObject receive) {
        int status = i(receive, "userCouponStatus", 0);
        return status == 0 && l(receive, "expireTime", Long.MAX_VALUE) < now() ? 2 : status;
    }

    private static Object couponStat(Call call) {
        int[] n = new int[3];
        List<JsonObject> mine = myReceives(call);
        for (JsonObject r : mine) {
            n[couponStatus(r)]++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sum", mine.size());
        answer.addProperty("unuseNum", n[0]);
        answer.addProperty("usedNum", n[1]);
        answer.addProperty("expireNum", n[2]);
        return answer;
    }

    private static JsonObject couponItem(Store store, JsonObject coupon, JsonObject receive) {
        JsonObject item = coupon.deepCopy();
        if (s(item, "kolInfoId").isEmpty()) {
            item.remove("kolInfoId"); // a coupon of no shop: the app reads the shop id as a number
        }
        if (receive != null) {
            item.addProperty("couponUserReceiveId", s(receive, "couponUserReceiveId"));
            item.addProperty("userCouponStatus", couponStatus(receive));
            useTimes(item, receive);
        }
        JsonArray games = new JsonArray();
        for (JsonElement id : arr(coupon, "gameIds")) {
            JsonObject game = store.find("games", "gameId", id.getAsString());
            if (game != null) {
                games.add(game.deepCopy());
            }
        }
        item.add("games", games);
        return item;
    }

    private static Object myCoupons(Call call) {
        String wanted = text(call, "userCouponStatus");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : myReceives(call)) {
            if (wanted.isEmpty() || Integer.parseInt(wanted) == couponStatus(r)) {
                items.add(couponItem(call.store, call.store.find("coupons", "couponId", s(r, "couponId")), r));
            }
        }
        return page(call, items);
    }

    /** The coupons the user holds that fit the account being rented. */
    private static Object couponsOfSeat(Call call) {
        JsonObject seat = call.store.find("accountSeats", "accountSeatId", text(call, "accountSeatId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : myReceives(call)) {
            JsonObject coupon = call.store.find("coupons", "couponId", s(r, "couponId"));
            boolean fits = seat == null || arr(coupon, "gameIds").size() == 0
                    || arr(coupon, "gameIds").toString().contains("\"" + s(seat, "gameId") + "\"");
            if (couponStatus(r) == 0 && fits) {
                items.add(couponItem(call.store, coupon, r));
            }
        }
        return page(call, items);
    }

    private static Object couponGames(Call call) {
        // the coupon of the id, or of the user's receive of it (the app sends only the receive id)
        JsonObject receive = call.store.find("couponUserReceives", "couponUserReceiveId", text(call, "couponUserReceiveId"));
        JsonObject coupon = call.store.find("coupons", "couponId", text(call, "couponId").isEmpty() ? s(receive, "couponId") : text(call, "couponId"));
        if (coupon == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such coupon");
        }
        JsonObject item = couponItem(call.store, coupon, receive);
        if (arr(coupon, "gameIds").size() == 0) {
            JsonArray games = new JsonArray();
            for (JsonObject game : rows(call.store, "games")) {
                games.add(game.deepCopy());
            }
            item.add("games", games);
        }
        return item;
    }

    // ---------------------------------------------------------------------------------------
    // Shops

    private static JsonObject shopOf(Call call) {
        JsonObject user = call.user();
        JsonObject shop = call.store.find("kolShops", "shopUserId", s(user, "userId"));
        if (shop == null) {
            throw new ApiError(ApiError.NOT_FOUND, "You have no shop");
        }
        return shop;
    }

    private static Object myShop(Call call) {
        JsonObject shop = shopOf(call).deepCopy();
        double total = 0;
        for (JsonObject income : incomes(call.store, s(shop, "kolInfoId"))) {
            total += d(income, "incomeMoney", 0);
        }
        shop.addProperty("totalIncomeMoney", amount(total));
        shop.addProperty("enabledMoney", amount(total - d(shop, "settledMoney", 0)));
        shop.addProperty("settleMoneyMin", 10000);
        shop.remove("accountSeats");
        return shop;
    }

    private static List<JsonObject> incomes(Store store, String kolInfoId) {
        List<JsonObject> list = new ArrayList<>();
        double ratio = d(store.find("kolShops", "kolInfoId", kolInfoId), "brokerageRatio", 0);
        for (JsonObject order : rows(store, "orders")) {
            JsonObject seat = store.find("accountSeats", "accountSeatId", s(order, "accountSeatId"));
            if (seat != null && s(seat, "kolInfoId").equals(kolInfoId)) {
                JsonObject income = new JsonObject();
                income.addProperty("orderId", s(order, "orderId"));
                income.addProperty("incomeMoney", amount(Math.round(d(order, "paidMoney", 0) * ratio)));
                income.addProperty("createTime", l(order, "createTime", 0));
                list.add(income);
            }
        }
        return list;
    }

    private static Object shops(Call call) {
        String words = text(call, "keyWord").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : rows(call.store, "kolShops")) {
            if (i(shop, "shopStatus", 1) == 1 && (words.isEmpty() || s(shop, "shopName").toLowerCase().contains(words))) {
                JsonObject item = shop.deepCopy();
                item.remove("accountSeats");
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", page(call, list).get("result"));
        return answer;
    }

    private static Object shopIncome(Call call) {
        String kolInfoId = text(call, "kolInfoId").isEmpty() ? s(shopOf(call), "kolInfoId") : text(call, "kolInfoId");
        return page(call, incomes(call.store, kolInfoId));
    }

    /** Settles the shop's unsettled income into the owner's balance. */
    private static Object settleShop(Call call) {
        JsonObject user = call.user();
        JsonObject shop = shopOf(call);
        double total = 0;
        for (JsonObject income : incomes(call.store, s(shop, "kolInfoId"))) {
            total += d(income, "incomeMoney", 0);
        }
        double open = total - d(shop, "settledMoney", 0);
        if (open < 10000) {
            throw new ApiError(ApiError.BAD_REQUEST, "Not enough income to settle");
        }
        shop.addProperty("settledMoney", amount(total));
        user.addProperty("balance", amount(d(user, "balance", 0) + open));
        return myShop(call);
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private static List<JsonObject> mine(Call call, String table) {
        JsonObject user = call.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(call.store, table)) {
            if (s(row, "userId").equals(s(user, "userId"))) {
                list.add(row);
            }
        }
        list.sort((a, b) -> Long.compare(l(b, "createTime", 0), l(a, "createTime", 0)));
        return list;
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
