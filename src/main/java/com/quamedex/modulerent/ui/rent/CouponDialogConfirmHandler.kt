/*
 * Confirm handler for the coupon popup on the rent detail page. A user without a stored token is
 * sent to phone login, and any other user claims the popup's coupons.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.JJEventAnalytics
import loginservice.LoginServiceHolder

internal class CouponDialogConfirmHandler(
    private val activity: GameVideoRentDetailActivity,
) : Function1<ActivitiesDialogConfigBean, Unit> {
    override fun invoke(config: ActivitiesDialogConfigBean) {
        // Without a stored token the user has to log in before coupons can be received
        if (userCache.string("user_token").isNotEmpty().not()) {
            LoginServiceHolder.getService()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "货架详情页-优惠券弹窗")
        } else {
            // With a null bizIdsParam nothing is claimed and no close event is posted; otherwise
            // coupons are requested and close_activities_dialog is posted with true.
            config.bizIdsParam?.let { param ->
                activity.viewModel.receiveCoupons(param)
                LiveEventBusHelper.postEvent("close_activities_dialog", true)
            }
        }
    }
}
