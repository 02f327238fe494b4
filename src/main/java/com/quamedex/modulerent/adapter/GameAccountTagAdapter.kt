/*
 * Binds each tag string into tagLabel. When the item sits in a Flexbox layout, it also gives the
 * item a top margin of dp4 and a right margin of dp2 so tags wrap with even gaps.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.getDimension
import com.quamedex.modulerent.R
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 游戏账号标签列表。
 */
class GameAccountTagAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0, null) {

    /**
     * Lazy, so context is first read during binding, once the adapter is in use.
     */
    private val dp2 by lazy { context.getDimension(R.dimen.dp2).toInt() }
    private val dp4 by lazy { context.getDimension(R.dimen.dp4).toInt() }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tagLabel, item)
        val lp = holder.itemView.layoutParams
        // Under any other layout manager the params are left untouched.
        if (lp is FlexboxLayoutManager.LayoutParams) {
            lp.topMargin = dp4
            lp.rightMargin = dp2
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            holder.itemView.layoutParams = lp
        }
    }
}
