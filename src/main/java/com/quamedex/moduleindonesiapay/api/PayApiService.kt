/*
 * Declares Retrofit suspend endpoints for the finance-center payment flow: listing pay methods,
 * creating a recharge order, fetching a Payermax token, reading a recharge's pay info and reading
 * a user pay flag. Callers reach the endpoints through lazily built instances in the companion.
 * Each instance comes from a differently configured Retrofit builder supplied by AppComponent.
 */
package com.quamedex.moduleindonesiapay.api

import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeMethodBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface PayApiService {
    /**
     * 获取支付方式列表
     */
    @POST("api/v1/financecenter/payvia/list")
    suspend fun getPayViaList(@Body requestBody: RequestParams): ApiResponse<RechargeMethodBean>

    /**
     * 后端创建充值订单
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun createRecharge(@Body requestBody: RequestParams): ApiResponse<CreateRechargeBean>

    /**
     * Payermax Token 获取
     */
    @POST("/api/v1/financecenter/payermax/getToken")
    @Headers("Content-Type: application/json")
    suspend fun getPayermaxToken(@HeaderMap header: Map<String, String>,@Body requestBody: RequestBody):ApiResponse<IndonesiaTokenInfo>

    @POST("api/v1/financecenter/recharge/payInfo")
    suspend fun getPayInfo(@Body requestBody: RequestParams): ApiResponse<RechargeSuccessBean>

    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(@Body requestBody: RequestParams): ApiResponse<Any?>

    companion object {
        // Built on first access under a lock, so concurrent first callers share one proxy instead
        // of creating two.
        private val service: PayApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createDecryptingRetrofitBuilder().build().create(PayApiService::class.java)
        }

        // Public instance whose calls go through the error-handling builder's configuration rather
        // than the decrypting one.
        val sJavaService: PayApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder().build().create(PayApiService::class.java)
        }
    }
}
