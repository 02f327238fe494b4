/*
 * Wraps a seat id and a coupon id in a function object that, when given a request DSL, runs
 * leaveConfirmOrder with them inside its safeCoroutine block.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

/**
 * SubmitOrderVM.leaveConfirmOrder(..) 函数内
 */

internal class LeaveConfirmOrderLambda(private val accountSeatId: String, private val couponId: String) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL) = dsl.safeCoroutine { leaveConfirmOrder(accountSeatId, couponId) }
}
