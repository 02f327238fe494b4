/*
 * Sets up the coroutine block for buying an account seat: it shows the view model's loading UI,
 * sends the order request and, on failure, calls onBuyAccountOrderFailed.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class BuyAccountOrderDsl(
    private val viewModel: RentDetailVM,
    private val accountSeatId: String
) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(dsl: RetrofitCoroutineDSL) {
        dsl.loadingUI(viewModel.defUI)

        dsl.safeCoroutine { buyAccountOrderRequest(accountSeatId) }

        dsl.onFail { onBuyAccountOrderFailed() }
    }

}
