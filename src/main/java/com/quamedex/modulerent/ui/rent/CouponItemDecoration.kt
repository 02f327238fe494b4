/*
 * Spaces coupon items by giving every item a right offset of the dp8 dimension, read from the
 * given RecyclerView's resources.
 */
package com.quamedex.modulerent.ui.rent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulerent.R

internal class CouponItemDecoration(
    private val recyclerView: RecyclerView,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The dimension is truncated to whole pixels, and the last item gets the same offset as
        // the rest.
        outRect.right = recyclerView.resources.getDimension(R.dimen.dp8).toInt()
    }
}
