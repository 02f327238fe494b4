/*
 * Defines the strings that analytics reports are built from: action names, page categories, and
 * event labels that each carry a display name, a code and an English event name. The extension
 * functions in JJEventTracking take an EventLabel as receiver and an EventCategory as argument.
 * They call getCommonEcpParam to get a parameter map of user, device and app fields. They then
 * pass the category, an action constant and the label's fields to JJEvent, Firebase and Facebook.
 * getCommonEcpParam is internal, so only code in the same module can build these maps.
 */
package com.quamedex.libcommon.tracking

import android.os.Build
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getDeviceName
import com.quamedex.libbase.extension.getScreenHeight
import com.quamedex.libbase.extension.getScreenWidth
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.QuameDexApplication

object JJEventAnalytics {

    /**
     * These action strings become the second argument of every JJEvent and EventTracking call,
     * next to the category name.
     */
    const val EA_BROWSE = "浏览"
    const val EA_CLICK = "点击"
    const val EA_EXPOSE = "曝光"

    /**
     * 数据埋点一级分类
     */
    enum class EventCategory(val categoryName: String) {
        /**
         * Each entry's categoryName is passed as the first argument to JJEvent.event and to both
         * EventTracking calls. The enum constant name itself is never sent.
         */
        EC_SPLASH("启动页"),
        EC_HOMEPAGE("首页"),
        EC_SIGNIN("登录注册页"),
        EC_BIND_PHONE("手机号绑定页"),
        EC_FEATURED_RECOMMEND("精品推荐页"),
        EC_SEARCH_CENTER("搜索大厅页"),
        EC_SEARCH_RESULT("搜索结果页"),
        EC_ORDER_CENTER("订单中心页"),
        EC_ORDER_DETAIL("订单详情页"),
        EC_PERSON_FAVOURITE("个人收藏页"),
        EC_PERSON_CENTER("个人中心页"),
        EC_PERSON_PROFILE("个人资料页"),
        EC_RENT_DETAIL("帐号详情页"),
        EC_SUBMIT_ORDER("下单页"),
        EC_ORDER_SUCCESS("下单成功页"),
        EC_CLEAT_PASSWORD_TUTORIAL("明文上号引导页"),
        EC_ORDER_COMPLAINT("订单投诉页"),
        EC_ORDER_COMPLAINT_REASON("订单投诉原因页"),
        EC_RECHARGE("充值页"),
        EC_DDAILIAN_RECHARGE("代练页"),
        EC_CSKH("客服中心页"),
        EC_DIALOG("弹窗"),
        EC_TRADE_ACCOUNT_LIST("交易列表页"),
        EC_ZERO_ACTIVE_LIST("活动货架列表页"),
        EC_NEW_ACTIVE_PAGE("新人活动入口"),
        EC_TREASURE_DETAIL("夺宝详情页"),
    }

