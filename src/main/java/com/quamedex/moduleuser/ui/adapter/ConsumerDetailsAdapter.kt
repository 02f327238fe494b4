/*
 * Binds each consumption record to a row, with load-more support. The row shows the description,
 * the creation time formatted by DateTimeUtils, and the amount change as a non-bold SpanFactory
 * span with a sign in front. The sign and the text color come from fundIo.
 */
package com.quamedex.moduleuser.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.ConsumeDetailItem
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.chad.library.adapter.base.module.LoadMoreModule

class ConsumerDetailsAdapter :
    BaseQuickAdapter<ConsumeDetailItem, BaseViewHolder>(R.layout.user_rv_item_consumer_details), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ConsumeDetailItem) {
        holder.setText(R.id.tv_title, item.descInfo)
            .setText(R.id.tv_time, DateTimeUtils.formatDateTime(item.createTime, context))
        // The span is built once without the sign; the branch below puts "+" or "-" in front of
        // it, so 12.5 becomes "+" followed by the formatted span.
        val builder = SpanFactory.createSpan(item.changeAmount.toDouble(), isBold = false).create()
        //资金交易方向 1-入账 2-出账
        if (item.fundIo == 1) {
            // fundIo 1 marks an incoming entry and gets the "+" prefix and its own color.
            holder.setTextColorRes(R.id.tv_balance_change, R.color.color_f78500)
                .setText(R.id.tv_balance_change, TextUtils.concat("+", builder))
        } else if (item.fundIo == 2) {
            // fundIo 2 marks an outgoing entry and gets "-". Any other value skips both setText
            // calls, so the view keeps the text and color it had before.
            holder.setTextColorRes(R.id.tv_balance_change, R.color.color_df_text)
                .setText(R.id.tv_balance_change, TextUtils.concat("-", builder))
        }

    }
}
