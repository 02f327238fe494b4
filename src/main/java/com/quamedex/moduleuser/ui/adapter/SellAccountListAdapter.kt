/*
 * Binds a seller's listed accounts into rows and implements LoadMoreModule so the list can page in
 * more. accountSeatStatus drives the status label text and colour, whether the audit note shows,
 * and which action buttons appear. Remove and modify-password clicks show dialogs through
 * UserModuleDialogManager, whose callbacks pass results on to itemListener and pwdListener, both
 * set by the owner. Edit opens the publish page. Each bind sets visibility and colours again, with
 * the status label's original colour cached in its view tag, so recycled rows do not carry over
 * state.
 */
package com.quamedex.moduleuser.ui.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.vo.Result
import com.noober.background.drawable.DrawableCreator
import gamezone.GameZoneIconMap

class SellAccountListAdapter :
    BaseQuickAdapter<Result, BaseViewHolder>(R.layout.user_item_publish_sell_account_info),LoadMoreModule {
    /**
     * Called with the value the remove-game dialog hands back on confirm. If the owner leaves it
     * null, confirming does nothing here.
     */
    var itemListener: ((Result) -> Unit)? = null
    /**
     * Receives the password string and the item from the modify-password dialog's confirm
     * callback.
     */
    var pwdListener: ((String, Result) -> Unit)? = null

    /**
     * Status code to label, read once from DFContextPotion.currentContext at construction. A code
     * without an entry, such as 3, gets a null lookup and an empty label.
     */
    private val statusTexts = mutableMapOf(
        -1 to DFContextPotion.currentContext.getString(R.string.have_deleted),
        -2 to DFContextPotion.currentContext.getString(R.string.waiting_check),
        -3 to DFContextPotion.currentContext.getString(R.string.check_not_pass),
        2 to DFContextPotion.currentContext.getString(R.string.complaining),
        -10 to DFContextPotion.currentContext.getString(R.string.str_waiting_to_sell),
        11 to DFContextPotion.currentContext.getString(R.string.str_sold)
        )

    /**
     * 深色按钮样式
     */
    private fun applyFilledButtonStyle(layout: ConstraintLayout, textView: TextView) {
        // Builds a new background on each call, using only the unfocused-state drawable, and pairs
        // it with white text.
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.user_account_list_btn_enable
                )
            )
            .build()
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
    }

    /**
     * 线框按钮样式
     */
    private fun applyStrokeButtonStyle(layout: ConstraintLayout, textView: TextView) {
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.user_account_list_btn_enable_stroke
                )
            )
            .build()
        // Sets the text colour that goes with the stroke background.
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_f6194f))
    }

    /**
     * Opens the publish or edit page with fixed leading arguments and the seat id converted with
     * toInt. The goods-number line converts the id the same way, so both show the same value.
     */
    private fun openPublishActivity(item: Result) {
        PublishAccountActivity2.openPublishOrEditAccountPage(
            1,
            1,
            2,
            id = item.accountSeatId.toInt(),
        )
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        // 商品编号
        holder.getView<TextView>(R.id.goodsNum).text =
            String.format(
                "%s: %d", context.resources.getString(R.string.goods_number),
                item.accountSeatId.toInt()
            )

        holder.getView<TextView>(R.id.rentStatus).text = statusTexts[item.accountSeatStatus]
        val rentStatusView = holder.getView<TextView>(R.id.rentStatus)
        if (rentStatusView.tag == null) rentStatusView.tag = rentStatusView.textColors
        // Codes -10, 2, -1, -2 and -3 turn the label color_fe3f6d. Code 11 and other codes restore
        // the layout's original color.
        if (item.accountSeatStatus == -10 || item.accountSeatStatus == 2 || item.accountSeatStatus == -1
            || item.accountSeatStatus == -2 || item.accountSeatStatus == -3
        ) {
            holder.getView<TextView>(R.id.rentStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.color_fe3f6d))
        } else {
            rentStatusView.setTextColor(rentStatusView.tag as ColorStateList)
        }

        holder.getView<TextView>(R.id.gameDesc).apply {
            // A null title clears the text.
            text = item.accountTitle
        }

        //审核描述
        val auditDescLayout = holder.getView<LinearLayout>(R.id.llAuditDescription)
        val auditDescText = holder.getView<TextView>(R.id.tvAuditDescription)

        // The audit note shows only for codes -1, -3 and 3, and only when the memo is non-empty;
        // TextUtils.isEmpty treats both null and "" as empty. Every path sets visibility
        // explicitly so that a recycled row resets it.
        if (item.accountSeatStatus == -1 || item.accountSeatStatus == -3 || item.accountSeatStatus == 3) {
            if (TextUtils.isEmpty(item.accountHandleLogMemo)) {
                auditDescLayout.visibility = View.GONE
            } else {
                auditDescLayout.visibility = View.VISIBLE
                auditDescText.text = item.accountHandleLogMemo
            }
        } else {
            auditDescLayout.visibility = View.GONE
        }


        // logoUrl is passed as it is. The same empty-list drawable is shown while loading and on
        // failure.
        holder.getView<ImageView>(R.id.gameIcon).loadImage(
            context,
            item.logoUrl,
            placeholder = R.drawable.ic_list_empty,
            error = R.drawable.ic_list_empty
        )

        // 游戏名称
        holder.getView<TextView>(R.id.gameName).text = item.gameName
        // 游戏登录类型
        holder.getView<TextView>(R.id.loginType).text = item.firstGameZoneName
        // setImageResource returns Unit, so the clearing branch runs only when there is no icon
        // for the zone. Clearing it stops a recycled row from keeping the old icon.
        GameZoneIconMap.getIconRes(item.firstGameZoneName)?.let {
            // 登录图标
            holder.getView<ImageView>(R.id.loginIcon).setImageResource(it)
        } ?: holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)
        // 仅 accountSeatType 为 10 时显示
        holder.setVisible(R.id.gameName, item.accountSeatType == 10)
        holder.setVisible(R.id.loginType, item.accountSeatType == 10)
        holder.setVisible(R.id.loginIcon, item.accountSeatType == 10)

        // 租赁次数
        holder.getView<TextView>(R.id.rentCount).text =
            String.format(
                "%s: %d",
                context.resources.getString(R.string.rent_count),
                item.rentNum
            )

        // Converts rentMoney to a Double and uses SpanFactory's default styling, since no colour
        // is given.
        val priceText = SpanFactory.createSpan(item.rentMoney.toDouble()).create()
        holder.getView<TextView>(R.id.rentPrice).text =
            priceText
        val removeGameLayout = holder.getView<ConstraintLayout>(R.id.removeGame)
        val removeGameSpan = holder.getView<TextView>(R.id.tvRemoveGame)
        val modifyPwdLayout = holder.getView<ConstraintLayout>(R.id.modifyPwd)
        val modifyPwdSpan = holder.getView<TextView>(R.id.tvModifyPwd)


        val editGameLayout = holder.getView<ConstraintLayout>(R.id.editGame)
        val editGameSpan = holder.getView<TextView>(R.id.tvEditGame)


        // Decides the remove, modify-password and edit buttons. Code -10 shows remove and edit, 2
        // and 11 hide all three, and -1, -2, -3 and 3 show only edit.
        when (item.accountSeatStatus) {
            -10 -> { // 待出售
                removeGameLayout.isVisible = true
                modifyPwdLayout.isGone = true
                editGameLayout.isVisible = true

                // The remove button gets the stroke style, and the modify-password button gets the
                // filled style.
                applyStrokeButtonStyle(removeGameLayout, removeGameSpan)
                applyFilledButtonStyle(modifyPwdLayout, modifyPwdSpan)


                removeGameLayout.setOnClickListener {
                    // The callback is registered on the shared manager at click time, just before
                    // the dialog opens. The callback in place is therefore the one set by the most
                    // recent click.
                    UserModuleDialogManager.setRemoveGameCallback { itemListener?.invoke(it) }
                    UserModuleDialogManager.showRemoveGameConfirmDialog(context, item)
                }

                editGameLayout.setOnClickListener {
                    openPublishActivity(item)
                }

                modifyPwdLayout.setOnClickListener {
                    // Registers the callback before showing the dialog, so its confirm reaches
                    // pwdListener with the password and the item it was given.
                    UserModuleDialogManager.setPasswordConfirmCallback { pwd, itemBean -> pwdListener?.invoke(pwd, itemBean) }
                    UserModuleDialogManager.showModifyPwdDialog(context, item)
                }
            }

            2 -> { // 投诉中
                modifyPwdLayout.isGone = true
                removeGameLayout.isGone = true
                editGameLayout.isGone = true

            }

            11 -> { // 已售出
                modifyPwdLayout.isGone = true
                removeGameLayout.isGone = true
                editGameLayout.isGone = true
            }

            -1, -2, -3, 3 -> { // 已删除 / 待审核 / 审核不通过
                // Rows with these codes can only be edited. The remove and modify-password buttons
                // are hidden, while edit stays visible and opens the publish page.
                removeGameLayout.isGone = true
                modifyPwdLayout.isGone = true

                editGameLayout.isVisible = true
                editGameLayout.setOnClickListener {
                    openPublishActivity(item)
                }
            }

        }
    }
}
