/*
 * Binds plain strings to tag labels, adding top and right spacing taken from the dp4 and dp2
 * dimensions when the items sit in a flexbox list.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.getDimension
import com.quamedex.modulerent.R
import com.google.android.flexbox.FlexboxLayoutManager

class GameVideoListTagAdapter2 protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    /**
     * Looked up lazily, once the adapter's context can be reached, and then cached.
     */
    private val dp2Px by lazy { context.getDimension(R.dimen.dp2).toInt() }
    private val dp4Px by lazy { context.getDimension(R.dimen.dp4).toInt() }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tagLabel, item)
        val layoutPramers = holder.itemView.layoutParams
        if (layoutPramers is FlexboxLayoutManager.LayoutParams) {
            layoutPramers.topMargin = dp4Px
            layoutPramers.rightMargin = dp2Px
            holder.itemView.layoutParams = layoutPramers
        }
    }
}
