/*
 * Requests the zones for a game under the selected zone and posts the returned zone list to
 * zoneLiveData; an unsuccessful result posts nothing and shows no message.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.GameZone
import com.quamedex.entity.SelectGame
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import kotlinx.coroutines.CoroutineScope

internal class ServerListRequest(
    private val game: SelectGame,
    private val zone: GameZone,
    private val vm: PublishAccountVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The selected zone's id is sent as parentId, together with the game's id.
        val params = mapOf("gameId" to game.gameId, "parentId" to zone.gameZoneId)
        val result = UserApiService2.service.listGameZones(RequestParams.create(params))
        // A successful response with null data posts null.
        if (result.isSuccessful) vm.zoneLiveData.postValue(result.data?.gameZoneList)
    }
}
