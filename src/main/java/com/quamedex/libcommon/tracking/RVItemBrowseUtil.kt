/*
 * Measures how far a RecyclerView has been scrolled vertically, in units of its own height. start
 * attaches a listener that adds the absolute value of each vertical delta to a running total,
 * destroy removes it, and browseScreens converts the total on demand. Private helpers find the
 * visible adapter position range and test each visible item view for visibility, position and a
 * non-empty tag.
 */
package com.quamedex.libcommon.tracking

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quamedex.libbase.extension.getScreenHeight
import com.quamedex.libbase.extension.getStatusBarHeight
import kotlin.math.abs
import kotlin.math.ceil

class RVItemBrowseUtil(private val exposeRV: RecyclerView) {
    /**
     * Pixels scrolled in either direction since construction, so scrolling down 500 and back up
     * 500 adds 1000.
     */
    private var browseHeight = 0L
    private val browseScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            browseHeight += abs(dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }


    /**
     * Returns the first and last visible positions, or null for a layout manager type not matched
     * here; staggered grids use index 0 of the per-span arrays the layout manager fills.
     */
    private fun findRange(layoutManager: RecyclerView.LayoutManager): IntArray? {
        val range: IntArray?
        if (layoutManager is LinearLayoutManager) {
            range = IntArray(2)
            range[0] = layoutManager.findFirstVisibleItemPosition()
            range[1] = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is GridLayoutManager) {
            range = IntArray(2)
            range[0] = layoutManager.findFirstVisibleItemPosition()
            range[1] = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            range = IntArray(2)
            val firstPositions = IntArray(layoutManager.spanCount)
            val lastPositions = IntArray(layoutManager.spanCount)
            firstPositions[0] = layoutManager.spanCount
            lastPositions[0] = layoutManager.spanCount
            layoutManager.findFirstVisibleItemPositions(firstPositions)
            layoutManager.findLastVisibleItemPositions(lastPositions)
            range[0] = firstPositions[0]
            range[1] = lastPositions[0]
        } else {
            range = null
        }
        return range
    }

    private fun findVisibilityViews() {
        val layoutManager = exposeRV.layoutManager ?: return
        val range = findRange(layoutManager) ?: return
        if (range.size >= 2) {
            val start = range[0]
            val end = range[1]
            for (i in start..end) {
                val visibilityView = layoutManager.findViewByPosition(i)
                recordBrowseView(visibilityView)
            }
        }
    }

    private fun recordBrowseView(view: View?) {

        if (view == null) {
            return
        }
        if (view.visibility != View.VISIBLE) {
            return
        }
        val topY: Int = view.top
        val halfHeight: Int = view.height / 2
        // A 200 px view has halfHeight 100, so top -150 is rejected and top -80 passes.
        if (topY < 0 && abs(topY) > halfHeight) {
            return
        }
        // With screen height 2000, halfHeight 100 and status bar 60, a top below 1840 on screen is
        // rejected.
        if (topY > (getScreenHeight() - halfHeight - getStatusBarHeight())) {
            return
        }
        val viewTag = view.tag ?: return
        if (viewTag.toString().isEmpty()) {
            return
        }
        viewTag.toString()

    }

    /**
     * Never below 1; 2500 px scrolled over a 1000 px tall list gives ceil(2.5) = 3.
     */
    val browseScreens: Int
        get() = if (browseHeight < exposeRV.height) 1 else ceil(browseHeight * 1.0 / exposeRV.height).toInt()

    fun destroy() {
        exposeRV.removeOnScrollListener(browseScrollListener)
    }

    /**
     * Scrolling is counted only between start and destroy, which add and remove the same listener
     * instance.
     */
    fun start() {
        exposeRV.addOnScrollListener(browseScrollListener)
    }
}
