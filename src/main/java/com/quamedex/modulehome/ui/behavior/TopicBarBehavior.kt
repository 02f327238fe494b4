/*
 * Fades a topic bar in and out as a sibling AppBarLayout scrolls, switching at the toolbar height
 * rather than at a banner height. onDependentViewChanged passes each bar change to
 * updateTopicVisibility. That method converts the bar's bottom into a scroll offset against a
 * pinned area made of the status bar, the toolbar and a fixed indicator height. The topic bar
 * becomes VISIBLE with a grey background as its fade-in starts, and GONE with a transparent
 * background once its fade-out ends.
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
 * 自定义行为类，处理 TopicBar 在与 AppBarLayout 交互时的行为。
 *
 * @param appContext 上下文环境
 * @param attr 属性集合
 */
class TopicBarBehavior(val appContext: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(appContext, attr) {

    /** 指示器高度 */
    private val indicatorHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.dp40)

    /** 状态栏高度 */
    private val statusBarHeight = getStatusBarHeight()

    /** Toolbar 高度 */
    private val toolbarHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    /** 展开高度 */
    private val expandedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_banner_expanded_height)

    /** 收缩高度 */
    private val collapsedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_banner_collapsed_height)

    /** 顶部固定位置的 Y 偏移量 */
    private val topPinY = statusBarHeight + toolbarHeight + indicatorHeight
    /**
     * 更新 TopicBar 的可见性
     *
     * @param child 当前视图
     * @param dependency 依赖视图
     */
    private fun updateTopicVisibility(child: View, dependency: View) {
        val ablHeight = dependency.height
        val ablScrollableHeight = ablHeight - topPinY
        val ablBottom = dependency.bottom
        // Clamped the same way: height 700, a pinned area of 200 and bottom 450 give an offset of
        // 250, and any bottom at or below 200 gives the full range of 500.
        val offsetY = ablHeight - max(ablBottom, topPinY)
        when {
            // 折叠超过 Toolbar 高度时显示 TopicBar
            (toolbarHeight) <= offsetY && offsetY <= ablScrollableHeight -> {
                // Only a hidden bar starts a fade-in, so further callbacks in this range leave the
                // running or finished animation alone.
                if (child.visibility != View.VISIBLE) {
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

            // With a toolbar height of 150, offsets 0 to 149 hide the bar and 150 to 500 show it.
            // Negative offsets match neither branch.
            offsetY in 0..<(toolbarHeight) ->
                // 超出了应有显示的范围
                if (child.visibility == View.VISIBLE) {
                    // Visibility stays VISIBLE until the fade-out ends, and this listener replaces
                    // the fade-in one on the shared animator.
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
     * 检查是否依赖于 AppBarLayout
     *
     * @param parent 父布局
     * @param child 当前视图
     * @param dependency 依赖视图
     * @return 是否依赖
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    /**
     * 当依赖视图发生变化时调用
     *
     * @param parent 父布局
     * @param child 当前视图
     * @param dependency 依赖视图
     * @return 是否处理
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        updateTopicVisibility(child, dependency)
        // The behavior changes only visibility and colour, so it reports no change to the child's
        // layout.
        return false
    }
}
