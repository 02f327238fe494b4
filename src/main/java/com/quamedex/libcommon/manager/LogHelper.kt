package com.quamedex.libcommon.manager

import android.content.pm.ApplicationInfo
import com.quamedex.libbase.context.DFContextPotion
import logging.LogUtil

/**
 * Logging that only a debuggable build prints; also turns on the network log.
 */
object LogHelper {

    /** Whether the app is debuggable; false until [initialize]. */
    @JvmStatic
    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun initialize() {
        val flags = DFContextPotion.currentApplication.applicationInfo.flags
        isDebug = flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        if (isDebug) {
            LogUtil.tag(tag).d(msg)
        }
    }
}
