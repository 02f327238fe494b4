/*
 * Binds recharge amount items to list rows: each row shows the currency symbol followed by the
 * formatted pay_money. The row's background and text colour follow the item's select flag; the
 * adapter only reads that flag and starts with an empty mutable list.
 */
package com.quamedex.moduleindonesiapay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.vo.RechargeMoneyItemVO

class RechargeMoneyAdapter : BaseQuickAdapter<RechargeMoneyItemVO, BaseViewHolder>(R.layout.pay_rv_item_recharge_money, emptyList<RechargeMoneyItemVO>().toMutableList()){
    override fun convert(helper: BaseViewHolder, item: RechargeMoneyItemVO) {
        helper.setText(
            R.id.tv_money,
             (FormatUtils.getCurrencySymbol()) + FormatUtils.formatNumber(item.pay_money.toDouble())
        )
        // Both branches set the background and the colour, so a recycled row never keeps the
        // previous item's style.
        if(item.select){
            helper.setBackgroundResource(R.id.ll_bg,R.drawable.img_recharge_money_item_select_bg)
            helper.setTextColorRes(R.id.tv_money,R.color.color_df_white)
        }else{
            helper.setBackgroundResource(R.id.ll_bg,R.drawable.img_recharge_money_item_normal_bg)
            helper.setTextColorRes(R.id.tv_money,R.color.color_df_text)
        }
    }
}
