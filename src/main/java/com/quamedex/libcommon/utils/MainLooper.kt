/*
 * A Handler bound to the main looper, with one lazily created shared instance; runOnMainThread
 * runs work inline on the main thread and otherwise posts it there.
 */
package com.quamedex.libcommon.utils

import android.os.Handler
import android.os.Looper

class MainLooper(looper: Looper) : Handler(looper) {

    companion object {
        val instance: MainLooper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MainLooper(Looper.getMainLooper())
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            instance.post(runnable)
        }
    }
}
