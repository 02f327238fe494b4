package com.quamedex.modulerent.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Spacing for tags laid out in wrapping rows (FlexboxLayoutManager): [itemSpacing] after each tag,
 * [lineSpacing] below each row and [outerMargin] at the list's left edge, all in px. The gaps are
 * filled with [color].
 */
class SearchHistoryFlexItemDecoration(
    color: Int,
    private val itemSpacing: Float,
    private val lineSpacing: Float,
    private val outerMargin: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A tag that starts a row (the first of its flex line) keeps the outer margin on its left.
        val position = parent.getChildAdapterPosition(view)
        val lines = (parent.layoutManager as? FlexboxLayoutManager)?.flexLines.orEmpty()
        val startsRow = position == 0 || lines.any { it.firstIndex == position }
        outRect.left = if (startsRow) outerMargin.toInt() else 0
        outRect.right = itemSpacing.toInt()
        outRect.bottom = lineSpacing.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), child.right + itemSpacing, child.bottom.toFloat(), paint)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right + itemSpacing, child.bottom + lineSpacing, paint)
        }
    }
}
