/*
 * Binds each RecordItem into an item_invitation_record row, with a circle-cropped avatar loaded
 * from the item's image URL after ensureHttps, the invitee's name, a status label and a colored
 * money-status label. Implementing LoadMoreModule gives the adapter the loadMoreModule that the
 * activity uses for paging.
 */
package com.quamedex.invitation.invitation

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RecordItem
import com.quamedex.invitation.R
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader

class InvitationRecordAdapter :
    BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.item_invitation_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        val ivInvitationHeadPic = holder.getView<ImageView>(R.id.ivInvitationHeadPic)
        ImageLoader.load(
            ivInvitationHeadPic,
            item.inviteesUserImag.ensureHttps(),
            RequestOptions.bitmapTransform(CircleCrop())
        )

        val tvUserName = holder.getView<TextView>(R.id.tvUserName)
        tvUserName.text = item.inviteesUserName

        var statusStr = ""
        // Status 1 shows the order-done text and 2 or 3 show the register-done text. Any other
        // value leaves the label blank.
        when (item.inviteesUserStatus) {
            1 -> statusStr = getStringRes(context, R.string.order_done)
            2, 3 -> statusStr = getStringRes(context, R.string.register_done)
            else -> {}
        }

        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        tvStatus.text = statusStr

        val tvMoneyStatus = holder.getView<TextView>(R.id.tvMoneyStatus)
        var moneyToStr = ""
        var colorToStr = -1
        // Each known money status sets both a text and a color, for example 3 gives the not-work
        // text in the b3b2bc gray. Other values leave the text empty and the color at -1.
        when (item.inviteesUserMoneyStatus) {
            1 -> {
                moneyToStr = getStringRes(context, R.string.profit_get_to)
                colorToStr = getColorRes(context, R.color.color_ff8468)
            }
            2 -> {
                moneyToStr = getStringRes(context, R.string.invitee_order)
                colorToStr = getColorRes(context, R.color.color_df_text)
            }
            3 -> {
                moneyToStr = getStringRes(context, R.string.not_work)
                colorToStr = getColorRes(context, R.color.color_b3b2bc)
            }
        }

        tvMoneyStatus.text = moneyToStr
        // -1 means no color was picked, so the view keeps whatever text color it already has,
        // including one set on a recycled row.
        if (colorToStr != -1) {
            tvMoneyStatus.setTextColor(colorToStr)
        }
    }
}
