/*
 * Shows each string of the list as the text of one row, using the item_more_action_view layout and
 * a medium-weight text view.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.modulerent.R

class MoreActionAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_more_action_view){
    override fun convert(helper: BaseViewHolder, item: String) {
        /**  设置内容 */
        helper.getView<RobotoMediumFontTextView>(R.id.content)?.run {
            text = item
        }
    }
}
