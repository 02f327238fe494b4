/*
 * Result callback that ignores its Int? value and places an order for the stored hid, passing null
 * as the second argument.
 */
package com.quamedex.modulerent.ui.rent

import kotlin.jvm.internal.Lambda

internal class AccountTradeVideoCountOrderCallback(
    private val activity: AccountTradeDetailActivity,
    private val hid: String
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override operator fun invoke(value: Int?) {
        activity.placeOrder(hid, null)
    }
}
