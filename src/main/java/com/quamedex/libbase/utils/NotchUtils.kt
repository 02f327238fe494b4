/*
 * Detects whether the screen has a notch by asking device-specific system APIs, loaded by
 * reflection or queried as a system feature, and maps the answer to a scale factor. Each probe
 * catches its own failures and reports no notch, so on a device without these APIs every check is
 * false and getNotchParameter gives 1.0. isNotch and getNotchParameter call the same probes in
 * different orders, and nothing is cached between calls.
 */
package com.quamedex.libbase.utils

import android.content.Context
import android.os.Build
import logging.LogUtil

object NotchUtils {
    /**
     * Flag passed to FtFeature.isFeatureSupport by the third probe.
     */
    val VIVO_NOTCH = 0x00000020// 是否有刘海屏

    val VIVO_FILLET = 0x00000008 // 是否有圆角

    fun getNotchParameter(context: Context): Float {
        return when {
            // The first probe wins: if it reports true, the result is 1.2 even when another probe
            // would also report true. Otherwise, a true from either of the other two gives 1.3.
            hasNotchAtHuawei(context) -> 1.2f
            hasNotchAtOPPO(context) || hasNotchAtVivo(context) -> 1.3f
            else -> 1.0f
        }
    }

    /**
     * 获取刘海屏的高度
     *
     * @param context
     * @return
     */
    fun getNotchSizeAtHuawei(context: Context): IntArray {
        // Returned as is, {0, 0}, when the class or the method is missing or the call fails.
        val ret = intArrayOf(0, 0)
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            // getNotchSize is called as a static method, and the class object passed as the
            // receiver is ignored.
            return get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            LogUtil.log("getNotchSizeAtHuawei ClassNotFoundException");
        } catch (e: NoSuchMethodException) {
            LogUtil.log("getNotchSizeAtHuawei NoSuchMethodException");
        } catch (e: Exception) {
            LogUtil.log("getNotchSizeAtHuawei Exception");
        } catch (e: Throwable) {

        }
        return ret
    }

    /**
     * 华为刘海屏判断
     *
     * @param context
     * @return
     */
    fun hasNotchAtHuawei(context: Context): Boolean {
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val method = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The result is cast to Boolean, and any failure on the way, including a failed cast,
            // falls to the catch and gives false.
            return method.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * OPPO刘海屏判断
     *
     * @param context
     * @return
     */
    fun hasNotchAtOPPO(context: Context): Boolean {
        try {
            // Asks the package manager for a system feature, with no reflection, so false means
            // the feature is not declared.
            return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (e: ClassNotFoundException) {
            LogUtil.log("hasNotchAtOPPO ClassNotFoundException");
            return false
        } catch (e: NoSuchMethodException) {
            LogUtil.log("hasNotchAtOPPO NoSuchMethodException");
            return false
        } catch (e: java.lang.Exception) {
            LogUtil.log("hasNotchAtOPPO Exception");
            return false
        }
    }

    /**
     * vivo刘海屏判断
     *
     * @param context
     * @return
     */
    fun hasNotchAtVivo(context: Context): Boolean {
        // This model, compared without regard to case, is reported as having no notch before any
        // reflection is tried.
        if (Build.MODEL.equals("V1911A", true)) return false;
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("android.util.FtFeature")
            // The lookup needs the primitive int parameter type, because the boxed Integer class
            // would not match the method.
            val get = HwNotchSizeUtil.getMethod("isFeatureSupport", Int::class.javaPrimitiveType!!)
            return get.invoke(HwNotchSizeUtil, VIVO_NOTCH) as Boolean
        } catch (e: ClassNotFoundException) {
            LogUtil.log("hasNotchAtVivo ClassNotFoundException");
            return false
        } catch (e: NoSuchMethodException) {
            LogUtil.log("hasNotchAtVivo NoSuchMethodException");
            return false
        } catch (e: java.lang.Exception) {
            LogUtil.log("hasNotchAtVivo Exception");
            return false
        } catch (e: Throwable) {
            return false
        }
    }

    fun isNotch(context: Context): Boolean {
        // Short-circuits in this order, so a later probe runs only when every earlier one reports
        // false.
        return hasNotchAtHuawei(context) || hasNotchAtVivo(context) || hasNotchAtOPPO(context)
    }

}
