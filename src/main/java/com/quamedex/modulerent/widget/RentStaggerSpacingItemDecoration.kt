/*
 * Sets item gaps in a staggered-grid RecyclerView. Every item gets the full top and bottom
 * spacing. Full-span items get the full left and right spacing. Items in span 0 keep the full left
 * side but only a third on the right. Items in any other span keep the full right side but only a
 * third on the left.
 */
package com.quamedex.modulerent.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RentStaggerSpacingItemDecoration(
    private val spacingLeft: Int,
    private val spacingTop: Int,
    private val spacingRight: Int,
    private val spacingBottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // If the parent does not use a StaggeredGridLayoutManager, this cast throws
        // ClassCastException.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        outRect.top = spacingTop
        outRect.bottom = spacingBottom
        if (lp.isFullSpan) {
            outRect.left = spacingLeft
            outRect.right = spacingRight
        } else if (lp.spanIndex == 0) {
            outRect.left = spacingLeft
            // Integer division rounds down: spacingRight 30 gives 10 here, and 20 gives 6.
            outRect.right = spacingRight / 3
        } else {
            outRect.left = spacingLeft / 3
            outRect.right = spacingRight
        }
    }
}
