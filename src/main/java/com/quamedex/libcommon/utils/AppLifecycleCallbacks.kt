package com.quamedex.libcommon.utils

import com.ccj.client.android.analytics.JJEventManager

/**
 * The app's activity lifecycle callbacks: when the app goes to the background, the analytics
 * events recorded so far are sent, as on exit ([ExitHelper]), instead of waiting for the next push.
 */
class AppLifecycleCallbacks : ForegroundTracker() {

    override fun onAppForeground() {
    }

    override fun onAppBackground() {
        JJEventManager.pushEvent()
    }
}
