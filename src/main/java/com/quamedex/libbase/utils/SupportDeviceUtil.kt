/*
 * Holds process-level device adjustments: one stops a runtime watchdog thread by reflection on
 * older devices of one brand, and one gives WebView a separate data directory for each process.
 * setWebViewSuffix relies on getProcessName, which finds this process by matching its pid among
 * the running app processes.
 */
package com.quamedex.libbase.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.webkit.WebView

object SupportDeviceUtil {
    fun fixOppoTimeoutException() {
        // Applies only below API 24 and when the brand matches, ignoring case.
        if (Build.BRAND.equals("oppo", true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val method = clazz.superclass!!.getDeclaredMethod("stop")
                method.isAccessible = true
                val field = clazz.getDeclaredField("INSTANCE")
                field.isAccessible = true
                // stop is declared on the superclass and is invoked on the static INSTANCE, so
                // both lookups go through reflection with access forced.
                method.invoke(field.get(null))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Any failure here, including a null list, is printed and ends in a null result.
            val runningApps = am.runningAppProcesses
            for (process in runningApps) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun setWebViewSuffix(context: Context) {
        val packagename = context.packageName
        if (packagename.isNullOrEmpty()) {
            return
        }
        // Only from API 28, and it must run before the process first uses WebView. The main
        // process, named after the package, keeps the default directory, while a process such as
        // com.app:remote gets com.app:remote as its suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            if (processName != null && processName != packagename) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
