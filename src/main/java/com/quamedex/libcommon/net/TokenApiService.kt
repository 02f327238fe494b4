package com.quamedex.libcommon.net

import com.quamedex.entity.AppConfigEntity
import com.quamedex.entity.OrderEventBean
import com.quamedex.entity.QiNiuTokenBean
import com.quamedex.entity.SecurityConfigBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.vo.CheckFacebookResult
import com.quamedex.libcommon.vo.ConfigBean
import com.quamedex.libcommon.vo.PayMethodBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints the shared code calls: device security config, upload tokens, reports, pay method and
 * app config.
 */
interface TokenApiService {

    /** Sends the device's details; answers the per-game security switches. */
    @POST("api/v1/security/device-info/save")
    suspend fun postDeviceInfo(@Body params: RequestParams): ApiResponse<SecurityConfigBean>

    @POST("api/v1/security/check-config/detail")
    suspend fun postCheckConfig(@Body params: RequestParams): ApiResponse<ConfigBean>

    @POST("api/v1/system/qiniu/upload-token")
    suspend fun getQiNiuToken(@Body params: RequestParams): ApiResponse<QiNiuTokenBean>

    @POST("api/v1/statisticscenter/goodsToOrder/report")
    suspend fun reportGoodsToOrder(@Body params: RequestParams): ApiResponse<Any>

    @POST("api/v1/security/order-device-report/save")
    suspend fun reportOrderInfo(@Body params: RequestParams): ApiResponse<Any>

    @POST("api/v1/security/fb-account/check")
    suspend fun checkFacebookAccount(@Body body: RequestBody): ApiResponse<CheckFacebookResult>

    @POST("api/v1/tradecenter/order/getOrderEventFlag")
    suspend fun checkOrderEvent(@Body params: RequestParams): ApiResponse<OrderEventBean>

    @POST("api/v1/statisticscenter/flowStatistic/report")
    suspend fun reportFlowStatistic(@Body params: RequestParams): ApiResponse<Any>

    @POST("api/v1/financecenter/recharge/getPayMethod")
    suspend fun getPayMethod(@Body params: RequestParams): ApiResponse<PayMethodBean>

    @POST("api/v1/system/app-config/detail")
    suspend fun getAppConfig(@Body params: RequestParams): ApiResponse<AppConfigEntity>

    companion object {
        private val service: TokenApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(TokenApiService::class.java)
        }

        @JvmStatic
        fun get(): TokenApiService = service
    }
}
