/*
 * Loads the top-level zones of a game by sending parentId 0, and posts them to serverListLiveData.
 * An unsuccessful response shows its message as a toast instead.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.SelectGame
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

internal suspend fun PublishAccountVM.requestLoginList(game: SelectGame) {
    val resp = UserApiService2.service.listGameZones(
        RequestParams.create(mutableMapOf(
            "gameId" to game.gameId,
            "parentId" to 0
        ))
    )
    if (resp.isSuccessful) {
        serverListLiveData.postValue(resp.data?.gameZoneList)
    } else {
        resp.message?.showNonEmptyToast()
    }
}
