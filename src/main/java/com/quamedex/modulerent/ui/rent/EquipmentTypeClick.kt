/*
 * Opens the equipment page for the clicked equipment type id, passed to the activity unchanged.
 */
package com.quamedex.modulerent.ui.rent

internal class EquipmentTypeClick(
    private val activity: GameVideoRentDetailActivity,
) : Function1<String, Unit> {
    override fun invoke(equipmentTypeId: String) {
        activity.openEquipmentPage(equipmentTypeId)
    }
}
