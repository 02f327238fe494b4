/*
 * Opens comments for the current goods by creating the comments dialog once, then resetting paging
 * and loading the first page. This action never shows the dialog itself; CommentPageLoadedHandler
 * shows it when a first page arrives.
 */
package com.quamedex.modulerent.ui.rent

import android.os.Bundle
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.modulerent.ui.widget.CommentsDialog

internal class OpenCommentsDialogAction(
    private val activity: GameVideoRentDetailActivity,
    private val entity: CommentAndRateEntity,
) : Function0<Unit> {
    override fun invoke() {
        // Arguments are set only when the dialog is created, so count and avgScore keep the values
        // from the first open.
        if (activity.commentsDialog == null) {
            val dialog = CommentsDialog()
            val bundle = Bundle()
            bundle.putString("accountSeatId", activity.goodsDetail?.accountSeatId)
            bundle.putString("count", entity.count)
            bundle.putString("avgScore", entity.avgScore.toString())
            dialog.arguments = bundle
            activity.commentsDialog = dialog
            activity.commentsDialog!!.setLoadCallback(CommentPageLoadMoreListener(activity))
        }
        activity.viewModel.resetPaging()
        activity.viewModel.loadComments(activity.getSeatId(),true)
    }
}
