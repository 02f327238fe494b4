package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

/**
 * Fetches config info for configKey and posts its data to submitResultLiveData. Failures only show
 * the server message.
 */
internal suspend fun PublishAccountVM.requestPublishAccount(configKey: String) {
    val resp = UserApiService2.getInstance().getConfigInfoByKey(RequestParams.fromMap(mutableMapOf(
        "configKey" to configKey
    )))
    if (resp.isSuccessful) {
        submitResultLiveData.postValue(resp.data)
    } else {
        resp.message?.showNonEmptyToast()
    }
}
