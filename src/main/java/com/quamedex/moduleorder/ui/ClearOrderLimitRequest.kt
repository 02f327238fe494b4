/*
 * Asks the server to lift the user's order ban. Success posts true to orderLimitLiveData, while a
 * failed response only shows its message.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

suspend fun clearOrderLimitRequest(
    submitOrderVM: SubmitOrderVM
) {
    OrderApiService.service.unbanUserDataDetail(RequestParams.create()).also {
        if (it.isSuccessful) {
            submitOrderVM.orderLimitLiveData.postValue(true)
        } else {
            showNonEmptyToast(it.message)
        }
    }
}
