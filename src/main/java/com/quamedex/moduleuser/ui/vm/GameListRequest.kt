/*
 * Fetches the publishable games for one publish type and posts them to gameListLiveData. An
 * unsuccessful response shows its message as a toast instead.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

internal suspend fun PublishAccountVM.requestGameList(publishType: Int) {
    val resp = UserApiService2.service.listPublishGames(
        RequestParams.create(mutableMapOf(
            "publishType" to publishType
        ))
    )
    if (resp.isSuccessful) {
        gameListLiveData.postValue(resp.data?.games)
    } else {
        resp.message?.showNonEmptyToast()
    }
}
