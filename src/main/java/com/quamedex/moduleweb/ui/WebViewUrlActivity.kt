/*
 * Hosts a WebView page whose URL, title bar and status bar style come from launch arguments, and
 * adds the user's token and app parameters to the URL before loading it. initView sets up the JS
 * bridge and WebView clients, then reads the arguments, styles the bar, and finally loads the URL.
 * The web view can hand work back to the activity: file choosing, APK downloads, fullscreen video,
 * and scroll-driven fading of the top bar. Login, page-message and close events arrive over
 * LiveEventBus, so a login can refresh the token and reload the page.
 */
package com.quamedex.moduleweb.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.openAppSettings
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.libcommon.widget.web.system.WebViewScrollChangeListener
import com.quamedex.modulecommonex.web.WebViewJsBridge
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivitySystemWebBinding
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import event.WebMessageEvent
import logging.LogUtil
import statusbar.StatusBarSetup

@Route(path = "/web/system_web")
open class WebViewUrlActivity : BaseAppCompatActivity<WebViewModel, WebActivitySystemWebBinding>() {

    /**
     * Bar style: 1 and 2 overlay a transparent top bar on the page, which fades in as the page
     * scrolls; any other value gives a solid bar above the page.
     */
    private var statusStyleValue: Int = 0
    /**
     * Chooses light or dark status bar mode in setupTitleBar; defaults to true when the argument
     * is absent.
     */
    private var isBlack: Boolean = false
    private var isVnpay: Boolean = false

    /**
     * The custom view supplied by WebChromeClient for fullscreen video; non-null means fullscreen
     * is on, and handleBack and enterFullscreen both check it.
     */
    private var fullscreenView: View? = null
    private var fullscreenHolder: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Held between onShowFileChooser and onFileChosen, and cleared after a single delivery.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * lateinit and assigned in initEvent, so openFileChooserInSystemWebView must not run before
     * initEvent.
     */
    private lateinit var fileChooserLauncher: ActivityResultLauncher<String>

    /** 加载URL **/
    private var url: String = ""

    // 标题
    private var title: String = ""

    // 是否有标题栏
    private var hasTitleBar = true

    // 是否全屏显示返回X
    private var backCross = true

    // 标题背景色
    private var titleBgColor: Int = Color.WHITE
    /**
     * Icon colour used when the overlay bar is fully transparent (Start) or fully opaque (End);
     * colours in between keep whatever icons were set last.
     */
    private var useBlackKeysStart = true
    private var useBlackKeysEnd = true
    private var isShowRefreshIcon = true

    private val argbEvaluator = ArgbEvaluatorCompat()
    /**
     * Scroll distance over which the bar fades fully in. It is lazy because it needs resources.
     * For example, a 72 px status bar and a 144 px toolbar give 216.
     */
    private val argbScrollHeight by lazy {
        getStatusBarHeight() + getDimension(R.dimen.toolbar_height).toInt()
    }

    /**
     * A single params object is shared by the fullscreen holder and the video view it wraps, and
     * both fill their parent.
     */
    private val fullscreenLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    private lateinit var webJsBridge: WebViewJsBridge

    /**
     * Scoped to this activity, so download state survives observer re-registration; see
     * setupWebView and onDestroy.
     */
    private val apkDownloadVM: ApkDownloadVM by lazy {
        ViewModelProvider(this).get(ApkDownloadVM::class.java)
    }

