/*
 * Builds the coroutine block for the IP-ban check. It shows the loading UI only when startGameType
 * is 2021 and sends failures to onCheckIpProhibitedFailed.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class CheckIpProhibitedDsl(
    private val startGameType: Int,
    private val viewModel: RentDetailVM
) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(dsl: RetrofitCoroutineDSL) {
        if (startGameType == 2021) {
            dsl.loadingUI(viewModel.defUI)
        }

        dsl.safeCoroutine { viewModel.checkIpProhibitedRequest(startGameType) }

        dsl.onFail { viewModel.onCheckIpProhibitedFailed(startGameType) }
    }

}
