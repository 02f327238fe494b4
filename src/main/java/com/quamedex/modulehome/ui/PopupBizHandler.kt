/*
 * Button handler for an activities popup. A user without a stored token is sent to phone login,
 * with the popup's title in the source label. A logged-in user claims the coupons named by
 * bizIdsParam, and a "close_activities_dialog" event is posted.
 */
package com.quamedex.modulehome.ui

import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.JJEventAnalytics
import loginservice.LoginServiceHolder

class PopupBizHandler(
    private val bean: ActivitiesDialogConfigBean,
    private val fragment: HomeTabFragment
    ) : (ActivitiesDialogConfigBean) -> Unit {
    override fun invoke(it: ActivitiesDialogConfigBean) {
        // Login state is judged only by whether the cached "user_token" string is empty.
        if (userCache.string("user_token").isEmpty()) {
            LoginServiceHolder.getService()
                ?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                    "弹窗-${bean.pageTitle}-登陆/注册"
                );
        } else {
            // The login label uses the bean given at construction, while the coupon ids come from
            // the invoked argument. With no ids, nothing happens and the dialog stays open.
            if (it.bizIdsParam != null) {
                fragment.viewModel.receiveCoupon(it.bizIdsParam!!)
                LiveEventBusHelper.postEvent("close_activities_dialog", true)
            }
        }
    }
}
