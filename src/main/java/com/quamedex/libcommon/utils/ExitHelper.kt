/*
 * Implements press-back-twice-to-exit. A first press sets a shared pending flag, shows a toast and
 * schedules a timer task that clears the flag after two seconds. A second press inside that window
 * calls JJEventManager.pushEvent and, for a FragmentActivity, closes the app and finishes the
 * activity.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ccj.client.android.analytics.JJEventManager
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.showNonEmptyToast
import java.util.Timer
import java.util.TimerTask

object ExitHelper {

    private var pending = false

    /**
     * Timer(true) runs on a daemon thread, so it does not keep the process alive.
     */
    private val resetTimer = Timer(true)

    private fun exitApp(context: Context) {
        JJEventManager.pushEvent()
        if (context is FragmentActivity) {
            DFContextPotion.activityTracker.closeApp()
            try {
                context.finish()
            } catch (ignored: Exception) {
            }
        }
    }

    fun onBackPressed(context: Context) {
        if (!pending) {
            pending = true
            showNonEmptyToast(context.getString(R.string.click_double_to_exit))
            // Every first press schedules a task on the shared timer that clears pending after two seconds.
            resetTimer.schedule(ExitResetTask(), 2000)
        } else {
            exitApp(context)
        }
    }

    private class ExitResetTask : TimerTask() {
        override fun run() {
            pending = false
        }
    }
}
