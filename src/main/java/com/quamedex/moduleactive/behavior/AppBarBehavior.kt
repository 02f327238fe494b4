/*
 * Sets the background color of a view placed next to an AppBarLayout each time the app bar moves
 * or resizes. For each change it works out how far the app bar has scrolled, measured against a
 * pinned height built from the status bar, toolbar and indicator dimensions, and logs the
 * intermediate values.
 */
package com.quamedex.moduleactive.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout

class AppBarBehavior(private val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {


    private var indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.home_indicator_height)

    private var statusBarHeight = getStatusBarHeight()

    private var toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    private var expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)

    private var collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_collapsed_height)

    /**
     * Height that stays on screen when the app bar is fully scrolled, and the floor used for the
     * app bar bottom in the offset calculation.
     */
    private val pinnedHeight = statusBarHeight + toolbarHeight + indicatorHeight

    private fun animateToolBar(child: View, dependency: View) {
        val tag = "TAG    animateToolBar "

        val ablHeight = dependency.height
        println("$tag ->>   ablHeight : $ablHeight")

        val ablScrollableHeight = ablHeight - pinnedHeight
        println("$tag ->>   ablScrollableHeight : $ablScrollableHeight")

        val topPinY = pinnedHeight
        println("$tag ->>   topPinY : $topPinY")

        val bottom = dependency.bottom
        // The bottom is clamped to at least pinnedHeight, so offsetY runs from 0 up to ablHeight -
        // pinnedHeight; e.g. ablHeight 600 and pinnedHeight 200 give 150 for bottom 450 and 400
        // for bottom 100.
        val offsetY = ablHeight - maxOf(bottom, topPinY)
        println("$tag ->>   dependency.bottom : $bottom")
        println("$tag ->>   offsetY : $offsetY")

        if (offsetY == topPinY) {
            child.setBackgroundColor(context.getColorRes(R.color.color_df_white))
        } else {
            child.setBackgroundColor(context.getColorRes(R.color.color_df_white))
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        println("TAG    animateToolBar  ->>   dependency : $dependency")
        println("TAG    animateToolBar  ->>   child : $child")

        // Only AppBarLayout siblings count as dependencies, so the other methods run only for app
        // bar changes.
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout,
                                        child: View,
                                        dependency: View
    ): Boolean {
        animateToolBar(child, dependency)
        // Returning true tells CoordinatorLayout that the child was changed by this call.
        return true
    }

}
