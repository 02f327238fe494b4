/*
 * A click callback that opens EGRentNumberProcessDialog with the trade's process contents, or the
 * activity's buildProcessList result when those contents are empty.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.TradeProcess
import com.quamedex.modulerent.ui.rent.dialog.EGRentNumberProcessDialog
import com.noober.background.view.BLConstraintLayout

internal class RentNumberProcessClick(
    private val tradeProcess: TradeProcess?,
    private val activity: GameVideoRentDetailActivity
) : (BLConstraintLayout) -> Unit {
    override fun invoke(it: BLConstraintLayout) {
        // If tradeProcess or its contents are null, no dialog opens; only an empty list uses the
        // fallback.
        tradeProcess?.tradeProcessContents?.let {
            // Fall back to the activity's default process list when none was supplied
            val data = if (it.isEmpty()) {
                activity.buildProcessList()
            } else {
                it
            }
            // The dialog gets a new ArrayList copy of the data.
            EGRentNumberProcessDialog.newInstance(ArrayList(data)).show(activity.supportFragmentManager)
        }
    }
}
