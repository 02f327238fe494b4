/*
 * Closes the order page when the order router service is available, then toasts SandBoxHelper's
 * text for the error code.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.garronia.box.SandBoxHelper
import orderrouter.OrderRouterLocator

class StartGameResultHandler(private val context: Context) : (kotlin.Int, kotlin.String) -> Unit {
    /**
     * Closes the order page, then shows SandBoxHelper's message for [errorCode].
     */
    override fun invoke(errorCode: Int, message: String) {
        // A null service skips only the close; the toast still shows.
        OrderRouterLocator.getService()?.closeOrderPage()
        SandBoxHelper.getErrorMessage(context, errorCode).showNonEmptyToast()
    }
}
