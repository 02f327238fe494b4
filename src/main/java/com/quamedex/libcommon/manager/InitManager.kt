package com.quamedex.libcommon.manager

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Sets up the libraries the app's screens talk through, once at start (from AppModuleInit).
 */
object InitManager {

    /**
     * LiveEventBus: observers get events while their screen is only created or stopped too (a
     * list under the order screen finishes on "order_success"), and the bus keeps its channels
     * when the last observer leaves.
     */
    @JvmStatic
    fun initialize(app: Application) {
        LiveEventBus.config()
            .setContext(app)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }
}
