/*
 * Reads URL query parameters and sends a link either into the app or to a web page. openUrl is the
 * entry point. A link with the app's own scheme and host goes to a rent detail route, to the rent
 * service's topic list, or straight to the router as a URI. Any other link opens the system web
 * route with the title and URL. Before that navigation, applyStatusParams copies the status and
 * title bar options onto the Postcard. getUrlParam is a plain string scan that reads each in-app
 * parameter.
 */
package app.route

import android.net.Uri
import android.text.TextUtils
import logging.LogUtil
import app.rent.RentRouterFacade
import router.RouterProvider
import com.alibaba.android.arouter.facade.Postcard
import com.quamedex.libcommon.vo.GoodsSource

/**
 * 路由和 URL 解析的公共工具类
 */
object RouteUrlHelper {

    /**
     * 解析状态栏参数并应用到 Postcard
     */
    fun applyStatusParams(url: String, postcard: Postcard): Postcard {
        // Options are read only when the raw URL contains the text statusStyleValue anywhere.
        // Otherwise the postcard is returned untouched and the target keeps its own defaults.
        if (url.contains("statusStyleValue")) {
            try {
                val uri = Uri.parse(url)
                // A missing or non-numeric statusStyleValue becomes 0.
                postcard.withInt(
                    "statusStyleValue",
                    uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                )
                // When absent, isBlack and hasTitleBar default to false, and backCross and both
                // useBlackKeys flags default to true.
                postcard.withBoolean(
                    "isBlack",
                    uri.getBooleanQueryParameter("isBlack", false)
                )
                postcard.withBoolean(
                    "hasTitleBar",
                    uri.getBooleanQueryParameter("hasTitleBar", false)
                )
                postcard.withBoolean(
                    "backCross",
                    uri.getBooleanQueryParameter("backCross", true)
                )
                // titleBgColor is set only when it is present and non-empty, so otherwise the
                // target's own default stays.
                val bgColor = uri.getQueryParameter("titleBgColor")
                if (!bgColor.isNullOrEmpty()) {
                    postcard.withString("titleBgColor", bgColor)
                }
                postcard.withBoolean(
                    "useBlackKeysStart",
                    uri.getBooleanQueryParameter("useBlackKeysStart", true)
                )
                postcard.withBoolean(
                    "useBlackKeysEnd",
                    uri.getBooleanQueryParameter("useBlackKeysEnd", true)
                )
            } catch (_: Exception) {
                // 参数解析异常时不处理，保持默认
            }
        }
        return postcard
    }

    /**
     * 从 URL 中解析指定参数
     */
    fun getUrlParam(url: String?, name: String): String? {
        // Returns null for a null or empty URL, or when no pair matches.
        if (url != null) {
            val len = url.length
            if (len > 0) {
                var paramList = url
                // The query is taken as everything after the first '?'. With no '?', the whole
                // string is split, so a bare "a=1&b=2" also works.
                val start: Int = paramList.indexOf("?")
                if (start >= 0) {
                    paramList = paramList.substring(start + 1)
                }
                val strings: Array<String> = paramList.split("&".toRegex())
                                    .toTypedArray()

                val subName = "$name="
                var i = 0
                while (i < strings.size) {
                    val arg: String = strings[i]
                    // A pair matches only when it starts with name=. For name "id", the pair
                    // "gameId=5" does not match but "id=5" gives "5". The first match wins, and
                    // the value is returned as written, with no URL decoding and with any '#' part
                    // kept.
                    if (arg.indexOf(subName) == 0) {
                        return arg.substring(subName.length)
                    }
                    i++
                }
            }
        }
        return null
    }

    /**
     * 跳转到指定 URL 或打开应用内各页
     */
    fun openUrl(url: String, title: String) {
        val tag = "WebLink"
        LogUtil.tag(tag).e("------goToWebOrNative-----$url")

        // An empty URL is logged first and then ignored.
        if (TextUtils.isEmpty(url)) {
            return
        }

        // Only links with this exact prefix are handled in the app. All other links, including
        // other schemes, go to the web route.
        if (url.startsWith("demoapp://en.demoapp.example")) {
            try {
                // The checks run in order, so a URL containing rent_detail is handled here even if
                // it also contains the topic list path.
                if (url.contains("rent_detail")) {
                    LogUtil.log("------goToWebOrNative-----" + getUrlParam(url, "id"))
                    // getUrlParam runs again for each extra, and activityId is null when absent.
                    RouterProvider.getInstance()
                        .build("/rent/game_video_rent_detail")
                        .withString("id", getUrlParam(url, "id"))
                        .withString("from_page", "专题活动")
                        .withString("activityId", getUrlParam(url, "activityId"))
                        .withString("source_name", "h5专题活动")
                        .withInt("orderSource", GoodsSource.SPECIAL_ACTIVITY)
                        .navigation()
                } else if (url.contains("/rent/game_topic_list")) {
                    // When the rent service is absent, nothing opens and nothing is logged.
                    val rentRouterService = RentRouterFacade.getService()
                                    if (rentRouterService != null) {
                                        // A missing parameter throws from !!, and a non-numeric
                                        // one throws from toInt. The catch below logs it, so
                                        // nothing opens.
                                        rentRouterService.openRentOrder(
                                            getUrlParam(url, "topicType")!!.toInt(),
                                            getUrlParam(url, "type")!!.toInt(),
                                            getUrlParam(url, "gameId")!!.toInt(),
                                            getUrlParam(url, "gameName")!!,
                                            getUrlParam(url, "gameName")!!,
                                            getUrlParam(url, "gameAttributeDataId")!!,
                                            getUrlParam(url, "configType")!!.toInt(),
                                            "",
                                            GoodsSource.HOME_PAGE_BANNER
                                        )
                                    }
                } else {
                    // Any other in-app link goes to the router as a URI. A failure there is caught
                    // and logged below.
                    RouterProvider.getInstance().build(Uri.parse(url)).navigation()
                }
            } catch (e: Exception) {
                LogUtil.tag(tag).e("------goToWebOrNative-----error: $url $e")
            }
        } else {
            // The title argument is used only on this web path.
            val postcard = RouterProvider.getInstance()
                .build("/web/system_web")
                .withString("title", title)
                .withString("url", url)
            // Status options are applied before navigation so the web page receives them as
            // extras.
            applyStatusParams(url, postcard).navigation()
        }
    }
}
