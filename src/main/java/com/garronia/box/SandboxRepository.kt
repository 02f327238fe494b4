package com.garronia.box

import android.content.Context
import com.quamedex.entity.GameStatusBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import kotlinx.coroutines.GlobalScope
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's answers about a rented game while it runs in the sandbox.
 */
object SandboxRepository {
    interface SandboxApiService {
        /** Whether the order's game may still be played, and whether to offer renting on. */
        @POST("api/v1/tradecenter/order/rent/gameStatus")
        suspend fun queryGameStatus(@Body params: RequestParams): ApiResponse<GameStatusBean>
    }

    private val service: SandboxApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppComponent.createErrorHandlingRetrofitBuilder().build().create(SandboxApiService::class.java)
    }

    /** The callback runs only with an answer; a failed request is tried again on the next check. */
    fun queryGameStatus(context: Context, order: OrderDetailBean, callback: (GameStatusBean) -> Unit) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mapOf("orderId" to order.orderId, "accountSeatId" to order.accountSeatId)
                val response = service.queryGameStatus(RequestParams.create(params))
                response.data?.takeIf { response.isSuccessful }?.let(callback)
            }
        }
    }
}
