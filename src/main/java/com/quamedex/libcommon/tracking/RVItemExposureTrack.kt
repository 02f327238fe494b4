/*
 * Reports RecyclerView items that stayed at least 70% visible for more than three seconds, passing
 * the caller each item's adapter position and visibility start time. startTrack registers a scroll
 * listener that re-checks visible items when scrolling goes idle and on the first scroll event,
 * plus an optional lifecycle observer for pause and resume. Each check records which positions are
 * visible now, reports items that left the screen if their time exceeded the threshold, and keeps
 * start times for items still showing. mHashMap holds start times and mExposurePosList the last
 * visible set, and both the scroll and lifecycle paths read and rewrite them.
 */
package com.quamedex.libcommon.tracking

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.ConcurrentHashMap

open class RVItemExposureTrack(private val recyclerView: RecyclerView) {
    /**
     * Share of an item's measured height that must be on screen for it to count as visible.
     */
    protected val mExposureOutPercent = 0.7f

    //多长时间被算作曝光
    protected val mExposureTime = 3000L

    //当前回调已经曝光的位置
    private val mExposurePosList: ArrayList<Int> = ArrayList()

    //记录当前曝光item的开始时间
    private val mHashMap = ConcurrentHashMap<Int, Long>()


    //当前是否是第一次滚动
    private var isFirstScroll = true

    /**
     * Receives the adapter position and the millisecond start time, not the duration.
     */
    var mExposureCallback: ((Int, Long) -> Unit)? = null

    fun startTrack(lifecycle: Lifecycle?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkCurrentVisibleItem()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs the check on the first scroll event only, so items on screen at that point
                // get start times without waiting for an idle state.
                if (isFirstScroll) {
                    checkCurrentVisibleItem()
                    isFirstScroll = false
                }

            }
        })

        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                dispatchResume()
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                dispatchPause()
            }

        })
    }

    private fun checkCurrentVisibleItem() {
        val radges = IntArray(2)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            radges[0] = layoutManager.findFirstVisibleItemPosition()
            radges[1] = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            radges[0] = findRangeStaggeredGrid(layoutManager)[0]
            radges[1] = findRangeStaggeredGrid(layoutManager)[1]
        } else return
        val currentTime = System.currentTimeMillis()
        // Rebuilt from scratch on every check; dispatchResume later restarts timers for exactly
        // this set.
        mExposurePosList.clear()
        for (pos in radges[0]..radges[1]) {
            val view = layoutManager.findViewByPosition(pos)

            if (view != null && innerCheckExposure(view)) {
                mExposurePosList.add(pos)
            }
        }
        //1.找出旧数据中已滚出屏幕外的item
        val keptTimes = HashMap<Int, Long>()
        // Taking still-visible positions out first leaves only items that left the screen for
        // callbackToCaller to judge.
        for (pos in mExposurePosList) {
            if (mHashMap.containsKey(pos)) {
                mHashMap.remove(pos)?.let { keptTimes[pos] = it }
            }
        }
        //callback剩下的item
        callbackToCaller(currentTime)
        //2.刷新旧数据中的时间片段，记录当前起始时间
        mHashMap.clear()
        // Items still visible keep their start time; newly visible items start at currentTime.
        for (pos in mExposurePosList) {
            mHashMap[pos] = keptTimes[pos] ?: currentTime
        }
    }

    private fun callbackToCaller(currentTime: Long) {
        val toCallIndexs = LinkedHashMap<Int, Long>()
        for ((key, value) in mHashMap) {
            // Strictly greater than: start 1000 and now 5000 gives 4000 > 3000 and is reported,
            // while an entry exactly 3000 ms old is not.
            if (currentTime - value > mExposureTime) {
                toCallIndexs[key] = value
            }
        }
        for ((key, value) in toCallIndexs) {
            mExposureCallback?.invoke(key, value)
        }
    }

    /**
     * Reports tracked items already past the threshold but leaves them in mHashMap, so they stay
     * tracked.
     */
    private fun dispatchPause() {
        val currentTime = System.currentTimeMillis()
        callbackToCaller(currentTime)
    }

    /**
     * Restarts every last-visible position at the current time, so time spent paused does not
     * count toward the threshold.
     */
    private fun dispatchResume() {
        mHashMap.clear()
        for (pos in mExposurePosList) {
            mHashMap[pos] = System.currentTimeMillis()
        }
    }

    /**
     * A 300 px item needs getGlobalVisibleRect to succeed with at least 210 px visible.
     */
    private fun innerCheckExposure(itemView: View): Boolean {
        val rect = Rect()
        return itemView.getGlobalVisibleRect(rect) &&
                rect.height() >= itemView.measuredHeight * mExposureOutPercent
    }


    private fun findRangeStaggeredGrid(staggeredGridLayoutManager: StaggeredGridLayoutManager): IntArray {
        val startPositions = IntArray(staggeredGridLayoutManager.spanCount)
        val endPositions = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findFirstVisibleItemPositions(startPositions)
        staggeredGridLayoutManager.findLastVisibleItemPositions(endPositions)
        return findRange(startPositions, endPositions)
    }

    /**
     * Smallest first and largest last position over all spans: starts [4,2,5] and ends [9,11,10]
     * give [2,11].
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var min = startPos[0]
        for (index in 1 until startPos.size) {
            if (min > startPos[index]) {
                min = startPos[index]
            }
        }
        var max = endPos[0]
        for (index in 1 until endPos.size) {
            if (max < endPos[index]) {
                max = endPos[index]
            }
        }
        return intArrayOf(min, max)
    }
}
