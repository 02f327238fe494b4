/*
 * Opens client service on a text-view click and does nothing when UserRouterFacade returns no
 * service; unlike ServiceCenterClickHandler, it logs no event.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.ui.RobotoMediumFontTextView
import router.UserRouterFacade

internal object UserServiceClickHandler : Function1<RobotoMediumFontTextView, Unit> {
    override fun invoke(it: RobotoMediumFontTextView) {
        UserRouterFacade.getService()?.toClientService()
    }
}
