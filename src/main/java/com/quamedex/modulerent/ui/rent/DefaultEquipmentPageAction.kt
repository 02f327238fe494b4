/*
 * Opens the equipment page with an empty type id, where EquipmentTypeClick passes the chosen one.
 */
package com.quamedex.modulerent.ui.rent

internal class DefaultEquipmentPageAction(
    private val activity: GameVideoRentDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.openEquipmentPage("")
    }
}
