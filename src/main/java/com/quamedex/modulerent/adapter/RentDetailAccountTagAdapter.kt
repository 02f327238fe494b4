/*
 * Shows account tags as labels, styling one tag differently from the rest. Each bind compares the
 * tag text with the low_credit_point string resource: a match gets the ff8230 stroke shape and
 * color_ff8230 text, and any other tag gets the fff1eb solid shape and color_ff724d text.
 */
package com.quamedex.modulerent.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ccj.client.android.analytics.e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.modulerent.R
import com.noober.background.drawable.DrawableCreator

class RentDetailAccountTagAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rent_rv_item_detail_account_tag, data) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Passes a fixed tag and message to e_2.c once for each view holder created, before any
        // item is bound.
        e_2.c(
            "JJEvent_1.1.0",
            "gameVideo666666 "
        )
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        // Runs on every bind with the tag text appended, so it repeats as rows scroll back into
        // view.
        e_2.c(
            "JJEvent_1.1.0",
            "gameVideo55555 $item"
        )
        val tagLabel = helper.getView<TextView>(R.id.tagLabel)
        helper.setText(R.id.tagLabel, item)
        // The match is on the exact text of the resource in the current locale, so a tag with any
        // other wording gets the default style.
        if (item == context.getStringRes(R.string.low_credit_point)){
            tagLabel.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.shape_stroke_ff8230_corner_12))
                .build()
            tagLabel.setTextColor(ContextCompat.getColor(context, R.color.color_ff8230))
        }else{
            tagLabel.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(context,R.drawable.shape_solid_fff1eb_corner_12))
                .build()
            tagLabel.setTextColor(ContextCompat.getColor(context, R.color.color_ff724d))
        }
    }
}
