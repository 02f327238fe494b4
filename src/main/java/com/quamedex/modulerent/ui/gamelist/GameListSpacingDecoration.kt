/*
 * Sets spacing around each item by its adapter position. Items alternate between a gap above and a
 * gap below. The first and last items get the wider dp12 gap on their outer side, and every other
 * gap is dp8.
 */
package com.quamedex.modulerent.ui.gamelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulerent.R

class GameListSpacingDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Parity picks the vertical gap: position 4 gets dp12 on top, and position 5 gets dp12
        // below.
        if (itemPosition % 2 == 0) {
            outRect.top = recyclerView.resources.getDimension(R.dimen.dp12).toInt()
        } else {
            outRect.bottom = recyclerView.resources.getDimension(R.dimen.dp12).toInt()
        }

        // A list with a single item takes only this first branch, so it never gets the right-hand
        // dp12 gap.
        if (itemPosition == 0) {
            outRect.left = recyclerView.resources.getDimension(R.dimen.dp12).toInt()
        } else if (itemPosition == (itemCount - 1)) {
            outRect.left = recyclerView.resources.getDimension(R.dimen.dp8).toInt()
            outRect.right = recyclerView.resources.getDimension(R.dimen.dp12).toInt()
        } else {
            outRect.left = recyclerView.resources.getDimension(R.dimen.dp8).toInt()
        }
    }
}
