/*
 * Sends app analytics to Firebase Analytics and Facebook App Events, and sends goods flow
 * statistics to the app's own backend. Most event methods build a Bundle and log the same event
 * name and bundle to both SDKs. The backend path runs through reportStatistic, which adds the
 * device code and posts the map from a GlobalScope background coroutine; huoJiaLiuLiangAnalyse
 * turns a list source and a node type into the remark for that call. Both SDK loggers are created
 * lazily from the current Application on first use. setUserIdToTrackingLibs and
 * getFirebaseInstanceId read the user and app caches and keep the results in this object's mutable
 * fields.
 */
package com.quamedex.libcommon.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Size
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.vo.GoodsSource
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope

/**
 * Turns off lint's missing-permission check for every member of this object.
 */
@SuppressLint("MissingPermission")
object EventTracking {

    /**
     * Built on first use from DFContextPotion.currentApplication, so the Application must be set
     * before any event is logged. SYNCHRONIZED makes threads that log at the same moment share one
     * logger.
     */
    private val fbLogger: AppEventsLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppEventsLogger.newLogger(DFContextPotion.currentApplication)
    }

    /**
     * Collection is switched on once, as the instance is created. Internal visibility lets other
     * code in the module log straight to Firebase.
     */
    internal val firebaseTracker: FirebaseAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FirebaseAnalytics.getInstance(DFContextPotion.currentApplication).apply {
            setAnalyticsCollectionEnabled(true)
        }
    }

    /**
     * In-memory copy of the instance id, where empty means not yet known. getFirebaseInstanceId
     * fills it from appCache or from a background fetch.
     */
    private var firebaseInstanceId = ""

    /**
     * Last values pushed to the tracking SDKs by setUserIdToTrackingLibs.
     */
    private var userId: String = ""
    private var userName: String = ""

    /**
     * 查询订单事件标记，满足条件时上报复购事件
     */
    fun checkOrderForEvent(orderId: String) {
        // The request runs in GlobalScope, so it is not bound to any screen and can finish after
        // the caller is gone.
        GlobalScope.launchBackground {
            safeCoroutine {
                val body = TokenApiService.get().checkOrderEvent(
                    RequestParams.create(
                        mapOf(
                            "orderId" to orderId
                        )
                    )
                )
                // The repurchase event is sent only when the response succeeds, data is non-null
                // and eventFlag is exactly 1. Every other case sends nothing. The amounts go
                // through the map overload of eventReport, so a firstPaidMoney of 9.9 arrives as
                // the string "9.9".
                if (body.isSuccessful) {
                    body.data?.let {
                        if (it.eventFlag == 1) {
                            eventReport(
                                "ug-purchase-twice",
                                mapOf(
                                    "first_paid_money" to it.firstPaidMoney,
                                    "second_paid_money" to it.secondPaidMoney
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun eventBrowseGoodsDetail(goodsId: String) {
        // The goods id is sent under the key "shelfId", and the same Bundle instance goes to both
        // SDKs.
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_shelf_details_visit", bundle)
        fbLogger.logEvent("ug_shelf_details_visit", bundle)
    }

    /**
     * 浏览邀请好友页
     */
    fun eventBrowseInvitation() {
        // Carries no parameters, so only the event name is recorded.
        val bundle = Bundle().apply {}
        firebaseTracker.logEvent("ug_share_visit", bundle)
        fbLogger.logEvent("ug_share_visit", bundle)
    }

    /**
     * 收藏商品
     */
    fun eventClickCollectBtn(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_collect_shelf_click", bundle)
        fbLogger.logEvent("ug_collect_shelf_click", bundle)
    }

    /**
     * 点击邀请好友
     */
    fun eventClickInvitation(clickType: String) {
        val bundle = Bundle().apply {
            putString("clickType", clickType)
        }
        firebaseTracker.logEvent("ug_enter_share", bundle)
        fbLogger.logEvent("ug_enter_share", bundle)
    }

    /**
     * 点击下单按钮
     */
    fun eventClickOrderBtn(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_create_order_click", bundle)
        fbLogger.logEvent("ug_create_order_click", bundle)
    }

    /**
     * 创建订单
     */
    fun eventClickOrderBtnConfirm(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_create_order_confirm", bundle)
        fbLogger.logEvent("ug_create_order_confirm", bundle)
    }

    /**
     * 点击来源图片
     */
    fun eventClickRentDetailClickPic(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_click_source", bundle)
        fbLogger.logEvent("ug_click_source", bundle)
    }

    /**
     * 保险栏
     */
    fun eventClickRentDetailInsurance(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_click_slogen", bundle)
        fbLogger.logEvent("ug_click_slogen", bundle)
    }

    /**
     * 滑动图标
     */
    fun eventClickRentDetailSlidePic(goodsId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
        }
        firebaseTracker.logEvent("ug_slide_source", bundle)
        fbLogger.logEvent("ug_slide_source", bundle)
    }

    /**
     * 停留时间
     */
    fun eventClickRentDetailStayTime(goodsId: String, inTime: Long) {
        val bundle = Bundle().apply {
            putString("shelfId", goodsId)
            // inTime is stored as a long exactly as passed, so its unit is set by the caller.
            putLong("visitTime", inTime)
        }
        firebaseTracker.logEvent("ug_visit_time", bundle)
        fbLogger.logEvent("ug_visit_time", bundle)
    }

    /**
     * 进入商铺详情页
     */
    fun eventEnterShopDetail(shelfId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", shelfId)
        }
        firebaseTracker.logEvent("ug_Enter_store_shelfdetails", bundle)
        fbLogger.logEvent("ug_Enter_store_shelfdetails", bundle)
    }


    /**
     * 新增注册埋点
     */
    fun eventFirstLogin(loginType: String, userId: String) {
        val bundle = Bundle().apply {
            putString("loginType", loginType)
        }
        firebaseTracker.logEvent("ug_registration", bundle)
        fbLogger.logEvent("ug_registration", bundle)
    }

    /**
     * 第一次启动app
     */
    fun eventFirstOpen() {
        val bundle = Bundle().apply {
            // The device code comes from AppComponent.deviceInfo, the same source that
            // reportStatistic and setUserIdToTrackingLibs use.
            putString("deviceCode", AppComponent.deviceInfo.deviceCode())
        }
        firebaseTracker.logEvent("ug_first_open", bundle)
        fbLogger.logEvent("ug_first_open", bundle)
    }

    /**
     * 首单成功
     */
    fun eventFirstOrderSuccess(eventName: String, money: Double, orderId: String) {
        val bundle = Bundle().apply {
            putDouble("orderAmount", money)
            putString("orderId", orderId)
        }
        // The caller picks the event name, so one payload shape can be logged under several names.
        firebaseTracker.logEvent(eventName, bundle)
        fbLogger.logEvent(eventName, bundle)
    }

    /**
     * 购买成功
     */
    fun eventOrderSuccess(money: Double, orderId: String) {
        val bundle = Bundle().apply {
            putDouble("af_revenue", money)
            // The currency comes from the APP_CURRENCY meta-data through toString, so whatever
            // object that lookup returns is sent as text.
            putString("af_currency", AppMetaUtils.getCurrentAppMetaData("APP_CURRENCY").toString())
            putString("af_order_id", orderId)
        }
        firebaseTracker.logEvent("ug_collect_shelf_click", bundle)
        fbLogger.logEvent("ug_collect_shelf_click", bundle)
    }

    /**
     * 充值成功
     */
    fun eventRechargeSuccess(
        eventName: String,
        orderPrice: Double,
        tradeNumber: String
    ) {
        val bundle = Bundle().apply {
            putDouble("money", orderPrice)
            putString("tradeNumber", tradeNumber)
        }

        firebaseTracker.logEvent(eventName, bundle)
        fbLogger.logEvent(eventName, bundle)
    }

    /**
     * 添加到新事件中
     * 新事件要手动添加商品类型参数到params中
     */
    fun eventReport(eventName: String, params: Map<String, Any>, bundle: Bundle) {
        // Logs the caller's bundle unchanged to both SDKs.
        firebaseTracker.logEvent(eventName, bundle)
        fbLogger.logEvent(eventName, bundle)
    }

    /**
     * 新事件的重载方法
     * 新事件要手动添加商品类型参数到params中
     */
    fun eventReport(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle()
        // Every value is stored as its toString text, so numbers lose their numeric type. For
        // example, 12.5 is sent as "12.5".
        params.forEach {
            bundle.putString(it.key, it.value.toString())
        }
        firebaseTracker.logEvent(eventName, bundle)
        fbLogger.logEvent(eventName, bundle)
    }

    fun eventCheckout(price: Double, hid: String, orderId: String) {
    }


    /**
     * 搜索关键字
     */
    fun eventSearch(keyword: String) {
        val bundle = Bundle().apply {
            putString("keyword", keyword)
        }
        firebaseTracker.logEvent("ug_search", bundle)
        fbLogger.logEvent("ug_search", bundle)
    }

    /**
     * 店铺详情页下单
     */
    fun eventShopDetailOrder(shelfId: String) {
        e_2.c("AAAAAA999999", "ug_Click_store_order")
        val bundle = Bundle().apply {
            putString("shelfId", shelfId)
        }
        firebaseTracker.logEvent("ug_Click_store_order", bundle)
        fbLogger.logEvent("ug_Click_store_order", bundle)
    }

    /**
     * 确认下单
     */
    fun eventShopConfirmOrder(shelfId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", shelfId)
        }
        firebaseTracker.logEvent("ug_Confirm_store_Order", bundle)
        fbLogger.logEvent("ug_Confirm_store_Order", bundle)
    }

    /**
     * 店铺下单成功
     */
    fun eventShopOrderSuccess(shelfId: String) {
        val bundle = Bundle().apply {
            putString("shelfId", shelfId)
        }
        firebaseTracker.logEvent("ug_order_store_succeeded", bundle)
        fbLogger.logEvent("ug_order_store_succeeded", bundle)
    }

    /**
     * 访问店铺主页
     */
    fun eventVisitShop(shopName: String) {
        val bundle = Bundle().apply {
            // The shop name is sent under the key "eventName".
            putString("eventName", shopName)
        }
        firebaseTracker.logEvent("ug_Visit_store_homepage", bundle)
        fbLogger.logEvent("ug_Visit_store_homepage", bundle)
    }

    /**
     * 支付成功
     */
    fun eventPurchase(value: Double, trade_no: String) {
    }

    /**
     * 注册成功
     */
    fun eventLogin() {
    }

    /**
     * 升级成功
     */
    fun eventUpgrade() {
    }

    /**
     * 获取Firebase用户id
     */
    fun getFirebaseInstanceId(): String {
        // Lookup order is memory, then appCache under "app_instance_id", then a background fetch.
        // Any exception on the way makes the method return an empty string.
        return try {
            if (firebaseInstanceId.isNotEmpty()) {
                return firebaseInstanceId
            }
            firebaseInstanceId = appCache.string("app_instance_id")
            if (firebaseInstanceId.isNotEmpty()) {
                return firebaseInstanceId
            }
            if (firebaseInstanceId.isEmpty()) {
                // The fetch is launched and not awaited, so on a first run the empty value is
                // returned below. Later calls get the fetched id from memory or from the cache it
                // is saved to.
                GlobalScope.safetyLaunch {
                    firebaseInstanceId = firebaseTracker.firebaseInstanceId
                    appCache.put("app_instance_id", firebaseInstanceId)
                }
            }
            firebaseInstanceId
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 商品到下单进行数据统计
     * @param context   上下文
     * @param bean      商品数据
     */
    fun goodsToOrderStatistic(context: Context, bean: GoodsToOrderReportBean) {
        // Identity, device, OS, client version and country are overwritten whatever the caller
        // set. Only eventTime keeps the caller's value.
        bean.userId = userCache.string("user_id")
        bean.deviceCode = AppComponent.deviceInfo.deviceCode()
        bean.osVersion = Build.VERSION.SDK_INT
        bean.clientVersion = 329
        bean.countryId = AppMetaUtils.getAppMetaData(context, "COUNTRY_ID").toString()
        // Zero means the event time was not set, so the current epoch milliseconds are used
        // instead.
        if (bean.eventTime == 0L) {
            bean.eventTime = System.currentTimeMillis()
        }
        // The manager takes a list, so the bean is wrapped as a single entry, and the empty
        // callback ignores the outcome.
        val list = ArrayList<GoodsToOrderReportBean>().apply { add(bean) }
        EventReportManager.goodsToOrderStatistic(context, list) {}
    }

    /**
     * 货架流量分析(方法)
     *
     * @param goodsId 商品id
     */
    fun huoJiaLiuLiangAnalyse(
        type: GoodsNodeType,
        goodsId: String,
        successCreateOrderNodeRemarkStr: String?,
        listType: Int,
        extraParam: MutableMap<String, Any> = mutableMapOf()
    ) {

        // Stays empty unless a branch below matches. If it is empty, no flowNodeRemark is sent
        // except through the success-node path.
        var listTypeName = ""

        // A label is set only for enterAccountSeatDetail and, for some sources,
        // intoVideoStreamMiddle. Any other node type leaves it empty.
        if (listType == GoodsSource.JIN_GANG_AREA_GOODS_LIST) {
            if (type == GoodsNodeType.enterAccountSeatDetail || GoodsNodeType.intoVideoStreamMiddle == type) {
                listTypeName = "金刚区货架列表"
            }
        } else if (listType == GoodsSource.GOODS_VIDEO_LIST) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "视频流中间页"
            }
        } else if (listType == GoodsSource.HOT_EQUIPMENT_GOODS_LIST
            || listType == GoodsSource.PROVIDE_NEW_GOODS_LIST
            || listType == GoodsSource.RANK_GOODS_LIST
        ) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                // For these three sources, extraParam must hold a String under "equipmentName", or
                // the cast throws.
                listTypeName = extraParam["equipmentName"] as String
            }
            if (GoodsNodeType.intoVideoStreamMiddle == type) {
                listTypeName = extraParam["equipmentName"] as String
            }
        } else if (listType == GoodsSource.HOME_RECOMMEND_FOR_U) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "首页为您推荐"
            }
            if (GoodsNodeType.intoVideoStreamMiddle == type) {
                listTypeName = "首页为您推荐"
            }
        } else if (listType == GoodsSource.SEARCH) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "搜索"
            }
            if (GoodsNodeType.intoVideoStreamMiddle == type) {
                listTypeName = "搜索"
            }
        } else if (listType == GoodsSource.COLLECT) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "收藏"
            }
        } else if (listType == GoodsSource.FOOTPRINT) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "足迹"
            }
        } else if (listType == GoodsSource.ORDER_DETAIL) {
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "订单"
            }
        } else if (listType == GoodsSource.RECOMMEND_GOODS) { // 账号详情推荐
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "账号详情推荐"
            }
        } else if (listType == GoodsSource.GUESS_U_LIKE) { // 账号详情猜您喜欢
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "账号详情猜您喜欢"
            }
        } else if (listType == GoodsSource.SPECIAL_ACTIVITY) { // 专题活动
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                // The `as String?` cast binds before `+`. For example, activityId "12" gives
                // "专题活动(12)"; a jump without one (JumpRouter type 6) gives "专题活动(null)".
                listTypeName = "专题活动" + "(" + extraParam["activityId"] as String? + ")"
            }
        } else if (listType == GoodsSource.ACTIVE_NEW_ZERO_LIST) { // 新用户 新用户首充活动
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "新用户首充活动"
            }
        } else if (listType == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) { // 新用户 新人首单折扣活动
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "新人首单折扣活动"
            }
        } else if (listType == GoodsSource.ADS_REWARD_VIDEO) { // 激励视频广告
            if (type == GoodsNodeType.enterAccountSeatDetail) {
                listTypeName = "激励视频"
            }
        }

        // The request map is built fresh here, so the caller's extraParam is never sent.
        val storeConfig = mutableMapOf<String, Any>()
        storeConfig["accountSeatId"] = goodsId // 把商品id保存
        storeConfig["flowNodeType"] = type.name
        // 下单成功节点优先使用传入的备注，否则使用列表名称
        if (type == GoodsNodeType.successCreateOrder && !TextUtils.isEmpty(
                successCreateOrderNodeRemarkStr
            )
        ) {
            // The isEmpty check above returned false, which rules out null, so the !! cannot throw
            // here.
            storeConfig["flowNodeRemark"] = successCreateOrderNodeRemarkStr!!
        } else {
            // With no label, the flowNodeRemark key is left out of the request entirely.
            if (!TextUtils.isEmpty(listTypeName)) {
                storeConfig["flowNodeRemark"] = listTypeName
            }
        }

        // reportStatistic adds deviceCode and posts this map to the backend.
        reportStatistic(storeConfig)
    }

    fun videoStreamMiddleEnterAccountSeatDetail(params: MutableMap<String, Any>) {
        // Writes into the caller's map, overwriting any flowNodeType it held. reportStatistic then
        // adds deviceCode to that same map.
        params["flowNodeType"] = "videoStreamMiddleEnterAccountSeatDetail"
        reportStatistic(params)
    }

    fun videoStreamMiddleClickOrderButton(params: Map<String, Any>) {}

    fun videoStreamMiddleConfirmOrder(params: Map<String, Any>) {}

    fun videoStreamMiddleSuccessCreateOrder(params: Map<String, Any>) {}

    fun intoVideoStreamMiddle(params: Map<String, Any>) {}

    /**
     * 流量上报
     */
    fun reportStatistic(params: MutableMap<String, Any>) {
        // The device code is put into the caller's own map, so the caller can see it after this
        // returns.
        params["deviceCode"] = AppComponent.deviceInfo.deviceCode()
        // Fire-and-forget: the coroutine is launched and nothing here waits for it or reads the
        // response.
        GlobalScope.launchBackground {
            safeCoroutine {
                TokenApiService.get()
                    .reportFlowStatistic(RequestParams.create(params))
            }
        }
    }

    /**
     * 商品货架详情----浏览足迹
     */
    fun reportBrowsePath(params: MutableMap<String, Any>) {
        // Sends the map unchanged through reportStatistic, so it gains the same deviceCode entry.
        reportStatistic(params)
    }

    fun reportGoodsBrowse(params: Map<String, Any>) {}

    /**
     * Firebase 后台的事件名，(最大长度：40个字符。
     * @param ec 事件类别
     * @param ea 事件动作
     * @param el 事件标签
     * @param extraECP 附加的参数
     */
    fun trackEventWithFirebase(
        @Size(max = 40) eventName: String,
        ec: String,
        ea: String,
        el: String,
        extraECP: Map<String, Any> = mapOf()
    ) {

        val bundle = Bundle().apply {
            // The fixed ec, ea and el entries are written first, then extraECP. An extra entry
            // with the key "ec" therefore replaces the category.
            putString(FIREventCustomParam.eventCategory, ec)
            putString(FIREventCustomParam.eventAction, ea)
            putString(FIREventCustomParam.eventLabel, el)

            extraECP.forEach {
                putString(it.key, it.value.toString())
            }
        }

        // An empty eventName falls back to the label. For example, eventName "" with el
        // "banner_tap" logs the event "banner_tap". The @Size limit is only a lint hint and is not
        // checked at run time.
        firebaseTracker.logEvent(if (eventName.isEmpty()) el else eventName, bundle)

    }

    fun trackEventWithAppsFlyer(
        @Size(max = 40) eventName: String,
        ec: String,
        ea: String,
        el: String,
        extraECP: Map<String, Any> = mapOf()
    ) {
    }

    fun trackEventWithFacebook(
        @Size(max = 40) eventName: String,
        ec: String,
        ea: String,
        el: String,
        extraECP: Map<String, Any> = mapOf()
    ) {
        // Same bundle layout as trackEventWithFirebase, but logged only to Facebook App Events.
        val bundle = Bundle().apply {
            putString(FIREventCustomParam.eventCategory, ec)
            putString(FIREventCustomParam.eventAction, ea)
            putString(FIREventCustomParam.eventLabel, el)
            extraECP.forEach {
                putString(it.key, it.value.toString())
            }
        }
        fbLogger.logEvent(if (eventName.isEmpty()) el else eventName, bundle)
    }

    fun setUserIdToTrackingLibs() {
        // A missing user id falls back to the device code, so a logged-out session is still
        // identified, by its device.
        userId = userCache.string("user_id")
        if (userId.isEmpty()) {
            userId = AppComponent.deviceInfo.deviceCode()
        }
        userName = userCache.string("user_name")

        // These user properties are attached by Firebase to events logged after they are set, so
        // this should run before events that need them.
        firebaseTracker.setUserProperty(FIREventCustomParam.channel, DeviceInfo.channel)
        firebaseTracker.setUserProperty(FIREventCustomParam.userId, userId)
        firebaseTracker.setUserProperty(FIREventCustomParam.userName, userName)
        firebaseTracker.setUserProperty(
            FIREventCustomParam.app_utdid,
            AppComponent.deviceInfo.deviceCode()
        )
        // The same id is given to Firebase Analytics, Facebook App Events and Crashlytics, so
        // reports from all three can be matched.
        firebaseTracker.setUserId(userId)
        // 多个平台追踪工具的用户ID分开设置
        AppEventsLogger.setUserID(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    /**
     * Parameter and user-property keys shared by the event bundles and setUserIdToTrackingLibs.
     */
    private object FIREventCustomParam {
        const val eventCategory = "ec"
        const val eventAction = "ea"
        const val eventLabel = "el"

        const val channel = "channel"
        const val app_utdid = "app_utdid"
        const val userId = "user_id"
        const val userName = "user_name"
    }

}
