/*
 * Signs a user in with a phone number plus SMS code, or with a Facebook, Google or TikTok token,
 * and reports each outcome through two LiveData fields. Every login path builds a parameter map
 * and calls its endpoint. It then caches the returned token under "user_token", asks the user
 * service to fetch user info, and runs tracking whose failures are swallowed. Last, it calls
 * onLoginSucceeded. The three third-party logins share doThirdLogin, which the logging flag keeps
 * to one request at a time; phone login and SMS sending have no such guard.
 */
package com.quamedex.modulelogin.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.api.LoginApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject
import pushrouter.PushRouterFacade
import router.UserRouterFacade

class LoginVM : QuameDexBaseViewModel() {

    companion object {
        /**
         * Compared with the caller's from argument, not with a login type: only from == 2 sends
         * giveAwardStatus "1", and any other value sends "0".
         */
        const val FROM_DIALOG = 2
        /**
         * These codes pick the endpoint in doThirdLogin and the channel label in tracking, and a
         * new user's code is stored in appCache under "third_login".
         */
        const val LOGIN_TYPE_PHONE = 0
        const val LOGIN_TYPE_FACEBOOK = 1
        const val LOGIN_TYPE_GOOGLE = 2
        const val LOGIN_TYPE_TIKTOK = 3
    }

    /**
     * Set at the start of doThirdLogin and cleared only in its onComplete, so a second third-party
     * login started meanwhile returns at once without posting anything.
     */
    private var logging = false
    /**
     * Posted true only after a successful SMS send; nothing here ever posts false.
     */
    val smsCodeSent = MutableLiveData<Boolean>()
    /**
     * False is posted only when a third-party response is unsuccessful, and true only from
     * onLoginSucceeded; phone failures, empty tokens and onFail post nothing.
     */
    val loginResult = MutableLiveData<Boolean>()

    /**
     * Keys are the server errcode as text, so errcode 10007 looks up "10007"; a code with no entry
     * fails with no toast at all.
     */
    private val errorMessages: LinkedHashMap<String, Int> = LinkedHashMap()

    init {
        errorMessages["1003"] = R.string.err_code_1003
        errorMessages["10007"] = R.string.err_code_10007
        errorMessages["10060"] = R.string.err_code_10060
        errorMessages["10065"] = R.string.err_code_10065
        errorMessages["10064"] = R.string.err_code_10064
        errorMessages["2000"] = R.string.err_code_2000
        errorMessages["10066"] = R.string.err_code_10066
        errorMessages["10067"] = R.string.err_code_10067
        errorMessages["10068"] = R.string.err_code_10068
        errorMessages["10069"] = R.string.err_code_10069
        errorMessages["10070"] = R.string.err_code_10070
        errorMessages["10070"] = R.string.err_code_10070
        errorMessages["10044"] = R.string.err_code_10044
        errorMessages["10045"] = R.string.err_code_10045
        errorMessages["160007"] = R.string.err_code_160007
    }

