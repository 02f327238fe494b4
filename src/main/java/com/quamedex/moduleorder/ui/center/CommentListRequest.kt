/*
 * Wraps the caller's body map in RequestParams and sends it through the order service's
 * getAccountRateStat call.
 */
package com.quamedex.moduleorder.ui.center

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

suspend fun commentListRequest(bodyParams: Map<String, Any?>) {
    val response = OrderApiService.service.getAccountRateStat(
        RequestParams.create(bodyParams)
    )
}
