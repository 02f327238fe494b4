/*
 * Throttles view clicks by storing the interval and the last attempt time as tags on the view, so
 * isTriggerAllowed and clickWithTrigger share the same per-view state.
 */
package com.quamedex.libbase.extension

import android.view.View
import com.quamedex.libbase.R

fun View.isTriggerAllowed(): Boolean = checkAndUpdateTrigger(this)

private fun checkAndUpdateTrigger(v: View): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastTriggerTime = v.getLastTriggerTime()
    val triggerDelay = v.getTriggerDelay()
    val isAllowed = currentTime - lastTriggerTime >= triggerDelay
    // The time is stored even for rejected attempts, so with a 500 ms delay, taps at 1300 and then
    // 1700 leave the second one blocked (400 ms apart).
    setLastTriggerTime(v, currentTime)
    return isAllowed
}

/**
 * 点击事件扩展，防抖动
 *
 * @param time 点击间隔，默认500毫秒
 */
fun View.clickWithTrigger(time: Long = 500L, block: (View) -> Unit) {
    setTriggerDelay(this, time)
    setOnClickListener {
        if (checkAndUpdateTrigger(this)) {
            block(this)
        }
    }
}

private fun View.getTriggerDelay(): Long = (getTag(R.id.triggerDelayKey) ?: 500L) as Long

private fun View.getLastTriggerTime(): Long = (getTag(R.id.triggerLastTimeKey) ?: 500L) as Long

private fun setTriggerDelay(v: View, delay: Long) = v.setTag(R.id.triggerDelayKey, delay)

private fun setLastTriggerTime(v: View, currentTime: Long) = v.setTag(R.id.triggerLastTimeKey, currentTime)
