/*
 * Forwards the chosen equipment type id to the activity's openEquipmentList, which the default
 * action calls with an empty id.
 */
package com.quamedex.modulerent.ui.rent

import kotlin.jvm.internal.Lambda

internal class AccountTradeEquipmentTypeClick(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(equipmentTypeId: String) {
        activity.openEquipmentList(equipmentTypeId)
    }
}
