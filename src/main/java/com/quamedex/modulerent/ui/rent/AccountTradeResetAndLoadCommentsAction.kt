/*
 * Reloads comments from the start: logs a tag, resets the view model's paging, then loads with
 * true.
 */
package com.quamedex.modulerent.ui.rent

import com.ccj.client.android.analytics.e_2
import kotlin.jvm.internal.Lambda

internal class AccountTradeResetAndLoadCommentsAction(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        e_2.c("AAAAAA999999", "getComments")
        // Paging is reset first so that the load does not run on the old paging state.
        activity.viewModel.resetPaging()
        activity.viewModel.loadComments(activity.idArg, true)
    }
}
