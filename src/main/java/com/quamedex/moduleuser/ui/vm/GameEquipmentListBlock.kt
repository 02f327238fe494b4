package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.GameZone
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

/**
 * Sets the loading UI and the equipment request for this game and zone on the DSL, and ignores
 * failures.
 */
internal class GameEquipmentListBlock(
    private val vm: PublishAccountVM,
    private val game: SelectGame,
    private val zone: GameZone
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine(gameEquipmentRequest(game, zone, vm))
        launchUI.onFail {
            // Nothing to do on failure
        }
    }
}
