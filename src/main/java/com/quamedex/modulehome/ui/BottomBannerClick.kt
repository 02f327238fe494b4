/*
 * Click handler for the new-user bottom banner. It reports a click event tagged with the click
 * position and, for content types 2 and 3, a target page. Type 2 then opens the zero-cost activity
 * page and type 3 closes the activity, both through the optional active service.
 */
package com.quamedex.modulehome.ui

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libcommon.tracking.EventTracking
import activeservice.ActiveServiceHolder

/**
 * eventName keeps the name set here after this call. For any type other than 2 or
 * 3, the previous name is reported without "toPage".
 */
class BottomBannerClick(val zeroEnterBean: ZeroEnterBean, var eventName: String) : Function1<ConstraintLayout, Unit> {
    override fun invoke(it: ConstraintLayout) {
        val map = mutableMapOf(Pair("clickPosition", "新用户首充活动首页底部横幅"))
        val bundle = Bundle().apply {
            putString("clickPosition", "新用户首充活动首页底部横幅")
        }
        // For example, type 2 sets toPage and the name "ugm_new_bottomguide_click", then calls
        // openZeroActivePage. The event is still reported if the service holder returns null.
        when (zeroEnterBean.activityContentType) {
            2 -> {
                map["toPage"] = "新人活动首充0元购"
                bundle.putString("toPage", "新人活动首充0元购")
                eventName = "ugm_new_bottomguide_click"
                ActiveServiceHolder.getService()?.openZeroActivePage()
            }
            3 -> {
                map["toPage"] = "新人活动首充折扣"
                bundle.putString("toPage", "新人活动首充折扣")
                eventName = "ugm_new_suspensionball_click"
                ActiveServiceHolder.getService()?.closeActive()
            }
            else -> {
            }
        }
        // The map and bundle are built with the same keys and values, so both forms passed to
        // eventReport agree.
        EventTracking.eventReport(eventName, map, bundle)
    }
}
