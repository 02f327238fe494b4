/*
 * Error path for the same check: posts null to bankListLive.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

internal suspend fun UserShareVM.checkGamePublishStatusError(ex: AppInternalEx) {
    bankListLive.postValue(null)
}
