/*
 * Fetches sale order status counts for the yearMonth in startDate and posts them to
 * publishStatusLive. The rent status count request posts to the same live data, so observers see
 * whichever of the two posts last.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

internal class GetSellAccountOrderListStatusCountCoroutine(private val startDate:String, private val vm: UserShareVM) {
    suspend  operator fun invoke() {
        val paramMap = mutableMapOf<String, String>()
        paramMap["yearMonth"] = startDate
        val response = UserApiService2.service.getUserOrderSaleStatus( RequestParams.create(paramMap))
        if (response.isSuccessful && response.data != null) {
            vm.publishStatusLive.postValue(response.data)
        }
    }
}
