/*
 * Sets per-cell offsets for a grid of spanCount columns, splitting spacing between neighbours so
 * that every column gets the same total horizontal inset.
 */
package com.quamedex.libcommon.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
	//列数
	private val spanCount: Int,
	//间距
	private val spacing: Int,
	//边缘是否留有间距的标志
	private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		val column = position % spanCount
		if (includeEdge) {
			// For spanCount 3 and spacing 30, the left and right offsets are 30 and 10, 20 and 20,
			// then 10 and 30, so each cell gets 40 in total.
			outRect.left = spacing - column * spacing / spanCount
			outRect.right = (column + 1) * spacing / spanCount
			if (position < spanCount) {
				outRect.top = spacing
			}
			outRect.bottom = spacing
		} else {
			// With the same numbers, the offsets are 0 and 20, 10 and 10, then 20 and 0, so the
			// outer edges get no gap.
			outRect.left = column * spacing / spanCount
			outRect.right = spacing - (column + 1) * spacing / spanCount
			if (position >= spanCount) {
				outRect.top = spacing
			}
		}
	}
}
