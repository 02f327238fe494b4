/*
 * Saves a retained coupon for a seat. If the server accepts it, the view model recomputes the best
 * coupon discount for the same seat and rent amount.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * SubmitOrderVM.retainCouponCollection(..) 函数内
 */

internal class RetainCouponCollectionCoroutine(private val accountSeatId: String, private val couponId: String, private val vm: SubmitOrderVM, private val rentMoney: Double) : SuspendCoroutine {
    override suspend operator fun invoke() {
        val response =
            OrderApiService.service.saveRetainCoupon(
                RequestParams.create(
                    mapOf(
                        "accountSeatId" to accountSeatId,
                        "couponId" to couponId
                    )
                )
            )
        // An unsuccessful response skips the discount refresh and shows nothing.
        if (response.isSuccessful) vm.getBestCouponDiscount(accountSeatId, "", rentMoney)
    }
}
