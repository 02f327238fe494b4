/*
 * Gathers device identifiers, SIM data, app metadata and emulator and root flags into the shared
 * AppComponent.deviceInfo object, and starts the JJEventManager analytics client.
 * initSdkWhenApplicationCreated starts analytics on the calling thread, then collects device info
 * and logs the environment in an IO coroutine. initSdkWhenSplashFinish repeats only the
 * collection. Collection runs off the main thread, so other code may read deviceInfo before its
 * fields are filled.
 */
package com.quamedex.libcommon

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.ccj.client.android.analytics.JJEventManager
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.DeviceInfo
import emulator.EmulatorChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rootcheck.RootChecker

/**
 * 工具说明：需要获取设备信息的SDK初始化操作
 */
object HighRiskSDKInitUtil {

    /**
     * Each value is written straight into AppComponent.deviceInfo as it is read. A null from the
     * MAC or telephony lookups becomes an empty string only where ?: "" is applied.
     */
    private fun collectDeviceInfo(context: Context) {
        AppComponent.deviceInfo.androidId = DeviceInfo.getAndroidId(context)
        AppComponent.deviceInfo.macAddress = DeviceInfo.getWlanMacAddress() ?: ""
        AppComponent.deviceInfo.cpuBits = DeviceInfo.abiBits

        // The SIM serial and subscriber ID are read only when READ_PHONE_STATE is granted and the
        // device runs below Android 10 (Q). Otherwise those fields keep whatever values they
        // already held.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Each telephony read has its own try, so a failure reading the serial still lets
                // the subscriber ID be read.
                try {
                    AppComponent.deviceInfo.simSerialNumber = telephonyManager.simSerialNumber ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    AppComponent.deviceInfo.subscriberId = telephonyManager.subscriberId ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        AppComponent.deviceInfo.firebaseId = EventTracking.getFirebaseInstanceId()
        AppComponent.deviceInfo.imei = DeviceInfo.getImei(context)
        AppComponent.deviceInfo.gsfId = DeviceInfo.getGsfId(context)
        AppComponent.deviceInfo.uuid = DeviceInfo.getDeviceUuid(context)

        // The GSF ID is used when it is non-empty, and the UUID otherwise. For example, an empty
        // gsfId makes deviceInstanceId equal to uuid.
        AppComponent.deviceInfo.deviceInstanceId = if (AppComponent.deviceInfo.gsfId.isNotEmpty()) {
            AppComponent.deviceInfo.gsfId
        } else {
            AppComponent.deviceInfo.uuid
        }
        AppComponent.deviceInfo.paramApiAdFrom = AppMetaUtils.getCurrentAppMetaData("API_AD_FROM").toString()
        AppComponent.deviceInfo.paramApiLang = AppMetaUtils.getCurrentAppMetaData("API_LANG").toString()
        AppComponent.deviceInfo.isEmulator = EmulatorChecker.isEmulator(context)
        AppComponent.deviceInfo.isDeviceRooted = RootChecker.isDeviceRooted()

        AppComponent.deviceInfo.countryId = AppMetaUtils.getCurrentAppMetaData("COUNTRY_ID").toString()
    }

    /**
     * Hands the builder a 5-minute session period, push limits of 0.5 minutes and 10 events, and
     * debug off, then starts the client.
     */
    private fun initAnalytics(application: Application) {
        JJEventManager.Builder(application).setPushUrl("http://analytics.example/Analysis/addsApp")
            .setDebug(false).setSidPeriodMinutes(5).setPushLimitMinutes(0.5).setPushLimitNum(10)
            .setAppDs("APP_DS_PLACEHOLDER").start()
    }

    /**
     * Writes one debug log entry containing the whole deviceInfo, so the collected identifiers
     * appear in logcat. VERSION_CODE is fixed text and is not read from the application.
     */
    private fun logAppEnv(application: QuameDexApplication) {
        Log.d(
            "AppEnv", """
            AppEnv->
            APPLICATION_ID=[${application.providePackageName()}]
            CHANNEL=[${DeviceInfo.channel}]
            API_DOMAIN=[${Api.apiDomain}]
            VERSION_NAME=[${application.provideVersionName()}]
            VERSION_CODE=[329]
            DeviceInfo=[${AppComponent.deviceInfo}]
        """.trimIndent()
        )
    }

    /**
     * 在APPLICATION初始化的时候，同步初始化SDK，异步执行耗时操作
     */
    fun initSdkWhenApplicationCreated(application: Application) {
        // Analytics starts synchronously, before any device info has been collected.
        initAnalytics(application)

        // GlobalScope ties this work to no lifecycle. logAppEnv runs after collectDeviceInfo
        // returns, so the log shows the freshly collected values.
        GlobalScope.launch(Dispatchers.IO) {
            collectDeviceInfo(application)
            // application must be a QuameDexApplication, or this cast throws inside the coroutine.
            logAppEnv(application as QuameDexApplication)
        }
    }
    /**
     * 在SplashActivity加载完成时，异步初始化SDK，执行耗时操作
     */
    fun initSdkWhenSplashFinish(context: Context) {
        // Overwrites the fields set by any earlier collection and does not log.
        GlobalScope.launch(Dispatchers.IO) {
            collectDeviceInfo(context)
        }
    }
}
