/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package com.quamedex.modulerent.ui.homepage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager : LinearLayoutManager {

    private var scrollEnabled = true

    constructor(context: Context) : super(context)

    // 设置是否允许滑动
    fun setScrollEnabled(flag: Boolean) {
        this.scrollEnabled = flag
    }

    /**
     * Both the flag and the base check must allow it.
     */
    override fun canScrollVertically(): Boolean {
        // 滑动开关：默认true，表示支持
        return scrollEnabled && super.canScrollVertically()
    }
}
