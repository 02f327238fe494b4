/*
 * Binds payment-method items to rows, choosing an icon and a label from the item's subPayCode and
 * showing a flag view on the selected row. As in the amount adapter, selection is stored on each
 * item. selectPosition rewrites all flags and redraws the list, and convert reads each flag back
 * when it binds a row.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.moduleindonesiapay.R

class RechargeWayAdapter2 :
    BaseQuickAdapter<RechargeMethodItem, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_way,
        emptyList<RechargeMethodItem>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: RechargeMethodItem) {
        // Codes are matched as exact, case-sensitive strings, and only these six get an icon and a
        // name.
        when (item.subPayCode) {
            "momo_wallet" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_momo)
                    .setText(R.id.tv_name, R.string.str_recharge_way_momo)
            }
            "atm_card" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_atm_card)
                    .setText(R.id.tv_name, R.string.str_recharge_way_atm_card)
            }
            "vnpay" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.vn_pay)
                    .setText(R.id.tv_name, R.string.str_recharge_way_vnpay)
            }
            "PhoneCard" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_icon_recharge_phone_card)
                    .setText(R.id.tv_name, R.string.phone_card)
            }
            "appota_card" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_appota_card)
                    .setText(R.id.tv_name, R.string.str_recharge_way_appota_card)
            }
            "zalo_wallet" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_zalo)
                    .setText(R.id.tv_name, R.string.str_recharge_way_zalo)
            }
            else -> {
                // An unknown code clears both views so that a recycled row does not keep the
                // previous item's icon and name.
                helper.setImageDrawable(R.id.iv_way, null).setText(R.id.tv_name, "")
            }
        }
        if (item.select) {
            // setGone with false shows the flag and true hides it, so only the selected row shows
            // the flag.
            helper.setGone(R.id.iv_flag, false)
        } else {
            helper.setGone(R.id.iv_flag, true)
        }
    }

    /**
     * Uses the same single-selection rule: the index equal to position becomes true and every
     * other index becomes false. A position outside the list leaves nothing selected.
     */
    fun selectPosition(position: Int) {
        data.forEachIndexed { index, item ->
            item.select = position == index
        }
        notifyDataSetChanged()
    }
}
