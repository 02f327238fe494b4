/*
 * Horizontal scroll view that lets its content be dragged or flung past either edge by a fixed
 * distance. Each constructor stores the context and turns the 50 dp limit into pixels once.
 * overScrollBy then puts that pixel limit in place of the horizontal allowance the framework
 * passes in, and leaves every other argument as it came.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class BouncyHScrollView : HorizontalScrollView {
    private var maxOverScroll = 0
    private var hostContext: Context

    constructor(context: Context) : super(context) {
        hostContext = context
        initOverScrollDistance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hostContext = context
        initOverScrollDistance()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        hostContext = context
        initOverScrollDistance()
    }

    private fun initOverScrollDistance() {
        val density = hostContext.resources.displayMetrics.density
        // Converts dp to pixels with the screen density and truncates the result; at density 2.75
        // this gives 50 * 2.75 = 137.5, so 137 px.
        maxOverScroll = (MAX_OVER_SCROLL_DISTANCE * density).toInt() //最大的OverScroll
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // maxOverScroll replaces whatever maxOverScrollX the framework supplied, so the bounce
        // distance is the same on every device-independent scale; maxOverScrollY is passed through
        // unchanged.
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScroll,
            maxOverScrollY,
            isTouchEvent
        )
    }

    companion object {
        // Horizontal overscroll distance in dp
        private const val MAX_OVER_SCROLL_DISTANCE = 50
    }
}
