/*
 * Retrofit interface for the web module's POST endpoints: user info, recharge order creation, pay
 * info, user pay flag and a token request. Each call is a suspend function whose result comes
 * wrapped in ApiResponse. The companion object exposes two lazily created instances that differ
 * only in which AppComponent builder configures them, so callers choose the instance and the same
 * endpoint methods run through different client setups.
 */
package com.quamedex.moduleweb.api

import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import okhttp3.RequestBody
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface WebApiService {

    /**
     * 获取用户信息接口
     *
     * @param requestBody 请求体
     * @return 用户信息响应
     */
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun getUserInfoByUserId(@Body requestBody: RequestBody): ApiResponse<UserInfoBean>

    /**
     * 创建充值订单接口
     *
     * @param body 请求参数
     * @return 创建充值响应
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun createRecharge(@Body body: RequestParams): ApiResponse<CreateRechargeBean>

    /**
     * 获取支付信息接口
     *
     * @param body 请求参数
     * @return 充值成功信息响应
     */
    @POST("api/v1/financecenter/recharge/payInfo")
    suspend fun getPayInfo(@Body body: RequestParams): ApiResponse<RechargeSuccessBean>

    /**
     * 获取用户支付标识接口
     *
     * @param body 请求参数
     * @return 用户支付标识响应
     */
    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(@Body body: RequestParams):  ApiResponse<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under any path in
     * the base URL. The fixed Content-Type header is sent together with whatever per-call headers
     * the caller passes in the map.
     */
    @POST("/api/v1/financecenter/payermax/getToken")
    @Headers("Content-Type: application/json")
    suspend fun getPayermaxToken(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<IndonesiaTokenInfo>

    companion object {
        // Built on first access and reused afterwards; Kotlin's default lazy is synchronized, so
        // concurrent first calls share one instance.
        val service: WebApiService by lazy {
            AppComponent.createDecryptingRetrofitBuilder()
                .build()
                .create(WebApiService::class.java)
        }
        // Same endpoints as service, but built from the error-handling builder.
        val service2: WebApiService by lazy {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(WebApiService::class.java)
        }
    }
}
