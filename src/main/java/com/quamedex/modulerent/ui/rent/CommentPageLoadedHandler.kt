/*
 * Routes each loaded comment page into the comments dialog. A first page is delivered or queued
 * and the dialog is shown, and later pages go straight to onCommentsLoaded.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.CommentResult
import com.quamedex.libcommon.net.PaginationDataWrapper

internal class CommentPageLoadedHandler(
    private val activity: GameVideoRentDetailActivity,
) : Function1<PaginationDataWrapper<CommentResult>?, Unit> {
    override fun invoke(response: PaginationDataWrapper<CommentResult>?) {
        // With no dialog the page is dropped, and a null response is ignored by both branches.
        val dialog = activity.commentsDialog ?: return
        if (response != null && response.isFirstPage) {
            // Before the dialog has its view, the page waits for it (the dialog shows it in initView).
            if (dialog.isAdded) dialog.onCommentsLoaded(response) else dialog.setPendingComments(response)
            // Shows the dialog only when it is neither added nor visible, so a first page arriving
            // while it is open does not show it again.
            if (dialog.isAdded.not() && !dialog.isShowingToUser) {
                dialog.show(activity.supportFragmentManager)
            }
        }

        if(response != null && response.isFirstPage.not()){
            dialog.onCommentsLoaded(response)
        }
    }
}
