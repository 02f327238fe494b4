/*
 * Shows a list of strings, binding each item as the text of the content view in the item_rule_view
 * layout.
 */
package com.quamedex.moduleactive.zero.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleactive.R

class ZeroRuleAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rule_view) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.content, item)
    }

}
