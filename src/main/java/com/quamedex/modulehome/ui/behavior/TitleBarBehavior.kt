/*
 * Fades a title view in or out as a sibling AppBarLayout scrolls. CoordinatorLayout calls
 * onDependentViewChanged whenever the bar moves. updateTitleVisibility then turns the bar's bottom
 * into a scroll offset and compares it with a threshold chosen from the banner heights. Showing
 * sets a grey background and VISIBLE at the start of the fade, and hiding sets a transparent
 * background and GONE at its end.
 */
package com.quamedex.modulehome.ui.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.modulehome.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

/**
 * 标题栏行为类，用于控制标题栏在滚动时的动画效果
 * @param appContext 应用上下文
 * @param attr 属性集
 */
class TitleBarBehavior(val appContext: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(appContext, attr) {
    /** 指示器高度 */
    private val indicatorHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_indicator_height)

    /** 状态栏高度 */
    private val statusBarHeight = getStatusBarHeight()

    /** Toolbar 高度 */
    private val toolbarHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    /** Banner 展开高度 */
    private val expandedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_banner_expanded_height)

    /** Banner 收缩高度 */
    private val collapsedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_banner_collapsed_height)

    /** 顶部固定位置的 Y 偏移量 */
    private val topPinY = statusBarHeight + toolbarHeight + indicatorHeight

    /**
     * 更新标题可见性
     * @param child 当前视图
     * @param dependency 依赖视图
     */
    private fun updateTitleVisibility(child: View, dependency: View) {
        val ablHeight = dependency.height
        val ablScrollableHeight = ablHeight - topPinY
        val ablBottom = dependency.bottom
        // offsetY is how far the bottom has risen, clamped at topPinY. With height 700, topPinY
        // 200 and bottom 350 it is 350, and any bottom at or below 200 gives the full scrollable
        // range of 500.
        val offsetY = ablHeight - max(ablBottom, topPinY)
        // With a range of 500 and an expanded height of 400, the threshold is 400, so the title
        // shows for offsets 400 to 500. If the range is no larger than the expanded height, the
        // collapsed banner height becomes the threshold.
        val maxOffsetToShow = if (ablScrollableHeight <= expandedHeight) collapsedHeight else expandedHeight
        when {
            // 折叠到一定程度时显示标题栏
            (maxOffsetToShow) <= offsetY && offsetY <= ablScrollableHeight -> {
                // The visibility test stops repeated callbacks in the same range from restarting
                // the fade once the title is shown.
                if (child.visibility != View.VISIBLE) {
                    // setListener on the view's shared animator replaces the listener from the
                    // previous fade, so the hide callback cannot fire during this show.
                    child.animate()
                        .alpha(1f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                child.setBackgroundColor(appContext.getColorRes(R.color.color_df_gray_level5))
                                child.visibility = View.VISIBLE
                            }
                        })
                        .start()
                }
            }

            // Offsets from 0 up to the threshold hide the title. A negative offset, from a bottom
            // beyond the bar's own height, matches neither branch and leaves the title unchanged.
            offsetY in 0..<(maxOffsetToShow) ->
                // 超出了应有显示的范围
                if (child.visibility == View.VISIBLE) {
                    child.animate()
                        .alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                child.setBackgroundColor(appContext.getColorRes(R.color.color_df_transparent))
                                child.visibility = View.GONE
                            }
                        })
                        .start()
                }
        }
    }

    /**
     * 判断是否依赖于 AppBarLayout
     * @param parent 父视图
     * @param child 当前视图
     * @param dependency 依赖视图
     * @return 是否依赖于 AppBarLayout
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    /**
     * 当依赖视图发生变化时调用
     * @param parent 父视图
     * @param child 当前视图
     * @param dependency 依赖视图
     * @return 是否消费事件
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        updateTitleVisibility(child, dependency)
        // Returning false tells CoordinatorLayout that the child's size and position were not
        // changed.
        return false
    }
}
