/*
 * Hosts a WebView page for recharge flows: it reads page options from the launching intent, styles
 * the title bar and status bar from them, adds the user token and fixed query parameters to the
 * URL, then loads it. The page drives payments through a JavaScript bridge. The bridge callback
 * either requests a pay token, creates a regional H5 order and polls its status, or asks for login
 * and opens a coupon pay dialog for the missing balance. Outcomes reach the page by calling its
 * rechargeSuccessCallback function and are recorded in the user cache under the recharge id. The
 * activity also handles fullscreen video, the file chooser, APK downloads and back navigation.
 */
package com.quamedex.moduleweb.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.openAppSettings
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.libcommon.widget.web.system.WebViewScrollChangeListener
import com.quamedex.modulecommonex.web.WebViewJsBridge
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivitySystemWebBinding
import com.quamedex.moduleweb.vm.PayermaxRechargeLoopingVM
import com.quamedex.moduleweb.vm.PayermaxRechargeVM
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import payservice.PayServiceProvider
import event.WebMessageEvent
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import statusbar.StatusBarSetup
import logging.LogUtil

@Route(path = "/web/system_chage_web")
open class ChargeWebViewUrlActivity : BaseAppCompatActivity<WebViewModel, WebActivitySystemWebBinding>() {
    private lateinit var webJsBridge: WebViewJsBridge
    /**
     * 0 keeps a solid title bar above the WebView; 1 and 2 make the bar transparent over the page
     * and fade it in on scroll, and 1 also draws under the system bars.
     */
    private var statusStyleValue = 0
    private var isBlack = false
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Last order delivered by orderLiveData; its tradeNo is what status polling queries, so
     * polling cannot start before an order arrives.
     */
    var rechargeBean: CreateRechargeBean? = null
    private var tokenInfo: IndonesiaTokenInfo? = null

    /** 充值金额  */
    private var rechargeAmount = 0.0
    /**
     * Amount from the bridge when the page asks for a plain recharge; held until login returns,
     * then reduced by the cached balance in showRechargeDialog.
     */
    private var pendingRechargeAmount = 0.0

    private var url = ""
    private var title = ""
    private var hasTitleBar = true
    private var backCross = true
    private var titleBgColor = Color.WHITE
    /**
     * Key under which the recharge outcome is written to userCache: 0 on success, 3 on a failed
     * result, 2 from the looping VM's second handler.
     */
    private var rechargeId: String = ""
    private var rechargeFrom: String = "2"
    private var useBlackKeysStart = true
    private var useBlackKeysEnd = true
    private var showRefreshIcon = true
    private val payermaxRechargeVM: PayermaxRechargeVM  by lazy {
        ViewModelProvider(this).get(PayermaxRechargeVM::class.java).also { it.bindOwner(this) }
    }

    private val payermaxRechargeLoopingVM: PayermaxRechargeLoopingVM by lazy {
        ViewModelProvider(this).get(PayermaxRechargeLoopingVM::class.java)
    }
    private val apkDownloadVM: ApkDownloadVM by lazy {
        ViewModelProvider(this)[ApkDownloadVM::class.java]
    }

    private val argbEvaluator = ArgbEvaluatorCompat()
    /**
     * Scroll distance over which the title bar fades in, equal to the status bar plus toolbar
     * height; lazy so resources are read only once the activity exists.
     */
    private val argbScrollHeight by lazy { getStatusBarHeight() + getDimension(R.dimen.toolbar_height).toInt() }
    private var customViewContainer: FrameLayout? = null

    private val customViewLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Maps a scroll fraction to the bar's look, only in styles 1 and 2. Example: a 72 px status
     * bar plus a 168 px toolbar gives 240, so scrollY 120 gives 0.5 and a colour halfway from
     * transparent to titleBgColor; at 240 or more the solid colour is used. Icons change only at
     * exactly 0 (start set) or at 1 and above (end set), and between those they keep whatever was
     * last set.
     */
    private fun updateTitleBarByScroll(fraction: Float) {
        if (statusStyleValue == 1 || statusStyleValue == 2) {
            if (fraction >= 1) {
                binding.topBarArea.setBackgroundColor(titleBgColor)
            } else {
                val evaluate = argbEvaluator.evaluate(fraction, Color.TRANSPARENT, titleBgColor) as Int
                binding.topBarArea.setBackgroundColor(evaluate)
            }

            if (fraction == 0f) {
                //开始显示icon
                if (useBlackKeysStart) {
                    binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                    binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
                } else {
                    binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                    binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
                }
            } else if (fraction >= 1) {
                if (useBlackKeysEnd) {
                    binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                    binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
                } else {
                    binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                    binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
                }
            }
        }
    }

