/*
 * Binds account attribute statistics into tag chips, each showing the number before the name, with
 * a background and text colour chosen by a cached flag. The data is copied with toMutableList, so
 * later changes to the caller's list don't reach the adapter. convert sets the text, then flexbox
 * margins, then padding, then one of two colour pairs.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.AccountAttributeBindStatistic
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.modulerent.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.view.BLTextView
import shape.ShapeDrawableUtils

class GameAccountTagAdapter2(data: List<AccountAttributeBindStatistic>) :
    BaseQuickAdapter<AccountAttributeBindStatistic, BaseViewHolder>(R.layout.rent_rv_item_account_game_tag, data.toMutableList()) {

    /**
     * Resolved on first use inside convert, when the adapter's context is available, then reused
     * for every bind.
     */
    private val dp2Px by lazy { context.getDimension(R.dimen.dp2).toInt() }
    private val dp4Px by lazy { context.getDimension(R.dimen.dp4).toInt() }

    override fun convert(holder: BaseViewHolder, item: AccountAttributeBindStatistic) {
        // A number 3 and a name Skin give the label "3 Skin".
        holder.setText(R.id.tagLabel, String.format("%s %s", item.attributeDataNum, item.attributeName))

        val layoutPramers = holder.itemView.layoutParams
        // Margins are set only when the item sits in a flexbox layout; assigning the params back
        // makes the view lay out again with them.
        if (layoutPramers is FlexboxLayoutManager.LayoutParams) {
            layoutPramers.topMargin = dp4Px
            layoutPramers.rightMargin = dp2Px
            holder.itemView.layoutParams = layoutPramers
        }
        val tagView = holder.getView<BLTextView>(R.id.tagLabel)
        // Read on every bind; a missing key gives -1, which takes the second style below.
        val zeroActive = appCache.int("zero_active", -1)
        tagView.apply {
            setPadding(
                context.resources.getDimension(R.dimen.dp7).toInt(),
                context.resources.getDimension(R.dimen.dp2).toInt(),
                context.resources.getDimension(R.dimen.dp7).toInt(),
                context.resources.getDimension(R.dimen.dp2).toInt()
            )
        }
        // Both branches set background and text colour, so a recycled view never keeps the
        // previous item's style.
        if (zeroActive == 0) {
            holder.getView<BLTextView>(R.id.tagLabel).setBackground(
                ShapeDrawableUtils.createRoundDrawable(context,
                    R.dimen.dp9,
                    R.color.color_EFBC78
                )
            )
            holder.getView<BLTextView>(R.id.tagLabel)
                .setTextColor(getColorRes(context,
                    R.color.color_df_white))
        } else {
            holder.getView<BLTextView>(R.id.tagLabel).setBackground(
                ShapeDrawableUtils.createRoundDrawable(context,
                    R.dimen.dp9,
                    R.color.color_fff1eb
                )
            )
            holder.getView<BLTextView>(R.id.tagLabel)
                .setTextColor(getColorRes(context,
                    R.color.color_ff8230))
        }
    }
}
