/*
 * When invoked, calls the activity's showGameVideoNotice2Dialog.
 */
package com.quamedex.modulerent.ui.rent

internal class ShowNotice2DialogAction(
    private val activity: GameVideoRentDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.showGameVideoNotice2Dialog()
    }
}
