/*
 * Answers two queries through Android system services: whether a package exposes a launch intent,
 * and whether a named process is currently running at foreground importance.
 */
package com.quamedex.libcommon.utils

import android.app.ActivityManager
import android.content.Context

object AppUtils {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        return intent != null
    }

    fun isProcessForeground(context: Context, process: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list from ActivityManager is treated as not foreground.
        val runningProcesses = manager.runningAppProcesses ?: return false
        return runningProcesses.any {
            it.processName == process
                    && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
