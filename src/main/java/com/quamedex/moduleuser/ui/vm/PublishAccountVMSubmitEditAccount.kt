/*
 * Edits an existing account listing. The submit bean is serialized to JSON with Gson, then
 * accountSeatId is added, and some game fields are dropped for one trade and seat type. The body
 * goes to updateAccountSeat. On success it posts "success" to the view model's
 * publishResultLiveData, and otherwise it toasts the server message. The failure handler does
 * nothing.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import org.json.JSONObject

/**
 * 编辑请求
 */
internal suspend fun submitEditAccountRequest(
    vm: PublishAccountVM,
    submitBean: PublishGoodsSubmitBean,
    accountSeatId: String
) {
    val jsonObject = JSONObject(GsonUtils.toJson(submitBean))
    jsonObject.put("accountSeatId", accountSeatId)
    // When tradeType is 1 and accountSeatType is 20, the game id and both zone ids are left out of
    // the body; any other pairing sends them as serialized.
    if (submitBean.tradeType == 1 && submitBean.accountSeatType == 20) {
        jsonObject.remove("gameId")
        jsonObject.remove("firstGameZoneId")
        jsonObject.remove("secondGameZoneId")
    }
    val response = UserApiService2.service.updateAccountSeat(
        RequestParams.create(jsonObject.toString())
    )
    // postValue lets this run off the main thread, and observers get the value later on the main
    // thread.
    if (response.isSuccessful) {
        vm.publishResultLiveData.postValue("success")
    } else {
        showNonEmptyToast(response.message)
    }
}

/**
 * 编辑请求失败：不做处理
 */
internal suspend fun submitEditAccountFailure(error: AppInternalEx) {
}
