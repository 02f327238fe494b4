/*
 * Passes a chosen coupon to the user service's showUserInfo: this activity's fragment manager, the
 * rent id (empty when null), and the coupon's receive id and rent money; nothing happens when the
 * service is unavailable.
 */
package com.quamedex.moduleorder.ui.detail

import com.quamedex.entity.CouponParam
import router.UserRouterFacade

internal class CouponSelectionHandler(
    private val activity: OrderDetailActivity,
    private val rentId: String?,
) : (CouponParam) -> Unit {
    override fun invoke(coupon: CouponParam) {
        val selectedCoupon = coupon
        UserRouterFacade.getService()?.showUserInfo(
            activity.supportFragmentManager,
            1,
            rentId.orEmpty(),
            "",
            selectedCoupon.couponUserReceiveId,
            selectedCoupon.rentMoney,
            null,
        )
    }
}
