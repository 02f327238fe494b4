/*
 * A FileProvider subclass serves as a startup hook. Its onCreate saves the provider's context and
 * Application in companion fields, then starts the shared ActivityTracker on that Application,
 * which currentActivity later queries. The lateinit fields throw if they are read before onCreate
 * runs.
 */
package com.quamedex.libbase.context

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.core.content.FileProvider

class DFContextPotion : FileProvider() {
    companion object {
        lateinit var currentContext: Context
        lateinit var currentApplication: Application

        val activityTracker: ActivityTracker = ActivityTracker()

        @JvmStatic
        fun currentActivity(): Activity? {
            return activityTracker.tryGetCurrentActivity()
        }

        /**
         * Finds this process by matching Process.myPid() against the running process list; returns
         * null when that list is null or no entry matches.
         */
        fun getProcessName(context: Context): String? {
            val myPid = Process.myPid()
            var am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var processName: String? = null
            if (am.runningAppProcesses == null) {
                return null
            }
            for (info in am.runningAppProcesses) {
                if (info.pid == myPid) {
                    processName = info.processName
                    break
                }
            }
            return processName
        }
    }


    override fun onCreate(): Boolean {
        currentContext = context!!
        currentApplication = currentContext.applicationContext as Application
        activityTracker.beginTracking(currentApplication)
        return super.onCreate()
    }
}
