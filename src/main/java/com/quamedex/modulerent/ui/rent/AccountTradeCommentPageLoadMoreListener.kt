/*
 * Load-more handler for the comment list that ignores its argument and requests comments for the
 * activity's idArg.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.CommentResult
import com.quamedex.libcommon.net.PaginationDataWrapper
import kotlin.jvm.internal.Lambda

internal class AccountTradeCommentPageLoadMoreListener(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Passes false, whereas the reset action passes true after resetting paging.
        activity.viewModel.loadComments(activity.idArg, false)
    }
}
