package com.quamedex.libcommon.widget.web.system

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The app's WebView: JavaScript and DOM storage on, and every scroll reported to a
 * [WebViewScrollChangeListener].
 */
@SuppressLint("SetJavaScriptEnabled")
class SystemWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var scrollChangeListener: WebViewScrollChangeListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun setWebViewScrollChangeListener(listener: WebViewScrollChangeListener?) {
        scrollChangeListener = listener
    }

    /** Loads the page again from the network, not from the cache. */
    fun reloadUrl(url: String) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        loadUrl(url, mapOf("Cache-Control" to "no-cache", "Pragma" to "no-cache"))
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.onScrollChanged(l, t)
    }
}
