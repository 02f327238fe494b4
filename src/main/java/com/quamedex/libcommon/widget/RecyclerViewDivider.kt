package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [dividerSize] px and [dividerColor] after every item but the last, across a vertical
 * list or down a horizontal one. [setMargin] keeps the line away from the list's two edges.
 */
class RecyclerViewDivider(
    context: Context,
    private val orientation: Int,
    private val dividerSize: Int,
    @ColorInt dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dividerColor }
    private var startMargin = 0
    private var endMargin = 0

    /** Gaps in px between the line's ends and the list's edges (left and right of a vertical list). */
    fun setMargin(start: Int, end: Int) {
        startMargin = start
        endMargin = end
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == RecyclerView.NO_POSITION || position >= last) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom + params.bottomMargin
                canvas.drawRect(
                    (parent.paddingLeft + startMargin).toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight - endMargin).toFloat(), (top + dividerSize).toFloat(),
                    paint
                )
            } else {
                val left = child.right + params.rightMargin
                canvas.drawRect(
                    left.toFloat(), (parent.paddingTop + startMargin).toFloat(),
                    (left + dividerSize).toFloat(), (parent.height - parent.paddingBottom - endMargin).toFloat(),
                    paint
                )
            }
        }
    }
}
