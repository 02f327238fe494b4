/*
 * Hosts a web page inside an activity, with a title bar that the launch parameters can configure.
 * During setup, initView builds the JavaScript bridge, attaches the WebView listeners, and reads
 * the launch parameters. It then styles the page, adds the token, source and language query values
 * to the URL, and loads it. Most settings are stored in fields and used again later: scroll
 * callbacks blend the top bar colour, onPageFinished updates the title, and the login event
 * rebuilds and reloads the URL. Full-screen video, file chooser requests and APK downloads are
 * routed through WebChromeClient, an activity result launcher and ApkDownloadVM.
 */
package com.quamedex.moduleweb.ui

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
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ccj.client.android.analytics.e_2
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.openAppSettings
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.libcommon.widget.web.system.WebViewScrollChangeListener
import com.quamedex.modulecommonex.web.WebViewJsBridge
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivitySystemWeb2Binding
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import event.WebMessageEvent
import statusbar.StatusBarSetup
import logging.LogUtil

/**
 * 带标题，标题栏是自定义标题栏，只能做简单的操作
 */
@Route(path = "/web/system_web2")
class VnPayWebViewUrlActivity : BaseAppCompatActivity<WebViewModel, WebActivitySystemWeb2Binding>() {

    /** 状态栏样式 0:标题区占位, 默认 ; 1:标题区域透明; 2:标题区域透明并且隐藏; */
    private var statusStyleValue: Int = 0

    /** 是否使用黑色状态栏字样 */
    private var isBlack: Boolean = false
    /**
     * Set only from a "isVnpay" query value in a launch URI. When it stays false, llVnpayNotice is
     * hidden at the end of parseIntentParams.
     */
    private var isVnpay: Boolean = false

    /**
     * The page reaches this bridge as window.android. initView must assign it before
     * bindWebViewListeners calls addJavascriptInterface, or the lateinit access throws.
     */
    private lateinit var webJsBridge: WebViewJsBridge

    /**
     * Non-null only while a full-screen custom view (such as web video) is attached.
     * handleBackPress uses it to decide whether Back leaves full screen or closes the page.
     */
    private var customView: View? = null

    /**
     * Black holder added to the window decor view while a custom view is shown. It is removed and
     * cleared in exitFullscreen.
     */
    private var fullscreenContainer: FrameLayout? = null

    /**
     * Kept so that exitFullscreen can tell the WebView that the custom view is gone.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Pending WebView file request. It is answered once and then cleared by the
     * fileChooserLauncher result handler.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered in initEvent, so it must not be launched before initEvent has run.
     */
    private lateinit var fileChooserLauncher: ActivityResultLauncher<String>
    /**
     * Starts as the raw launch URL. After appendCommonParams it holds the URL with the extra query
     * values, and onPageFinished compares against that form.
     */
    private var url = ""
    private var title = ""
    private var hasTitleBar = true
    /**
     * When true, the dismiss icon is shown beside the back icon and page loads go through the
     * back-or-title check in onPageFinished.
     */
    private var backCross = true
    /**
     * Colour the top bar blends toward as the page scrolls. It is also the solid bar colour when
     * statusStyleValue is 0.
     */
    private var titleBgColor = Color.WHITE

    /** 左右两侧按钮颜色. true: 黑色; false: 白色 */
    private var useBlackKeysStart = true
    /**
     * Icon colour used once the page has scrolled a full scrollHeight or more. useBlackKeysStart
     * applies at scroll position zero.
     */
    private var useBlackKeysEnd = true
    /**
     * Read only from a plain intent extra, whichever branch supplied the other parameters.
     */
    private var isShowRefreshIcon = true

    /**
     * Blends from transparent to titleBgColor by the scroll ratio.
     */
    private val argbEvaluator = ArgbEvaluatorCompat()

    // 状态栏高度 + 标题栏高度
    private val scrollHeight by lazy {
        // Lazily computed on first use, so the status bar and toolbar sizes are read only after
        // the activity is running.
        getStatusBarHeight() + getDimension(R.dimen.toolbar_height).toInt()
    }
    /**
     * One set of MATCH_PARENT params, shared by the custom view inside the holder and by the
     * holder inside the decor view.
     */
    private val fullscreenLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Scoped to this activity through ViewModelProvider(this), so it survives configuration
     * changes together with the activity.
     */
    private val apkDownloadViewModel: ApkDownloadVM by lazy {
        ViewModelProvider(this)[ApkDownloadVM::class.java]
    }

