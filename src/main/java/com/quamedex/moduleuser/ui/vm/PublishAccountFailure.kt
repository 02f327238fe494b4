/*
 * Failure handlers for the publish flow. Both the PublishAccountVM extension and the
 * PublishAccountFailure function class ignore the exception.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

internal suspend fun PublishAccountVM.onPublishAccountFailure(ex: AppInternalEx) {
    // Nothing to do on failure
}

internal class PublishAccountFailure : suspend (CoroutineScope, AppInternalEx) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, ex: AppInternalEx) {
    }
}
