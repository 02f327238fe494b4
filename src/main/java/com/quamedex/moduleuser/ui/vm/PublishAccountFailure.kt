package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

/**
 * The exception is ignored, so submitResultLiveData keeps its last value.
 */
internal suspend fun PublishAccountVM.onPublishAccountFailure(ex: AppInternalEx) {
    // Nothing to do on failure
}
