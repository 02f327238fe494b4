/*
 * Backend stand-in for this build (stubs/server): the endpoints of the app's LoginApiService
 * (com.quamedex.modulelogin.api): SMS codes, phone log-in, binding a phone, and log-in with a
 * Facebook, Google or TikTok credential. Every log-in opens a session (Store.openSession) whose token
 * the app keeps; a credential or phone number seen for the first time makes a new user.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;

import static standin.backend.Rows.*;

final class LoginEndpoints {

    private static final long SESSION_SECONDS = 30L * 24 * 3600;
    private static final long SMS_CODE_SECONDS = 300;
    /** A wrong or expired SMS code; one of the errcodes the app shows a message for. */
    static final int WRONG_SMS_CODE = 10007;
    /** The phone number is bound to another user already. */
    static final int PHONE_TAKEN = 10060;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("api/v1/logincenter/login/phone/vcode/send/sms", LoginEndpoints::sendSmsCode);
        server.on("api/v1/logincenter/login/doAppPhoneLogin", LoginEndpoints::phoneLogin);
        server.on("api/v1/logincenter/login/phone/bind", LoginEndpoints::bindPhone);
        server.on("api/v1/logincenter/login/doAuthLogin", call -> thirdPartyLogin(call, "facebook", "accessToken"));
        server.on("api/v1/logincenter/login/doGoogleAuthLogin", call -> thirdPartyLogin(call, "google", "accessToken"));
        server.on("api/v1/logincenter/login/doTikTokAuthLogin", call -> thirdPartyLogin(call, "tiktok", "code"));
        server.on("api/v1/logincenter/login/getCountLogin", LoginEndpoints::countLogin);
    }

    /** Makes a six-digit code for the phone and keeps it (the SMS itself is not sent anywhere). */
    private static Object sendSmsCode(Call call) {
        String phone = phone(call);
        String countryCode = call.string("countryCode");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(RANDOM.nextInt(10));
        }
        synchronized (call.store) {
            JsonObject row = smsCode(call.store, countryCode, phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("countryCode", countryCode);
                row.addProperty("phone", phone);
                call.store.table("smsCodes").add(row);
            }
            row.addProperty("code", code.toString());
            row.addProperty("expiresAt", System.currentTimeMillis() + SMS_CODE_SECONDS * 1000);
        }
        return null;
    }

    /** Logs in the user of the phone (made on its first log-in) once its SMS code matches. */
    private static Object phoneLogin(Call call) {
        String phone = phone(call);
        String countryCode = call.string("countryCode");
        useSmsCode(call, countryCode, phone);
        JsonObject user;
        synchronized (call.store) {
            user = null;
            for (JsonElement row : call.store.table("users")) {
                JsonObject u = row.getAsJsonObject();
                if (phone.equals(s(u, "phone")) && countryCode.equals(s(u, "phoneCountryCode"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(call, "Phone user");
                user.addProperty("phone", phone);
                user.addProperty("phoneCountryCode", countryCode);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", logIn(call, user));
        return answer;
    }

    /** Binds the phone to the logged-in user once its SMS code matches. */
    private static Object bindPhone(Call call) {
        JsonObject user = call.user();
        String phone = phone(call);
        String countryCode = call.string("countryCode");
        useSmsCode(call, countryCode, phone);
        synchronized (call.store) {
            for (JsonElement row : call.store.table("users")) {
                JsonObject other = row.getAsJsonObject();
                if (other != user && phone.equals(s(other, "phone")) && countryCode.equals(s(other, "phoneCountryCode"))) {
                    throw new ApiError(PHONE_TAKEN, "This phone number is bound to another account");
                }
            }
            user.addProperty("phone", phone);
            user.addProperty("phoneCountryCode", countryCode);
        }
        return null;
    }

    /** Logs in the user of the provider's credential, made on its first log-in. */
    private static Object thirdPartyLogin(Call call, String provider, String credentialParam) {
        String credential = call.string(credentialParam);
        JsonObject user;
        synchronized (call.store) {
            user = null;
            for (JsonElement row : call.store.table("socialLogins")) {
                JsonObject link = row.getAsJsonObject();
                if (provider.equals(s(link, "provider")) && credential.equals(s(link, "credential"))) {
                    user = call.store.find("users", "userId", s(link, "userId"));
                }
            }
            if (user == null) {
                user = newUser(call, provider.substring(0, 1).toUpperCase() + provider.substring(1) + " user");
                JsonObject link = new JsonObject();
                link.addProperty("provider", provider);
                link.addProperty("credential", credential);
                link.add("userId", user.get("userId"));
                call.store.table("socialLogins").add(link);
            }
        }
        String token = logIn(call, user);
        JsonObject answer = new JsonObject();
        answer.add("userId", user.get("userId"));
        answer.add("nickname", user.get("nickName"));
        answer.addProperty("avatar", s(user, "avatar"));
        answer.addProperty("phone", s(user, "phone"));
        answer.add("usableMoney", user.get("balance"));
        answer.addProperty("freezeMoney", 0);
        answer.addProperty("fbFlag", "facebook".equals(provider) ? "1" : "0");
        answer.addProperty("token", token);
        return answer;
    }

    /** firstLoginFlag 1 while the user has logged in only once. */
    private static Object countLogin(Call call) {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("firstLoginFlag", "1".equals(s(user, "loginCount")) ? 1 : 0);
        return answer;
    }

    /** The phone number as digits, however the app spaced it. */
    private static String phone(Call call) {
        return call.string("phone").replace(" ", "");
    }

    private static JsonObject smsCode(Store store, String countryCode, String phone) {
        for (JsonElement row : store.table("smsCodes")) {
            JsonObject r = row.getAsJsonObject();
            if (phone.equals(s(r, "phone")) && countryCode.equals(s(r, "countryCode"))) {
                return r;
            }
        }
        return null;
    }

    /** Checks vcode against the code kept for the phone; a matching code is used up. */
    private static void useSmsCode(Call call, String countryCode, String phone) {
        String vcode = call.string("vcode");
        synchronized (call.store) {
            JsonObject row = smsCode(call.store, countryCode, phone);
            if (row == null || !vcode.equals(s(row, "code"))
                    || row.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                throw new ApiError(WRONG_SMS_CODE, "The verification code is wrong or has expired");
            }
            call.store.table("smsCodes").remove(row);
        }
    }

    /** A new user with the next free id, in the caller's country. */
    private static JsonObject newUser(Call call, String namePrefix) {
        long next = 10001;
        for (JsonElement row : call.store.table("users")) {
            String id = s(row.getAsJsonObject(), "userId");
            if (id.matches("\\d{1,18}")) {
                next = Math.max(next, Long.parseLong(id) + 1);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(next));
        user.addProperty("nickName", namePrefix + " " + next);
        user.addProperty("countryId", call.header("i-countryId"));
        user.addProperty("balance", 0);
        user.addProperty("loginCount", 0);
        user.addProperty("registerTime", System.currentTimeMillis());
        user.addProperty("addFrom", s(call.params, "addFrom"));
        user.addProperty("deviceCode", s(call.params, "deviceCode"));
        user.addProperty("shareUserId", s(call.params, "shareUserId"));
        call.store.table("users").add(user);
        return user;
    }

    private static String logIn(Call call, JsonObject user) {
        synchronized (call.store) {
            JsonElement count = user.get("loginCount");
            user.addProperty("loginCount", (count == null ? 0 : count.getAsInt()) + 1);
        }
        return call.store.openSession(user.get("userId").getAsString(), SESSION_SECONDS);
    }

}
