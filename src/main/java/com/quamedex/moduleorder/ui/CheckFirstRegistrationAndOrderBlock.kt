/*
 * Callable object that takes a RetrofitCoroutineDSL and runs the first-order tracking check inside
 * safeCoroutine, using the stored order amount and id.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

/**
 * description ：首次下单和注册
 */
class CheckFirstRegistrationAndOrderBlock(
    private val orderAmount: Double,
    private val orderId: String
) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(launchBackground: RetrofitCoroutineDSL) {
        launchBackground.safeCoroutine {
            checkFirstRegistrationAndOrderRequest(orderAmount, orderId)
        }
    }

}
