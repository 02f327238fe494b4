/*
 * Adapter with load-more support for the user's published account listings. convert fills each row
 * from a Result: goods number, status label, optional audit note, title, rounded game icon, zone
 * icon, rent count and hourly price. It then uses accountSeatStatus to decide which action buttons
 * show and how they look. Status 0 gets working remove, modify-password and edit buttons; statuses
 * 1 and 2 show all three disabled; statuses -3, -2, -1 and 3 show only edit. Remove and password
 * actions open dialogs through UserModuleDialogManager and report back through the two public
 * listener fields.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.vo.Result
import com.noober.background.drawable.DrawableCreator
import gamezone.GameZoneIconMap
import com.chad.library.adapter.base.module.LoadMoreModule

class AccountListAdapter :
    BaseQuickAdapter<Result, BaseViewHolder>(R.layout.user_item_publish_account_info), LoadMoreModule {
    /**
     * Labels are read once, at construction, from DFContextPotion.currentContext. Statuses -1 and
     * 3 share the deleted text, and a status missing from this map gives a null lookup, which
     * leaves the label empty.
     */
    private val statusLabels = mutableMapOf<Int, String>().apply {
        put(
            -3,
            DFContextPotion.currentContext.getString(R.string.check_not_pass)
        ) // 审核不通过
        put(
            -2,
            DFContextPotion.currentContext.getString(R.string.waiting_check)
        ) // 审核中
        put(
            -1,
            DFContextPotion.currentContext.getString(R.string.have_deleted)
        ) // 已删除
        put(0, DFContextPotion.currentContext.getString(R.string.wait_to_rent)) // 待出租
        put(1, DFContextPotion.currentContext.getString(R.string.renting)) // 出租中
        put(2, DFContextPotion.currentContext.getString(R.string.complaining)) // 投诉中
        put(3, DFContextPotion.currentContext.getString(R.string.have_deleted)) // 已删除
    }

    /**
     * Receives the row's Result once the remove confirmation dialog reports back; while this is
     * null, the confirmation has no effect.
     */
    var itemClickListener: ((Result) -> Unit)? = null

    /**
     * Receives the password text entered in the modify-password dialog together with the row's
     * Result.
     */
    var passwordConfirmListener: ((String, Result) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Result) {
        // accountSeatId is converted with toInt() because %d needs an integer; for example, id 42
        // renders as the goods-number text followed by ": 42".
        holder.getView<TextView>(R.id.goodsNum).text = String.format("%s: %d", context.resources.getString(R.string.goods_number), item.accountSeatId.toInt())
        val rentStatusTv = holder.getView<TextView>(R.id.rentStatus)
        rentStatusTv.text = statusLabels[item.accountSeatStatus]
        val llAuditDescription = holder.getView<LinearLayout>(R.id.llAuditDescription)
        val tvAuditDescription = holder.getView<TextView>(R.id.tvAuditDescription)
        // The audit note row shows only when a memo exists and the status is -1, -3 or 3. Every
        // path sets its visibility, so a recycled row never keeps an earlier item's note on
        // screen.
        if (null!=item.accountHandleLogMemo){
            when(item.accountSeatStatus){
                -1,
                -3,
                3 -> {
                    llAuditDescription.visibility = View.VISIBLE
                    tvAuditDescription.text = item.accountHandleLogMemo
                }
                else ->{
                    llAuditDescription.visibility = View.GONE
                }
            }
        }else{
            llAuditDescription.visibility = View.GONE
        }
        holder.getView<TextView>(R.id.gameDesc).apply {
            text = item.accountTitle
        }
        // The corner radius is 8 dp converted to pixels for the current display.
        val options = RequestOptions.bitmapTransform(
            RoundedCorners(
                dpToPx(
                    context = context,
                    dp = 8f
                )
            )
        )
        ImageLoader.load(
            holder.getView<ImageView>(R.id.gameIcon),
            item.logoUrl.ensureHttps(),
            requestOptions = options
        )
        holder.getView<TextView>(R.id.gameName).text = item.gameName
        holder.getView<TextView>(R.id.loginType).text = item.firstGameZoneName

        // The icon is cleared first, so a zone name with no mapped icon does not keep the previous
        // row's icon.
        holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)
        GameZoneIconMap.getIconRes(item.firstGameZoneName)?.also {
            holder.getView<ImageView>(R.id.loginIcon).setImageResource(it)
        }
        holder.getView<TextView>(R.id.rentCount).text = String.format("%s: %d", context.resources.getString(R.string.rent_count), item.rentNum)
        // The price is rentMoney rendered as a SpanFactory span with the per-hour text appended.
        holder.getView<TextView>(R.id.rentPrice).text =
            SpanFactory.createSpan(item.rentMoney.toDouble()).append(getStringRes(context, R.string.per_hour))
                .create()
        val clRemoveGame = holder.getView<ConstraintLayout>(R.id.removeGame)
        val tvRemoveGame = holder.getView<TextView>(R.id.tvRemoveGame)
        val clModifyPwd = holder.getView<ConstraintLayout>(R.id.modifyPwd)
        val tvModifyPwd = holder.getView<TextView>(R.id.tvModifyPwd)
        val clEditGame = holder.getView<ConstraintLayout>(R.id.editGame)
        val tvEditGame = holder.getView<TextView>(R.id.tvEditGame)
        // Each handled branch sets visibility, style and listeners for every button it shows,
        // because rows are bound into recycled holders.
        when (item.accountSeatStatus) {
            -2, -3, -1, 3 -> {
                clRemoveGame.visibility = View.GONE
                clModifyPwd.visibility = View.GONE
                applyStrokeStyle(clEditGame, tvEditGame)
                clEditGame.visibility = View.VISIBLE
                // marginEnd is 0 here because the edit button stands alone; the status 0, 1 and 2
                // branches restore the dp9 spacing between buttons.
                val layoutParams = clEditGame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = 0
                clEditGame.setOnClickListener { v: View ->
                    onEditGameClickForStatus(
                        this@AccountListAdapter,
                        item,
                        v
                    )
                }
            }

            0 -> {
                clRemoveGame.visibility = View.VISIBLE
                clModifyPwd.visibility = View.VISIBLE
                clEditGame.visibility = View.VISIBLE
                val layoutParams = clEditGame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = context.getDimenPixelOffset(R.dimen.dp9).toInt()
                applyStrokeStyle(clRemoveGame, tvRemoveGame)
                // Only modify-password gets the filled enabled style; remove and edit get the
                // stroked style.
                applyEnabledStyle(clModifyPwd, tvModifyPwd)
                applyStrokeStyle(clEditGame, tvEditGame)
                clRemoveGame.setOnClickListener { v: View ->
                    onRemoveGameClick(
                        this@AccountListAdapter,
                        item,
                        v
                    )
                }
                clEditGame.setOnClickListener { v: View ->
                    onEditGameClick(
                        this@AccountListAdapter,
                        item,
                        v
                    )
                }
                clModifyPwd.setOnClickListener { v: View ->
                    onModifyPwdClick(
                        this@AccountListAdapter,
                        item,
                        v
                    )
                }
            }

            1, 2 -> {
                clRemoveGame.visibility = View.VISIBLE
                clModifyPwd.visibility = View.VISIBLE
                clEditGame.visibility = View.VISIBLE
                val layoutParams = clEditGame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = context.getDimenPixelOffset(R.dimen.dp9).toInt()
                // Listeners are cleared so that a row recycled from status 0 cannot trigger
                // actions while its buttons look disabled.
                clRemoveGame.setOnClickListener(null)
                clEditGame.setOnClickListener(null)
                clModifyPwd.setOnClickListener(null)
                applyDisabledStyle(clRemoveGame, tvRemoveGame)
                applyDisabledStyle(clModifyPwd, tvModifyPwd)
                applyDisabledStyle(clEditGame, tvEditGame)
            }

            else -> {}
        }
    }

    /**
     * The three style helpers differ only in the drawable used as the unfocused background and in
     * the text color.
     */
    private fun applyDisabledStyle(cl: ConstraintLayout, tv: TextView) {
        cl.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_unable))
            .build()
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_a1a0ab))
    }

    private fun applyEnabledStyle(cl: ConstraintLayout, tv: TextView) {
        cl.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_enable))
            .build()
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
    }

    private fun applyStrokeStyle(cl: ConstraintLayout, tv: TextView) {
        cl.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_enable_stroke))
            .build()
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_f6194f))
    }

    private fun onEditGameClickForStatus(
        adapter: AccountListAdapter,
        info: Result,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        openPublishAccount(info)
    }

    private fun onEditGameClick(
        adapter: AccountListAdapter,
        info: Result,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        openPublishAccount(info)
    }

    /**
     * Both edit click paths end here; the row's accountSeatId is passed as id after conversion to
     * Int.
     */
    private fun openPublishAccount(info: Result) {
        PublishAccountActivity2.openPublishOrEditAccountPage(
            0,
            1,
            2,
            id = info.accountSeatId.toInt()
        )
    }

    private fun onRemoveGameClick(
        adapter: AccountListAdapter,
        info: Result,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // The remove callback is set on the shared dialog manager just before the dialog opens,
        // replacing any earlier one. The confirmed Result therefore goes to this adapter's
        // itemClickListener.
        UserModuleDialogManager.apply {
            setRemoveGameCallback { itemBean: Result ->
                adapter.itemClickListener?.invoke(itemBean)
            }
        }.showRemoveGameConfirmDialog(context, info)
    }

    private fun onModifyPwdClick(
        adapter: AccountListAdapter,
        info: Result,
        view: View?
    ) {
        // Same pattern for passwords: the entered password and the item from the dialog are
        // forwarded to passwordConfirmListener.
        UserModuleDialogManager.apply {
            setPasswordConfirmCallback { pwd, itemBean ->
                adapter.passwordConfirmListener?.invoke(pwd, itemBean)
            }
        }.showModifyPwdDialog(context, info)
    }

}
