/*
 * Binds rental orders into list rows, one OrderListItem per row, and implements LoadMoreModule so
 * the list can page in more orders. convert fills the row from top to bottom: order number, a
 * status label taken from a code-to-text map, the game icon with rounded corners, account title,
 * game name, login zone icon and name, rented hours, creation date and the paid amount. Every view
 * is written on each bind, so a recycled row shows only the current item's data.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import gamezone.GameZoneIconMap

/**
 * 租赁订单
 */
class RentOrderListAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(
        R.layout.user_item_rent_order,
    ), LoadMoreModule {
    /**
     * Maps each status code to its label. The strings are read once from
     * DFContextPotion.currentContext when the adapter is built. A code outside 0 to 3 has no
     * entry, so the lookup sets a null text and the label shows empty.
     */
    private val statusTexts = mutableMapOf(
        0 to DFContextPotion.currentContext.getString(R.string.processing),
        1 to DFContextPotion.currentContext.getString(R.string.complaining),
        2 to DFContextPotion.currentContext.getString(R.string.have_finished),
        3 to DFContextPotion.currentContext.getString(R.string.cancel_order)
    )

    /**
     * The login icon is set through an elvis on let. setImageResource returns Unit, which is not
     * null, so the null branch runs only when GameZoneIconMap has no icon for the zone name.
     * Clearing the drawable in that branch keeps a recycled row from showing the previous item's
     * icon. For hours 3, the rent line ends in ': 3(h)'. The game name is followed by two spaces
     * and a bar, which separate it from the login zone.
     */
    override fun convert(holder: BaseViewHolder, item: OrderListItem) {
        // 订单编号
        holder.getView<TextView>(R.id.orderNum).text =
            String.format(
                "%s: %s",
                context.resources.getString(R.string.order_number),
                item.orderId
            )
        // 订单状态
        holder.getView<TextView>(R.id.orderStatus).text = statusTexts[item.orderStatus]
        // 游戏图标
        ImageLoader.load(
            holder.getView(R.id.gameIcon),
            item.logoUrl.ensureHttps(),
            RequestOptions.bitmapTransform(RoundedCorners(dpToPx(context, 8f)))
        )
        // 游戏描述
        holder.getView<TextView>(R.id.gameDesc).text = item.accountTitle
        // 游戏名称
        holder.getView<TextView>(R.id.gameName).text = String.format(
            "%s  |",
            item.gameName
        )
        // 游戏登录类型
        GameZoneIconMap.getIconRes(item.firstGameZoneName)?.let {
            // 登录图标
            holder.getView<ImageView>(R.id.loginIcon).setImageResource(it)
        } ?: holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)
        // 登录名称
        holder.getView<TextView>(R.id.loginName).text = item.firstGameZoneName
        // 租赁时长
        holder.getView<TextView>(R.id.rentTime).text =
            String.format(
                "%s: %d(h)",
                context.resources.getString(R.string.rent_time),
                item.hours
            )
        // 租赁日期
        holder.getView<TextView>(R.id.rentDate).text = DateTimeUtils.formatDateTime(item.createTime, context)
        // 订单金额
        val textForOrderMoney =
            SpanFactory.createSpan(
                item.paidMoney.toDouble(),
                color = R.color.color_df_text
            ).create()
        // Joins the order_money label, ': ' and the amount span in that order, so only the amount
        // carries the span's styling. paidMoney is converted to a Double before SpanFactory
        // formats it.
        holder.getView<TextView>(R.id.orderMoney).text =
            SpanUtils()
                .append(
                    context.resources.getString(R.string.order_money)
                )
                .append(": ")
                .append(textForOrderMoney)
                .create()
    }
}