    /**
     * Alias used everywhere else. Each read returns the same lazily created instance.
     */
    private val apkDownloadVM: ApkDownloadVM
        get() {
        return apkDownloadViewModel
    }

    /**
     * Only statusStyleValue 1 or 2 reacts to scrolling. Example: status bar 24 px plus toolbar 56
     * px gives scrollHeight 80; scrollY 40 gives ratio 0.5, so the bar is halfway between
     * transparent and titleBgColor.
     */
    private fun applyScrollAlpha(ratio: Float) {
        when (statusStyleValue) {
            1, 2 -> {
                // At or past one full bar height the colour is fixed at titleBgColor, so the blend
                // never goes beyond its end value.
                if (ratio >= 1f) {
                    binding.topBarArea.setBackgroundColor(titleBgColor)
                } else {
                    val newColor = argbEvaluator.evaluate(ratio, Color.TRANSPARENT, titleBgColor)
                    binding.topBarArea.setBackgroundColor(newColor)
                }

                when {
                    ratio == 0f -> {
                        if (useBlackKeysStart) {
                            binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                            binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
                        } else {
                            binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                            binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
                        }
                    }

                    ratio >= 1f -> {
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
    }

    /**
     * A shown full-screen view takes priority. The first Back press only leaves full screen and
     * keeps the page open.
     */
    private fun handleBackPress() {
        if (customView != null) {
            exitFullscreen()
            return
        }

        doPageFinish()
    }

    /**
     * Parameters come from one of three sources, tried in order: the intent data URI, a URI string
     * held in an extra, or plain typed extras. Any value that is absent keeps its field default.
     */
    private fun parseIntentParams() {
        val uri = intent.data
        e_2.c("JJEvent_1.1.0", "initCookie successful-->$isVnpay ")
        if (uri != null) {
            e_2.c("JJEvent_1.1.0", "initCookie successful-->$isVnpay ")
            title = uri.getQueryParameter("title").orEmpty()
            url = uri.getQueryParameter("url").orEmpty()
            hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
            e_2.c("JJEvent_1.1.0", "initCookie successful-->$isVnpay ")
            isVnpay = uri.getBooleanQueryParameter("isVnpay", false)

            e_2.c("JJEvent_1.1.0", "initCookie successful-->$isVnpay ")

            e_2.c("JJEvent_1.1.0", "initCookie successful-->$isVnpay ")

            // An empty or missing value leaves the default of 0. Non-numeric text such as "abc"
            // becomes 0 through toIntOrNull.
            if (!TextUtils.isEmpty(uri.getQueryParameter("statusStyleValue"))) {
                statusStyleValue = try {
                    uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                } catch (e: NumberFormatException) {
                    0
                }
            }
            isBlack = uri.getBooleanQueryParameter("isBlack", true)
            backCross = uri.getBooleanQueryParameter("backCross", true)
            // Example: "ff0000" becomes "#ff0000" before parsing, while "#ff0000" is used as it
            // is. Empty text or a colour that cannot be parsed falls back to the white colour
            // resource.
            titleBgColor = try {
                val colorText = uri.getQueryParameter("titleBgColor").orEmpty()

                if (colorText.isEmpty()) {
                    getColorRes(R.color.color_df_white)
                } else if (colorText[0] == '#') {
                    Color.parseColor(colorText)
                } else {
                    Color.parseColor("#$colorText")
                }
            } catch (e: IllegalArgumentException) {
                getColorRes(R.color.color_df_white)
            }
            useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
            useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
        } else if (intent.hasExtra("NTeRQWvye18AkPd6G")) {
            try {
                val uri = Uri.parse(
                    intent.getStringExtra("NTeRQWvye18AkPd6G")
                )
                if (uri != null) {
                    title = uri.getQueryParameter("title").orEmpty()
                    url = uri.getQueryParameter("url").orEmpty()
                    hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", true)
                    isVnpay = uri.getBooleanQueryParameter("isVnpay", false)
                    if (!isVnpay) {
                        binding.llVnpayNotice.visibility = View.GONE
                    }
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
                        val colorText = uri.getQueryParameter("titleBgColor").orEmpty()

                        if (colorText.isEmpty()) {
                            getColorRes(R.color.color_df_white)
                        } else if (colorText[0] == '#') {
                            Color.parseColor(colorText)
                        } else {
                            Color.parseColor("#$colorText")
                        }
                    } catch (e: IllegalArgumentException) {
                        getColorRes(R.color.color_df_white)
                    }
                    useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
                    useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
                }
            } catch (e: Exception) {
                // 解析失败时保留默认参数
            }
        } else {
            // Plain extras have no isVnpay key, so isVnpay stays false on this path and the notice
            // is hidden below.
            title = intent.getStringExtra("title").orEmpty()
            hasTitleBar = intent.getBooleanExtra("hasTitleBar", true)
            url = intent.getStringExtra("url").orEmpty()
            statusStyleValue = intent.getIntExtra("statusStyleValue", 0)

            isBlack = intent.getBooleanExtra("isBlack", true)
            backCross = intent.getBooleanExtra("backCross", true)
            titleBgColor = try {
                val colorText = intent.getStringExtra("titleBgColor").orEmpty()

                if (colorText.isEmpty()) {
                    getColorRes(R.color.color_df_white)
                } else if (colorText[0] == '#') {
                    Color.parseColor(colorText)
                } else {
                    Color.parseColor("#$colorText")
                }
            } catch (e: IllegalArgumentException) {
                getColorRes(R.color.color_df_white)
            }
            useBlackKeysStart = intent.getBooleanExtra("useBlackKeysStart", true)
            useBlackKeysEnd = intent.getBooleanExtra("useBlackKeysEnd", true)
        }
        isShowRefreshIcon = intent.getBooleanExtra("isShowRefreshIcon", true)
        if (!isVnpay) {
            binding.llVnpayNotice.visibility = View.GONE
        }
    }

    /**
     * Undoes showCustomView: portrait orientation, full-screen flag cleared, holder removed, and
     * state nulled before the WebView is told the view is hidden. It returns early when nothing is
     * shown, so repeated calls do no harm.
     */
    private fun exitFullscreen() {
        if (customView == null) {
            return
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // setFlags with value 0 and the FLAG_FULLSCREEN mask clears only that flag and leaves the
        // other window flags as they are.
        window.setFlags(
            0, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView as FrameLayout
        decorView.removeView(fullscreenContainer)

        fullscreenContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        binding.systemWebview.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the query from the builder's current URI, with the value for key swapped in or
     * appended if absent. Example: "a=1&token=x" with token=y gives "a=1&token=y". A repeated name
     * keeps only its first value, because getQueryParameter returns the first.
     */
    private fun Uri.Builder.replaceQueryParam(key: String, newValue: String): Uri.Builder {
        val uri = build()
        val names = uri.queryParameterNames

        clearQuery()
        names.forEach { name ->
            if (name == key) {
                appendQueryParameter(name, newValue)
            } else {
                appendQueryParameter(name, uri.getQueryParameter(name))
            }
        }
        if (!names.contains(key)) {
            appendQueryParameter(key, newValue)
        }
        return this
    }

    /**
     * Calling it again on an already augmented URL replaces token, from_type and l rather than
     * duplicating them. The login event handler relies on this. token is added only when the
     * cached token is non-empty.
     */
    private fun appendCommonParams() {
        val token = userCache.string("user_token")
        val builder = Uri.parse(url).buildUpon()
            .let {
                if (token.isNotEmpty()) {
                    it.replaceQueryParam("token", token)
                } else {
                    it
                }
            }

        url = builder
            .replaceQueryParam("from_type", "4000")
            .replaceQueryParam("l", AppMetaUtils.getCurrentAppMetaData("API_LANG").toString())
            .build()
            .toString()
    }

    private fun bindWebViewListeners() {
        // Only download URLs containing ".apk" are handled. Other downloads the page starts are
        // ignored.
        binding.systemWebview.setDownloadListener { url, _, contentDisposition, _, _ ->
            //如果下载包是apk类型
            if (url.contains(".apk")) {
                //下载
                downloadApkWithPermission(url, contentDisposition)
            }
        }

        // View.setOnScrollChangeListener exists only from API 23. Older devices use the WebView's
        // own scroll listener, and both paths compute the same ratio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.systemWebview.setOnScrollChangeListener { _, _, _, _, _ ->
                val ratio = binding.systemWebview.scrollY * 1.0f / scrollHeight
                applyScrollAlpha(ratio)
            }
        } else {
            binding.systemWebview.setWebViewScrollChangeListener(object : WebViewScrollChangeListener {
                override fun onScrollChanged(deltaX: Int, deltaY: Int) {
                    val ratio = binding.systemWebview.scrollY * 1.0f / scrollHeight
                    applyScrollAlpha(ratio)
                }
            })
        }
        binding.systemWebview.addJavascriptInterface(
            webJsBridge,
            "android"
        )
        binding.systemWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Pairs with showDialogEvent in onPageStarted, so the loading dialog spans each
                // page load.
                viewModel.defUI.dismissDialogEvent().call()

                // When the page that finished is not the starting URL and there is history,
                // goBackInWebView is called. Otherwise the title from the launch parameters is
                // applied again.
                if (backCross) {
                    if (this@VnPayWebViewUrlActivity.url != url && binding.systemWebview.canGoBack()) {
                        goBackInWebView()
                    } else {
                        applyTitle()
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.defUI.showDialogEvent().call()
            }
        }
        binding.systemWebview.webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                exitFullscreen()
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                showCustomView(view, callback)
            }

            // Returning true tells the WebView that this activity will answer the callback, which
            // happens later through fileChooserLauncher.
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                filePathCallback = callback
                openFileChooserWithPermission()
                return true
            }
        }
        // Paired with unregisterObserver in onDestroy.
        apkDownloadVM.registerObserver(this)
        apkDownloadVM.getState().observe(this) {
            when (it) {
                is DownloadState.Started -> {
                    LogUtil.tag("web_download").e("start download {%s}", it.url)
                }

                is DownloadState.Succeeded -> {
                    LogUtil.tag("web_download").e("localPath:{%s}", it.localPath)
                    //缓存已下载的apk
                    appCache.put("apk_download_" + it.url, it.localPath)
                    ApkDownloadVM.openApkFromUrl(it.localPath)
                }

                else -> {
                }
            }
        }
    }

    private fun applyTitle() {
        binding.titleBar.setTitle(title)
    }

    private fun goBackInWebView() {
    }

    /**
     * Only one custom view at a time. A second request is refused at once by reporting it hidden
     * through its own callback.
     */
    private fun showCustomView(
        view: View, callback: WebChromeClient.CustomViewCallback
    ) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val decorView = window.decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(this)
        fullscreenContainer?.addView(view, fullscreenLayoutParams)
        // The holder is added on top of the decor view, so it covers the whole window, title bar
        // included.
        decorView.addView(fullscreenContainer, fullscreenLayoutParams)
        customView = view
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        customViewCallback = callback // 保存 callback
    }

