/*
 * Fetches the available pay methods with fixed version parameters. On success with a body, it
 * posts an OrderLackBalance to the view model's live data. An unsuccessful response shows its
 * message as a toast instead.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.vo.PayMethodBean
import com.quamedex.moduleorder.vo.OrderLackBalance

typealias SuspendCoroutine = suspend () -> Unit

/**
 * SubmitOrderVM.openRechargeMethod(..) 函数内
 */

internal class OpenRechargeMethodCoroutine(private val vm: SubmitOrderVM, private val orderAmount: Double) : SuspendCoroutine {

    override suspend operator fun invoke() {
        val response = TokenApiService.get().getPayMethod(
            RequestParams.create(
                mapOf(
                    "versionType" to "4000",
                    "versionCode" to 329
                )
            )
        )
        if (response.isSuccessful) {
            val payMethodBean: PayMethodBean? = response.data
            // A successful response with a null body posts nothing and shows no toast.
            if (payMethodBean != null) {
                with(vm) {
                    // Combines the caller's order amount, the cached user_money balance, a fixed
                    // 1000.0 value and the returned payViaCode. Because postValue is used, this
                    // can run off the main thread.
                    orderLackBalanceLiveData.postValue(OrderLackBalance(orderAmount, userCache.double("user_money"), 1000.toDouble(), payMethodBean.payViaCode))
                }
            }
        } else {
            showNonEmptyToast(response.message)
        }
    }

}
