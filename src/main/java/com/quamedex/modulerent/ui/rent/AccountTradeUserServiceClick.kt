/*
 * Singleton click handler for the text view that ignores the clicked view and opens client service
 * through the user router.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.ui.RobotoMediumFontTextView
import kotlin.jvm.internal.Lambda
import router.UserRouterFacade

internal object AccountTradeUserServiceClick : Lambda<Unit>(
    1
), Function1<RobotoMediumFontTextView, Unit> {

    override fun invoke(it: RobotoMediumFontTextView) {
        // If getService() returns null, the safe call skips toClientService and the tap does
        // nothing.
        UserRouterFacade.getService()?.toClientService()
    }
}
