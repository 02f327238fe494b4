/*
 * Requests rent-money advice for a game and posts the advice list to editSubmitLiveData; otherwise
 * it shows the server message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class SetPriceAdviceRequest(
    private val gameId: String,
    private val vm: PublishAccountVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the other requests, this one builds its parameters as a JSON object and passes
        // them as a string.
        val parameters = JSONObject()
        parameters.put("gameId", gameId)
        val result = UserApiService2.service.getRentMoneyAdvise(RequestParams.create(parameters.toString()))
        // Null data counts as failure here and shows the toast, whereas ServerListRequest posts
        // null in that case.
        if (result.isSuccessful && result.data != null) {
            vm.editSubmitLiveData.postValue(result.data!!.rentMoneyAdviseList)
        } else {
            result.message.showNonEmptyToast()
        }
    }
}