    /** 根据滚动更新标题透明度（仅在需要改变背景时执行） */
    private fun updateTitleAlpha(alpha: Float) {
        // Only overlay styles fade; for the solid style the bar keeps titleBgColor. Alpha is
        // scrollY divided by argbScrollHeight, so with a height of 216, scrollY 108 gives 0.5, a
        // half blend of transparent and the bar colour.
        when (statusStyleValue) {
            1, 2 -> {
                // Values of 1 or more (scrolled past the fade distance) are not blended. They take
                // the final colour directly, so the evaluator only ever sees fractions.
                if (alpha >= 1f) {
                    // 完全显示时使用配置的最终色
                    binding.topBarArea.setBackgroundColor(titleBgColor)
                } else {
                    @ColorInt val color = argbEvaluator.evaluate(alpha, Color.TRANSPARENT, titleBgColor) as Int
                    binding.topBarArea.setBackgroundColor(color)
                }
                // 切换图标"深/浅"
                val isOriginal = alpha == 0f // 回到顶部 / 全透明
                if (isOriginal) {
                    if (useBlackKeysStart) {
                        binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                        binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
                    } else {
                        binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                        binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
                    }
                } else  if (alpha >= 1f) {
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
    }

    /**
     * Back first leaves fullscreen video and stays on the page; only a second back closes the
     * page.
     */
    private fun handleBack() {
        if (fullscreenView != null) {
            exitFullscreen()
        } else {
            // 统一走 doPageFinish
            doPageFinish()
        }
    }

    /**
     * Sources are tried in a fixed order. The intent's data URI wins, then a URI string stored
     * under the extra key, then plain extras. The two URI forms read the same query keys and treat
     * a value of false or 0 as false.
     */
    private fun parseIntentArgs() {
        // 优先读取 Uri scheme 传参
        if (intent.data != null) {
            val uri = intent.data!!
            title = uri.getQueryParameter("title") ?: ""
            url = uri.getQueryParameter("url") ?: ""
            // Missing keys keep the defaults shown: a title bar, no notice, and black keys.
            hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
            isVnpay = uri.getBooleanQueryParameter("isVnpay", false)
            if (!isVnpay) {
                binding.llVnpayNotice.visibility = View.GONE
            }
            // An absent or non-numeric value falls back to 0, which is the solid-bar style.
            statusStyleValue = if (!TextUtils.isEmpty(uri.getQueryParameter("statusStyleValue"))) {
                try {
                    uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                } catch (e: NumberFormatException) { 0 }
            } else 0
            isBlack = uri.getBooleanQueryParameter("isBlack", true)
            backCross = uri.getBooleanQueryParameter("backCross", true)
            // An empty value uses the default white resource. A value with a leading '#' is parsed
            // as given, and one without gets '#' added, so ff0000 becomes #ff0000. Anything
            // parseColor rejects falls back to the default.
            titleBgColor = try {
                val colorStr = uri.getQueryParameter("titleBgColor") ?: ""
                when {
                    colorStr.isEmpty() -> getColorRes(R.color.color_df_white)
                    colorStr[0] == '#' -> Color.parseColor(colorStr)          // 包含 '#'
                    else -> Color.parseColor("#$colorStr")         // 不含 '#'
                }
            } catch (e: IllegalArgumentException) {
                getColorRes(R.color.color_df_white)
            }
            useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
            useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
        } else if (intent.hasExtra("NTeRQWvye18AkPd6G")) {
            try {
                // If parsing or reading fails, the exception is swallowed and every field keeps
                // its default.
                val uri = Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))
                if (uri != null) {
                    title = uri.getQueryParameter("title") ?: ""
                    url = uri.getQueryParameter("url") ?: ""
                    hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
                    isVnpay = uri.getBooleanQueryParameter("isVnpay", false)
                    if (!isVnpay) {
                        binding.llVnpayNotice.visibility = View.GONE
                    }
                    statusStyleValue =
                        if (!TextUtils.isEmpty(uri.getQueryParameter("statusStyleValue"))) {
                            try {
                                uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                            } catch (e: NumberFormatException) { 0 }
                        } else 0
                    isBlack = uri.getBooleanQueryParameter("isBlack", true)
                    backCross = uri.getBooleanQueryParameter("backCross", true)
                    titleBgColor = try {
                        val colorStr = uri.getQueryParameter("titleBgColor") ?: ""
                        when {
                            colorStr.isEmpty() -> getColorRes(R.color.color_df_white)
                            colorStr[0] == '#' -> Color.parseColor(colorStr)          // 包含 '#'
                            else -> Color.parseColor("#$colorStr")         // 不含 '#'
                        }
                    } catch (e: IllegalArgumentException) {
                        getColorRes(R.color.color_df_white)
                    }
                    useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
                    useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
                }
            } catch (e: Exception) {
                // ignore
            }
        } else {
            // 直接启动或普通跳转
            title = intent.getStringExtra("title") ?: ""
            hasTitleBar = intent.getBooleanExtra("hasTitleBar", true)
            url = intent.getStringExtra("url") ?: ""
            statusStyleValue = intent.getIntExtra("statusStyleValue", 0)
            isBlack = intent.getBooleanExtra("isBlack", true)
            backCross = intent.getBooleanExtra("backCross", true)
            titleBgColor = try {
                val colorStr = intent.getStringExtra("titleBgColor") ?: ""
                when {
                    colorStr.isEmpty() -> getColorRes(R.color.color_df_white)
                    colorStr[0] == '#' -> Color.parseColor(colorStr)          // 包含 '#'
                    else -> Color.parseColor("#$colorStr")         // 不含 '#'
                }
            } catch (e: IllegalArgumentException) {
                getColorRes(R.color.color_df_white)
            }
            useBlackKeysStart = intent.getBooleanExtra("useBlackKeysStart", true)
            useBlackKeysEnd = intent.getBooleanExtra("useBlackKeysEnd", true)
        }
        // Read from extras in every path, even when the other arguments came from a URI.
        isShowRefreshIcon = intent.getBooleanExtra("isShowRefreshIcon", true)
    }

    /**
     * Undoes enterFullscreen: portrait orientation, removal of the black holder from the decor,
     * and a return of the page view. It does nothing if no fullscreen view is held.
     */
    private fun exitFullscreen() {
        if (fullscreenView == null) return
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A value of 0 with the FLAG_FULLSCREEN mask clears that flag and leaves the other window
        // flags unchanged.
        window.setFlags(
            0,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decor = window.decorView as FrameLayout
        decor.removeView(fullscreenHolder)
        fullscreenHolder = null
        fullscreenView = null
        // Lets the WebView know its custom view is gone so it can restore its own playback UI.
        customViewCallback?.onCustomViewHidden()
        binding.systemWebview.visibility = View.VISIBLE
    }

    override fun getViewBinding(): WebActivitySystemWebBinding {
        return WebActivitySystemWebBinding.inflate(layoutInflater)
    }

    private fun updateTitle() {
        binding.titleBar.setTitle(this@WebViewUrlActivity.title)
    }

    private fun onNavClick(view: View) {
        // 统一使用 doPageFinish
        doPageFinish()
    }

    /**
     * A false event (exit) is ignored. On login the history is cleared so back cannot return to
     * logged-out pages, and the URL is rebuilt with the new token before reloading.
     */
    private fun onLoginRefresh(login: Boolean) {
        if (login) {
            // 登录成功后需要重新加载URL
            binding.systemWebview.clearHistory()
            appendUserParams()
            reloadWebUrl()
        }
    }

    /**
     * Only the updateTitle action is handled. It also shows the bar when hasTitleBar had hidden
     * it, and a null data value clears the title.
     */
    private fun onWebMessage(messageEvent: WebMessageEvent) {
        if (messageEvent.action == "updateTitle") {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitle(messageEvent.data ?: "")
        }
    }

    /**
     * Any event closes the page whatever its value, with a fade transition instead of the default.
     */
    private fun onWebClose(close: Boolean) {
        finish()
        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }

    /**
     * A null array is passed through, so a cancelled picker still completes the WebView's pending
     * request.
     */
    private fun onFileChosen(uris: Array<Uri>?) {
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    /**
     * Ignores the caller's flags and always passes true, true, keeping only the custom colour.
     */
    override fun overrideStatusBar(
        isOrange: Boolean,
        isDarkText: Boolean,
        @ColorInt customColor: Int
    ) {
        super.overrideStatusBar(true, true, customColor)
    }

    /** 安全地追加/覆盖一个参数，避免重复 */
    private fun Uri.Builder.appendOrReplaceParam(key: String, value: String?): Uri.Builder {
        // Rebuilds the whole query and replaces the value only for the matching key.
        // getQueryParameter returns the first value, so repeated keys collapse to one. For
        // a=1&a=2&l=en with key l and value vi, the result is a=1&l=vi. A key that is not present
        // is appended at the end.
        val uri = this.build()
        val keys = uri.queryParameterNames
        this.clearQuery()
        for (k in keys) {
            this.appendQueryParameter(k, if (k == key) value else uri.getQueryParameter(k))
        }
        if (!keys.contains(key)) {
            this.appendQueryParameter(key, value)
        }
        return this
    }

    private fun appendUserParams() {
        // Uses the current url field, so repeated calls replace earlier token, from_type and l
        // values rather than adding more.
        val token = userCache.string("user_token")
        var uriBuilder = Uri.parse(url).buildUpon()
        // With no stored token, any token already in the URL stays as it is.
        if (!TextUtils.isEmpty(token)) {
            uriBuilder = uriBuilder.appendOrReplaceParam("token", token)
        }
        uriBuilder = uriBuilder.appendOrReplaceParam("from_type", "4000")
            .appendOrReplaceParam("l", AppMetaUtils.getCurrentAppMetaData("API_LANG").toString())
        // The real URL is stored before the builder is changed again below, so only the log line
        // carries the masked token.
        url = uriBuilder.build().toString()
        // 日志中隐藏 token
        val logUrl = if (TextUtils.isEmpty(token)) url
            else uriBuilder.appendOrReplaceParam("token", "***").build().toString()
        Log.i("BBBBBBBBB", "linkurl=$logUrl")
    }

    /**
     * Listeners registered here read backCross and other fields only when they fire, so setting
     * them up before parseIntentArgs is fine.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        // API 23 and above use the platform scroll listener; older versions rely on the WebView's
        // own listener hook. Both feed the same alpha calculation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.systemWebview.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged2(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } else {
            binding.systemWebview.setWebViewScrollChangeListener(object : WebViewScrollChangeListener {
                override fun onScrollChanged(oldScrollX: Int, oldScrollY: Int) {
                    updateTitleAlpha(1f * binding.systemWebview.scrollY / argbScrollHeight)
                }
            })
        }
        binding.systemWebview.webViewClient = object : WebViewClient() {
            // Dismisses the dialog shown in onPageStarted, so every page start is paired with a
            // finish.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.defUI.dismissDialogEvent().call()
                if (backCross) {
                    // Compares the finished URL with the one this activity loaded. When the page
                    // is the starting one or has no history, the configured title is put back.
                    if (this@WebViewUrlActivity.url != url && binding.systemWebview.canGoBack()) {
                        onBackNavigate()
                    } else {
                        updateTitle()
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.defUI.showDialogEvent().call()
            }
        }
        binding.systemWebview.webChromeClient = object : WebChromeClient() {
            // Returning true commits the activity to answering the stored callback later through
            // onFileChosen. Opening the picker depends on the permission flow.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebViewUrlActivity.filePathCallback = filePathCallback
                openFileChooserWithPermission(this@WebViewUrlActivity)
                return true
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                enterFullscreen(view, callback)
            }

            override fun onHideCustomView() {
                exitFullscreen()
            }
        }

        // JS Bridge
        binding.systemWebview.addJavascriptInterface(webJsBridge, "android")

        // Every WebView download goes through onDownloadStart, which lets only APK links continue.
        binding.systemWebview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }

        // Observes with this activity as lifecycle owner, so updates stop with it; onDestroy
        // unregisters.
        apkDownloadVM.registerObserver(this)
        apkDownloadVM.getState().observe(this) {
            when (it) {
                is DownloadState.Started -> {
                    LogUtil.tag("web_download").e("start download {%s}", it.url)
                }

                is DownloadState.Succeeded -> {
                    LogUtil.tag("web_download").e("localPath:{%s}", it.localPath)
                    // The local path is cached under a key built from the source URL, then the APK
                    // is opened from that path.
                    appCache.put("apk_download_${it.url}", it.localPath)
                    ApkDownloadVM.openApkFromUrl(it.localPath)
                }

                else -> {}
            }
        }
    }

    /**
     * A second request while one custom view is showing is rejected at once through its own
     * callback, so only one is shown.
     */
    private fun enterFullscreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (fullscreenView != null) {
            // 已经有全屏视图
            callback.onCustomViewHidden()
            return
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val decor = window.decorView as FrameLayout
        // The holder paints black behind the video and takes all touches, so nothing underneath in
        // the decor reacts.
        fullscreenHolder = FullscreenHolder(this)
        fullscreenHolder!!.addView(view, fullscreenLayoutParams)
        decor.addView(fullscreenHolder, fullscreenLayoutParams)
        fullscreenView = view
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Kept so exitFullscreen can report the view hidden when back is pressed or the page
        // leaves fullscreen.
        customViewCallback = callback
    }

    private fun onBackNavigate() {
    }

    private fun setupTitleBar() {
        // With isBlack true, light mode is set to true; false passes false.
        if (isBlack) {
            StatusBarUtils.setStatusBarLightMode(this, true)
        } else {
            StatusBarUtils.setStatusBarLightMode(this, false)
        }

        if (backCross) {
            // Posted so it runs after layout, when the title bar's left view has a measured width.
            binding.ivWebDismiss.post { alignContentToLeftView() }
        }

        // 自定义标题样式
        if (hasTitleBar) {
            binding.titleBar.visibility = View.VISIBLE
            // 标题
            binding.titleBar.setTitle(this@WebViewUrlActivity.title)
            binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
                override fun onLeftClick(v: View) {
                    handleBack()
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
            // Hidden only when the extra is false; the title bar's own click handler still reloads
            // if the icon is shown.
            if (!isShowRefreshIcon) {
                binding.titleBar.rightView?.visibility = View.GONE
            }

        } else {
            binding.titleBar.visibility = View.GONE
        }

        // The bar always reserves the status bar height at its top, and the overlay styles also
        // draw under that area.
        binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)

        when (statusStyleValue) {
            1 -> {
                // Style 1 lays the content out behind the status bar, hides the navigation bar,
                // and makes that bar transparent.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window.navigationBarColor = Color.TRANSPARENT
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }

            2 -> {
                // 完全透明
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }

            else -> {
                // 默认由配置决定
                binding.topBarArea.setBackgroundColor(titleBgColor)
                // Only the solid style pushes the page below the bar. The margin is toolbar height
                // plus status bar height, so the overlay styles leave the page under the bar.
                val webViewParams =
                    binding.systemWebview.layoutParams as FrameLayout.LayoutParams
                webViewParams.topMargin =
                    getDimension(R.dimen.toolbar_height).toInt() + getStatusBarHeight()
                binding.systemWebview.layoutParams = webViewParams
            }
        }
    }

    /**
     * The order matters. The bridge is built before setupWebView registers it, and the arguments
     * are parsed before the title bar, URL parameters and load read them. The notice is hidden
     * first and shown only if parsing set isVnpay.
     */
    override fun initView() {
        super.initView()
        StatusBarSetup.setup(this)
        webJsBridge =
            WebViewJsBridge(binding.systemWebview, this, supportFragmentManager) { _, _, _, _, _ ->
            }
        binding.llVnpayNotice.visibility = View.GONE
        setupWebView()
        parseIntentArgs()
        if (isVnpay) binding.llVnpayNotice.visibility = View.VISIBLE
        setupTitleBar()
        appendUserParams()
        loadWebUrl()
    }

    // 关闭按钮按左侧按钮宽度偏移，找不到左侧按钮时使用默认间距
    private fun alignContentToLeftView() {
        // Moves the close button right by the width of the left title bar view, or by the dp50
        // dimension when there is none.
        val col = binding.ivWebDismiss
        val colParams = col.layoutParams as FrameLayout.LayoutParams
        colParams.leftMargin = binding.titleBar.leftView?.measuredWidth ?: getDimension(R.dimen.dp50).toInt()
        col.layoutParams = colParams
    }

    // Web下载逻辑
    private fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        val downloadUrl = url
        // The match is a substring check, so any URL containing .apk anywhere qualifies. A null
        // URL is ignored.
        if (downloadUrl != null && downloadUrl.contains(".apk")) {
            downloadApkWithPermission(
                this,
                downloadUrl.orDefault(),
                contentDisposition.orDefault()
            )
        }
    }

    /**
     * Registers the LiveEventBus listeners and the file-chooser launcher. Each observer is tied to
     * this activity's lifecycle.
     */
    override fun initEvent() {
        binding.ivWebDismiss.setOnClickListener { view: View -> onNavClick(view) }
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) { login: Boolean -> onLoginRefresh(login) }
        LiveEventBus.get("web_messageEvent", WebMessageEvent::class.java)
            .observe(this) { messageEvent: WebMessageEvent ->
                onWebMessage(messageEvent)
            }
        LiveEventBus.get("web_close_event", Boolean::class.java)
            .observe(this) { close: Boolean -> onWebClose(close) }

        // 注册文件选择结果
        fileChooserLauncher =
            registerForActivityResult(FileChooserResultContract()) { uris -> onFileChosen(uris) }
        // Retry restores the WebView and reloads only when the network is back; otherwise the
        // no-network view stays.
        binding.noNetworkView.setMRefreshCallback {
            if (NetworkUtils.isAvailable(this)) {
                binding.systemWebview.visibility = View.VISIBLE
                binding.noNetworkView.visibility = View.GONE
                reloadWebUrl()
            }
        }
    }

    // -------------------- 供 WebViewStoragePermissions 回调 -----------------
    fun openFileChooserInSystemWebView() {
        // Only images are offered; the result returns through onFileChosen.
        fileChooserLauncher.launch("image/*")
    }

    fun downloadApkInSystemWebView(url: String, contentDisposition: String) {
        viewModel.startApkDownload(this, url, contentDisposition, apkDownloadVM)
    }

    /**
     * Reloads the current url field, which includes any parameters added by appendUserParams.
     */
    open fun reloadWebUrl() {
        binding.systemWebview.reloadUrl(url)
    }

    open fun loadWebUrl() {
        // When offline, the WebView is hidden instead of loading, and the refresh callback in
        // initEvent loads the page later.
        if (NetworkUtils.isAvailable(this)) {
            binding.systemWebview.loadUrl(url)
        } else {
            binding.systemWebview.visibility = View.GONE
            binding.noNetworkView.visibility = View.VISIBLE
        }
    }

    fun showStoragePermissionDenied() {
        getStringRes(R.string.str_cannot_continue_with_lack_of_storage_permission)
            .showNonEmptyToast()
    }

    /**
     * Shows the message and then opens this app's settings screen so the permission can be granted
     * there.
     */
    fun showStoragePermissionNeverAskAgain() {
        getStringRes(R.string.str_please_grant_storage_to_use_app).showNonEmptyToast()
        openAppSettings(this)
    }

    /**
     * Calls the superclass back handling directly, skipping this class's onBackPressed override,
     * which would otherwise loop into handleBack again. Subclasses can override it to change how
     * the page closes.
     */
    open fun doPageFinish() {
        super.onBackPressed()
    }
    // ----------------------------------------------------------------------------

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * pauseTimers acts on every WebView in the process, and resumeTimers in onResume undoes it.
     */
    override fun onPause() {
        binding.systemWebview.onPause()
        binding.systemWebview.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        binding.systemWebview.onResume()
        binding.systemWebview.resumeTimers()
        super.onResume()
    }

    /**
     * Releases the bridge's audio and drops the download observer registered in setupWebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        webJsBridge.releaseAudio()
        apkDownloadVM.unregisterObserver(this)
    }

    @SuppressLint("GestureBackNavigation")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        // The result is also passed to the permission helper along with this activity, which calls
        // back into the public methods above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 充值成功回调
        if (resultCode == 234) {
            binding.systemWebview?.loadUrl("javascript:rechargeSuccessCallback()")
        }
    }

    /**
     * OnScrollChangeListener(仅限Api23以上)
     */
    private fun onScrollChanged2(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Reads the WebView's own scrollY instead of the arguments, the same value the older
        // listener uses.
        updateTitleAlpha(1f * binding.systemWebview.scrollY / argbScrollHeight)
    }

    /**
     * Nested and public so it can be built from the activity context. Its onTouchEvent always
     * returns true, so touches on its black background are consumed.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }
        override fun onTouchEvent(event: MotionEvent): Boolean = true
    }

}
