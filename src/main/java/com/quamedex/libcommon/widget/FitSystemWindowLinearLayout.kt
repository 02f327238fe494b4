/*
 * LinearLayout that keeps only the bottom system-window inset and zeroes the left, top and right
 * ones, so only the bottom inset reaches the framework's fitting logic. Both the legacy Rect path
 * and the WindowInsets path do this.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class FitSystemWindowLinearLayout : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun fitSystemWindows(insets: Rect): Boolean {
        // The passed Rect is changed in place before the superclass reads it.
        insets.left = 0
        insets.top = 0
        insets.right = 0
        return super.fitSystemWindows(insets)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // For example, insets of 0, 80, 0, 120 become 0, 0, 0, 120.
        val newInset =
            insets.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom)
        return super.onApplyWindowInsets(newInset)
    }
}
