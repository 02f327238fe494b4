/*
 * Extends the account list adapter so that, in one configuration, the first three rows carry rank
 * badges. After the parent binds the row, rows 0, 1 and 2 get the first, second and third badge by
 * adapter position, and later rows hide it.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.modulerent.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * Both values are fixed at construction; badges are drawn only when type is 1 and configType is 0,
 * and otherwise the parent's binding stands unchanged.
 */
class NewOrRankListAdapter(private var configType: Int = -1, private var type: Int = 0): RentGameAccountStaggerComposingAdapter() {
    override fun convert(holder: BaseViewHolder, item: Result) {
        super.convert(holder, item)

        if(type == 1) {
            if(configType == 0) {
                val rankMark = holder.getViewOrNull<ShapeableImageView>(R.id.rank_mark)

                // Position -1 leaves the badge view as it is.
                when (holder.adapterPosition) {
                    // 无有效位置时不处理
                    -1 -> {
                    }
                    0 -> {
                        rankMark?.visibility = View.VISIBLE
                        rankMark?.setImageResource(R.drawable.icon_ranks_one)
                    }
                    1 -> {
                        rankMark?.visibility = View.VISIBLE
                        rankMark?.setImageResource(R.drawable.icon_ranks_two)
                    }
                    2 -> {
                        rankMark?.visibility = View.VISIBLE
                        rankMark?.setImageResource(R.drawable.icon_ranks_three)
                    }
                    else -> {
                        // Hiding the badge explicitly matters because holders are recycled, so a
                        // view that showed a badge at position 0 could otherwise keep it at a
                        // later position.
                        rankMark?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
