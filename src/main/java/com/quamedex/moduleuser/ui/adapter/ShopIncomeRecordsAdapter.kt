/*
 * Binds shop income records into a load-more list. Each row shows a shop-detail label followed by
 * the order id, the income as a "+"-prefixed styled amount, and the creation time in a
 * region-dependent pattern.
 */
package com.quamedex.moduleuser.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ResultXXXX
import com.chad.library.adapter.base.module.LoadMoreModule
import java.sql.Timestamp
import java.text.SimpleDateFormat

/**
 * 店铺收益记录
 */
class ShopIncomeRecordsAdapter : BaseQuickAdapter<ResultXXXX, BaseViewHolder>(R.layout.user_deposit_record_item),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ResultXXXX) {
        holder.getView<TextView>(R.id.tv_banck_account_name).text = context.getText(R.string.str_shop_detail).toString()+' '+item.orderId
        // TextUtils.concat keeps the span's styling on the amount, which plain string
        // concatenation would drop.
        holder.getView<TextView>(R.id.tv_deposit_num).text =
            TextUtils.concat("+", SpanFactory.createSpan(
                item.incomeMoney.toDouble(),
                16,
                R.color.color_ff8230,
                16
            ).create())

        // Thailand and Indonesia show the date before the time; every other region shows the time
        // first. createTime is read as epoch milliseconds and formatted with the device's default
        // time zone.
        if(RegionInputValidator.isThailand(context) || RegionInputValidator.isIndonesia(context)){
            val time = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Timestamp(item.createTime))
            holder.getView<TextView>(R.id.tv_deposit_time).text = time
        }else{
            val time = SimpleDateFormat("HH:mm:ss dd-MM-yyyy ").format(Timestamp(item.createTime))
            holder.getView<TextView>(R.id.tv_deposit_time).text = time
        }

    }
}
