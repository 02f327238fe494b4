/*
 * Opens the equipment list with an empty type id, unlike AccountTradeEquipmentTypeClick, which
 * passes a type.
 */
package com.quamedex.modulerent.ui.rent

import kotlin.jvm.internal.Lambda

internal class AccountTradeDefaultEquipmentPageAction(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.openEquipmentList("")
    }
}
