package com.quamedex.modulerent.ui.rent

import android.content.Context
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.garronia.box.SandBoxHelper
import orderrouter.OrderRouterLocator

class StartGameLoginFailureHandler(
    private val context: Context
) : (kotlin.Int, kotlin.String) -> Unit {
    /**
     * Same steps as StartGameResultHandler: close the order page, then toast the message for [errorCode].
     */
    override fun invoke(errorCode: Int, message: String) {
        OrderRouterLocator.getService()?.closeOrderPage()
        SandBoxHelper.getErrorMessage(context, errorCode).showNonEmptyToast()
    }

}
