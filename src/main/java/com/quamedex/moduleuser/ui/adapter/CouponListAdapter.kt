/*
 * Builds on CouponsAdapter's binding of a coupon row with a use button and a state background.
 * After the parent binds the row, the button is labelled. For statuses -1 and 0 it is enabled or
 * greyed out depending on whether useBeginTime has been reached. The right-hand block then gets a
 * background chosen by userCouponStatus.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.moduleuser.R
import com.chad.library.adapter.base.module.LoadMoreModule
import shape.ShapeDrawableUtils

/**
 * 优惠券列表
 */
class CouponListAdapter : CouponsAdapter(), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, couponInfo: CouponBean) {
        // The parent binds first, so the settings below override anything it sets on these views.
        super.convert(holder, couponInfo)
        val llRight = holder.getView<LinearLayout>(R.id.ll_right)
        val tvUse = holder.getView<TextView>(R.id.tv_use)
        tvUse.text = getStringRes(context, R.string.str_use)

        val userCouponStatus = couponInfo.userCouponStatus
        // Statuses other than -1 and 0 leave the button's enabled state and background as they
        // already were.
        if (userCouponStatus == -1 || userCouponStatus == 0) {
            // A missing begin time becomes 0, which is always in the past, so such a coupon's
            // button is enabled. If the current time is 1000 ms before useBeginTime, the button is
            // disabled.
            val useBeginTime = couponInfo.useBeginTime ?: 0L
            // 还没到可以使用的日期，不可使用
            if ((System.currentTimeMillis() < useBeginTime)) {
                tvUse.isEnabled = false
                tvUse.background = ShapeDrawableUtils.disabledShape(context)
            } else {
                tvUse.isEnabled = true
                tvUse.background = ShapeDrawableUtils.enabledShape(context)
            }
        }

        // Status -1 and any unlisted status share the background used for status 0.
        when (userCouponStatus) {
            0 -> llRight.setBackgroundResource(R.drawable.icon_coupon_state_use)
            1 -> llRight.setBackgroundResource(R.drawable.icon_coupon_state_has_use)
            2 -> llRight.setBackgroundResource(R.drawable.icon_coupon_state_expired)
            else -> llRight.setBackgroundResource(R.drawable.icon_coupon_state_use)
        }
    }
}
