/*
 * Runs a device and package security scan before an order and reports the outcome to the caller
 * and to a LiveEventBus log channel. securityScan first loads device info and, when not yet held,
 * the check configuration through GlobalMemoryDataHelper. It then runs root, emulator, SIM,
 * cheat-program and package checks in turn. Each blocking check sends a result code through the
 * DetachCallback and posts a report via reportOrderSuccess. When an account is given, the scan
 * ends in checkCookie, which asks the server whether that account is valid.
 */
package com.quamedex.libcommon.manager

import callback.DetachCallback
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.toJsonRequestBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.snail.antifake.jni.EmulatorDetectUtil
import org.json.JSONObject
import rootcheck.RootChecker

object SecurityManager {
    /**
     * Both outcomes use code 10. A failed request only shows a toast and never calls onResult.
     */
    private suspend fun checkCookie(fbAccount: String, pkg: String, onResult: DetachCallback) {
        // The match is exact and case-sensitive: "Twitter" gives 2, while "twitter" or "Facebook"
        // gives 1.
        val accountType = if (pkg=="Twitter") 2 else 1
        val data = mapOf(
            "fbAccount" to fbAccount,
            "countryId" to AppComponent.deviceInfo.countryId,
            "accountType" to accountType//2 = 推特
        )
        val respResult = TokenApiService.get().checkFacebookAccount(data.toJsonRequestBody())
        if (respResult.isSuccessful) {
            // Valid only when the server returns header status 0 and also echoes back an account.
            // Any other reply, including null data, leads to the cancel message.
            if (respResult.data?.requestHeaderStatus == 0 && respResult.data?.fbAccount != null) {
                onResult.invoke(10, "Facebook cookie 有效")
            } else {
                onResult.invoke(10, "取消订单")
            }
        } else {
            showNonEmptyToast(respResult.message)
        }
    }

