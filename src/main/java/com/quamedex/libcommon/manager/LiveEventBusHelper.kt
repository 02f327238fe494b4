/*
 * A thin wrapper over LiveEventBus that posts any value under a string key and observes a key
 * through a typed channel.
 */
package com.quamedex.libcommon.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object LiveEventBusHelper {
    fun postEvent(key: String, value: Any) {
        LiveEventBus.get<Any>(key).post(value)
    }

    fun <T> observeEvent(key: String,
                         classType: Class<T>,
                         owner: LifecycleOwner,
                         observer: Observer<T>) {
        // Delivery is tied to the owner's lifecycle and stops when that owner is destroyed.
        LiveEventBus.get(key, classType)
            .observe(owner, observer)
    }
}
