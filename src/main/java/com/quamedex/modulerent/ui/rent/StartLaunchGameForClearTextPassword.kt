/*
 * Fetches the package list for a game and posts its first entry to gameInfoLiveData, or toasts the
 * response message when the call fails or returns no data.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService

suspend fun RentDetailVM.startLaunchGameForClearTextPassword(gameId: String) {
    val params = RequestParams.create(mapOf(
        "gameId" to gameId
    ))
    val data = RentApiService.getInstance().getGamePackage(params)
    val gameInfoBean = data.data
    if (data.isSuccessful && gameInfoBean != null) {
        this.gameInfoLiveData.postValue(gameInfoBean.gamePackages[0])
    } else {
        data.message.showNonEmptyToast()
    }
}