    private fun onLoginRefreshEvent(flag: Boolean?) {
    }

    private fun onWebMessage(data: WebMessageEvent) {
        // Only the updateTitle action is handled; it shows the title bar even when the intent hid
        // it, and a null payload clears the title.
        if (data.action == "updateTitle") {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitle(if (data.data != null) data.data!! else "")
        }
    }

    /**
     * 打开充值弹框
     */
    private fun showRechargeDialog(data: Any?) {
        // Charges only the shortfall: with pendingRechargeAmount 50.0 and cached user_money 20.0,
        // 30.0 is passed in both amount slots. The bundle flags ask the pay dialog to show itself
        // at once in quick-recharge mode.
        PayServiceProvider.getService()?.openPayWithCoupon(
            supportFragmentManager,
            (pendingRechargeAmount - userCache.double("user_money")),
            1000.00,
            (pendingRechargeAmount - userCache.double("user_money")),
            0,
            orderNumber = "/rent/game_video_rent_detail",
            bundle = Bundle().apply {
                putBoolean("autoShow", true)
                putBoolean("quick_recharge", true)
            })
    }

    private fun onRechargeSuccessEvent(data: Boolean?) {
        // Lets the page react to a completed recharge; the same script call is made from
        // onActivityResult for result code 234.
        binding.systemWebview.loadUrl("javascript:rechargeSuccessCallback()")
        this.overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }

    private fun onRechargeCreatedDelayed(data: Any?) {
        // Waits 500 ms after the H5 pay flow is reported before polling, which reads its trade
        // number from rechargeBean.
        lifecycleScope.safetyLaunch {
            delay(500)
            loopRequestRechargeStatus(rechargeBean?.tradeNo, rechargeBean?.transactionId, "9005")
        }
    }

    /**
     * 充值成功
     */
    private fun onRechargeResult(data: Any?) {
        // A RechargeSuccessBean marks success: polling stops, the purchase is tracked, result code
        // 234 with isSuccess is returned to the caller, and 0 is stored under rechargeId. Any
        // other payload stores 3 and stops polling.
        if (data is RechargeSuccessBean) {
            setResult(234)
            payermaxRechargeLoopingVM.cancel()
            EventTracking.eventPurchase(data.incomeAmount, data.tradeNo)
            setResult(234, Intent().putExtra("isSuccess", true))
            userCache.put(rechargeId, 0)
        } else {
            userCache.put(rechargeId, 3)
            payermaxRechargeLoopingVM.cancel()
        }
    }


    /**
     * 替换数据中所有匹配项为 key 的值为 newValue
     */
    private fun Uri.Builder.replaceQueryParameter(key: String, newValue: String?): Uri.Builder {
        // Builds first because clearQuery empties this same builder, and the built Uri keeps the
        // old values to copy back. Order is kept and a missing key is appended last: a=1&token=old
        // with token=new gives a=1&token=new, and a=1 gives a=1&token=new. Names come from a set,
        // so a repeated key keeps only its first value.
        val uri = this.build()
        val queryParams = uri.queryParameterNames
        val replaceBuilder = this.clearQuery()
        queryParams.forEach {
            replaceBuilder.appendQueryParameter(
                it, if (it == key) {
                    newValue
                } else {
                    uri.getQueryParameter(it)
                }
            )
        }
        if (!queryParams.contains(key)) {
            replaceBuilder.appendQueryParameter(key, newValue)
        }
        return replaceBuilder
    }

    private fun loopRequestRechargeStatus(transNo: String?, tradeNo: String?, channelId: String?) {
        // Without an order's trade number nothing polls. Each tick queries the purchase result by
        // trade number, results arrive through rechargeResultLiveData, and the second handler
        // stores 2 under rechargeId.
        if (transNo != null && channelId != null) {
            payermaxRechargeLoopingVM.startLooping(30, 2000, {
                payermaxRechargeVM.pollingQueryPurchaseResult(transNo)
            }, {
                userCache.put(rechargeId, 2)
            })
        }
    }

