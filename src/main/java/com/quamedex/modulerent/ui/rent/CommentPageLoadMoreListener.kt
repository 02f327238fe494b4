/*
 * Load-more callback that ignores its argument and asks the view model for more comments for the
 * current seat, passing false where the first load passes true.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.CommentResult
import com.quamedex.libcommon.net.PaginationDataWrapper

internal class CommentPageLoadMoreListener(
    private val activity: GameVideoRentDetailActivity,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        activity.viewModel.loadComments(activity.getSeatId(),false)
    }
}
