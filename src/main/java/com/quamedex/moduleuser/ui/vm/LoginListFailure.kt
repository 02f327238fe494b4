package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

/**
 * The exception is ignored, so serverListLiveData keeps its last value.
 */
internal suspend fun PublishAccountVM.onLoginListFailure(ex: AppInternalEx) {
    // Nothing to do on failure
}
