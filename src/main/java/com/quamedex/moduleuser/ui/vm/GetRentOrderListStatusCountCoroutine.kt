/*
 * Fetches order status counts for the month in startDate, sent under the key yearMonth, and posts
 * them to publishStatusLive.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

internal class GetRentOrderListStatusCountCoroutine(private val startDate:String,private  val vm: UserShareVM) {
    suspend  operator fun invoke() {
        val paramMap = mutableMapOf<String, String>()
        paramMap["yearMonth"] = startDate
        val response = UserApiService2.service.getUserOrderStatusStatistics( RequestParams.create(paramMap))
        // A failed call or null data posts nothing and shows no message.
        if (response.isSuccessful && response.data != null) {
            vm.publishStatusLive.postValue(response.data)
        }
    }
}
