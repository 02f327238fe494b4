/*
 * Drives an AppBarLayout whose top banner grows and shrinks in a timed animation instead of
 * following the finger. onLayoutChild captures the first-layout heights and the banner view once.
 * onStartNestedScroll claims every nested scroll, and onNestedPreScroll then decides per event
 * whether to pass the scroll to AppBarLayout.Behavior or start animateBar. The fields expanded,
 * bannerHeight and ablBottomTarget carry state between scroll events and animations, and a running
 * zoomAnimator blocks new animations and swallows scroll deltas.
 */
package com.quamedex.modulehome.ui.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.quamedex.libbase.extension.getDimension
import com.quamedex.modulehome.R
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner

/**
 * 顶部Ads Banner可放大缩小的AppBarLayout behavior
 * @param appContext Context
 * @param attr AttributeSet
 */
class AppBarZoomBehavior(private val appContext: Context, attr: AttributeSet?) :
    AppBarLayout.Behavior(appContext, attr) {

    /**
     * Found once in onLayoutChild; animation frames skip resizing while it is null.
     */
    private var topBanner: Banner<*, *>? = null
    private var bannerHeight = 0// 当前ads Banner高度
    private var bannerFullHeight = 0// 当前ads Banner全展开高度
    private var bannerCollapsedHeight = 0// 当前ads Banner收缩时高度
    /**
     * Holds the bar's height from the first layout. The collapsed bottom is this value minus the
     * banner's travel, and the offset listener treats a bottom equal to it as expanded.
     */
    private var ablCollapsedHeight = 0 // 首次布局时ABL的高度
    /**
     * Bottom an expansion starts from. Collapse frames write it each step, and both animations set
     * it to the final bottom when they end.
     */
    private var ablBottomTarget = 0 // 当前AppBarLayout的bottom动画结束的时候的目标高度
    private var nestedScrolling = false // 是否开始过嵌套滚动
    private var totalScrollY = 0 //垂直滚动距离，正值向上，负值向下
    private var expanded: Boolean = false// 当前是否处于整个高度为展开状态
    private var zoomAnimator: ValueAnimator? = null //Banner高度变化动画
    private var initialized = false //是否初始化过布局
    private var expandListener: ((expand: Boolean) -> Unit)? = null //是否处于整个高度为展开状态的监听
    fun getExpandListener(): ((expand: Boolean) -> Unit)? = expandListener

    /**
     * 执行顶部Ads Banner高度的变化动画
     *
     * @param abl AppBarLayout
     * @param expand 是否展开
     */
    fun animateBar(abl: AppBarLayout, expand: Boolean) {
        //动画执行中直接返回
        if (zoomAnimator?.isRunning == true) return
        // Taken before the animator starts, so each collapse frame offsets from the same
        // first-layout height. changeHeight is the banner's travel: a full height of 400 and a
        // collapsed height of 200 give 200.
        val collapsedABLane = ablCollapsedHeight
        val changeHeight = bannerFullHeight - bannerCollapsedHeight
        if (expand) {
            //执行Banner放大动画
            zoomAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION/*ABL展开动画时长*/
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = true//标记整个高度为展开状态
                        getExpandListener()?.invoke(true)
                        ablBottomTarget = abl.bottom

                    }
                })
                addUpdateListener { animation: ValueAnimator ->

                    val fraction = animation.animatedValue as Float
                    //计算Banner的高度
                    bannerHeight =
                        (bannerCollapsedHeight + changeHeight * fraction).toInt()
                    //Banner高度变化
                    topBanner?.apply {
                        // Reassigning layoutParams makes the banner request a new layout at the
                        // new height.
                        layoutParams = layoutParams.apply {
                            height = bannerHeight
                        }
                    }
                    //AppBarLayout的Bottom高度变化
                    abl.bottom = ablBottomTarget + (changeHeight * fraction).toInt()
                }
            }
        } else {
            //执行Banner缩小动画
            zoomAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION/*ABL收缩动画时长*/
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = false//标记整个高度为收缩状态
                        getExpandListener()?.invoke(false)
                        ablBottomTarget = abl.bottom
                    }

                })
                addUpdateListener { animation: ValueAnimator ->

                    val fraction = animation.animatedValue as Float
                    //计算Banner的高度
                    bannerHeight =
                        (bannerFullHeight - changeHeight * fraction).toInt()
                    //Banner高度变化
                    topBanner?.apply {
                        layoutParams = layoutParams.apply {
                            height = bannerHeight
                        }
                    }
                    //AppBarLayout的Bottom高度变化
                    ablBottomTarget = collapsedABLane - (changeHeight * fraction).toInt()
                    abl.bottom = ablBottomTarget
                }
            }
        }
        //启动动画
        zoomAnimator!!.start()
    }

    /**
     *
     * 作用：用来处理 AppBarLayout 内部组件的布局。首次调用时记录 AppBarLayout 的高度、Banner 的高度及收缩高度，并在 AppBarLayout 的布局中找到 Banner 的 View。
     *
     * @param parent CoordinatorLayout
     * @param abl AppBarLayout
     * @param i Int
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        i: Int
    ): Boolean {
        val result = super.onLayoutChild(parent, abl, i)
        // Runs once, so later layouts keep the first measurements even if the banner's size
        // changes.
        if (!initialized) {
            ablCollapsedHeight = abl.height
            //获取Banner视图
            topBanner = abl.findViewById(R.id.topExpandAdsXBanner)
            //Banner完全收缩时的高度
            bannerCollapsedHeight = abl.context.getDimension(R.dimen.home_banner_collapsed_height).toInt()
            //Banner完全展开时的高度，取布局后的Banner高度
            bannerFullHeight = topBanner!!.height
            bannerHeight = bannerFullHeight

            initialized = true
            //添加偏移监听
            abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
                //更新当前是否处于整个高度为展开状态的变量
                expanded = layout.bottom == ablCollapsedHeight
            })

        }

        return result
    }

    /**
     * 作用：在手势滚动的起始回调方法，始终返回true，表示当前Behavior处理这个手势滚动。
     *
     * @param parent CoordinatorLayout
     * @param child AppBarLayout
     * @param directTargetChild View
     * @param target View
     * @param nestedScrollAxes Int
     * @param type Int
     * @return Boolean
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int, type: Int
    ): Boolean {
        //标记手势开始
        nestedScrolling = true
        // Accepting every axis and type routes all nested scroll callbacks from the scrolling
        // child to this behavior.
        return true
    }

    /**
     * 嵌套滚动的预滚动回调方法，用于在滚动发生之前处理滚动事件
     * @param coordinatorLayout 协调布局
     * @param abl AppBarLayout对象
     * @param target 滚动的子视图
     * @param dx 水平滚动距离
     * @param dy 垂直滚动距离
     * @param consumed 消耗的滚动距离数组
     * @param type 滚动事件类型
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        dx: Int, dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        //记录总的滑动距离
        totalScrollY += dy

        //动画执行中
        if (zoomAnimator?.isRunning == true) {
            //消耗滚动距离
            consumed[1] = dy
        }
        // While the animator runs, each branch below returns before calling super, so the dy
        // consumed above stops the content scrolling during a zoom. Only finger-driven scrolls can
        // start a zoom, while fling steps go to the default handling.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (dy > 0) { // 手指向上滑动
                // An upward drag while expanded is fully consumed and shrinks the banner instead
                // of scrolling the bar.
                if (expanded) {
                    //消耗滚动距离
                    consumed[1] = dy
                    //折叠AppBarLayout
                    animateBar(abl, false)
                } else {
                    if (zoomAnimator?.isRunning == true) return
                    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                }
            } else { // 手指向下滚动
                // 根据 abl 的bottom位置和Banner高度判断是否处于收缩状态
                val collapsed = abl.bottom == ablCollapsedHeight - (bannerFullHeight - bannerCollapsedHeight)
                        && bannerHeight == bannerCollapsedHeight
                // Collapsed means the bottom sits at the first-layout height minus the travel (800
                // − 200 = 600) and the banner is at its collapsed height. A dy of 0 also takes
                // this downward path, and dy is not consumed when the expansion starts.
                if (collapsed) {
                    //展开AppBarLayout
                    animateBar(abl, true)
                } else {
                    //交由父类处理滚动
                    if (zoomAnimator?.isRunning == true) return
                    // Otherwise the default AppBarLayout handling scrolls the bar.
                    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                }
            }
        } else {
            if (zoomAnimator?.isRunning == true) return
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
        }
    }

    /**
     * Both zoom directions run for this many milliseconds.
     */
    companion object {
        //动画时长
        private const val ANIMATION_DURATION = 300L
    }
}