    /**
     * 0 手机号 1 Facebook 2 Google 3 Tiktok
     */
    private fun doThirdLogin(type: Int, accessToken: String, source: String, from: Int) {
        // Because the guard returns before launching, a dropped call shows no loading UI and posts
        // no result.
        if (logging) return
        logging = true
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val dataParams = mutableMapOf<String, String>()
                // TikTok's token travels under "code", while Facebook and Google send it as
                // "accessToken".
                if (type == LOGIN_TYPE_TIKTOK) {
                    dataParams["code"] = accessToken
                } else {
                    dataParams["accessToken"] = accessToken
                }
                dataParams["addFrom"] = AppComponent.deviceInfo.addFrom()
                dataParams["deviceCode"] = AppComponent.deviceInfo.deviceCode()
                dataParams["shareUserId"] = AppComponent.sourceCode
                dataParams["giveAwardStatus"] = if (from == FROM_DIALOG) "1" else "0"
                // Only 1 and 2 have their own endpoints; every other type value goes to the TikTok
                // endpoint, and the shown callers pass only 1, 2 or 3.
                val result = when (type) {
                    LOGIN_TYPE_FACEBOOK -> {
                        LoginApiService.getService2().doAuthLogin(
                            RequestParams.create(
                                params = dataParams
                            )
                        )
                    }
                    LOGIN_TYPE_GOOGLE -> {
                        LoginApiService.getService2().doGoogleAuthLogin(
                            RequestParams.create(
                                params = dataParams
                            )
                        )
                    }
                    else -> {
                        LoginApiService.getService2().doTikTokAuthLogin(
                            RequestParams.create(
                                params = dataParams
                            )
                        )
                    }
                }

                // On failure the UI gets false plus the mapped toast if the errcode is in the
                // table, and no token is cached.
                if (!result.isSuccessful) {
                    loginResult.postValue(false)
                    errorMessages[result.errcode.toString()]?.let { showToast(it) }
                    return@safeCoroutine
                }

                val token = result.data?.token.orDefault()
                // An empty token ends the login with a re-login toast but no loginResult post;
                // onComplete still clears logging.
                if (token.isEmpty()) {
                    showToast(R.string.str_please_login_again)
                    return@safeCoroutine
                }
                userCache.put("user_token", token)

                UserRouterFacade.getService()?.fetchUserInfo()

                EventTracking.setUserIdToTrackingLibs()
                // A missing userId becomes "", which is then passed to every tracking call.
                val userId = result.data?.userId ?: ""
                // This makes another network request. If it throws, the tracking is skipped and
                // onLoginSucceeded still runs, since the token is already cached.
                trackLoginQuietly(type, source, userId)

                onLoginSucceeded()
            }
            // A thrown error shows the generic re-login toast, and loginResult is left unchanged.
            onFail { showToast(R.string.str_please_login_again) }
            // Clearing the flag here lets the next Facebook, Google or TikTok login run.
            onComplete { logging = false }
        }
    }


    private fun onLoginSucceeded() {
        // Posts the shared login refresh event first, then registers push, then tells this
        // screen's observers, then toasts.
        LiveEventBus.get<Boolean>("login_or_exit_refresh_event").post(true)
        PushRouterFacade.getService()?.registerPush()
        loginResult.postValue(true)
        showToast(R.string.str_login_success)
    }

    /** Runs the login tracking; a failure there ends the tracking, not the login. */
    private suspend fun trackLoginQuietly(type: Int, source: String, userId: String) {
        // Any exception from the count request or from JSON parsing stops the remaining tracking
        // calls for this login.
        try {
            sendLoginTrackingEvent(type, source, userId)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Rethrowing cancellation keeps a cancelled scope cancelled instead of letting the
            // login carry on to onLoginSucceeded.
            throw e
        } catch (e: Exception) {
        }
    }

    private suspend fun sendLoginTrackingEvent(type: Int, source: String, userId: String) {
        // A null data field skips all tracking, both the conversion report and the event report.
        val data = LoginApiService.getService2().getCountLogin(
            RequestParams.create()
        ).data
        if (data != null) {
            // The data is re-parsed from its string form; optInt yields 0 when firstLoginFlag is
            // absent, so such a user is tracked as returning.
            if (JSONObject(data.toString()).optInt("firstLoginFlag") == 1) {
                //新用户
                appCache.put("third_login", type)

                //繁星归因上报（新用户）
                reportLoginConversion(
                    userId,
                    EventCodeEnum.USER_LOGIN_CONVERSION_LOGIN_SUCCESS_NEW_USER
                )
                // New users get both eventFirstLogin and "ug_login_succeed_new"; a type outside
                // the four codes gets only the conversion report.
                when (type) {
                    LOGIN_TYPE_FACEBOOK -> {
                        EventTracking.eventFirstLogin("Facebook", userId)
                        reportLoginEvent("ug_login_succeed_new", source, "Facebook")
                    }
                    LOGIN_TYPE_GOOGLE -> {
                        EventTracking.eventFirstLogin("Google", userId)
                        reportLoginEvent("ug_login_succeed_new", source, "Google")
                    }
                    LOGIN_TYPE_PHONE -> {
                        EventTracking.eventFirstLogin("Phone", userId)
                        reportLoginEvent("ug_login_succeed_new", source, "Phone")
                    }
                    LOGIN_TYPE_TIKTOK -> {
                        EventTracking.eventFirstLogin("Tiktok", userId)
                        reportLoginEvent("ug_login_succeed_new", source, "Tiktok")
                    }
                }
            } else {
                //繁星归因上报（老用户）
                reportLoginConversion(
                    userId,
                    EventCodeEnum.USER_LOGIN_CONVERSION_LOGIN_SUCCESS_OLDER_USER
                )

                //老用户
                when (type) {
                    // Returning users get only "ug_login_succeed" with the channel label, and no
                    // eventFirstLogin call.
                    LOGIN_TYPE_FACEBOOK -> {
                        reportLoginEvent("ug_login_succeed", source, "Facebook")
                    }
                    LOGIN_TYPE_GOOGLE -> {
                        reportLoginEvent("ug_login_succeed", source, "Google")
                    }
                    LOGIN_TYPE_PHONE -> {
                        reportLoginEvent("ug_login_succeed", source, "Phone")
                    }
                    LOGIN_TYPE_TIKTOK -> {
                        reportLoginEvent("ug_login_succeed", source, "Tiktok")
                    }
                }
            }
        }
    }

    /**
     * Facebook登录
     */
    fun loginWithFacebook(accessToken: String, source: String, from: Int) {
        // The access token comes from the caller; source and from only shape tracking and the
        // award flag.
        doThirdLogin(LOGIN_TYPE_FACEBOOK, accessToken, source, from)
    }

    /**
     * Google登录
     */
    fun loginWithGoogle(accessToken: String, source: String, from: Int) {
        doThirdLogin(LOGIN_TYPE_GOOGLE, accessToken, source, from)
    }

    /**
     * 短信验证登录
     */
    fun doPhoneLogin(phoneNumber: String, smsCode: String, source: String, from: Int) {
        // No logging check happens here, so repeated calls each start their own request.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // countryCode and countryId both take the same getCountryCode(false) value, and
                // the phone is sent as given, unlike sendSmsCode, which strips spaces.
                val dataParams: MutableMap<String, String> = mutableMapOf(
                    "phone" to phoneNumber,
                    "deviceCode" to AppComponent.deviceInfo.deviceCode(),
                    "addFrom" to AppComponent.deviceInfo.addFrom(),
                    "countryCode" to FormatUtils.getCountryCode(false),
                    "countryId" to FormatUtils.getCountryCode(false),
                    "vcode" to smsCode,
                    "shareUserId" to AppComponent.sourceCode,
                    "giveAwardStatus" to if (from == FROM_DIALOG) "1" else "0"
                )
                // The phone endpoint's response is judged by status rather than isSuccessful.
                val result = LoginApiService.getService2().doAppPhoneLogin(
                    RequestParams.create(
                        params = dataParams
                    )
                )

                // Any status other than 1 fails with the mapped toast only, with no loginResult
                // post.
                if (result.status != 1) {
                    errorMessages[result.errcode.toString()]?.let { showToast(it) }
                    return@safeCoroutine
                }

                val token = result.data?.token.orDefault()
                if (token.isEmpty()) {
                    showToast(R.string.str_please_login_again)
                    return@safeCoroutine
                }
                userCache.put("user_token", token)

                UserRouterFacade.getService()?.fetchUserInfo()

                EventTracking.setUserIdToTrackingLibs()
                // The user id comes from userCache "user_id" with "" as fallback, not from this
                // response.
                trackLoginQuietly(LOGIN_TYPE_PHONE, source, userCache.string("user_id", ""))

                onLoginSucceeded()
            }
            // Failures toast only; there is no onComplete step because phone login keeps no flag.
            onFail { showToast(R.string.str_please_login_again) }
        }
    }

    /**
     * Tiktok登录
     */
    fun loginWithTiktok(accessToken: String, source: String, from: Int) {
        doThirdLogin(LOGIN_TYPE_TIKTOK, accessToken, source, from)
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(phoneNumber: String) {
        // Spaces are removed from the phone before sending, so "12 34 56" goes out as "123456".
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val result =
                    LoginApiService.getService2().sendPhoneVcodeSms(
                        RequestParams.create(
                            params = mapOf(
                                "addFrom" to AppComponent.deviceInfo.addFrom(),
                                "phone" to phoneNumber.replace(" ", ""),
                                "countryCode" to FormatUtils.getCountryCode(false),
                                "countryId" to FormatUtils.getCountryCode(false)
                            )
                        )
                    )
                // On success the server's message is preferred; the built-in "sent" string appears
                // only when that message is empty.
                if (result.isSuccessful) {
                    if (TextUtils.isEmpty(result.message))
                        showToast(R.string.str_sms_code_has_been_sent)
                    else showNonEmptyToast(result.message)
                    // Posted only on the success branch, after the toast.
                    smsCodeSent.postValue(true)
                } else {
                    showNonEmptyToast(result.message)
                }
            }
            // A thrown error gets its own send-failed toast, and smsCodeSent is not posted.
            onFail { showToast(R.string.str_sms_code_sent_failed) }
        }
    }

    /**
     * 繁星归因 - 根据不同的登录方式上报
     */
    fun reportLoginConversion(goodsId: String, eventCode: EventCodeEnum) {
        // The goodsId argument is sent as businessId; the login flow passes the user id here.
        EventTracking.goodsToOrderStatistic(
            DFContextPotion.currentContext,
            GoodsToOrderReportBean(
                businessId = goodsId,
                pageLocation = "登录弹窗",
                eventCode = eventCode.code
            )
        )
    }

    /**
     * 统计登录方式 （成功后才上报）
     */
    fun reportLoginEvent(event: String, source: String, channel: String = "") {
        // The channel is left empty when callers omit it, and both source and channel are always
        // sent as keys.
        EventTracking.eventReport(
            event,
            mapOf(
                "source" to source,
                "channel" to channel
            )
        )
    }
}
