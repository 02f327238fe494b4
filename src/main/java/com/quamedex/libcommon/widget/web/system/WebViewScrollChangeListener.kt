/*
 * Callback that receives a WebView's current scroll coordinates as they change.
 */
package com.quamedex.libcommon.widget.web.system

interface WebViewScrollChangeListener {

    /**
     * webview滑动监听返回的实时坐标
     */
    fun onScrollChanged(x: Int, y: Int)
}
