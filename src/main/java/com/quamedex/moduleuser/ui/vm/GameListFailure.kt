package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

/**
 * The exception is ignored, so gameListLiveData keeps its last value.
 */
internal suspend fun PublishAccountVM.onGameListFailure(ex: AppInternalEx) {
    // Nothing to do on failure
}
