/*
 * Binds numbered step rows for a guide list from TradeProcessContents, each showing a number taken
 * from its position, a title and a description, with the connecting line hidden on the last row.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.TradeProcessContents
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.modulerent.R
import com.noober.background.view.BLView

/**
 * The incoming list is copied with toMutableList, so later changes to the caller's ArrayList do
 * not reach the adapter; a null list is passed on as null.
 */
class GuideNumberAdapter(data: ArrayList<TradeProcessContents>? = null) :
    BaseQuickAdapter<TradeProcessContents, BaseViewHolder>(
        R.layout.layout_number_guide_view,data?.toMutableList()
    ) {

    override fun convert(helper: BaseViewHolder, item: TradeProcessContents) {

        /**  见底隐藏线 */
        helper.getView<BLView>(R.id.oval_line)?.run {
            // Example: with 4 items the row at layoutPosition 3 hides its line, while rows 0 to 2
            // show it.
            visibility = if(helper.layoutPosition == itemCount -1) View.GONE else View.VISIBLE
        }
        /**  设置序号 */
        helper.getView<RobotoRegularFontTextView>(R.id.tv_label)?.run {
            // Numbers count from 1, so position 0 shows "1".
            text = (helper.layoutPosition +1).toString()
        }
        /**  设置标题 */
        helper.getView<RobotoMediumFontTextView>(R.id.guide_title)?.run {
            // A null title or content shows as empty text rather than "null".
            text = item.title ?: ""
        }
        /**  设置描述 */
        helper.getView<RobotoRegularFontTextView>(R.id.guide_desc)?.run {
            text = item.content ?: ""
        }
    }
}
