/*
 * Gathers device and OS facts for identifying the device and for request headers. Read-only
 * properties wrap Build constants and parse the first line of /proc files on every access.
 * Functions that take a Context query the package manager, content providers, secure settings and
 * telephony, and most of them turn any failure into an empty string, zero or a placeholder instead
 * of throwing. getUserAgent joins several of these properties and a tag from
 * AppComponent.deviceInfo into one ASCII-only string. getDeviceUuid uses getImei when it returns a
 * value and otherwise hashes three other identifiers into a UUID.
 */
package com.quamedex.libcommon.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.quamedex.libcommon.AppComponent
import logging.LogUtil
import okhttp3.internal.toHexString
import java.io.RandomAccessFile
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

object DeviceInfo {
    val channel = "googlePlay"

    /**
     * 设备型号
     */
    val model: String
        get() = Build.MODEL

    /**
     * 设备品牌
     */
    val brand: String
        get() = Build.BRAND
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * 安卓系统版本
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * cpu位数（64或32）
     */
    val abiBits: Int
        get() = if (Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.size > 0) 64 else 32

    /**
     * cpu信息：/proc/cpuinfo首行、ABI列表和核心数
     */
    val cpuInfo: String
        get() {
            // Starts from a placeholder so the ABI and core suffixes are still appended when
            // /proc/cpuinfo can't be read.
            var cpuInfo: String? = "Processor:unknown"
            try {
                val reader = RandomAccessFile("/proc/cpuinfo", "r")
                // Only the first line of cpuinfo is kept.
                cpuInfo = reader.use { it.readLine() }
            } catch (e: Exception) {
            }
            cpuInfo += "|ABIs:" + Build.SUPPORTED_ABIS.joinToString(",")
            cpuInfo += "|Cores:" + Runtime.getRuntime().availableProcessors()
            // Whitespace is removed so the value fits inside the user agent, e.g. a first line
            // "Processor\t: ARMv8 (rev 4)" on an 8-core arm64-v8a device ends as
            // "Processor:ARMv8rev4|ABIs:arm64-v8a|Cores:8".
            var res = cpuInfo.replace("\\s".toRegex(), "")
            res = res.replace("\t".toRegex(), "")
            // Parentheses are removed because getUserAgent puts this value inside its
            // parenthesised platform section, where a ')' would close that section early.
            res = res.replace("(", "")
            res = res.replace(")", "")
            return res
        }

    /**
     * MemTotal:        XXXKB(运行内存)，换算为GB
     */
    val totalMemoryMb: Int
        get() {
            var ram = 0
            try {
                val reader = RandomAccessFile("/proc/meminfo", "r")
                val load = reader.use { it.readLine() }
                // The first meminfo line is reduced to its digits, divided by 1048576 and rounded
                // up, e.g. "MemTotal: 3900000 kB" gives 3.72 and so 4. A read or parse failure
                // leaves 0.
                ram = Math.ceil(
                    load.replace("[^\\d.]".toRegex(), "").toInt() / 1048576.0
                ).toInt()
            } catch (e: Exception) {
            }
            return ram
        }

    /**
     * Returns the Google Services Framework android_id as hex. It returns an empty string when the
     * Play Store package isn't installed, when the query fails, or when the query yields no row
     * with at least two columns.
     */
    fun getGsfId(context: Context): String {
        var flag = ""
        val containGooglePlay = try {
            val packageInfo = context.packageManager.getPackageInfo("com.android.vending", 0)
            //GooglePlay商店app
            packageInfo != null
        } catch (e: Exception) {
            false
        }
        if (!containGooglePlay) return flag

        try {
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            val idKey = "android_id"
            val params = arrayOf(idKey)
            // The key goes in selectionArgs with a null selection, and the value is read from the
            // second column of the first row.
            val gsfCursor = context.contentResolver.query(uri, null, null, params, null)
            gsfCursor?.use { cursor ->
                cursor.takeIf { it.moveToFirst() && it.columnCount >= 2 }?.run {
                    val androidId = getString(1)
                    // toLong throws on non-numeric text, and the catch then leaves flag empty.
                    flag = androidId.toLong().toHexString()
                }
            }
        } catch (e: Exception) {
        }
        return flag
    }