    /**
     * Builds the report payload and posts it on the "orderSuccessReportLog" bus key, so the
     * observers of that key handle it. Nothing is returned.
     */
    fun reportOrderSuccess(orderId: String, issys: Boolean, gameId: String, interceptStatus: Int, interceptType: Int) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("isSystemRoot", issys)
        json.put("gameId", gameId)
        json.put("interceptStatus", interceptStatus)
        // Only the exact value 2021 maps to 1; for example, the default 2021 gives 1 and 2020
        // gives 2.
        json.put("interceptType", if (interceptType==2021) 1 else 2)
        LiveEventBus.get<JSONObject>("orderSuccessReportLog").post(json)
    }

    /**
     * Checks run in a fixed order and the first blocking one wins: it calls onResult once, reports, and
     * returns. Code 0 is sent only when every check passes and fbAccount is empty.
     */
    suspend fun securityScan(packageName: String, orderId: String = "", fbAccount: String = "", platform: String="", type: Int = 2021, onResult: DetachCallback) {
        val manager = GlobalMemoryDataHelper
        manager.getInstalledAppList(DFContextPotion.currentApplication)
        // Device info must succeed with data before any check runs. Otherwise the scan goes to the
        // final else with code 8, which, unlike the later code 8, posts no report.
        val configresp = manager.fetchDeviceInfo()
        if (configresp.isSuccessful && configresp.data != null) {
            // Caches the serialized config data in appCache before the status items are stored.
            appCache.put("obbFileMd5", GsonUtils.toJson(configresp.data!!))
            manager.storeGameStatuses(configresp.data!!.items)
            // The check configuration is fetched only while isConfigReady returns false; otherwise
            // the held configuration is reused.
            if (!manager.isConfigReady()) {
                //检查策略是否填好，没拉取策略
                val resp = manager.fetchCheckConfig()
                if (resp.isSuccessful && resp.data != null) {
                    manager.applyConfig(resp.data!!)
                    manager.setConfigLoaded(true)
                } else {
                    manager.setConfigLoaded(false)
                }
                // The setConfigLoaded calls just above decide this branch, so a failed or empty
                // config response ends the scan with code 8.
                if (!manager.isConfigLoaded()) {
                    onResult.invoke(8, "配置获取失败")
                    reportOrderSuccess(orderId, false, packageName, 8, type)
                    return
                }
            }
            //检测结果码:0 安全检测通过 2 设备号被封 3 设备已root 4 检测到模拟器 5 检测到无卡设备 6 检测到外挂 7 游戏包安装不正确 8 配置获取失败 9 检测到应用数量异常
            if (manager.isLoginIntercepted(packageName) && manager.isDeviceCodeListed(
                    AppComponent.deviceInfo.deviceCode()
                )) {
                onResult.invoke(2, "设备号被封")
                reportOrderSuccess(orderId, false, packageName, 2, type)
                return
            }
            // Root status is read once, and only the reports in this branch pass it on, so all
            // later reports carry false for isSystemRoot.
            val issys = RootChecker.isDeviceRooted()
            if (issys) {
                if (manager.hasType0Check1Game(packageName)) {
                    onResult.invoke(3, "设备已root")
                    reportOrderSuccess(orderId, issys, packageName, 3, type)
                    return
                }
                // The Check2 variants only report; the scan goes on without calling onResult.
                if (manager.hasType0Check2Game(packageName)) {
                    reportOrderSuccess(orderId, issys, packageName, 3, type)
                }
            }
            // The emulator and app-count checks run only for type 2021; other types go straight on
            // to the SIM check.
            if (type==2021) {
                if (EmulatorDetectUtil.isEmulator(DFContextPotion.currentContext)) {
                    if (manager.hasType1Check1Game(packageName)) {
                        onResult.invoke(4, "模拟器")
                        reportOrderSuccess(orderId, false, packageName, 4, type)
                        return
                    }
                    // Like the root Check2 case, this only reports code 4 and lets the scan
                    // continue.
                    if (manager.hasType1Check2Game(packageName)) {
                        reportOrderSuccess(orderId, false, packageName, 4, type)
                    }
                } else if (!manager.isAppNumExceeded()) {
                    if (manager.hasType1Check1Game(packageName)) {
                        onResult.invoke(9, "应用数量异常")
                        reportOrderSuccess(orderId, false, packageName, 9, type)
                        return
                    }
                }
            }
            // hasSim is evaluated before type, so the SIM lookup runs even when type is not 2021.
            if (!DeviceInfo.hasSim(DFContextPotion.currentContext) && type==2021) {
                if (manager.hasType2Check1Game(packageName)) {
                    onResult.invoke(5, "设备无sim卡")
                    reportOrderSuccess(orderId, false, packageName, 5, type)
                    return
                }
                if (manager.hasType2Check2Game(packageName)) {
                    reportOrderSuccess(orderId, false, packageName, 5, type)
                }
            }
            // Whether the match blocks or only prompts, the scan stops here; hasInterceptMatch
            // chooses between code 6 and code 10.
            if (manager.matchCheatingPrograms(packageName)) {
                if (manager.hasInterceptMatch()) {
                    onResult.invoke(6, "小心，有外挂")
                    reportOrderSuccess(orderId, false, packageName, 6, type)
                } else {
                    onResult.invoke(10, "有外挂提示卸载")
                    reportOrderSuccess(orderId, false, packageName, 10, type)
                }
                return
            }
            if (!manager.isGamePackageValid(packageName)) {
                onResult.invoke(7, "鸡肋判断：游戏包安装不正确")
                reportOrderSuccess(orderId, false, packageName, 7, type)
                return
            }
            // With a non-empty account, the final verdict comes from checkCookie as code 10, so
            // code 0 is never sent on this path.
            if (fbAccount.length>0) {
                checkCookie(fbAccount, platform, onResult) //符合的数据，对FB cookie检测
                return
            }
            // Success posts no report; only blocking or Check2 outcomes call reportOrderSuccess.
            onResult.invoke(0, "恭喜你通过了安全检测")
        } else {
            onResult.invoke(8, "配置获取失败")
        }
    }
}
