/*
 * Retrofit interface for five finance-center POST endpoints, each taking a RequestParams body and
 * returning an ApiResponse. These cover the in-app product configuration, the user's pay flag,
 * payment, the Google Play recharge callback and a log report. All methods are suspend functions,
 * so callers must run them inside a coroutine. The companion object holds one shared proxy, built
 * on first access from AppComponent's error-handling Retrofit builder.
 */
package com.quamedex.modulegooglepay.api

import com.quamedex.entity.GooglePayList
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePayService {
    /**
     * <pre>
     * title： Google充值中心的配置参数
     * apiUrl：api/v1/financecenter/google-play/inappproducts
     * type： POST
    </pre> *
     */
    @POST("api/v1/financecenter/google-play/inappproducts")
    suspend fun getInAppProducts(@Body params: RequestParams): ApiResponse<GooglePayList>

    /**
     * <pre>
     * title：获取用户充值标识
     * apiUrl：api/v1/financecenter/recharge/getUserPayFlag
     * type： POST
    </pre> *
     */
    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(@Body params: RequestParams): ApiResponse<Any>

    /**
     * <pre>
     * title：支付
     * apiUrl：api/v1/financecenter/recharge/pay
     * type： POST
    </pre> *
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun pay(@Body params: RequestParams): ApiResponse<RechargeSuccessBean?>

    /**
     * <pre>
     * title： 充值回调
     * apiUrl：api/v1/financecenter/recharge/callback/googleplay
     * type： POST
    </pre> *
     */
    @POST("api/v1/financecenter/recharge/callback/googleplay")
    suspend fun rechargeCallback(@Body params: RequestParams): ApiResponse<RechargeSuccessBean?>

    /**
     * <pre>
     * title：Google 报告
     * apiUrl：api/v1/financecenter/google-play/app/log/report
     * type： POST
    </pre> *
     */
    @POST("api/v1/financecenter/google-play/app/log/report")
    suspend fun reportGooglePayLog(@Body params: RequestParams): ApiResponse<Any>

    companion object {
        // SYNCHRONIZED lazy means threads that race on first access block until one proxy is
        // built; every later read returns that same instance.
        val service: GooglePayService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Base URL, converters and error handling all come from the builder AppComponent
            // supplies; this interface adds only the relative paths.
            AppComponent.createErrorHandlingRetrofitBuilder().build().create(GooglePayService::class.java)
        }
    }
}
