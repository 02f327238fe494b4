/*
 * Resets paging, then loads comments for the current seat with true, the same pair of calls
 * OpenCommentsDialogAction runs.
 */
package com.quamedex.modulerent.ui.rent

internal class ResetAndLoadCommentsAction(
    private val activity: GameVideoRentDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.resetPaging()
        activity.viewModel.loadComments(activity.getSeatId(),true)
    }
}