    /**
     * 获取UA,规范user agent，转义非ASCII字符
     */
    fun getUserAgent(): String {
        // Assembles "Mozilla/5.0 (Linux; Android <osVersion>; <brand>; <model>; <cpuInfo>; <tag>)"
        // and then appends fixed WebKit, Version, Okhttp and Safari tokens.
        val ua = StringBuilder("Mozilla/5.0 (")
        val sb = StringBuilder("Linux;")
        sb.append(" Android ").append(osVersion)
        sb.append("; ").append(brand)
        sb.append("; ").append(model)
        sb.append("; ").append(cpuInfo)
        sb.append("; ").append(AppComponent.deviceInfo.getUserAgentTag())
        sb.append(")")
        ua.append(sb.toString()).append(" AppleWebKit/537.36 (KHTML, like Gecko) Version/")
        ua.append("329").append("Okhttp/4.11.0 ").append("Mobile Safari/537.36")
        val userAgent = StringBuilder()
        for (i in ua.toString().indices) {
            val c = ua[i]
            if (c.code > 31 && c.code < 127) {
                userAgent.append(c)
            } else {
                val t = String.format("\\u%04x", c.code)
                userAgent.append(t)
            }
        }
        return userAgent.toString()
    }

    /**
     * Any exception from the settings lookup becomes an empty string.
     */
    fun getAndroidId(context: Context): String {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 只适合android10 以前的版本
     */
    fun getImei(context: Context): String {
        // Android Api >=29
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // From Android 10 on, apps without privileged access can't read IMEI or MEID, so the
            // lookup is skipped.
            LogUtil.w("IMEI/MEID not allowed on Android 10+")
            return ""
        }

        // Android Api 23+ && READ_PHONE_STATE not granted
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context.checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.w("${Manifest.permission.READ_PHONE_STATE} not granted")
            return ""
        }

        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Falls back to MEID when IMEI is empty, which covers CDMA devices.
            var imei = telephonyManager.getImei()
            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getMeid()
            }
            return imei
        } catch (e: Exception) {
            LogUtil.e(e, "")
        } catch (e: Error) {
            LogUtil.e(e, "")
        }
        return ""
    }

    /**
     * 优先返回IMEI，否则根据设备信息生成UUID
     */
    fun getDeviceUuid(context: Context): String {
        val imei = getImei(context)
        if (imei.isNotEmpty()) return imei
        var deviceId = ""
        var buildSerial = ""
        var androidId = ""
        // Each source that fails keeps its empty default, so a UUID is still produced.
        try {
            //6.0获取卡一imei
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        deviceId = tm.deviceId
                    } catch (e: Exception) {
                        LogUtil.e(e, "")
                    }
                }
            }
            buildSerial = AppComponent.deviceInfo.getSerial()
            androidId = getAndroidId(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The androidId hash fills the most significant 64 bits of the UUID. The least significant
        // 64 bits OR the deviceId hash, shifted into the upper 32 bits, with the buildSerial hash,
        // so the result stays the same as long as the three inputs don't change.
        val fId = androidId.hashCode().toLong()
        val oId = deviceId.hashCode().toLong() shl 32
        val tId = buildSerial.hashCode().toLong()
        val deviceUuid = UUID(fId, oId or tId)
        return deviceUuid.toString()
    }

    /**
     * Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as having no SIM. Any other state, such as
     * PIN-locked or not ready, returns true.
     */
    fun hasSim(context: Context): Boolean {
        val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = mTelephonyManager.getSimState()
        var result = true
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> result = false
            TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        }
        return result
    }

    /**
     * Returns the wlan0 hardware address as colon-separated uppercase hex. It returns an empty
     * string when that interface has no address, and "unknown" when no interface named wlan0
     * exists or enumeration throws.
     */
    fun getWlanMacAddress(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                val macBytes = nif.hardwareAddress ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // For a negative byte, %02X prints the unsigned value, so 0xAB appears as "AB"
                    // and not as a sign-extended number.
                    res1.append(String.format("%02X:", b))
                }
                if (res1.isNotEmpty()) {
                    // Drops the colon left after the last byte.
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return "unknown"
    }
}
