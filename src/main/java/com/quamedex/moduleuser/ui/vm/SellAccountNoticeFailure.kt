/*
 * Handler for a failed sell-account notice request; it receives the scope and exception and takes
 * no action.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

internal class SellAccountNoticeFailure : suspend (CoroutineScope, AppInternalEx) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, ex: AppInternalEx) {
    }
}
