/*
 * Fetches the game publish config and posts it to bankListLive, or posts null when the call fails
 * or returns no data.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

internal suspend fun UserShareVM.checkGamePublishStatusAction() {
    val response =
        UserApiService2.service.getGamePublishConfig(RequestParams.create())
    if (response.isSuccessful && response.data != null) {
        bankListLive.postValue(response.data)
    } else {
        bankListLive.postValue(null)
    }
}
