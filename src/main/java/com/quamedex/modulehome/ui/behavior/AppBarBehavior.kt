/*
 * Paints the background of a view in a CoordinatorLayout each time a sibling AppBarLayout moves or
 * resizes. layoutDependsOn makes any AppBarLayout the dependency, and CoordinatorLayout then calls
 * onDependentViewChanged after each change to it. animateToolBar works out how far the bar has
 * scrolled up relative to the pinned area before setting the colour. The pixel sizes are read from
 * resources once, when the behavior is built.
 */
package com.quamedex.modulehome.ui.behavior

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
 * 依赖 AppBarLayout 的 Behavior 类，随 AppBarLayout 的变化设置子视图的背景色
 * @param appContext 上下文对象
 * @param attr 属性集合
 */
class AppBarBehavior(private val appContext: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(appContext, attr) {

    /** 指示器高度 */
    private val indicatorHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_indicator_height)

    /** 状态栏高度 */
    private val statusBarHeight = getStatusBarHeight()

    /** Toolbar 高度 */
    private val toolbarHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    /** AppBarLayout在Banner展开状态下的高度 */
    private val expandedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)

    /** AppBarLayout在Banner收缩状态下的高度 */
    private val collapsedHeight =
        appContext.resources.getDimensionPixelSize(R.dimen.home_content_collapsed_height)

    /** 顶部固定位置的 Y 坐标 */
    private val topPinY = statusBarHeight + toolbarHeight + indicatorHeight

    /**
     * 动画工具栏的变化
     *
     * @param child 子视图
     * @param dependency 依赖视图
     */
    private fun animateToolBar(child: View, dependency: View) {

        val ablHeight = dependency.height
        println("TAG    animateToolBar  ->>   ablHeight : ${ablHeight}")
        val ablScrollableHeight = ablHeight - topPinY
        println("TAG    animateToolBar  ->>   ablScrollableHeight : ${ablScrollableHeight}")
        println("TAG    animateToolBar  ->>   topPinY : ${topPinY}")
        val ablBottom = dependency.bottom
        // offsetY is how far the bar's bottom has risen above its full height, capped once the
        // bottom reaches topPinY. With height 600, topPinY 200 and bottom 450 it is 150, and any
        // bottom at or below 200 gives 400, the same as ablScrollableHeight.
        val offsetY = ablHeight - max(ablBottom, topPinY)
        println("TAG    animateToolBar  ->>   dependency.bottom : ${ablBottom}")
        println("TAG    animateToolBar  ->>   offsetY : ${offsetY}")
        when {
            offsetY == topPinY -> {
                child.setBackgroundColor(appContext.getColorRes(R.color.color_df_white))
            }

            else -> {
                child.setBackgroundColor(appContext.getColorRes(R.color.color_df_white))
            }
        }
    }

    /**
     * 确定是否依赖于某个视图
     *
     * @param parent 父视图
     * @param child 子视图
     * @param dependency 依赖视图
     * @return 如果依赖于 AppBarLayout 则返回 true
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        println("TAG    animateToolBar  ->>   dependency : ${dependency}")
        println("TAG    animateToolBar  ->>   child : ${child}")
        // Every AppBarLayout in the same CoordinatorLayout becomes a dependency, so a change to
        // any of them triggers onDependentViewChanged for this child.
        return dependency is AppBarLayout
    }

    /**
     * 当依赖的视图改变时调用
     *
     * @param parent 父视图
     * @param child 子视图
     * @param dependency 依赖视图
     * @return 返回 true 表示已处理
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {

        animateToolBar(child, dependency)
        // Returning true tells CoordinatorLayout that the behavior changed the child's size or
        // position in this callback.
        return true
    }

}
