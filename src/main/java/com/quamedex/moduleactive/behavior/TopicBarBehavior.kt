/*
 * Fades a topic bar in or out as the AppBarLayout it depends on scrolls, using the toolbar height
 * as the switch point. Each app bar change is turned into a scroll offset from the app bar height
 * and its bottom, which is clamped to a pinned height. An offset of at least the toolbar height
 * fades the bar in, and a smaller offset fades it out. The fadingOut flag together with the view's
 * visibility keeps animations from restarting on every change. The listeners set background and
 * visibility when a fade-in starts and when a fade-out ends.
 */
package com.quamedex.moduleactive.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout

class TopicBarBehavior(context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {


    val context: Context = context

    private var titleHeight = context.resources.getDimensionPixelSize(R.dimen.dp40)

    private var statusBarHeight = getStatusBarHeight()

    private var toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    private var expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_expanded_height)

    private var collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_collapsed_height)

    /**
     * Sum of status bar, toolbar and title heights, used as the floor for the app bar bottom.
     */
    private val pinnedHeight = statusBarHeight + toolbarHeight + titleHeight

    /**
     * Set when a fade-out starts and cleared when a fade-in starts, so a fade-in can interrupt a
     * fade-out while the view is still VISIBLE.
     */
    private var fadingOut = false

    private fun animateTopicBar(child: View, dependency: View) {
        // 获取 AppBarLayout 的高度
        val ablHeight = dependency.height

        // 计算可滚动的高度
        val ablScrollableHeight = ablHeight - pinnedHeight

        // 获取 Toolbar 的固定在顶部的 y 坐标
        val topPinY = pinnedHeight

        // 获取当前布局在父容器中的实际底部 y 坐标
        val bottom = dependency.bottom

        val offsetY = (ablHeight - maxOf(bottom, topPinY))

        // E.g. toolbarHeight 150 and a scrollable height 500: offsets 150 to 500 fade in, offsets
        // 0 to 149 fade out, and negative offsets do nothing.
        if (offsetY in toolbarHeight..ablScrollableHeight) {
            // A fade-in starts only when the bar is hidden or fading out, so repeated changes in
            // range do not restart it.
            if (child.visibility != View.VISIBLE || fadingOut) {
                fadingOut = false
                child.animate()
                    .alpha(1f)
                    .setListener(FadeInListener(child, this))
                    .start()
            }
        } else if (offsetY in 0 until toolbarHeight) {
            // The view stays VISIBLE until the fade-out ends, so this check passes again on
            // changes made during a fade-out.
            if (child.visibility == View.VISIBLE) {
                fadingOut = true
                child.animate()
                    .alpha(0f)
                    .setListener(FadeOutListener(child, this))
                    .start()
            }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        animateTopicBar(child, dependency)
        // Returns false because only alpha, visibility and background change, not the child's size
        // or position.
        return false
    }


    private class FadeInListener(private val view: View, private val behavior: TopicBarBehavior) :
        AnimatorListenerAdapter() {
        /**
         * The background and visibility are set before the alpha change, so the bar shows while it
         * fades in.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            with(view) {
                setBackgroundColor(behavior.context.getColorRes(R.color.color_df_gray_level5))
                visibility = View.VISIBLE
            }
        }
    }

    private class FadeOutListener(private val view: View, private val behavior: TopicBarBehavior) :
        AnimatorListenerAdapter() {
        /**
         * The bar is set to GONE only after the alpha reaches zero, which is the point where
         * animateTopicBar treats it as hidden.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            with(view) {
                setBackgroundColor(behavior.context.getColorRes(R.color.color_df_transparent))
                visibility = View.GONE
            }
        }
    }
}
