/*
 * Renders one coupon card per CouponBean and sizes both halves of the card from the screen width.
 * The discount text, usage rule, validity time, use button and overlay come from the bean's type
 * and status fields. The constructor's optType then overrides part of that: with 1 the row becomes
 * a selectable entry whose check icon follows selectedCouponId, and the last data row becomes the
 * unselected option. With 0 the button becomes a claim button driven by canReceiveStatus. Calling
 * setSelectedCouponId rebinds every row, so the icons stay in step with the stored ID.
 */
package com.quamedex.moduleuser.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.toPercent
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import com.noober.background.view.BLLinearLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import shape.ShapeDrawableUtils

/**
 * optType picks the extra binding pass: 1 adds selection icons, 0 adds the claim button, and any
 * other value (default -1) adds neither.
 */
open class CouponsAdapter(private val optType: Int = -1) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.user_item_coupon_list_view) {

    init {
        // Registering these IDs routes taps on the use button, the coupon body and the unselected
        // row to the host's child-click listener instead of the whole item.
        addChildClickViewIds(R.id.tv_use, R.id.fl_coupon, R.id.bll_unSelected)
    }

    override fun convert(helper: BaseViewHolder, item: CouponBean) {
        // Card width is the screen width less dp24. For example, 1080 px minus 72 px (dp24 at 3x
        // density) gives 1008. The right half is then 705 px wide (1008 × 0.7) and 246 px tall
        // (705.6 × 0.35), and the left half is 342 px wide (1008 × 0.34).
        val couponWidth =
            CommonUtil.getScreenWidth(context) - context.resources.getDimension(R.dimen.dp24).toInt()
        val leftLayout: FrameLayout = helper.getView(R.id.cl_left)
        val rightLayout: LinearLayout = helper.getView(R.id.ll_right)
        val couponLayout: FrameLayout = helper.getView(R.id.fl_coupon)
        val unSelectedLayout: BLLinearLayout = helper.getView(R.id.bll_unSelected)
        val tvDiscountState: RobotoBoldFontTextView = helper.getView(R.id.tv_discount_state)
        val tvMaxDiscount: RobotoRegularFontTextView = helper.getView(R.id.tv_max_discount)
        val tvCouponDesc: RobotoMediumFontTextView = helper.getView(R.id.tv_coupon_desc)
        val tvCouponUseRule: RobotoRegularFontTextView = helper.getView(R.id.tv_coupon_use_rule)
        val tvValidTime: RobotoRegularFontTextView = helper.getView(R.id.valid_time)
        val tvUse: TextView = helper.getView(R.id.tv_use)
        val ivSelectedState: ImageView = helper.getView(R.id.iv_selected_state)
        val ivSelectedState2: ImageView = helper.getView(R.id.iv_selected_state2)
        rightLayout.layoutParams.apply {
            // The cast fails at runtime unless both halves sit directly in a FrameLayout. The
            // smart cast makes width and height writable here, and assigning the params back
            // triggers a new layout pass.
            this as FrameLayout.LayoutParams
            width = (couponWidth * 0.7).toInt()
            height = (couponWidth * 0.7 * 0.35f).toInt()
            rightLayout.layoutParams = this
        }
        leftLayout.layoutParams.apply {
            this as FrameLayout.LayoutParams
            width = (couponWidth * 0.34).toInt()
            // Copying the right half's height keeps both halves the same height, so this block
            // must run after the right half is sized.
            height = rightLayout.layoutParams.height
            leftLayout.layoutParams = this
        }
        // The line starts hidden on every bind, so a recycled view that showed a cap for a
        // percentage coupon doesn't keep it for an amount coupon.
        tvMaxDiscount.visibility = View.GONE
        tvCouponDesc.text = String.format(
            context.getString(R.string.str_full_use), (item.conditionMoney ?: 0.0).formatCount(context)
        )
        // Only scope 0 means all accounts; any other value, including null, shows the
        // partial-accounts label.
        val useScope = when (item.useScope) {
            0 -> context.getString(R.string.str_all_accounts)
            else -> context.getString(R.string.str_some_accounts)
        }
        // Type 0 shows discountMoney as a plain amount; every other type, null included, is
        // treated as a percentage coupon.
        when (item.couponType) {
            0 -> {
                tvDiscountState.text = (item.discountMoney ?: 0.0).formatCount(context)
                tvCouponUseRule.text = context.getString(R.string.str_full_discount_coupon).let {
                    "$it | $useScope"
                }
            }

            else -> {
                val maxDiscountVisible =
                    if ((item.discountLimitMoney ?: 0.0) > 0.0) View.VISIBLE else View.GONE
                tvMaxDiscount.visibility = maxDiscountVisible
                if (maxDiscountVisible == View.VISIBLE) {
                    tvMaxDiscount.text = context.getString(R.string.str_maximum_deduction)
                        .plus(
                            (item.discountLimitMoney ?: 0.0).formatCount(context)
                        )
                }
                tvDiscountState.text =
                    (item.discountMoney ?: 0.0).toPercent().toString().plus("% off")
                tvCouponUseRule.text = "${context.getString(R.string.str_discount_coupon)} | $useScope"
            }
        }

        // In claim mode the validity text comes from validType and the valid* or expireTime
        // fields; every other mode reads useBeginTime and useEndTime.
        if (optType == 0) {
            when (item.validType) {
                0 -> {
                    // A begin time still in the future shows that time with the can-use label.
                    // Otherwise the end time is shown with the expired label, and a null begin
                    // time counts as 0, so it always takes that branch.
                    tvValidTime.text = if ((item.validBeginTime
                            ?: 0L) > System.currentTimeMillis()
                    ) {//可使用
                        DateTimeUtils.formatDateTime(item.validBeginTime ?: 0L, context)
                            .plus(" " + getStringRes(context, R.string.str_can_use))
                    } else {
                        DateTimeUtils.formatDateTime(
                            item.validEndTime ?: 0L, context
                        ).plus(" " + getStringRes(context, R.string.str_has_expired))
                    }
                }

                else -> {
                    // Any validType other than 0 ignores the begin and end pair and shows
                    // expireTime with the expired label.
                    tvValidTime.text =
                        DateTimeUtils.formatDateTime(item.expireTime ?: 0L, context)
                            .plus(" " + getStringRes(context, R.string.str_has_expired))
                }
            }
        } else {
            tvValidTime.text = if ((item.useBeginTime
                    ?: 0L) > System.currentTimeMillis()
            ) {//可使用
                DateTimeUtils.formatDateTime(item.useBeginTime ?: 0L, context)
                    .plus(" " + getStringRes(context, R.string.str_can_use))
            } else {
                DateTimeUtils.formatDateTime(item.useEndTime ?: 0L, context)
                    .plus(" " + getStringRes(context, R.string.str_has_expired))
            }
        }
        // Statuses -1 and 0 leave the coupon usable with no overlay; any other status hides the
        // button and covers the card with a colour overlay. The mode blocks below can override
        // this.
        when (item.userCouponStatus) {
            -1,
            0 -> {
                tvUse.isEnabled = true
                tvUse.visibility = View.VISIBLE
                couponLayout.foreground = null
            }

            else -> {
                tvUse.isEnabled = false
                tvUse.visibility = View.GONE
                couponLayout.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.color_73ffff));
            }
        }
        if (optType == 1) {
            tvUse.visibility = View.GONE
            ivSelectedState.visibility = View.VISIBLE
            rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
            // Only the width is reapplied here; the height set at the top of convert stays as it
            // was.
            var params = rightLayout.layoutParams
            params = params as FrameLayout.LayoutParams
            params.width = (couponWidth * 0.7).toInt()
            rightLayout.layoutParams = params
            // A row shows as checked only when its non-null receive ID equals selectedCouponId; a
            // null ID always shows as unchecked, and both icons always change together.
            if (item.couponUserReceiveId != null) {
                //选中未选中的状态
                if (selectedCouponId == item.couponUserReceiveId) {
                    ivSelectedState2.setImageResource(R.drawable.icon_type_selected)
                    ivSelectedState.setImageResource(R.drawable.icon_type_selected)
                } else {
                    ivSelectedState2.setImageResource(R.drawable.icon_unselected)
                    ivSelectedState.setImageResource(R.drawable.icon_unselected)
                }
            } else {
                ivSelectedState2.setImageResource(R.drawable.icon_unselected)
                ivSelectedState.setImageResource(R.drawable.icon_unselected)
            }
            // The last data row is turned into the unselected option by hiding the coupon body, so
            // the host must append one entry for it at the end of the list.
            if (data.size - 1 == helper.bindingAdapterPosition) {
                couponLayout.visibility = View.GONE
                unSelectedLayout.visibility = View.VISIBLE
            } else {
                couponLayout.visibility = View.VISIBLE
                unSelectedLayout.visibility = View.GONE
            }
        }
        // This block runs after the status block, so in claim mode canReceiveStatus alone decides
        // the button, background and overlay, whatever userCouponStatus said.
        if (optType==0){
            tvUse.visibility=View.VISIBLE
            tvUse.text=getStringRes(context, R.string.str_get)
            tvUse.background= ShapeDrawableUtils.enabledShape(context)
            ivSelectedState.visibility=View.GONE
            unSelectedLayout.visibility = View.GONE
            when(item.canReceiveStatus){
                1->{
                    tvUse.isEnabled = true
                    rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
                    couponLayout.foreground = null
                }
                else->{
                    tvUse.visibility=View.GONE
                    rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_received)
                    couponLayout.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.color_73ffff));
                }
            }
        }
    }

    private var selectedPosition: Int = -1

    private var selectedCouponId: String = "0"//优惠券id
    /**
     * notifyDataSetChanged rebinds every row, which clears the check from the row that was
     * selected before, not only sets it on the new one.
     */
    fun setSelectedCouponId(selectedCouponId: String) {
        this.selectedCouponId = selectedCouponId
        notifyDataSetChanged()
    }
}
