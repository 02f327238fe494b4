/*
 * Fades a title view in or out as the AppBarLayout it depends on scrolls. On each app bar change
 * it turns the app bar bottom into a scroll offset. It then compares that offset with a threshold
 * chosen from the expanded and collapsed dimensions. Offsets at or past the threshold start a fade
 * to full alpha, and smaller offsets start a fade to zero. The two listener classes set visibility
 * and background at the start of a fade-in and at the end of a fade-out.
 */
package com.quamedex.moduleactive.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout

class TitleBarBehavior(context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {


    val context: Context = context

    private var titleHeight = context.resources.getDimensionPixelSize(R.dimen.dp40)

    private var subtitleHeight = context.resources.getDimensionPixelSize(R.dimen.dp32)

    private var toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.dp56)

    private var expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)

    private var collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.dp120)

    /**
     * Height that stays visible when the app bar is fully scrolled, the sum of the title, subtitle
     * and toolbar dimensions.
     */
    private val pinnedHeight = subtitleHeight + toolbarHeight + titleHeight

    private fun animateTitleBar(child: View, dependency: View) {
        // 获取 AppBarLayout 的高度
        val ablHeight = dependency.height

        // 计算可滚动的高度
        val ablScrollableHeight = ablHeight - pinnedHeight

        // Toolbar 固定在顶部的 y 坐标
        val topPinY = pinnedHeight

        // 获取当前布局在父容器中的实际底部 y 坐标
        val bottom = dependency.bottom

        // 使用底部 y 坐标来计算滑动偏移量
        val offsetY = (ablHeight - maxOf(bottom, topPinY))

        // E.g. a scrollable height of 300 px with expandedHeight 400 px is not larger, so the
        // lower collapsedHeight is used as the threshold.
        val thresholdHeight = if (ablScrollableHeight <= expandedHeight) collapsedHeight else expandedHeight

        // Because bottom is clamped to at least pinnedHeight, offsetY never exceeds
        // ablScrollableHeight. A negative offset (bottom below ablHeight) matches neither branch
        // and leaves the view unchanged.
        if (offsetY in thresholdHeight..ablScrollableHeight) {
            // 偏移量达到阈值 淡入
            child.animate()
                .alpha(1f)
                .setListener(FadeInListener(child, this))
                .start()

        } else if (offsetY in 0 until thresholdHeight) {
            // 用户滑到顶部 淡出
            child.animate()
                .alpha(0f)
                .setListener(FadeOutListener(child, this))
                .start()
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        animateTitleBar(child, dependency)
        // Returns false because only alpha, visibility and background change, not the child's size
        // or position.
        return false
    }


    /**
     * Makes the view visible when the fade-in starts, so the alpha change can be seen.
     */
    private class FadeInListener(private val view: View, private val behavior: TitleBarBehavior) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            with(view) {
                visibility = View.VISIBLE
                setBackgroundColor(behavior.context.getColorRes(R.color.color_df_white))
            }
        }
    }

    /**
     * Hides the view only when the fade-out ends, so the alpha change plays out first.
     */
    private class FadeOutListener(private val view: View, private val behavior: TitleBarBehavior) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            with(view) {
                visibility = View.GONE
                setBackgroundColor(behavior.context.getColorRes(R.color.color_df_transparent))
            }
        }
    }
}
