/*
 * Wraps the caller's body map in RequestParams and passes it to the order service's
 * getAccountRateStat call.
 */
package com.quamedex.moduleorder.ui.center

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

suspend fun commentNumberAndPeopleRequest(bodyParams: Map<String, Any?>) {
    val response = OrderApiService.service.getAccountRateStat(
        RequestParams.create(bodyParams)
    )
}