    /**
     * Sets the token only when the cache holds one; from_type and l (the app language from
     * meta-data) are always set, replacing any values already in the URL. Must run after
     * parseIntentParams, which fills url.
     */
    private fun appendCommonParams() {
        val token = userCache.string("user_token")
        url =
            Uri.parse(url).buildUpon().apply {
                if (!TextUtils.isEmpty(token)) {
                    replaceQueryParameter("token", token)
                }
                replaceQueryParameter("from_type", "4000")
                replaceQueryParameter("l", AppMetaUtils.getCurrentAppMetaData("API_LANG").toString())
            }.build().toString()
    }


    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var fileChooserLauncher: ActivityResultLauncher<String>

    private fun initWebView() {

        // Only .apk URLs lead to a download; others are ignored.
        binding.systemWebview.setDownloadListener { url, _, contentDisposition, _, _ ->
            onDownloadStart(url, contentDisposition)
        }
        // API 23 and up use the platform scroll listener; older versions rely on the WebView's own
        // listener with the same fraction maths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.systemWebview.setOnScrollChangeListener { _, _, _, _, _ ->
                onWebScrollChanged()
            }
        } else {
            binding.systemWebview.setWebViewScrollChangeListener(object : WebViewScrollChangeListener {
                override fun onScrollChanged(l: Int, t: Int) {
                    val fraction = binding.systemWebview.scrollY * 1f / argbScrollHeight
                    updateTitleBarByScroll(fraction)
                }
            })
        }
        // Exposes the bridge to page scripts as window.android; initView creates the bridge before
        // calling this method, so it exists here.
        binding.systemWebview.addJavascriptInterface(webJsBridge, "android")


        binding.systemWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // When backCross is on and the page has moved to another URL with history behind
                // it, onPageBackHandled runs; otherwise the title resets to the intent title. The
                // compared url already carries the parameters added by appendCommonParams.
                if (backCross) {
                    if (this@ChargeWebViewUrlActivity.url != url && binding.systemWebview.canGoBack()) {
                        onPageBackHandled()
                    } else {
                        updateTitle()
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.systemWebview.webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                exitFullscreen()
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                showCustomView(view, callback)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Keeps the callback until onFileChooserResult answers it; returning true tells
                // the WebView the chooser is handled and a value will follow.
                fileChooserCallback = filePathCallback
                openFileChooserWithPermission(this@ChargeWebViewUrlActivity)
                return true
            }
        }
        apkDownloadVM.registerObserver(this)
        // On success the local path is cached under apk_download_ plus the source URL and the APK
        // is opened; other states are only logged or ignored.
        apkDownloadVM.getState().observe(this) { downloadState ->
            when (downloadState) {
                is DownloadState.Started -> {
                    LogUtil.tagged("web_download").e("start download {%s}", downloadState.url)
                }
                is DownloadState.Succeeded -> {
                    LogUtil.tagged("web_download").e("localPath:{%s}", downloadState.localPath)
                    appCache.put("apk_download_${downloadState.url}", downloadState.localPath)
                    ApkDownloadVM.openApkFromUrl(downloadState.localPath)
                }
                else -> {}
            }
        }
    }

    fun openFileChooserInSystemWebView() {
        // Picks images only; the result returns through onFileChooserResult.
        fileChooserLauncher.launch("image/*")
    }

    private fun onFileChooserResult(result: Array<Uri>?) {
        // A null result reports a cancelled choice to the page; clearing the field means each
        // WebView callback is answered once.
        fileChooserCallback?.onReceiveValue(result)
        fileChooserCallback = null
    }

    private fun onBackClick(view: View) {
        doPageFinish()
    }

    private fun handleBackPress() {
        // Fullscreen video is left first, so a back press never closes the page while a custom
        // view covers it.
        if (customView != null) {
            exitFullscreen()
        } else {
            doPageFinish()
        }
    }

    /**
     * Open so subclasses can change how the page closes; the default is the activity's normal back
     * behaviour, which does not walk WebView history.
     */
    open fun doPageFinish() {
        super.onBackPressed()
    }

    /**
     * Reads options from one of three sources, first match wins: the intent's data URI, a URI
     * string held in an extra, or plain extras. Booleans default to true and statusStyleValue to
     * 0. Colours work with or without a leading #, so FF0000 becomes #FF0000, and an empty or
     * unparsable value falls back to the default white resource. showRefreshIcon always comes from
     * extras.
     */
    private fun parseIntentParams() {
        val uri = intent.data
        if (uri != null) {
            title = uri.getQueryParameter("title") ?: ""
            url = uri.getQueryParameter("url") ?: ""
            hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
            if (!TextUtils.isEmpty(uri.getQueryParameter("statusStyleValue"))) {
                statusStyleValue = try {
                    // A non-numeric value such as abc gives 0 through toIntOrNull.
                    uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                } catch (e: NumberFormatException) {
                    0
                }
            }
            isBlack = uri.getBooleanQueryParameter("isBlack", true)
            backCross = uri.getBooleanQueryParameter("backCross", true)
            titleBgColor = try {
                val color = uri.getQueryParameter("titleBgColor") ?: ""
                if (color.isEmpty()) {
                    getColorRes(this, R.color.color_df_white)
                } else {
                    if (color[0] == '#') Color.parseColor(color) else Color.parseColor("#$color")
                }
            } catch (e: IllegalArgumentException) {
                getColorRes(this, R.color.color_df_white)
            }
            useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
            useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
        } else if (intent.hasExtra("NTeRQWvye18AkPd6G")) {
            // Any failure here is swallowed, leaving the fields set so far and defaults for the
            // rest.
            try {
                val uri = Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))
                uri?.let {
                    title = uri.getQueryParameter("title") ?: ""
                    url = uri.getQueryParameter("url") ?: ""
                    hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
                    if (!TextUtils.isEmpty(uri.getQueryParameter("statusStyleValue"))) {
                        statusStyleValue = try {
                            uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                        } catch (e: NumberFormatException) {
                            0
                        }
                    }
                    isBlack = uri.getBooleanQueryParameter("isBlack", true)
                    backCross = uri.getBooleanQueryParameter("backCross", true)
                    titleBgColor = try {
                        val color = uri.getQueryParameter("titleBgColor") ?: ""
                        if (color.isEmpty()) {
                            getColorRes(this, R.color.color_df_white)
                        } else {
                            if (color[0] == '#') Color.parseColor(color) else Color.parseColor("#$color")
                        }
                    } catch (e: IllegalArgumentException) {
                        getColorRes(this, R.color.color_df_white)
                    }
                    useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
                    useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
                }
            } catch (e: Exception) {
            }
        } else {
            title = intent.getStringExtra("title") ?: ""
            hasTitleBar = intent.getBooleanExtra("hasTitleBar", true)
            url = intent.getStringExtra("url") ?: ""
            statusStyleValue = intent.getIntExtra("statusStyleValue", 0)
            isBlack = intent.getBooleanExtra("isBlack", true)
            backCross = intent.getBooleanExtra("backCross", true)
            titleBgColor = try {
                val color = intent.getStringExtra("titleBgColor") ?: ""
                if (color.isEmpty()) {
                    getColorRes(this, R.color.color_df_white)
                } else {
                    if (color[0] == '#') Color.parseColor(color) else Color.parseColor("#$color")
                }

            } catch (e: IllegalArgumentException) {
                getColorRes(this, R.color.color_df_white)
            }
            useBlackKeysStart = intent.getBooleanExtra("useBlackKeysStart", true)
            useBlackKeysEnd = intent.getBooleanExtra("useBlackKeysEnd", true)
        }
        showRefreshIcon = intent.getBooleanExtra("isShowRefreshIcon", true)
    }

    private fun updateTitle() {
        binding.titleBar.setTitle(title)
    }

    private fun onDownloadStart(downloadUrl: String, contentDisposition: String?) {
        // Substring match, so a URL with .apk anywhere, including its query, counts.
        if (downloadUrl.contains(".apk")) {
            downloadApkWithPermission(this, downloadUrl, contentDisposition.orEmpty())
        }
    }

    private fun onWebScrollChanged() {
        val fraction = binding.systemWebview.scrollY * 1f / argbScrollHeight
        updateTitleBarByScroll(fraction)
    }

    private fun showCustomView(view: View, callback: CustomViewCallback) {
        // Only one custom view at a time: a second request is told right away that it is hidden,
        // and is ignored.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // Enters landscape, puts the view inside a black holder on top of the decor view and hides
        // the status bar; exitFullscreen undoes each step.
        this@ChargeWebViewUrlActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val decorView = window.decorView as FrameLayout
        customViewContainer = FullscreenHolder(this@ChargeWebViewUrlActivity)
        customViewContainer!!.addView(view, customViewLayoutParams)
        decorView.addView(customViewContainer, customViewLayoutParams)
        customView = view
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        customViewCallback = callback
    }

    class FullscreenHolder(ctx: Context) : FrameLayout(
        ctx
    ) {
        /**
         * Consumes every touch so none fall through to the page beneath the fullscreen view.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(Color.BLACK)
        }
    }

    /**
     * Returns to portrait, clears the fullscreen flag, removes the holder, then uses the stored
     * callback to tell the WebView the view is gone. With no custom view shown it returns at once,
     * so repeated calls have no effect.
     */
    private fun exitFullscreen() {
        //退出
        if (customView == null) {
            return
        }
        this@ChargeWebViewUrlActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFlags(
            0, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView as FrameLayout
        decorView.removeView(customViewContainer)
        customViewContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        binding.systemWebview.visibility = View.VISIBLE
    }

    private fun onPageBackHandled() {
    }


    private fun setupTitleBar() {
        if (isBlack) {
            StatusBarUtils.setStatusBarLightMode(this, true)
        } else {
            StatusBarUtils.setStatusBarLightMode(this, false)
        }
        if (backCross) {
            // Posted so the title bar's left view has been measured before its width becomes the
            // dismiss icon's left margin.
            binding.ivWebDismiss.post {
                adjustTitleBarLeftMargin()
            }
        }
        if (hasTitleBar) {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitle(title)
            binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
                override fun onLeftClick(v: View) {
                    handleBackPress()
                }

                override fun onRightClick(v: View) {
                    binding.systemWebview.reload()
                }

                override fun onTitleClick(v: View) {
                }

            })
            if (useBlackKeysStart) {
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
            } else {
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
            }
            // Hiding the refresh icon only matters when the title bar is shown.
            if (!showRefreshIcon) {
                binding.titleBar.rightView.visibility = View.GONE
            }
        } else {
            binding.titleBar.visibility = View.GONE
        }
        // The top area is padded by the status bar height so the bar sits below it in every style.
        binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)
        // Styles 1 and 2 leave the WebView under a transparent bar that scrolling fades in; style
        // 1 also lays out under the system bars and hides the navigation bar. Any other value
        // paints the bar solid and moves the WebView down by the toolbar plus status bar height.
        when (statusStyleValue) {
            1 -> {
                val w = window
                val flag = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                w.decorView.systemUiVisibility = flag
                w.navigationBarColor = Color.TRANSPARENT
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                binding.topBarArea.setBackgroundColor(titleBgColor)
                val webViewLayoutParams = binding.systemWebview.layoutParams as FrameLayout.LayoutParams
                webViewLayoutParams.topMargin = getDimension(R.dimen.toolbar_height).toInt() + getStatusBarHeight()
            }
        }
    }

    private fun adjustTitleBarLeftMargin() {
        binding.ivWebDismiss.updateLayoutParams<FrameLayout.LayoutParams> {
            leftMargin = binding.titleBar.leftView.measuredWidth
                ?: getDimension(R.dimen.dp50).toInt()
        }
    }

    override fun initEvent() {
        binding.ivWebDismiss.setOnClickListener(::onBackClick)
        // Each bus observer is tied to this activity's lifecycle; web_close_event reuses the
        // recharge-success handler.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) { onLoginRefreshEvent(it) }
        LiveEventBus.get("web_messageEvent", WebMessageEvent::class.java).observe(this) { onWebMessage(it) }
        LiveEventBus.get("web_close_event", Boolean::class.java).observe(this) { onRechargeSuccessEvent(it) }
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created during setup.
        fileChooserLauncher = registerForActivityResult(FileChooserResultContract(), ::onFileChooserResult)
    }

    override fun initView() {
        super.initView()
        StatusBarSetup.setup(this)


        // A login result opens the pay dialog for the amount saved in pendingRechargeAmount.
        viewModel.loginLiveData.observe(this) { showRechargeDialog(it) }

        // When the token arrives, an order is created in the currency of the detected region; a
        // region outside these four creates no order.
        payermaxRechargeVM.tokenLiveData.observe(this) {
            tokenInfo = it
            when {
                RegionInputValidator.isIndonesia(this) -> {
                    payermaxRechargeVM
                        .createH5Order(rechargeAmount, "9005", "IDR",
                            rechargeFrom)
                }
                RegionInputValidator.isThailand(this) -> {
                    payermaxRechargeVM
                        .createH5Order(rechargeAmount, "9005", "THB",
                            rechargeFrom)
                }
                RegionInputValidator.isPhilippines(this) -> {
                    payermaxRechargeVM
                        .createH5Order(rechargeAmount, "9005", "PHP",
                            rechargeFrom)
                }
                RegionInputValidator.isMalaysia(this) -> {
                    payermaxRechargeVM
                        .createH5Order(rechargeAmount, "9005", "MYR",
                            rechargeFrom)
                }
            }
        }

        payermaxRechargeVM.webPayLiveData.observe(this) { onRechargeCreatedDelayed(it) }

        payermaxRechargeVM.rechargeResultLiveData.observe(this) { onRechargeResult(it) }

        // Keeps the order so onRechargeCreatedDelayed can poll its trade number.
        payermaxRechargeVM.orderLiveData.observe(this) { order ->
            this.rechargeBean = order
            payermaxRechargeVM.orderFinished = false
        }
        // Bridge callback: isCopy true starts the token, order and polling chain with the given
        // amount, id and source. False saves the amount, requests login so the pay dialog can
        // follow, and logs a click event.
        this.webJsBridge = WebViewJsBridge(
            WebView(this),
            this, supportFragmentManager
        ) { rechargeMoney: Double, _: String, id, from, isCopy ->
            if (isCopy) {
                rechargeFrom = from
                rechargeAmount = rechargeMoney
                rechargeId = id
                payermaxRechargeVM.getPayermaxToken()
            } else {
                pendingRechargeAmount = rechargeMoney

                viewModel.phoneLogin()
                JJEventAnalytics.EventLabel.EL_CLICK_DAILIAN_RECHARGE.clickAnalytics(JJEventAnalytics.EventCategory.EC_DDAILIAN_RECHARGE,
                    mapOf("status" to "取消")
                )
            }
        }
        // Order matters: initWebView needs webJsBridge, setupTitleBar and appendCommonParams need
        // the parsed intent fields, and loading comes last so the URL has its parameters.
        initWebView()
        parseIntentParams()
        setupTitleBar()
        appendCommonParams()
        loadWebUrl()
    }

    open fun loadWebUrl() {
        binding.systemWebview.loadUrl(url)
    }

    fun downloadApkInSystemWebView(url: String, contentDisposition: String) {
        viewModel.startApkDownload(this, url, contentDisposition, apkDownloadVM)
    }

    fun showStoragePermissionDenied() {
        showNonEmptyToast(getStringRes(this, R.string.str_cannot_continue_with_lack_of_storage_permission))
    }

    fun showStoragePermissionNeverAskAgain() {
        showNonEmptyToast(getStringRes(this, R.string.str_please_grant_storage_to_use_app))
        openAppSettings(this)
    }

    override fun onPause() {
        binding.systemWebview.onPause()
        // pauseTimers acts on every WebView in the process, and resumeTimers in onResume undoes
        // it.
        binding.systemWebview.pauseTimers()
        webJsBridge.pauseAudio()
        super.onPause()
    }

    override fun onResume() {
        binding.systemWebview.onResume()
        binding.systemWebview.resumeTimers()
        Log.i("BBBBBBBBB", "onResume")
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the bridge's audio and detaches the download observer registered in initWebView.
        webJsBridge.releaseAudio()
        apkDownloadVM.unregisterObserver(this)
    }

    open fun reloadWebUrl() {
        println("TAG--    reloadWebUrl    ---  linkUrl  -->> $url")
        binding.systemWebview.reloadUrl(url)
    }

    override fun onBackPressed() {
        // When the page has claimed the back button and named a callback, that script function
        // runs and the press is consumed; otherwise the press falls back to leaving fullscreen or
        // closing.
        if (this::webJsBridge.isInitialized) {
            if (webJsBridge.mControlBackSwitch) {
                if (!TextUtils.isEmpty(webJsBridge.mCallbackName)) {
                    webJsBridge.callMethodName(binding.systemWebview, webJsBridge.mCallbackName)
                    return
                }
            }
            handleBackPress()
        } else {
            handleBackPress()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the outcome, with this activity, to the permission helper for this request
        // code.
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun overrideStatusBar(flag: Boolean, lightStatusBar: Boolean, color: Int) {
        // Ignores the caller's flags and always asks for a light status bar, keeping only the
        // colour.
        super.overrideStatusBar(true, true, color)
    }

    override fun getViewBinding() = WebActivitySystemWebBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 234, the same code this activity returns on success, makes the page run
        // rechargeSuccessCallback.
        if (resultCode == 234) {
            binding.systemWebview?.loadUrl("javascript:rechargeSuccessCallback()")
        }
    }
}
