/*
 * Replaces the default AppBarLayout behavior so a Banner inside the app bar can grow and shrink
 * between a collapsed and an expanded height. The first layout records the app bar height, both
 * banner heights and the banner view. Nested touch scrolls then decide the state: dragging up
 * while expanded starts a collapse, and dragging down while the app bar sits at its collapsed
 * bottom starts an expand; other scrolls go to the default behavior. animateBanner runs a 300 ms
 * animation that moves the banner height and the app bar bottom together and reports the final
 * state through expandListener. While an animation runs, scroll deltas are consumed so the content
 * does not move.
 */
package com.quamedex.moduleactive.behavior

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
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner

class AppBarZoomBehavior(private val context: Context, attr: AttributeSet?) :
    AppBarLayout.Behavior(context, attr) {

    /**
     * Looked up by id during the first layout and null before it.
     */
    private var banner: Banner<*, *>? = null

    /**
     * Called with true when an expand animation ends and false when a collapse animation ends.
     */
    var expandListener: ((Boolean) -> Unit)? = null

    //总偏移量
    private var totalDy = 0
    //是否已展开
    private var expanded = false
    //当前banner高度
    private var currentHeight = 0

    /**
     * Holds the current or last animation and is checked with isRunning so only one animation runs
     * at a time.
     */
    private var animator: ValueAnimator? = null
    private var nestedScrolling = false
    private var initialized = false
    /**
     * App bar bottom at the end of the last animation, used as the starting point of the next
     * expand.
     */
    private var lastBottom = 0
    private var bannerCollapsedHeight = 0
    private var bannerExpandedHeight = 0
    private var appBarHeight = 0

    //执行banner动画 true-展开,false-收起
    fun animateBanner(abl: AppBarLayout, expand: Boolean) {
        // A call during a running animation is ignored, so the direction cannot reverse midway.
        if (animator?.isRunning == true) {
            return
        }
        // The collapse always starts from the full app bar height recorded at first layout, not
        // from lastBottom.
        val baseHeight = appBarHeight
        //banner可伸缩区间高度
        val delta = bannerExpandedHeight - bannerCollapsedHeight
        if (expand) {
            //展开动画
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = true
                        expandListener?.invoke(true)
                        lastBottom = abl.bottom
                    }
                })
                addUpdateListener {
                    val ratio = it.animatedValue as Float
                    //1.设置banner高度
                    currentHeight = (bannerCollapsedHeight + delta * ratio).toInt()
                    banner?.let { view ->
                        val lp = view.layoutParams
                        lp.height = currentHeight
                        view.layoutParams = lp
                    }
                    //2.设置bar高度
                    abl.bottom = lastBottom + (delta * ratio).toInt()
                }
            }
        } else {
            //收起动画
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = false
                        expandListener?.invoke(false)
                        lastBottom = abl.bottom
                    }
                })
                addUpdateListener {
                    val ratio = it.animatedValue as Float
                    //1.设置banner高度
                    currentHeight = (bannerExpandedHeight - delta * ratio).toInt()
                    banner?.let { view ->
                        val lp = view.layoutParams
                        lp.height = currentHeight
                        view.layoutParams = lp
                    }
                    //2.设置bar高度
                    lastBottom = baseHeight - (delta * ratio).toInt()
                    abl.bottom = lastBottom
                }
            }
        }
        animator?.start()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        // The default layout runs first so that the heights read below are measured values.
        val result = super.onLayoutChild(parent, abl, layoutDirection)
        if (!initialized) {
            appBarHeight = abl.height
            bannerCollapsedHeight = abl.context.getDimension(R.dimen.home_banner_collapsed_height).toInt()
            banner = abl.findViewById(R.id.topExpandAdsXBanner)
            // Requires a view with this id inside the app bar; otherwise the !! throws. Its
            // laid-out height becomes the expanded height.
            bannerExpandedHeight = banner!!.height
            currentHeight = bannerExpandedHeight
            initialized = true
            // Keeps expanded in step with scrolls done by the default behavior, true only when the
            // bottom equals the height recorded at first layout.
            abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                //bottom位置为app_bar_height时, 已完全展开
                expanded = layout.bottom == appBarHeight
            })
        }
        return result
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout,
                                     child: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     nestedScrollAxes: Int,
                                     type: Int
    ): Boolean {
        nestedScrolling = true
        // Accepts every nested scroll, whatever its axes, so onNestedPreScroll sees all of them.
        return true
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   abl: AppBarLayout,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int
    ) {
        totalDy += dy
        //动画进行期间消费滚动偏移量.
        if (animator?.isRunning == true) {
            // Consuming the whole vertical delta during an animation keeps the scrolling content
            // still.
            consumed[1] = dy
        }

        // Only touch scrolls can start an animation; flings are passed to the default behavior
        // unless an animation is running.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (dy > 0) {
                //手指向上滑动,dy为正
                if (expanded) {
                    // The delta is consumed so the content does not scroll while the collapse
                    // starts.
                    consumed[1] = dy
                    animateBanner(abl, false)
                } else if (animator?.isRunning != true) {
                    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                }
            } else {
                //手指向下滑动,dy为负
                val bottom = abl.bottom
                // Matches only when the app bar is at its collapsed bottom (e.g. 800 - (400 - 200)
                // = 600) and the banner is at its collapsed height.
                if (bottom == (appBarHeight - (bannerExpandedHeight - bannerCollapsedHeight)) &&
                    currentHeight == bannerCollapsedHeight) {
                    //banner已收起时展开
                    animateBanner(abl, true)
                } else if (animator?.isRunning != true) {
                    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                }
            }
        } else if (animator?.isRunning != true) {
            //惯性滚动
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
        }
    }

    companion object
}
