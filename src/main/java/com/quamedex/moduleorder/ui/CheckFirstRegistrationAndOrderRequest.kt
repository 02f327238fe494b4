/*
 * Reads the user's order flags from the server and sends one tracking event for each flag equal to
 * 1, so a single order can send both events.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.moduleorder.api.OrderApiService
import org.json.JSONObject

suspend fun checkFirstRegistrationAndOrderRequest(
    orderAmount: Double,
    orderId: String
) {
    OrderApiService.service.getUserOrderFlag(RequestParams.create()).also {
        if (it.isSuccessful) {
            // Nothing is sent on failure or when data is null. optInt gives 0 for a missing flag,
            // which counts as not set.
            it.data?.let { data ->
                JSONObject(data.toString()).also { json ->
                    if (json.optInt("firstOrderFlag") == 1) {
                        EventTracking.eventFirstOrderSuccess(
                            "ug_create_order_frist",
                            orderAmount,
                            orderId
                        )
                    }
                    if (json.optInt("firstRegisterAndOrderFlag") == 1) {
                        EventTracking.eventFirstOrderSuccess(
                            "ug_order_registration",
                            orderAmount,
                            orderId
                        )
                    }
                }
            }
        }
    }
}
