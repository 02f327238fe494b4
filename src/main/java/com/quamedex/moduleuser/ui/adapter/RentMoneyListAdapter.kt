/*
 * Binds account money-flow entries into a paged list that supports load-more. The fundsFrom code
 * picks the entry's label and amount colour. The amount and the running balance both get the
 * configured currency symbol.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.module.LoadMoreModule

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.MoneyFlow

class RentMoneyListAdapter :
    BaseQuickAdapter<MoneyFlow, BaseViewHolder>(R.layout.user_item_money_detail),
    com.chad.library.adapter.base.module.LoadMoreModule {

    private val tagMap = mutableMapOf<Any, Any>()

    override fun convert(holder: BaseViewHolder, item: MoneyFlow) {
        // Spending codes use the neutral text colour and income codes use orange. An unknown code
        // clears the label and uses the neutral colour, so a recycled row shows nothing stale.
        when (item.fundsFrom) {
            1101 -> {//消费-付租金
                holder.getView<TextView>(R.id.moneyType).text = context.getText(R.string.payment_rent)
                holder.getView<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context, R.color.color_df_text))
            }

            1201 -> {//进帐-结算分润
                holder.getView<TextView>(R.id.moneyType).text = context.getText(R.string.income_settle)
                holder.getView<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context, R.color.color_ff8230))
            }

            2002 -> { //提现失败返回款
                holder.getView<TextView>(R.id.moneyType).text = context.getText(R.string.income_withdraw_failed)
                holder.getView<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context, R.color.color_ff8230))
            }

            3002 -> {//消费-付款结算
                holder.getView<TextView>(R.id.moneyType).text = context.getText(R.string.payment_settle)
                holder.getView<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context, R.color.color_df_text))
            }

            else -> {
                holder.getView<TextView>(R.id.moneyType).text = ""
                holder.getView<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context, R.color.color_df_text))
            }
        }

        // The symbol is fetched once per row and used for both amounts. The values are inserted as
        // given with %s, so a symbol "₱" and a jkxMoney of "12.50" show "₱12.50" with no further
        // rounding.
        val currencySymbol = FormatUtils.getCurrencySymbol()
        holder.getView<TextView>(R.id.money).text =
            String.format("%s%s", currencySymbol, item.jkxMoney)
        // The balance line is the localized balance label directly followed by the symbol and
        // jkxUsermoney.
        holder.getView<TextView>(R.id.balance).text = context.resources.getString(R.string.balance)
            .plus(String.format("%s%s", currencySymbol, item.jkxUsermoney))
        // The date is shown exactly as the server string arrives, with no parsing or reformatting.
        holder.getView<TextView>(R.id.date).text = item.jkxTjtimer
    }
}
