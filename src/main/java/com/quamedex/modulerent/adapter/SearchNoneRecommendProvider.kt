/*
 * Provides view type 5, a row built from a fixed layout with no per-item binding. In a staggered
 * grid, the row at layout position 0 spans all columns.
 */
package com.quamedex.modulerent.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.modulerent.R

class SearchNoneRecommendProvider : BaseItemProvider<Result>() {

    override val itemViewType: Int
        get() = 5
    override val layoutId: Int
        get() = R.layout.rent_rv_item_search_none_recommend
    override fun convert(helper: BaseViewHolder, item: Result) {
        bindPlaceholder(helper, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Full span depends only on position: at layout position 0 the row spans all columns,
            // and at any other position its layout params are left as they are.
            val fullSpan = holder.layoutPosition == 0
            if (fullSpan) {
                layoutParams.isFullSpan = true
            }
        }
    }

    private fun bindPlaceholder(
        helper: BaseViewHolder,
        item: Result
    ) {
    }
}
