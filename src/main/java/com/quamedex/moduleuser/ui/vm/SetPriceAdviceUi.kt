/*
 * Configures a launch block for price advice: it shows the view model's loading UI, runs a new
 * SetPriceAdviceRequest for the game, and sends failures to SetPriceAdviceFailure.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class SetPriceAdviceUi(
    private val vm: PublishAccountVM,
    private val gameId: String
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine { SetPriceAdviceRequest(gameId, vm)(this) }
        launchUI.onFail { SetPriceAdviceFailure()(this, it as AppInternalEx) }
    }
}
