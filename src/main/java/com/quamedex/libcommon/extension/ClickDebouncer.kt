/*
 * Holds a click's time, view and listener; two clicks count as rapid when their times differ by
 * less than interval, whichever came first.
 */
package com.quamedex.libcommon.extension

import android.view.View
import kotlin.math.abs

class ClickDebouncer internal constructor(
        val interval: Long,
        var view: View? = null,
        private var lastClickTime: Long = -1L,
        var listener: ((View) -> Unit)? = null
) {
    /**
     * Rapid click within the interval period
     */
    infix fun isRapidClick(click: ClickDebouncer): Boolean =
            abs(lastClickTime - click.lastClickTime) < interval
}
