/*
 * ARouter provider for web pages, registered at its route path. openUrl builds a postcard to the
 * system web page with the title and url extras. applyUrlParams then copies selected query
 * parameters from the url into typed extras before navigation. Any exception during that parsing
 * is printed, and the postcard is still returned, so navigation goes ahead with whatever extras
 * were already added.
 */
package com.quamedex.moduleweb.arouter

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.web.WebRouterService
import router.RouterProvider

/**
 * Web 相关路由服务实现
 */
@Route(path = "/web/provider_service")
class WebRouterServiceImpl : WebRouterService {
    /**
     * No setup is needed, so the framework's init hook does nothing.
     */
    override fun init(context: Context?) {}

    override fun openUrl(url: String, title: String) {
        val postcard = RouterProvider.getInstance().build("/web/system_web")
            .withString("title",title)
            .withString("url", url)
        // Navigation runs only after the query-derived extras are attached, so the target page
        // receives them together with title and url.
        applyUrlParams(url, postcard).navigation()
    }

    /**
     * Each key is first matched as a substring anywhere in the url, then read by exact parameter
     * name. A url containing only "isBlackMode=1" still enters the isBlack branch, finds no exact
     * parameter and stores the default false.
     */
    fun applyUrlParams(url: String, postcard: Postcard): Postcard {
        try {
            val uri = Uri.parse(url)
            if (url.contains("statusStyleValue")) {
                // A missing or non-numeric value falls back to 0, e.g. statusStyleValue=abc gives
                // 0.
                val statusStyle = uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                postcard.withInt("statusStyleValue", statusStyle)
            }
            if (url.contains("isBlack")) {
                // Android reads "false" or "0", in any case, as false and any other present value
                // as true.
                val isBlack = uri.getBooleanQueryParameter("isBlack", false)
                postcard.withBoolean("isBlack", isBlack)
            }
            if (url.contains("hasTitleBar")) {
                val hasTitleBar = uri.getBooleanQueryParameter("hasTitleBar", false)
                postcard.withBoolean("hasTitleBar", hasTitleBar)
            }
            if (url.contains("backCross")) {
                // Unlike isBlack and hasTitleBar, this key and the two useBlackKeys keys default
                // to true when the exact parameter is absent.
                val backCross = uri.getBooleanQueryParameter("backCross", true)
                postcard.withBoolean("backCross", backCross)
            }
            if (url.contains("titleBgColor")) {
                val titleBgColor = uri.getQueryParameter("titleBgColor")
                // An empty or absent colour adds no extra, leaving the target page's own default
                // in effect.
                if (!titleBgColor.isNullOrEmpty()) {
                    postcard.withString("titleBgColor", titleBgColor)
                }
            }
            if (url.contains("useBlackKeysStart")) {
                val useBlackKeysStart = uri.getBooleanQueryParameter("useBlackKeysStart", true)
                postcard.withBoolean("useBlackKeysStart", useBlackKeysStart)
            }
            if (url.contains("useBlackKeysEnd")) {
                val useBlackKeysEnd = uri.getBooleanQueryParameter("useBlackKeysEnd", true)
                postcard.withBoolean("useBlackKeysEnd", useBlackKeysEnd)
            }
        } catch (
            e: Exception
        ) {
            // Opaque URIs such as mailto: make query lookups throw; catching here keeps openUrl
            // navigating.
            e.printStackTrace()
        }
        return postcard
    }

}
