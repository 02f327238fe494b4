/*
 * Binds payment-way items to list rows, choosing the icon and label from the item's subPayCode.
 * The row shows a flag icon only when the item is selected; the adapter starts with an empty
 * mutable list.
 */
package com.quamedex.moduleindonesiapay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.vo.RechargePayWayVO

class RechargeWayAdapter: BaseQuickAdapter<RechargePayWayVO, BaseViewHolder>(R.layout.pay_rv_item_recharge_way, emptyList<RechargePayWayVO>().toMutableList()){
    override fun convert(helper: BaseViewHolder, item: RechargePayWayVO) {
        // Codes match exactly and case-sensitively, e.g. "zalo_wallet" matches but "ZALO_WALLET"
        // falls to else.
        when(item.subPayCode){
            "zalo_wallet" ->{
                helper.setImageResource(R.id.iv_way,R.drawable.pay_ic_recharge_zalo).setText(R.id.tv_name,R.string.str_recharge_way_zalo)
            }
            "appota_card" ->{
                helper.setImageResource(R.id.iv_way,R.drawable.pay_ic_recharge_appota_card).setText(R.id.tv_name,R.string.str_recharge_way_appota_card)
            }
            "momo_wallet" ->{
                helper.setImageResource(R.id.iv_way,R.drawable.pay_ic_recharge_momo).setText(R.id.tv_name,R.string.str_recharge_way_momo)
            }
            "PhoneCard" ->{
                helper.setImageResource(R.id.iv_way,R.drawable.pay_icon_recharge_phone_card).setText(R.id.tv_name,R.string.phone_card)
            }
            else ->{
                // Unknown codes clear the icon and the name, so a recycled row doesn't keep the
                // previous item's payment way.
                helper.setImageDrawable(R.id.iv_way,null).setText(R.id.tv_name,"")
            }
        }
        // setGone(id, true) hides the view, so unselected rows hide the flag and the selected row
        // shows it.
        if(item.select){
            helper.setGone(R.id.iv_flag,false)
        }else{
            helper.setGone(R.id.iv_flag,true)
        }
    }

}
