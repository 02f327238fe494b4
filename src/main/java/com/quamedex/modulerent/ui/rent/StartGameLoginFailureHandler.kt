package com.quamedex.modulerent.ui.rent

import android.content.Context
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.garronia.box.SandBoxHelper
import orderrouter.OrderRouterLocator

class StartGameLoginFailureHandler(
    private val context: Context
) : (kotlin.Int, kotlin.String) -> Unit {
    /**
     * Same steps as StartGameResultHandler: close the order page, then toast the message for p1.
     */
    override fun invoke(p1: Int, p2: String) {
        OrderRouterLocator.getService()?.closeOrderPage()
        SandBoxHelper.getErrorMessage(context, p1).showNonEmptyToast()
    }

}
