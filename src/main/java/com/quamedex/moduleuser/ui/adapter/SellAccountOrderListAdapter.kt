/*
 * Binds each sold-account order (OrderListItem) into a row of a paged list that supports
 * load-more. Status labels come from a map filled once at construction. The status color and the
 * contact button are reset on every bind, so a recycled row never keeps a previous order's state.
 * Each row shows the order number, a rounded game icon, the title, the game and zone names with an
 * optional zone icon, the creation time and the paid amount.
 */
package com.quamedex.moduleuser.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ccj.client.android.analytics.e_2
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
import com.chad.library.adapter.base.module.LoadMoreModule
import router.RouterProvider

/**
 * 出售账号订单adapter
 */
class SellAccountOrderListAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.user_item_sell_account),
    LoadMoreModule {

    /**
     * Maps status code to label; codes outside 0..3 have no entry, so the lookup yields null and
     * the status text shows blank.
     */
    private val statusTexts = mutableMapOf<Int, String>()

    /**
     * Labels are resolved once from DFContextPotion.currentContext when the adapter is built, not
     * again on each bind.
     */
    init {
        statusTexts[0] = DFContextPotion.currentContext.getString(R.string.str_order_paid)//已支付
        statusTexts[1] = DFContextPotion.currentContext.getString(R.string.complaining)//投诉中
        statusTexts[2] = DFContextPotion.currentContext.getString(R.string.have_finished)//已完成
        statusTexts[3] = DFContextPotion.currentContext.getString(R.string.cancel_order)//已取消
    }
    override fun convert(holder: BaseViewHolder, item: OrderListItem) {
        holder.getView<TextView>(R.id.orderNum).text = String.format(
            "%s: %s",
            context.resources.getString(R.string.order_number),
            item.orderSaleId
        )
        holder.getView<TextView>(R.id.orderStatus).text = statusTexts[item.orderSaleStatus]
        val statusView = holder.getView<TextView>(R.id.orderStatus)
        // The view's original text colors are stored in a tag keyed by R.id.orderStatus on first
        // bind. A recycled row that was turned red for status 0 or 1 then gets its default color
        // back when it later shows, say, status 2.
        val defaultStatusColors = statusView.getTag(R.id.orderStatus) as? ColorStateList
            ?: statusView.textColors.also { statusView.setTag(R.id.orderStatus, it) }
        if (item.orderSaleStatus == 0 || item.orderSaleStatus == 1) {//已支付或投诉中
            holder.getView<TextView>(R.id.orderStatus)
                .setTextColor(context.resources.getColor(R.color.color_fe3f6d))
        } else {
            statusView.setTextColor(defaultStatusColors)
        }

        //联系BD
        if (item.orderSaleStatus == 0){//已支付才显示
            holder.getView<TextView>(R.id.btnContactBD).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.btnContactBD).setOnClickListener {
                // Opens the sale order detail route with the order id converted to a string and
                // the account seat id passed as goodsId.
                RouterProvider.getInstance().build("/order/sell_orderdetail")
                    .withString("id", item.orderSaleId.toString())
                    .withString("goodsId", item.accountSeatId)
                    .navigation()
            }
        } else {
            holder.getView<TextView>(R.id.btnContactBD).visibility = View.GONE
        }

        // 8dp is converted to pixels for the corner radius the icon is cropped with, e.g. 24px at
        // density 3.
        val radius = dpToPx(context, 8f)
        val options = RequestOptions.bitmapTransform(RoundedCorners(radius))
        ImageLoader.load(
            holder.getView<ImageView>(R.id.gameIcon),
            ensureHttps(item.logoUrl),
            options
        )
        holder.getView<TextView>(R.id.gameDesc).text = item.accountTitle
        holder.getView<TextView>(R.id.gameName).text = String.format("%s  |", item.gameName)
        // The login icon is set only when the zone name has an entry in GameZoneIconMap;
        // otherwise it is cleared.
        GameZoneIconMap.getIconRes(item.firstGameZoneName)?.let {
            holder.getView<ImageView>(R.id.loginIcon).setImageResource(it)
        } ?: holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)
        holder.getView<TextView>(R.id.loginName).text = item.firstGameZoneName
        // createTime is formatted by DateTimeUtils using the adapter's context.
        holder.getView<TextView>(R.id.rentDate).text = DateTimeUtils.formatDateTime(item.createTime,context)

        val spanKeyMoney = SpanFactory.createSpan(
            item.paidMoney.toDouble(), color = R.color.color_df_text
        ).create()
        e_2.c("AAAAAA999999","paidMoney="+item.paidMoney+" "+spanKeyMoney)
        // Builds text like "<order money label>: <amount>", where only the amount carries the
        // styling from SpanFactory.
        holder.getView<TextView>(R.id.orderMoney).text = SpanUtils()
            .append(context.resources.getString(R.string.order_money))
            .append(": ")
            .append(spanKeyMoney)
            .create()
    }
}