    /***
     * eventName: 事件名称
     * code: 事件编码
     * engEventName: 英文事件名称
     */
    enum class EventLabel(
        var eventName: String,
        val code: String,
        val engEventName: String
    ) {

        /**
         * 浏览事件
         */
        EL_BROWSE_APP_LAUNCH("海外版_app启动", "47d93e5e88484297", "UGAME_APP_start"),
        /**
         * Each label's fields take different paths into a report. eventName is sent as the event
         * label, code is stored under the "code" parameter key, and engEventName is the event name
         * given to Firebase and Facebook.
         */
        EL_BROWSE_APP_EXIT("海外版_app退出", "3fad35ef80b464da", "UGAME_App_exit"),
        EL_BROWSE_OPEN_HOMEPAGE("海外版_进入首页", "be9701bd9fca9859", "UGAME_Open_Homepage"),
        EL_BROWSE_OPEN_SEARCH_CENTER("海外版_进入搜索页", "b1d89808934d8a69", "UGAME_Search_Page"),
        EL_BROWSE_OPEN_ORDER_CENTER("海外版_进入订单页", "195e852618e4d41a", "UGAME_Open_Order_Page"),
        EL_BROWSE_OPEN_FEATURED_RECOMMEND(
            "海外版_进入精品推荐页",
            "b89e484c0799ae5f",
            "UGAME_Open_Recommend_Page"
        ),
        EL_BROWSE_OPEN_RECHARGE("海外版_进入充值页", "eef326affb6c0e5c", "UGAME_Open_Recharge_Page"),
        EL_BROWSE_OPEN_PERSON_CENTER(
            "海外版_进入我的页",
            "86a6521bd8317816",
            "UGAME_Open_Person_Center"
        ),
        EL_BROWSE_OPEN_RENT_DETAIL(
            "海外版_进入游戏账号详情页",
            "71b64d23cd466584",
            "UGAME_Open_Order_Detail"
        ),
        EL_BROWSE_OPEN_SIGNIN_SIGNUP("海外版_进入登陆注册页", "35f5951c5ba78465", "UGAME_Open_Login"),

        EL_FACEBOOK_AUTHORIZATION_SUCCESS("海外版_fb授权成功","68e483f4e6b81b51","UGAME_Facebook_Authorization_Success"),

        /**
         * 曝光事件
         */
        EL_EXPOSE_RENT_ACCOUNT("海外版_游戏账号曝光", "e6e999eedb38735c", "UGAME_Exposure_Account"),

        /**
         * 点击事件
         */
        EL_CLICK_GAME_ACCOUNT("海外版_游戏账号点击", "28a8cee4cbf41867", "UGAME_Click_Account"),
        EL_CLICK_RENT_ACCOUNT("海外版_点击租用账号", "bcbef3a3a9de5666", "UGAME_Click_Rent_Account"),
        EL_CLICK_SUBMIT_ORDER("海外版_点击下单", "233c0e5df1a05439", "UGAME_Click_Submit_Order"),
        EL_CLICK_RECHARGE("海外版_充值点击", "af3dd3f648b534e3", "UGAME_Click_Recharge"),
        EL_CLICK_DAILIAN_RECHARGE("海外版代练_充值点击", "af3dd3f648b534e3", "UGAME_Click_Dailian_Recharge"),
        EL_CLICK_LAUNCH_GAME(
            "海外版_点击启动游戏",
            "7028d552b3a9deae",
            "UGAME_Click_Start_Game"
        ), EL_CLICK_IN_HOMEPAGE("海外版_首页点击", "62bc291dcf2fc6d5", "UGAME_Click_Homepage"),
        EL_CLICK_IN_SEARCH_PAGE("海外版_搜索页点击", "18de5e3b15060684", "UGAME_Click_Search_Page"),
        EL_CLICK_IN_ORDER_CENTER("海外版_订单页点击", "27dc93572ac84d3c", "UGAME_Click_Order_Page"),
        EL_CLICK_IN_PERSON_CENTER(
            "海外版_我的页面点击",
            "a7f47ca4eb4dc02e",
            "UGAME_Click_Person_Center"
        ),
        EL_CLICK_IN_PROFILE("海外版_资料编辑点击", "4718e69397a728b9", "UGAME_Click_Data_edit"),
        EL_CLICK_FACEBOOK_SIGNIN("海外版_点击facebook注册","f2688386864a11b1","UGAME_Click_Facebook_login"),
        EL_REQUEST_SMS_SUCCESS(
            "海外版_注册/登陆获取验证码成功",
            "92d6742ea7b58552",
            "UGAME_Request_Code_Success"
        ),
        EL_VERIFY_PHONE_SUCCESS("海外版_手机号验证成功", "88b3e7c03c10abf1", "UGAME_Verify_Phone_Success"),
        EL_SUBMIT_ORDER_SUCCESS("海外版_下单成功", "807901541bd3976c", "UGAME_Order_Success"),
        EL_CLICK_CSKH("海外版_点击联系客服", "9d4c046fc45f407d", "UGAME_Click_CSKH"),
        EL_SIGNIN_SUCCESS("海外版_登陆成功", "29987ed546df7386", "UGAME_Login_Success"),
        ;

    }

    /**
     * Builds a new HashMap on every call, so callers can add keys without touching any other
     * event's parameters. The map is returned as MutableMap<String, Any> because its values mix
     * strings, a Long timestamp and an Int.
     */
    internal fun getCommonEcpParam(): MutableMap<String, Any> {
        // Each value is read when this call runs, so "it" holds the milliseconds at the moment the
        // report is built. The emulator and root flags are converted to strings before they are
        // stored.
        return hashMapOf(
            "jkx_userid" to userCache.string("user_id"),
            "jkx_uid" to AppComponent.deviceInfo.deviceCode(),
            "it" to System.currentTimeMillis(),
            "ds" to "zhw_vietnam",
            "db" to Build.BRAND,
            "sv" to Build.VERSION.RELEASE,
            "pi" to "${getScreenWidth()}x${getScreenHeight()}",
            "de" to getDeviceName(),
            "sm" to Build.MODEL,
            "emulator" to AppComponent.deviceInfo.isEmulator.toString(),
            "phone_root" to AppComponent.deviceInfo.isDeviceRooted.toString(),
            "version" to QuameDexApplication.getCurrentFunctionView(),
            "version_code" to 329,
        )
    }
}
