package com.quamedex.libcommon.net

import com.quamedex.libcommon.AppComponent
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Messages about an order (such as a failed Facebook cookie) sent to the backend.
 */
interface JavaServerApi {

    @POST("api/v1/notify/message/report")
    suspend fun reportMessage(@Body body: RequestBody): ApiResponse<Any>

    companion object {
        private val service: JavaServerApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(JavaServerApi::class.java)
        }

        @JvmStatic
        fun instance(): JavaServerApi = service
    }
}
