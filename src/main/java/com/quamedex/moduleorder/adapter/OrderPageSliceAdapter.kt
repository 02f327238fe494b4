/*
 * Renders paged order-history rows with load-more support. convert fills in the order number,
 * status label, game logo, title, zone icon and name, creation time and paid amount. It then shows
 * or hides the bottom action buttons based on orderStatus, submitStatus and complainLimitStatus.
 * Taps on the rent-again, complaint and comment buttons are registered as child clicks, so the
 * host's child-click listener receives them.
 */
package com.quamedex.moduleorder.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleorder.R
import gamezone.GameZoneIconMap

class OrderPageSliceAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.order_rv_item_order_center_slice,
            listOf<OrderListItem>().toMutableList()),
        LoadMoreModule {
    /**
     * Only these three ids raise child-click events, so a new action button needs its id added
     * here.
     */
    init {
        addChildClickViewIds(R.id.tv_rent_again, R.id.tv_order_complaint,
            R.id.tv_order_comment)
    }

    override fun convert(holder: BaseViewHolder, item: OrderListItem) {
        holder.setText(R.id.leaseorder_item_ordernum,
            "${getStringRes(context, R.string.str_order_number)}: ${item.orderId.orDefault()}")
        // Status codes 0 to 3 map to the running, complaint, complete and cancelled labels; any
        // other code gives an empty label.
        val state = when (item.orderStatus) {
            0 -> getStringRes(context, R.string.str_order_running)
            1 -> getStringRes(context, R.string.str_order_complaint)
            2 -> getStringRes(context, R.string.str_order_complete)
            3 -> getStringRes(context, R.string.cancel_order)
            else -> ""
        }
        holder.setText(R.id.leaseorder_item_ordertype, state)

        holder.getView<ImageView>(R.id.iv_home_list)
            .loadImage(context, item.logoUrl.ensureHttps(), 0,
                R.drawable.ic_list_empty, R.drawable.ic_list_empty)
        holder.setText(R.id.tv_rent_introduce,
            item.accountTitle)
        holder.getView<TextView>(R.id.tv_rent_way).apply {
            setCompoundDrawableSized(GameZoneIconMap.getIconRes(item.firstGameZoneName),
                16f,
                16f)
            // When no name is mapped for the zone, the text is left empty.
            this.text = ""
            GameZoneIconMap.displayNameOf(item.firstGameZoneName)?.let {
                this.text = it
            }
        }

        val createTime = DateTimeUtils.formatDateTime(item.createTime, context)
        holder.setText(R.id.leaseorder_item_ordertime, createTime)
        // paidMoney is converted to a Double before formatting, then appended after the localized
        // paid-amount label as one spanned text.
        val sbuilder =
                SpanFactory.createSpan(item.paidMoney.toDouble())
                    .create()

        holder.setText(R.id.leaseorder_item_orderpaymanery,
            SpanUtils()
                .append("${getStringRes(context, R.string.str_amount_actually_paid)}: ")
                .append(sbuilder).create())

        // Each branch sets visibility explicitly because holders are recycled. Status 0 shows only
        // the complaint button, while status 1 and unknown codes hide the whole action bar.
        when ((item.orderStatus).toString()) {
            "0" -> {
                holder.setGone(R.id.ll_bottom_action, false)
                holder.setGone(R.id.tv_order_complaint, false)
                holder.setGone(R.id.tv_order_comment, true)
                holder.setGone(R.id.tv_rent_again, true)
            }
            "1" -> {
                holder.setGone(R.id.ll_bottom_action, true)
            }
            "2" -> {
                holder.setGone(R.id.ll_bottom_action, false)
                holder.setGone(R.id.tv_order_complaint, true)
                holder.setGone(R.id.tv_rent_again, false)

                // Status 2, like status 3 below, offers rent-again and shows the comment button
                // only when submitStatus is exactly 0; a null or any other value hides it.
                if (item.submitStatus != null && item.submitStatus == 0) {
                    holder.setGone(R.id.tv_order_comment, false)
                } else {
                    holder.setGone(R.id.tv_order_comment, true)
                }
            }
            "3" -> {
                holder.setGone(R.id.ll_bottom_action, false)
                holder.setGone(R.id.tv_order_complaint, true)
                holder.setGone(R.id.tv_rent_again, false)

                if (item.submitStatus != null && item.submitStatus == 0) {
                    holder.setGone(R.id.tv_order_comment, false)
                } else {
                    holder.setGone(R.id.tv_order_comment, true)
                }
            }

            else -> {
                holder.setGone(R.id.ll_bottom_action, true)
            }
        }
//投诉status:1不允许、0允许
        if (item.complainLimitStatus == 1) {
            // This runs after the status switch, so a limit of 1 hides the complaint button even
            // for status 0, where it was just shown.
            holder.setGone(R.id.tv_order_complaint, true)
        }
    }
}
