/*
 * Loads the attribute list of one game zone for PublishAccountVM. GameEquipmentListBlock
 * configures a RetrofitCoroutineDSL: it passes vm.defUI to loadingUI, runs gameEquipmentRequest
 * inside safeCoroutine and registers an empty onFail handler, so a failed call leaves
 * gameEquipmentLiveData unchanged.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.entity.GameZone
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class GameEquipmentListBlock(
    private val vm: PublishAccountVM,
    private val game: SelectGame,
    private val zone: GameZone
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine { gameEquipmentRequest(game, zone, vm) }
        launchUI.onFail {
            // Nothing to do on failure
        }
    }
}

/** Loads the attributes of the game in this zone and posts the list to gameEquipmentLiveData. */
internal suspend fun gameEquipmentRequest(game: SelectGame, zone: GameZone, vm: PublishAccountVM) {
    val params = linkedMapOf<String, Any>("gameId" to game.gameId, "parentId" to zone.gameZoneId)
    val dataResponse = UserApiService2.service.listGameAttributesByGameId(RequestParams.create(params))
    if (dataResponse.isSuccessful) {
        // A success with a null data body posts null. An unsuccessful response posts nothing and
        // shows no message.
        vm.gameEquipmentLiveData.postValue(dataResponse.data?.gameAttributeList)
    }
}
