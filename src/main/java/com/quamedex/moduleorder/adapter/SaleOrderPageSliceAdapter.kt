/*
 * Turns each sale-order item into one row of the order-centre slice layout, and rows are added
 * page by page with a load-more footer. convert fills in the order number, a status label, the
 * logo, the account title, the first game zone's icon and name, the creation time and a styled
 * paid amount. orderSaleStatus is read twice: once as an Int to pick the label text and colour,
 * and once as its String form to choose which bottom action views are gone. A new status therefore
 * needs a branch in both when blocks.
 */
package com.quamedex.moduleorder.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderSaleListItem
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleorder.R
import gamezone.GameZoneIconMap

/**
 * Adapter for sale-order rows in the order-centre slice layout. It starts with an empty mutable
 * list that page loads append to, and LoadMoreModule gives it the load-more footer.
 */
class SaleOrderPageSliceAdapter :
    BaseQuickAdapter<OrderSaleListItem, BaseViewHolder>(
        layoutResId = R.layout.order_rv_item_order_center_slice,
        data = mutableListOf()
    ), LoadMoreModule {

    /**
     * Runs for each bound position and writes every shown field from item; the adapter keeps no
     * state between calls apart from its data list.
     */
    override fun convert(holder: BaseViewHolder, item: OrderSaleListItem) {
        //title
        holder.setText(
            R.id.leaseorder_item_ordernum,
            context.getStringRes(R.string.str_order_number) + ": ${item.orderSaleId}"
        )
        //orderType
        val orderStatusName: String = when (item.orderSaleStatus) {
            // Statuses 0 and 1 colour the label with FE3F6D, and 2 and 3 with
            // color_df_gray_level1; each branch sets the colour first and then yields the label
            // string as the value of the when.
            0 -> {
                //已支付
                holder.setTextColor(
                    R.id.leaseorder_item_ordertype,
                    ContextCompat.getColor(context, R.color.FE3F6D)
                )
                context.getStringRes(R.string.str_order_paid)
            }

            1 -> {
                //已投诉
                holder.setTextColor(
                    R.id.leaseorder_item_ordertype,
                    ContextCompat.getColor(context, R.color.FE3F6D)
                )
                context.getStringRes(R.string.str_order__complained)
            }

            2 -> {
                //已完成
                holder.setTextColor(
                    R.id.leaseorder_item_ordertype,
                    ContextCompat.getColor(context, R.color.color_df_gray_level1)
                )
                context.getStringRes(R.string.str_order_complete)
            }

            3 -> {
                //已撤回
                holder.setTextColor(
                    R.id.leaseorder_item_ordertype,
                    ContextCompat.getColor(context, R.color.color_df_gray_level1)
                )
                context.getStringRes(R.string.str_retreat_order)
            }

            else -> ""
        }
        // For a status outside 0 to 3 the label becomes an empty string, and this call applies no
        // text colour to it.
        holder.setText(
            R.id.leaseorder_item_ordertype,
            orderStatusName
        )
        //图标
        val ivHomeList = holder.getView<ImageView>(R.id.iv_home_list)
        // ensureHttps is applied to logoUrl before loading, and the placeholder and the error
        // image are both ic_list_empty, so a row shows the same empty icon while loading and when
        // loading fails.
        val url = item.logoUrl.ensureHttps()
        ivHomeList.loadImage(
            context = context,
            url = url,
            0,
            placeholder = R.drawable.ic_list_empty,
            error = R.drawable.ic_list_empty
        )
        //简介
        val tvRentIntroduce = item.accountTitle
        holder.setText(R.id.tv_rent_introduce, tvRentIntroduce)
        val tvRentWay = holder.getView<TextView>(R.id.tv_rent_way)
        // The zone icon is drawn at 16 by 16, and the zone text is cleared, then replaced only when
        // getIconName returns a non-null name.
        tvRentWay.setCompoundDrawableSized(GameZoneIconMap.getIconRes(item.firstGameZoneName), 16f, 16f)
        tvRentWay.text = ""
        GameZoneIconMap.displayNameOf(item.firstGameZoneName)?.let { iconName ->
            tvRentWay.text = iconName
        }
        //时间
        holder.setText(
            R.id.leaseorder_item_ordertime,
            DateTimeUtils.formatDateTime(item.createTime, context)
        )
        //金额
        val amountSpan =
            SpanFactory.createSpan(
                value = item.paidMoney
            ).create()
        // The paid line is the localized label plus ": " followed by the span built from
        // paidMoney, so only the amount carries the SpanFactory styling.
        holder.setText(
            R.id.leaseorder_item_orderpaymanery,
            SpanUtils().append(
                context.getStringRes(R.string.str_amount_actually_paid) + ": "
            ).append(amountSpan).create()
        )
        // The Int status is compared as text here, so status 2 becomes "2". Every branch,
        // including else, sets ll_bottom_action gone. Statuses 2 and 3 share the same toggles,
        // hiding the complaint view and showing rent again.
        when (item.orderSaleStatus.toString()) {
            "0" -> {
                //已支付
                holder.setGone(R.id.ll_bottom_action, true)
                    .setGone(R.id.tv_order_complaint, false)
                    .setGone(R.id.tv_order_comment, true)
                    .setGone(R.id.tv_rent_again, true)
            }

            "1" -> {//已投诉
                // Status 1 sets only ll_bottom_action gone and leaves the complaint, comment and
                // rent-again views as they were.
                holder.setGone(R.id.ll_bottom_action, true)

            }

            "2" -> {//已完成
                holder.setGone(R.id.ll_bottom_action, true)
                    .setGone(R.id.tv_order_complaint, true)
                    .setGone(R.id.tv_rent_again, false)
            }

            "3" -> {//已撤回
                holder.setGone(R.id.ll_bottom_action, true)
                    .setGone(R.id.tv_order_complaint, true)
                    .setGone(R.id.tv_rent_again, false)
            }

            else -> {
                holder.setGone(R.id.ll_bottom_action, true)
            }
        }
    }
}
