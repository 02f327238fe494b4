/*
 * Binds game subtitle tabs, showing each NewTabGameBean's game_name and styling it by its
 * isSelected flag.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.NewTabGameBean

class NewTabSubtitleAdapter : BaseQuickAdapter<NewTabGameBean, BaseViewHolder>(R.layout.rent_rv_item_new_tab_subtitle) {
    override fun convert(holder: BaseViewHolder, item: NewTabGameBean) {
        val tvSubtitleName = holder.getView<TextView>(R.id.tvSubtitleName)
        tvSubtitleName.text = item.game_name
        // Both branches set colour and typeface, so a recycled view never keeps the last item's
        // styling; selected text is bold in color_fe3f6d, other text normal in color_86868f.
        if (item.isSelected) {
            tvSubtitleName.setTextColor(ContextCompat.getColor(context, R.color.color_fe3f6d))
            tvSubtitleName.setTypeface(null, Typeface.BOLD)
        } else {
            tvSubtitleName.setTextColor(ContextCompat.getColor(context, R.color.color_86868f))
            tvSubtitleName.setTypeface(null, Typeface.NORMAL)
        }
    }
}
