/*
 * Wraps the caller's body map in RequestParams and submits it through the order service's
 * submitAccountRateWithPrice call.
 */
package com.quamedex.moduleorder.ui.center

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

suspend fun evaluationOrderRequest(bodyParams: Map<String, Any?>) {
    val response = OrderApiService.service.submitAccountRateWithPrice(
        RequestParams.create(bodyParams)
    )
}
