/*
 * Collects analytics and device reports and sends them out by three paths. reportEvent passes a
 * key-value map to both Firebase Analytics and the Facebook app-event logger. Exposure events go
 * into a local database under a shared mutex; a Timer then reads a batch, posts it to the
 * goods-to-order endpoint and deletes the rows only after a successful response. reportOrderInfo
 * uploads the installed-app list as a string, then builds a device and intercept report around the
 * returned URL and posts it. scheduleExposureReport starts the timer, and stopExposureTimer ends
 * it for good.
 */
package com.quamedex.libcommon.manager

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiNiuUploadManager
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.DeviceInfo
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.snail.antifake.jni.EmulatorDetectUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

object EventReportManager {

    /**
     * Serializes the database work done by this object. Both cache methods and the batch read in
     * getGoodsExposureList take it, so an insert cannot interleave with a batch query.
     */
    private val mutex = Mutex()

    /**
     * Built once on first use, with analytics collection switched on as part of creation.
     */
    private val firebaseTracker: FirebaseAnalytics by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        FirebaseAnalytics.getInstance(DFContextPotion.currentApplication)
            .apply { setAnalyticsCollectionEnabled(true) }
    }

    private val fbLogger: AppEventsLogger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        AppEventsLogger.newLogger(DFContextPotion.currentApplication)
    }

    /**
     * 上传 String
     */
    private suspend fun doUploadString(
        valueString: String,
        key: String,
        callback: (String) -> Unit
    ) {
        val tokenApi = TokenApiService.get()
        val params = RequestParams.create()
        // The upload, and so the callback, happens only in the success branch when the token body
        // is non-null. If the token request fails, the callback is never invoked and
        // reportOrderInfo sends nothing.
        tokenApi.getQiNiuToken(params)
            .whenIsSuccess {
                val qiNiuBean = it.data
                if (qiNiuBean != null) {
                    // An empty key is replaced by a name built under the avatar directory.
                    // reportOrderInfo always passes a non-empty log path, so its uploads keep the
                    // key they were given.
                    val objectKey = if (key.isEmpty()) {
                        OssDir.avatar.objectDirName().build(key)
                    } else key
                    QiNiuUploadManager.getInstance(DFContextPotion.currentApplication).uploadString(
                        valueString,
                        objectKey,
                        qiNiuBean.accessToken,
                        UploadCallback(callback, "https://files.cdn.example"))
                }
            }
    }

    /**
     * Turns upload outcomes into one string for the caller. On success it is the base URL joined
     * with the stored key, so the key "logs/report/x" gives "<base>/logs/report/x"; on failure it
     * is the literal "failed". Start, progress and cancel do nothing, so a cancelled upload never
     * reaches the callback.
     */
    private class UploadCallback(
        private val callback: (String) -> Unit,
        private val baseUrl: String
    ) : QiNiuUploadManager.UploadListener {

        override fun onStart() {
        }

        override fun onSuccess(uploadFile: String, key: String) {
            callback("$baseUrl/$key")
        }

        override fun onFailure(key: String, err: String) {
            callback("failed")
        }

        override fun onProgress(key: String, progress: Double) {
        }

        override fun onCancel() {
        }

    }

    /**
     * Copies each map entry into a Bundle by its runtime type. Null values and types other than
     * String, Int, Boolean, Long, Double and Float are dropped. For example, mapOf("id" to 5,
     * "tags" to listOf("a")) yields a bundle holding only id.
     */
    fun reportEvent(context: Context, eventName: String, param: Map<String, Any?>) {
        firebaseTracker.logEvent(
            eventName,
            Bundle().apply {
                param.forEach {
                    val value = it.value
                    when (value) {
                        is String -> putString(it.key, value)
                        is Int -> putInt(it.key, value)
                        is Boolean -> putBoolean(it.key, value)
                        is Long -> putLong(it.key, value)
                        is Double -> putDouble(it.key, value)
                        is Float -> putFloat(it.key, value)
                        else -> {}
                    }
                }
            }
        )
        // A fresh Bundle is built for the second logger with the same conversion rules.
        fbLogger.logEvent(eventName, Bundle().apply {
            param.forEach {
                val value = it.value
                when (value) {
                    is String -> putString(it.key, value)
                    is Int -> putInt(it.key, value)
                    is Boolean -> putBoolean(it.key, value)
                    is Long -> putLong(it.key, value)
                    is Double -> putDouble(it.key, value)
                    is Float -> putFloat(it.key, value)
                    else -> {}
                }
            }
        })
    }

    /**
     * 缓存事件
     */
    fun cacheGoodsExposure(bean: EventAnalyticsBean) {
        // Fire-and-forget: the caller returns at once, and the insert runs on a background
        // coroutine once any database work in progress releases the mutex.
        GlobalScope.launchBackground{
            safeCoroutine {
                mutex.withLock {
                    AnalyticsDbManager.insertEvent(bean)
                }
            }
        }
    }

    /**
     * 缓存货架曝光事件
     */
    fun cacheGoodsExposure(bean: GoodsExposureBean) {
        // Same pattern as the event overload, but writes through insertGoodsExposure.
        GlobalScope.launchBackground {
            safeCoroutine {
                mutex.withLock {
                    AnalyticsDbManager.insertGoodsExposure(bean)
                }
            }
        }
    }

    /**
     * 获取当前缓存的货架曝光事件
     */
    fun getGoodsExposureList(context: Context) {
        GlobalScope.launchBackground {
            safeCoroutine {
                mutex.withLock {
                    // Reads a batch by passing 5 to queryEvents. A null result, or a batch that
                    // converts to an empty list, sends nothing.
                    val list = AnalyticsDbManager.queryEvents(5)
                    if (list != null) {
                        val reportList = mutableListOf<GoodsToOrderReportBean>()
                        list.forEach { item ->
                            reportList.add(
                                GoodsToOrderReportBean(
                                    businessId = item.goodsId,
                                    eventCode = item.eventCode,
                                    eventTime = item.timestamp,
                                    pageLocation = item.pageName
                                )
                            )
                        }
                        if (reportList.size > 0) {
                            // Rows are deleted only from the success callback. A failed or
                            // rejected request leaves them in the database to be read again on the
                            // next timer tick.
                            goodsToOrderStatistic(context = context, list = reportList, callback = {
                                LogHelper.log("ERM", "货架曝光，上报了${list.size}条数据")
                                list.forEach { item ->
                                    AnalyticsDbManager.deleteEvent(item)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * 货架商品统计接口
     */
    fun goodsToOrderStatistic(context: Context, list: MutableList<GoodsToOrderReportBean>, callback: () -> Unit) {
        // Fills the server-side fields onto each bean in place, so the caller's list is changed.
        // Each bean then goes through Gson to JSON text and back into a JSONObject to sit in the
        // array.
        val array = JSONArray()
        list.forEach {
            it.userId = userCache.string("user_id")
            it.deviceCode = AppComponent.deviceInfo.deviceCode()
            it.osVersion = Build.VERSION.SDK_INT
            it.clientVersion = 329
            it.countryId = AppMetaUtils.getAppMetaData(context, "COUNTRY_ID").toString()
            it.reqEndPoint = "androidApp"
            // An eventTime of 0 counts as unset and is replaced with the time of sending, not the
            // time of capture.
            if (it.eventTime == 0L) {
                it.eventTime = System.currentTimeMillis()
            }
            array.put(JSONObject(GsonUtils.toJson(it)))
        }
        val params = mapOf("events" to array)
        // The network call runs on its own background coroutine. This method returns before the
        // request finishes, and callback fires later, on success only.
        GlobalScope.launchBackground {
            safeCoroutine {
                val tokenApi = TokenApiService.get()
                val parameters = RequestParams.create(params)
                tokenApi.reportGoodsToOrder(parameters)
                    .whenIsSuccess {
                        callback()
                    }
            }
        }
    }

    /**
     * 定时曝光上报
     */
    fun scheduleExposureReport(context: Context) {
        // The database is initialised before the first task, which runs 60 seconds later. Calling
        // this twice schedules two tasks on the same timer. Calling it after stopExposureTimer
        // throws IllegalStateException, because a cancelled Timer accepts no new tasks.
        AnalyticsDbManager.init(context)
        timer.schedule(ExposureReportTask(context), 60000L, 120000L)
    }
    // 启动上报的 Timer（1分钟后开始，每120秒执行一次）
    private val timer = Timer()

    // TimerTask：定时执行上报逻辑
    private class ExposureReportTask(private val context: Context) : TimerTask() {
        // Runs on the Timer's own thread but only launches a coroutine, so the thread is free
        // again almost at once. Timer.schedule uses fixed delay, so ticks shift later if a run is
        // delayed.
        override fun run() {
            getGoodsExposureList(context)
        }
    }

    /**
     * 上报订单与设备信息
     */
    suspend fun reportOrderInfo(
        orderId: String?,
        isSystemRoot: Boolean = false,
        gameId: String?,
        interceptStatus: Int = 0,
        interceptType: Int,
        gameBit: Int,
        flag: Boolean = false) {
        // flag chooses between querying the package list through the current context and the list
        // already held by GlobalMemoryDataHelper.
        val appList = if (flag) {
            GlobalMemoryDataHelper.getInstalledAppList(DFContextPotion.currentContext)
        } else {
            GlobalMemoryDataHelper.getInstalledApps()
        }
        val appInfoJson = GlobalMemoryDataHelper.buildAppInfoJson(appList)
        // 上传
        val logFileName = "${SimpleDateFormat("yyyy-MM-dd").format(Date())}-${AppComponent.deviceInfo.deviceCode()}${System.currentTimeMillis()}"
        // The name is the day formatted as yyyy-MM-dd, a dash, then the device code with the
        // current milliseconds appended without a separator, all under logs/report/.
        val logPath = "logs/report/$logFileName"

        // Everything below runs in the upload callback, so device fields are read when the upload
        // finishes. appsUrl is either the file URL or the literal "failed".
        doUploadString(appInfoJson.toString(), logPath) { appsUrl ->
            val paramsObj = JSONObject()
            paramsObj.put("appsUrl", appsUrl)
            paramsObj.put("brandModel", DeviceInfo.brand) // 设备品牌
            paramsObj.put("cpuModel", DeviceInfo.cpuInfo) // CPU 型号
            paramsObj.put("deviceCode", AppComponent.deviceInfo.deviceCode()) // 设备唯一码
            paramsObj.put("interceptType", interceptType) // 拦截类型
            if (!TextUtils.isEmpty(orderId)) {
                paramsObj.put("orderId", orderId) // 订单号
            }
            paramsObj.put("phoneModel", DeviceInfo.model) // 手机型号
            paramsObj.put("ramSize", DeviceInfo.totalMemoryMb) // RAM 容量
            paramsObj.put("reportType", 1)
            paramsObj.put("rootStatus", if (isSystemRoot) 1 else 0) // ROOT 状态 1 是 ROOT，0 不是
            paramsObj.put("simCardStatus", if (DeviceInfo.hasSim(DFContextPotion.currentContext)) 1 else 0) // SIM 卡状态，1 是插入 SIM 卡
            paramsObj.put("simulatorStatus", if (EmulatorDetectUtil.isEmulator(DFContextPotion.currentContext)) 1 else 0) // 模拟器状态，1 是模拟器
            paramsObj.put("systemVersionCode", DeviceInfo.osVersion) // 操作系统版本 Code
            paramsObj.put("loginClientSDKVersion", AppComponent.languageCode) // 登录时使用的客户端 SDK 版本 Code
            paramsObj.put("loginClientSDKVersionName", AppComponent.countryCode) // 登录时使用的客户端 SDK 版本名称
            paramsObj.put("interceptStatus", interceptStatus) // 拦截状态
            // For these two statuses, the match data held in GlobalMemoryDataHelper is added and
            // then cleared, so each set of matches is reported once. getMatchType is read afresh
            // at each check.
            if (interceptStatus == 6 || interceptStatus == 10) {
                // checkCheatingProgramType is written only for a match type of 0 or above.
                // interceptMsg is written for any type, falling back to the matched package.
                if (GlobalMemoryDataHelper.getMatchType() > -1) {
                    paramsObj.put("checkCheatingProgramType", GlobalMemoryDataHelper.getMatchType())
                }
                when (GlobalMemoryDataHelper.getMatchType()) {
                    1 -> { //外挂包名
                        paramsObj.put("interceptMsg", GlobalMemoryDataHelper.getMatchedPackage(gameId))
                    }
                    2 -> { //外挂包名、外挂签名
                        paramsObj.put("interceptMsg", "${GlobalMemoryDataHelper.getMatchedPackage(gameId)},${GlobalMemoryDataHelper.getMatchedSign(gameId)}")
                    }
                    3 -> { // 外挂签名
                        paramsObj.put("interceptMsg", GlobalMemoryDataHelper.getMatchedSign(gameId))
                    }
                    else -> {
                        paramsObj.put("interceptMsg", GlobalMemoryDataHelper.getMatchedPackage(gameId)) // 拦截文案
                    }
                }
                GlobalMemoryDataHelper.clearMatchedProgramsAndSignatures()
            }
            paramsObj.put("countryId", AppComponent.deviceInfo.countryId) // 国家地区
            if (!TextUtils.isEmpty(gameId)) {
                paramsObj.put("gameId", gameId) // 游戏id
            }
            paramsObj.put("gameBits", gameBit) // 游戏位
            // ROM总容量
            val statFs = StatFs(Environment.getDataDirectory().path)
            // Dividing bytes by 1073741824 (2^30) gives GiB, rounded half up to two places. For
            // example, 12345678901 bytes is 11.4978, stored as 11.5.
            var rom = BigDecimal(statFs.totalBytes / 1073741824.0)
                .setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ) //设置精度位数和舍入模式，2是保留小数点后两位，ROUND_HALF_UP是进行四舍五入的处理
                .toDouble()
            // 可用ROM大小
            val romAv = BigDecimal(statFs.availableBytes / 1073741824.0)
                .setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ) //设置精度位数和舍入模式，2是保留小数点后两位，ROUND_HALF_UP是进行四舍五入的处理
                .toDouble()
            paramsObj.put("storageSize", rom) // ROM大小
            paramsObj.put("remainStorageSize", romAv) // ROM剩余大小
            // The post is launched on its own coroutine. On success, the check configuration is
            // requested again through requestCheckConfig.
            GlobalScope.launchBackground {
                safeCoroutine {
                    val params = RequestParams.create(paramsObj.toString())
                    TokenApiService.get().reportOrderInfo(params)
                        .whenIsSuccess {
                            GlobalMemoryDataHelper.requestCheckConfig()
                        }
                }
            }
        }

    }

    fun stopExposureTimer() {
        // Cancelling ends the timer thread and drops pending tasks; the same timer cannot take new
        // tasks afterwards.
        timer.cancel()
    }
}
