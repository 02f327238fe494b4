/*
 * requestPublishAccount fetches config info for a key and posts it to submitResultLiveData.
 * PublishAccountRequest serializes a PublishGoodsSubmitBean with Gson, drops some fields, sends
 * the result to saveAccountSeat and posts the string success to publishResultLiveData. When either
 * call is unsuccessful, the server message is shown as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.extension.showToast
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun PublishAccountVM.requestPublishAccount(configKey: String) {
    val resp = UserApiService2.service.getConfigInfoByKey(RequestParams.create(mutableMapOf(
        "configKey" to configKey
    )))
    if (resp.isSuccessful) {
        submitResultLiveData.postValue(resp.data)
    } else {
        resp.message?.showNonEmptyToast()
    }
}

internal class PublishAccountRequest(
    private val bean: PublishGoodsSubmitBean,
    private val vm: PublishAccountVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { // 1. 创建 JSONObject
        val jsonObject = JSONObject(GsonUtils.toJson(bean))
        // When tradeType is 1 and accountSeatType is 20, the game id and both zone ids are left
        // out of the body, so the server does not receive the bean's values for them.
        if (bean.tradeType == 1 && bean.accountSeatType == 20) {
            jsonObject.apply {
                remove("gameId")
                remove("firstGameZoneId")
                remove("secondGameZoneId")
            }
        }
        val result = UserApiService2.service
            .saveAccountSeat(RequestParams.create(jsonObject.toString()))
        if (result.isSuccessful) {
            vm.publishResultLiveData.postValue("success")
        } else {
            result.message.showNonEmptyToast()

        }
    }
}
