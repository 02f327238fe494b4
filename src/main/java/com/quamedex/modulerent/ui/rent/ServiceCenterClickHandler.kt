/*
 * Click on the detail page's service-center row. It logs an order-center click event, then opens
 * client service if the user router service is available.
 */
package com.quamedex.modulerent.ui.rent

import android.widget.LinearLayout
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import router.UserRouterFacade

internal object ServiceCenterClickHandler : Function1<LinearLayout, Unit> {
    override fun invoke(it: LinearLayout) {
        JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
            mapOf("click_element" to "点击详情页客服中心"),
        )
        UserRouterFacade.getService()?.toClientService()
    }
}
