/*
 * Shows each account attribute as a rounded tag reading its count and then its name. Margins are
 * added only inside a Flexbox layout, and a cached flag picks one of two background and text color
 * pairs.
 */
package com.quamedex.ads.adpter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.entity.AccountAttributeBindStatistic
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.view.BLTextView
import shape.ShapeDrawableUtils

/**
 * toMutableList copies the given list, so later changes made by the adapter do not reach the
 * caller's list.
 */
class GameTagAdapter(data: List<AccountAttributeBindStatistic>) :
    BaseQuickAdapter<AccountAttributeBindStatistic, BaseViewHolder>(
        R.layout.game_account_tag_view, data.toMutableList()
    ) {

    /**
     * Lazy, so context is first read inside convert and the dimension lookup happens once per
     * adapter.
     */
    private val dp2Px by lazy {
        context.getDimension(R.dimen.dp2).toInt()
    }

    private val dp4Px by lazy {
        context.getDimension(R.dimen.dp4).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: AccountAttributeBindStatistic) {
        val tv = holder.getView<BLTextView>(R.id.label)
        // For example, attributeDataNum 3 and attributeName "Speed" give "3 Speed".
        holder.setText(R.id.label, String.format("%s %s", item.attributeDataNum, item.attributeName))

        val lm: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // Margins are set only when the parent is a Flexbox layout, and other layout params are
        // left as they are.
        if (lm is FlexboxLayoutManager.LayoutParams) {
            lm.topMargin = dp4Px
            lm.rightMargin = dp2Px
            holder.itemView.layoutParams = lm
        }

        // A stored 0 selects the first palette. Any other value, including the default -1 when the
        // key is absent, selects the second.
        val colorPriceTag = appCache.int("zero_active", -1)

        // Unlike dp2Px and dp4Px, these sizes are looked up again on every bind.
        val padding = context.resources.getDimension(R.dimen.dp7).toInt()
        val two = context.resources.getDimension(R.dimen.dp2).toInt()
        tv.setPadding(padding, two, padding, two)
        if (colorPriceTag == 0) {
            tv.background = ShapeDrawableUtils.createRoundDrawable(
                context, R.dimen.dp9, R.color.color_EFBC78
            )
            tv.setTextColor(context.getColorRes(R.color.color_df_white))
        } else {
            tv.background = ShapeDrawableUtils.createRoundDrawable(
                context, R.dimen.dp9, R.color.color_fff1eb
            )
            tv.setTextColor(context.getColorRes(R.color.color_ff8230))
        }
    }
}
