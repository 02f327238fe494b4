package com.quamedex.moduleorder.ui.dialog

import android.content.Context

/**
 * Where the buy-account sheet sends the user when the sandbox is not ready or the security check
 * stops the order.
 */
object NavigationHelper {
    /** The sandbox is not ready: the same tips the rent sheet shows before an order. */
    fun openSandboxGuide(context: Context) = InterceptPlaceOrderDialog.showInterceptTips(context)

    /** Security code 10: the tips to uninstall the tools that stop the order. */
    fun openSecurityVerify(context: Context) = InterceptPlaceOrderDialog.showUninstallTips(context)
}
