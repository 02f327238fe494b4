/*
 * Backend stand-in for this build (stubs/server): the endpoints of the invitation module's
 * InvitationApiService (com.quamedex.invitation), computed from the request and the Store's tables.
 * The ads module's one path (the rewarded-ad account shelf, api/v1/gamecenter/account/seat/rent/page
 * with requestType 7 and accountSeatIds) is RentEndpoints' shelf page, which filters by those ids.
 *
 * Tables read: shareRegConfigs (the invite activity's settings: reg_get_money, reg_order_get_money,
 * activity_time_range "yyyy-MM-dd#yyyy-MM-dd"), invitations (one row per invited user: shareUserId,
 * the invitee, regTime/orderTime in epoch ms, inviteesUserStatus 1 ordered / 2 registered,
 * inviteesUserMoneyStatus 1 reward paid / 2 waiting for the invitee's order / 3 void, rewardMoney,
 * rewardTime), inviteShares (userId, time: each share of the link), users. Tables written:
 * inviteShares (a share), invitations and users' balance (a reward paid).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.backend.Rows.*;

final class AdsInviteEndpoints {

    private AdsInviteEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("api/v1/marketing/getShareOrRegConfigNew", AdsInviteEndpoints::shareConfig);
        server.on("api/v1/marketing/countShareInfo", AdsInviteEndpoints::countShareInfo);
        server.on("api/v1/marketing/list", AdsInviteEndpoints::records);
        server.on("api/v1/marketing/save", AdsInviteEndpoints::saveShare);
        server.on("api/v1/marketing/shareAndRegAddMoney", AdsInviteEndpoints::payRewards);
    }

    /** The settings as a dictionary list, and the time left until the activity's last day ends (ms). */
    private static Object shareConfig(Call call) {
        JsonArray list = new JsonArray();
        long remaining = 0;
        synchronized (call.store) {
            for (JsonElement element : call.store.table("shareRegConfigs")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                list.add(item);
                if ("activity_time_range".equals(s(item, "itemCode"))) {
                    String[] range = s(item, "itemValue").split("#");
                    long end = LocalDate.parse(range[range.length - 1].trim()).plusDays(1)
                            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    remaining = Math.max(0, end - System.currentTimeMillis());
                }
            }
        }
        JsonObject dict = new JsonObject();
        dict.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("dictItemListResponseParam", dict);
        answer.addProperty("remainingTime", String.valueOf(remaining));
        return answer;
    }

    /** The logged-in user's invite profit: paid rewards (all and today), invitees, shares. */
    private static Object countShareInfo(Call call) {
        String userId = s(call.user(), "userId");
        LocalDate today = LocalDate.now();
        double income = 0;
        double incomeToday = 0;
        int registered = 0;
        int ordered = 0;
        int shares = 0;
        int sharesToday = 0;
        synchronized (call.store) {
            for (JsonObject row : invitationsOf(call.store, userId)) {
                registered++;
                if (row.get("inviteesUserStatus").getAsInt() == 1) {
                    ordered++;
                }
                if (row.get("inviteesUserMoneyStatus").getAsInt() == 1) {
                    double money = row.get("rewardMoney").getAsDouble();
                    income += money;
                    if (day(row.get("rewardTime").getAsLong()).equals(today)) {
                        incomeToday += money;
                    }
                }
            }
            for (JsonElement element : call.store.table("inviteShares")) {
                JsonObject share = element.getAsJsonObject();
                if (userId.equals(s(share, "userId"))) {
                    shares++;
                    if (day(share.get("time").getAsLong()).equals(today)) {
                        sharesToday++;
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("inComeMoney", income);
        answer.addProperty("inComeMoneyToday", incomeToday);
        answer.addProperty("shareRegUserNum", String.valueOf(registered));
        answer.addProperty("shareRegOrderUserNum", String.valueOf(ordered));
        answer.addProperty("shareTimes", String.valueOf(shares));
        answer.addProperty("shareTodayTimes", String.valueOf(sharesToday));
        return answer;
    }

    /** One page of the logged-in user's invitees, newest registration first. */
    private static Object records(Call call) {
        String userId = s(call.user(), "userId");
        int pageNum = Math.max(1, call.params.has("pageNum") ? call.integer("pageNum") : 1);
        int pageSize = Math.max(1, call.params.has("pageSize") ? call.integer("pageSize") : 10);
        List<JsonObject> rows;
        synchronized (call.store) {
            rows = invitationsOf(call.store, userId);
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("regTime").getAsLong()).reversed());
        JsonArray result = new JsonArray();
        for (int index = (pageNum - 1) * pageSize; index < Math.min(rows.size(), pageNum * pageSize); index++) {
            result.add(rows.get(index));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        answer.add("result", result);
        answer.addProperty("total", String.valueOf(rows.size()));
        return answer;
    }

    /** Keeps a share of the caller's invite link (activityType 1). */
    private static Object saveShare(Call call) {
        JsonObject share = new JsonObject();
        share.addProperty("userId", s(call.user(), "userId"));
        share.addProperty("activityType", call.integer("activityType"));
        share.addProperty("time", System.currentTimeMillis());
        synchronized (call.store) {
            call.store.table("inviteShares").add(share);
        }
        return null;
    }

    /**
     * Pays the caller the rewards due: each invitee who ordered and whose reward waits gets the
     * register and first-order rewards (reg_get_money + reg_order_get_money) added to the caller's
     * balance. Answers the caller's invitees' first page.
     */
    private static Object payRewards(Call call) {
        JsonObject user = call.user();
        synchronized (call.store) {
            double reward = 0;
            for (JsonElement element : call.store.table("shareRegConfigs")) {
                String code = s(element.getAsJsonObject(), "itemCode");
                if (code.equals("reg_get_money") || code.equals("reg_order_get_money")) {
                    reward += d(element.getAsJsonObject(), "itemValue", 0);
                }
            }
            for (JsonElement element : call.store.table("invitations")) {
                JsonObject row = element.getAsJsonObject();
                if (s(user, "userId").equals(s(row, "shareUserId")) && i(row, "inviteesUserStatus", 0) == 1
                        && i(row, "inviteesUserMoneyStatus", 0) == 2) {
                    row.addProperty("inviteesUserMoneyStatus", 1);
                    row.addProperty("rewardMoney", amount(reward));
                    row.addProperty("rewardTime", System.currentTimeMillis());
                    user.addProperty("balance", amount(d(user, "balance", 0) + reward));
                }
            }
        }
        return records(call);
    }

    private static List<JsonObject> invitationsOf(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table("invitations")) {
            JsonObject row = element.getAsJsonObject();
            if (userId.equals(s(row, "shareUserId"))) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    private static LocalDate day(long epochMs) {
        return Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()).toLocalDate();
    }

}
