/*
 * Binds account tag strings to labels. The label matching the low-credit string resource gets its
 * own stroke background, and every other label gets the ordinary tag stroke.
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

class GameVideoRentDetailAccountTagAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rent_rv_item_detail_account_tag, data) {
    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        e_2.c("JJEvent_1.1.0", "gameVideo666666 ")
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        e_2.c("JJEvent_1.1.0", "gameVideo55555 $item")
        val textView = holder.getView<TextView>(R.id.tagLabel)
        holder.setText(R.id.tagLabel, item)
        // The check compares the tag text itself with the localized low_credit_point string, so
        // only an exact match gets the low-credit look.
        if (item == getStringRes(context, R.string.low_credit_point)) {
            // Each branch sets both background and text colour, so a recycled label drops the
            // style of the item it last showed.
            textView.setBackground(
                DrawableCreator.Builder()
                    .setUnFocusedDrawable(ContextCompat.getDrawable(context,
                        R.drawable.shape_stroke_low_credit))
                    .build())
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
        } else {
            // The ordinary tag stroke is used for every other text, including an empty one.
            textView.setBackground(
                DrawableCreator.Builder()
                    .setUnFocusedDrawable(ContextCompat.getDrawable(context,
                        R.drawable.shape_stroke_tag))
                    .build())
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
        }
    }
}
