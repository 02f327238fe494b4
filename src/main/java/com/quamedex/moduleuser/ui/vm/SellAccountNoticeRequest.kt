/*
 * Fetches config info for one key and posts the response data to the view model's
 * publishAccountLiveData on success; on failure it shows the server message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import kotlinx.coroutines.CoroutineScope

internal class SellAccountNoticeRequest(private val configKey: String, private val vm: PublishAccountVM) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The single request parameter is the key under "configKey".
        val params = mutableMapOf("configKey" to configKey)
        val result = UserApiService2.service
            .getConfigInfoByKey(RequestParams.create(params))
        if (result.isSuccessful) {
            // postValue is used because this suspend body may run off the main thread.
            vm.publishAccountLiveData.postValue(result.data)
        } else {
            result.message.showNonEmptyToast()
        }
    }
}
