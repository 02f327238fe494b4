/*
 * Shows each coupon tag string as the label of one list row.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

class CouponTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rent_rv_item_detail_coupon_tag) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tagLabel, item)
    }
}
