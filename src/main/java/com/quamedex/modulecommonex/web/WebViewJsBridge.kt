/*
 * Exposes native features to a WebView page through @JavascriptInterface methods: user token,
 * device and version data, native navigation, link sharing, the recharge flow and audio playback.
 * JavaScript calls arrive on a WebView background thread, so UI, navigation and player work is
 * posted to the main thread through activity.runOnUiThread or MainLooper. Recharge requests leave
 * through the constructor's webViewCallback. Title updates and recharge results leave through
 * LiveEventBus. One lazily built ExoPlayer is shared by all audio methods. These methods create,
 * load, play, pause and release it, always on the main thread.
 */
package com.quamedex.modulecommonex.web

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStatusBarHeight as statusBarHeight
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.libcommon.utils.MainLooper
import com.quamedex.modulecommonex.R
import com.jeremyliao.liveeventbus.LiveEventBus
import event.WebMessageEvent
import loginservice.LoginServiceHolder
import org.json.JSONObject
import app.route.JumpRouter
import app.route.RouteUrlHelper
import router.UserRouterFacade

/**
 * webViewCallback receives, in order, an amount, an always-empty string, a recharge id, a source
 * code and whether the full recharge screen (true) or the dialog (false) was requested.
 */
class WebViewJsBridge(
    val webView: WebView,
    val activity: Activity,
    val fragmentManager: FragmentManager,
    val webViewCallback: (Double, String, String, String, Boolean) -> Unit
) {
    /**
     * Public back-key flag. onNativeBack sets it and offNativeBack clears it. This class only
     * writes it.
     */
    var mControlBackSwitch = false
    /**
     * JavaScript function name saved by onNativeBack. It is meant for callMethodName, which
     * appends "()".
     */
    var mCallbackName: String = ""

    private fun evaluateJs(webView: WebView, js: String) {
        webView.evaluateJavascript(js) {
            ignoreJsResult(it)
        }
    }

    /**
     * Builds a no-argument call, so "h5Back" becomes "javascript:h5Back()". It posts the call to
     * the UI thread, because evaluateJavascript must run there.
     */
    fun callMethodName(webView: WebView, methodName: String) {
        val call = "javascript:$methodName()"
        activity?.runOnUiThread {
            evaluateJs(webView, call)
        }
    }

    /**
     * The JavaScript return value is discarded on purpose.
     */
    private fun Any.ignoreJsResult(result: Any?) {
        // ignore result
        // no result was required from a js-side "fun" execute result.
    }

    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * The player is built on first access. Every use sits inside runOnUiThread, so it is created
     * and used on the main thread, as ExoPlayer requires.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(activity).build().apply {
            // Passing true lets the player request and give up audio focus itself.
            setAudioAttributes(audioAttributes, true)
            // Pauses playback when audio output becomes noisy, for example when headphones are
            // unplugged.
            setHandleAudioBecomingNoisy(true)
        }
    }

    /**
     *将回调函数传入原生APP
     *改变BACK键逻辑
     *调起H5内部回退
     */
    @JavascriptInterface
    fun onNativeBack(callbackName: String) {
        // Stores the callback name before enabling the flag, so any reader that sees the flag set
        // also finds a name.
        this.mCallbackName = callbackName
        mControlBackSwitch = true
    }

    /**
     * 关闭改变BACK键逻辑内的功能
     */
    @JavascriptInterface
    fun offNativeBack() {
        mControlBackSwitch = false
    }

    /**
     * js通知 跳转到原生界面
     */
    @JavascriptInterface
    fun openNativeActivity(json: String) {
        // 打开原生界面jump
        JumpRouter.handleJump(json, fragmentManager)
    }

    /**
     * js通知 分享链接
     */
    @JavascriptInterface
    fun openShareLink(link: String) {
        // Inserts the link into the string resource, copies the result to the clipboard, then
        // opens the system share sheet with it.
        var svaeLink = activity.getString(R.string.invite_friends_diamond_tips, link)
        ClipboardHelper.copyText(activity, svaeLink)
        IntentUtils.shareText(activity, svaeLink, "Share Link")
    }

    /**
     * js获取用户token
     */
    @JavascriptInterface
    fun getUserToken(): String {
        // Returns the value cached under "user_token".
        return userCache.string("user_token")
    }

    /**
     * js获取终端uid
     */
    @JavascriptInterface
    fun getInviteUID(): String {
        return AppComponent.sourceCode
    }

    // 获取系统版本
    @JavascriptInterface
    fun getSystemVersion(): String {
        // Returns the SDK level as text, for example 34 becomes "34".
        return DeviceInfo.sdkVersion.toString()
    }

    /**
     * js获取用户设备
     */
    @JavascriptInterface
    fun getDeviceId(): String {
        return AppComponent.deviceInfo.deviceCode()
    }

    /**
     * js通知 分享Facebook链接返回
     */
    @JavascriptInterface
    fun shareFacebookLink(
        shareDoneType: String?,
        platform: String?,
        postId: String?
    ) {
        // Posted to the main thread. If no user service is registered, nothing happens. Null
        // arguments are sent as empty strings.
        MainLooper.instance.runOnMainThread {
            val userService = UserRouterFacade.getService()
            userService?.run {
                shareLink(shareDoneType.orEmpty(), platform.orEmpty(), postId.orEmpty())
            }
        }
    }

    @JavascriptInterface
    fun getVersionCode(): Int = 329

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // The import alias is required: without it, this call would resolve to this method itself
        // and recurse without end.
        return statusBarHeight()
    }

    @JavascriptInterface
    fun getTitleBarHeight(): Int {
        // The pixel dimension is truncated, so 56.7 becomes 56.
        return DFContextPotion.currentApplication.getDimension(R.dimen.toolbar_height).toInt()
    }

    /**
     * js通知 原生界面更改Title
     */
    @JavascriptInterface
    fun updateTitle(json: String?) {
        // Sends the raw JSON with type "updateTitle" on the "web_messageEvent" channel;
        // subscribers apply the title.
        LiveEventBus.get<WebMessageEvent>("web_messageEvent")
            .post(WebMessageEvent("updateTitle", json))
    }

    /**
     * js通知 用户点击登录
     */
    @JavascriptInterface
    fun openLoginPage(source: String?) {
        // A numeric source is parsed, so "3" becomes 3, while null or "abc" become 0. If no login
        // service is registered, nothing happens.
        LoginServiceHolder.getService()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_RENT_DETAIL,"H5",source?.toIntOrNull() ?: 0)
    }

    /**
     * 跳转充值界面
     */
        @JavascriptInterface
    fun showRechargeDialog(requestPayAmount: Double) {
        // The dialog path passes no recharge id, the fixed source "2" and false.
        webViewCallback.invoke(requestPayAmount, "", "", "2", false)
    }

    /**
     * 跳转 充值 Activity
     */
    @JavascriptInterface
    fun showRechargeActivity(
        rechargeAmount: Double,
        rechargeId: String,
        rechargeFrom: String
    ) {
        // The activity path forwards the page's id and source and passes true.
        webViewCallback.invoke(rechargeAmount, "", rechargeId, rechargeFrom, true)
    }

    /**
     * 跳转 商城页面
     */
    @JavascriptInterface
    fun goToShop(kolInfoId: String) {
        // Opens the shop route with kolInfoId as a string extra.
        ARouter.getInstance().build("/user/mine_shop_game_path")
            .withString("kolInfoId", kolInfoId).navigation();
    }

    /**
     * js通知 原生界面支付结果
     */
    @JavascriptInterface
    fun notifyRechargeState(json: String?) {
        // Publishes the result, with null becoming "", before finishing. It then closes the
        // activity that DFContextPotion reports as current, not necessarily the constructor's
        // activity, with RESULT_OK.
        LiveEventBus.get<String>("web_notify_recharge_event").post(json ?: "")
        MainLooper.instance.runOnMainThread {
            val activity = DFContextPotion.currentActivity();
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * js获取支付结果
     */
    @JavascriptInterface
    fun getRechargeResult(
        rechargeAmount: Double,
        rechargeId: String,
    ): String {
        val json = JSONObject()
        // Reads the status stored under rechargeId, defaulting to 1 (pending) when none is stored.
        // Any value outside 0 to 3 leaves the JSON empty.
        when (userCache.get(rechargeId, 1) as Int) {
            0 -> { //充值成功
                json.put("status", "0")
                json.put("message", "recharge_success")
            }
            1 -> { //充值等待
                json.put("status", "1")
                json.put("message", "recharge_pending")
            }
            2 -> { //充值超时
                json.put("status", "2")
                json.put("message", "recharge_timeout")
            }
            3 -> { //充值失败
                json.put("status", "3")
                json.put("message", "recharge_unknow_error")
            }
        }
        // For example, status 0 yields {"status":"0","message":"recharge_success"}, and an
        // unmatched value yields {}.
        return json.toString()
    }

    /**
     *跳转原生页面
     */
    @JavascriptInterface
    fun gotoNativeActivity(routes: String?) {
        MainLooper.instance.runOnMainThread {
            // The route string is passed through orDefault and opened with an empty title on the
            // main thread.
            RouteUrlHelper.openUrl(routes.orDefault(), "")
        }
    }

    /**
     * 释放播放器
     */
    fun releaseAudio() {
        // Stops, then releases the player on the main thread. This frees its decoders and audio
        // focus.
        activity.runOnUiThread {
            player.stop()
            player.release()
        }
    }

    /**
     * 重新开始播放音频。
     */
    @JavascriptInterface
    fun resumeAudio() {
        activity.runOnUiThread {
            // Acts only when paused. If playback had already advanced, it seeks to the same
            // position before resuming.
            if (!player.isPlaying) {
                if (player.currentPosition > 0) {
                    player.seekTo(player.currentPosition)
                }
                player.play()
            }
        }
    }

    /**
     * 暂停音频。
     */
    @JavascriptInterface
    fun pauseAudio() {
        activity.runOnUiThread {
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    /**
     * 设置音频源
     */
    @JavascriptInterface
    fun setPlaySource(url: String) {
        activity.runOnUiThread {
            try {
                // Autoplay is turned off before the reload and again after prepare, so a new
                // source stays paused until playAudio or resumeAudio is called.
                player.playWhenReady = false
                player.stop()
                val mediaItem = MediaItem.fromUri(url)
                player.setMediaItem(mediaItem, )
                player.prepare()
                player.playWhenReady = false
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught and printed; any other exception
                // propagates.
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放音频
     */
    @JavascriptInterface
    fun playAudio() {
        activity.runOnUiThread {
            player.play()
        }
    }

    /**
     * 停止音频。
     */
    @JavascriptInterface
    fun stopAudio() {
        activity.runOnUiThread {
            // Pauses instead of stopping, so the position is kept and resumeAudio continues from
            // it.
            player.pause()
        }
    }

    /**
     * 退出当前页面
     */
    @JavascriptInterface
    fun finishActivity() {
        MainLooper.instance.runOnMainThread {
            // Triggers the normal back handling on the activity DFContextPotion reports as
            // current.
            DFContextPotion.currentActivity()?.onBackPressed()
        }
    }


    /*
      返回：（跟其它Android自定义页面的关闭按钮点击效果一样）H5交互返回键和原生返回键返回同一页面时，可调用将此化。
      */
    @JavascriptInterface
    fun goBack() {
        // Behaves exactly like finishActivity.
        finishActivity()
    }


}
