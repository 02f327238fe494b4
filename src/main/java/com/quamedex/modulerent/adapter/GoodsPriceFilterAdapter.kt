/*
 * Binds price filter options, drawing each row as selected or normal from the item's own
 * isSelected flag. A change in selection shows only after the caller updates the flag and
 * refreshes the row.
 */
package com.quamedex.modulerent.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GoodsPriceFilterBean
import com.noober.background.drawable.DrawableCreator

class GoodsPriceFilterAdapter(data: MutableList<GoodsPriceFilterBean>) :
    BaseQuickAdapter<GoodsPriceFilterBean, BaseViewHolder>(R.layout.rent_rv_item_price_filter, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsPriceFilterBean) {
        val tv: TextView = holder.getView(R.id.showPriceText)

        holder.setText(R.id.showPriceText, item.showPriceText)

        // The row root gets the background while only the text view changes colour; both branches
        // set both, so recycled rows never keep the old state.
        if (item.isSelected){
            holder.getView<FrameLayout>(R.id.itemFilterRoot).background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.rent_rv_item_price_filter_select))
                .build()
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_fe3f6d))
        }else{
            holder.getView<FrameLayout>(R.id.itemFilterRoot).background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.rent_rv_item_price_filter_normal))
                .build()
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_df_text))
        }
    }
}
