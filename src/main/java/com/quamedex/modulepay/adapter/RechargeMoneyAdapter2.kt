/*
 * Binds a list of RechargeAmount items to rows, showing each amount as styled text and switching
 * the row background and text colour by the item's select flag. Selection is stored on the items
 * themselves: selectPosition or clearSelection rewrites every flag and then redraws all rows, and
 * convert reads the flag back each time a row is bound.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RechargeAmount
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleindonesiapay.R

class RechargeMoneyAdapter2 :
    BaseQuickAdapter<RechargeAmount, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_money,
        emptyList<RechargeAmount>().toMutableList()
    ) {

    fun clearSelection() {
        data.forEach {
            it.select = false
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: RechargeAmount) {
        // The amount is converted to Double before SpanFactory builds the styled text at size 14.
        val spanFactory = SpanFactory.createSpan(
            value = item.amount.toDouble(),
            textSize = 14,
            safeMode = false
        ).create()
        helper.setText(R.id.tv_money, spanFactory)

        if (item.select) {
            helper.setBackgroundResource(
                R.id.ll_bg,
                R.drawable.img_recharge_money_item_select_bg
            )
                .setTextColorRes(R.id.tv_money, R.color.color_df_white)

        } else {
            helper.setBackgroundResource(
                R.id.ll_bg,
                R.drawable.img_recharge_money_item_normal_bg
            )
                .setTextColorRes(R.id.tv_money, R.color.color_df_text)
        }

    }

    /**
     * Keeps at most one item selected. For example, position 2 in a list of four leaves only index
     * 2 true, and an out-of-range position such as -1 clears every flag.
     */
    fun selectPosition(position: Int) {
        data.forEachIndexed { index, item ->
            item.select = position == index
        }
        notifyDataSetChanged()
    }

}