    /**
     * Reads the parsed fields, so it must run after parseIntentParams.
     */
    private fun applyPageStyle() {
        if (isBlack) {
            StatusBarUtils.setStatusBarLightMode(this, true)
        } else {
            StatusBarUtils.setStatusBarLightMode(this, false)
        }

        if (backCross) {
            // Posted so the left title view has been measured. Its width places the dismiss icon
            // just right of the back icon, with dp50 used if there is no left view.
            binding.ivWebDismiss.post {
                val params = binding.ivWebDismiss.layoutParams as FrameLayout.LayoutParams
                val startView = binding.titleBar.leftView
                val startWidth = startView?.measuredWidth ?: getDimension(R.dimen.dp50).toInt()
                params.leftMargin = startWidth
                binding.ivWebDismiss.layoutParams = params
            }
        }

        if (hasTitleBar) {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitle(title)
            binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
                override fun onTitleClick(v: View) {
                }

                override fun onRightClick(v: View) {
                    binding.systemWebview.reload()
                }

                override fun onLeftClick(v: View) {
                    handleBackPress()
                }
            })

            if (useBlackKeysStart) {
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_black)
                binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_black)
            } else {
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                binding.titleBar.setRightIcon(R.drawable.web_refresh_icon_white)
            }
            if (!isShowRefreshIcon) {
                // Set after the icons, so the refresh button stays hidden even though setRightIcon
                // has just been called.
                binding.titleBar.rightView?.visibility = View.GONE
            }
        } else {
            binding.titleBar.visibility = View.GONE
        }

        // Padding by the status bar height lets the bar content sit below the status bar in every
        // style.
        binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)
        when (statusStyleValue) {
            1 -> {
                // Style 1 lets content draw under the status bar and hides the navigation bar, so
                // the page uses the whole screen behind a transparent top bar.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window.navigationBarColor = Color.TRANSPARENT
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                binding.topBarArea.setBackgroundColor(titleBgColor)
                // Style 0 pushes the WebView below the status bar and toolbar, so the page starts
                // under the solid bar instead of behind it.
                val params = binding.systemWebview.layoutParams as FrameLayout.LayoutParams
                params.topMargin = getDimension(R.dimen.toolbar_height).toInt() + getStatusBarHeight()
            }
        }
    }

    /**
     * Ignores the caller's dark and transparent choices and always passes true for both. Only the
     * colour is forwarded.
     */
    override fun overrideStatusBar(isDark: Boolean, isTransparent: Boolean, statusColor: Int) {
        super.overrideStatusBar(true, true, statusColor)
    }

    /**
     * 页面结束
     */
    fun doPageFinish() {
        // Calls the base Back handling directly. Going through this class's onBackPressed would
        // loop back into handleBackPress.
        super.onBackPressed()
    }

    /**
     * 系统webView下载apk文件
     * @param url url
     * @param contentDisposition response content disposition
     */
    fun downloadApkInSystemWebView(url: String, contentDisposition: String) {
        viewModel.startApkDownload(this, url, contentDisposition, apkDownloadVM)
    }

    override fun initEvent() {
        binding.ivWebDismiss.setOnClickListener { doPageFinish() }
        //监听登录处理或者退出登录处理成功之后，重置登录信息
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            if (it) {
                //清空历史
                binding.systemWebview.clearHistory()
                //重新嵌入参数
                appendCommonParams()
                //重新加载
                reloadWebUrl()
            }
        }

        // An "updateTitle" message shows the title bar even when hasTitleBar was false.
        LiveEventBus.get("web_messageEvent", WebMessageEvent::class.java).observe(this) {
            if (it.action == "updateTitle") {
                binding.titleBar.visibility = View.VISIBLE
                val title = it.data
                binding.titleBar.setTitle(title.orEmpty())
            }
        }

        // The posted value is not checked. Any event closes the page with a fade transition.
        LiveEventBus.get("web_close_event", Boolean::class.java).observe(this) {
            finish()
            overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
        }

        // Delivers the chooser result to the pending WebView request, then clears it so each
        // request is answered exactly once.
        fileChooserLauncher = registerForActivityResult(FileChooserResultContract()) { result ->
            filePathCallback?.onReceiveValue(result)
            filePathCallback = null
        }

    }

    override fun initView() {
        super.initView()
        StatusBarSetup.setup(this)
        Log.i("AAAAAAAA", "VnPayWebViewUrlActivity")
        // The bridge must exist before bindWebViewListeners exposes it to the page.
        webJsBridge = WebViewJsBridge(
            binding.systemWebview, this@VnPayWebViewUrlActivity, supportFragmentManager
        ) { _, _, _, _, _ ->
        }

        bindWebViewListeners()
        e_2.c("JJEvent_1.1.0", "initCookie 1111111111-->$isVnpay ")
        // Order matters here: parameters must be parsed before styling, and the URL is augmented
        // before the first load.
        parseIntentParams()
        applyPageStyle()
        appendCommonParams()

        loadWebUrl()
    }

    fun loadWebUrl() {
        binding.systemWebview.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 234 runs the page's rechargeSuccessCallback function through a javascript:
        // URL.
        if (resultCode == 234) {
            binding.systemWebview?.loadUrl("javascript:rechargeSuccessCallback()")
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        apkDownloadVM.unregisterObserver(this)
    }

    override fun onPause() {
        binding.systemWebview.onPause()
        // WebView pauseTimers pauses JavaScript timers for every WebView in the process, not just
        // this one. onResume resumes them.
        binding.systemWebview.pauseTimers()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded so that the pending download or file chooser can
        // continue or report the refusal.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        binding.systemWebview.onResume()
        binding.systemWebview.resumeTimers()
        super.onResume()
    }

    /**
     * 系统webView打开文件选择器
     */
    fun openFileChooserInSystemWebView() {
        // Only image types are offered in the chooser, whatever the page asked for.
        fileChooserLauncher.launch("image/*")
    }

    /**
     * 重新加载webUrl
     */
    fun reloadWebUrl() {
        binding.systemWebview.reloadUrl(url)
    }

    /**
     * 显示缺少存储权限
     */
    fun showStoragePermissionDenied() {
        showNonEmptyToast(getStringRes(R.string.str_cannot_continue_with_lack_of_storage_permission))
    }

    /**
     * 显示存储权限永不再提示
     */
    fun showStoragePermissionNeverAskAgain() {
        showNonEmptyToast(getStringRes(R.string.str_please_grant_storage_to_use_app))
        // After the toast, the app's system settings screen opens so the permission can be granted
        // by hand.
        openAppSettings(this)
    }

    override fun getViewBinding(): WebActivitySystemWeb2Binding {
        return WebActivitySystemWeb2Binding.inflate(layoutInflater)
    }

    /**
     * Black backdrop for full-screen video. Returning true from onTouchEvent consumes touches that
     * reach it, so they do not pass to views beneath it.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }
    }


}
