/*
 * Binds each recharge product to one list row, showing its title as a formatted number in a bold
 * text view.
 */
package com.quamedex.modulegooglepay.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GooglePayEntity
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.modulegooglepay.R

/**
 * 充值金额列表
 */
class RechargeAmountAdapter :
    BaseQuickAdapter<GooglePayEntity, BaseViewHolder>(R.layout.item_recharge_amount) {
    override fun convert(holder: BaseViewHolder, item: GooglePayEntity) {
        val amount = holder.getView<RobotoBoldFontTextView>(R.id.tv_recharge_amount)
        // The title is parsed as a number, so a null or non-numeric title is shown as 0.0 rather
        // than failing.
        amount.text = SpanFactory.createSpan(value = item.title?.toDoubleOrNull() ?: 0.0, textSize = 16).create()
    }

}
