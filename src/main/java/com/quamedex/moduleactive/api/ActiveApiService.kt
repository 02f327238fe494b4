/*
 * Retrofit interface for the activity module's marketing and recharge endpoints. It covers
 * zero-price and discount landing pages, creating and querying recharge orders, the user pay flag,
 * seat rental packages and payment methods. Every call is a suspend POST that takes a
 * RequestParams body and returns an ApiResponse wrapper, so callers must run them from coroutines.
 * The companion holds one lazily created implementation that all callers share.
 */
package com.quamedex.moduleactive.api

import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.RechargeMethodBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams

import kotlin.LazyThreadSafetyMode

import retrofit2.http.Body
import retrofit2.http.POST

interface ActiveApiService {
    /**
     * 获取零元活动落地页信息
     */
    @POST("api/v1/marketing/activity-new-user/zero/landing-page/info")
    suspend fun getZeroActivePage(@Body body: RequestParams): ApiResponse<ZeroActiveBean>

    /**
     * 获取折扣活动落地页信息
     */
    @POST("api/v1/marketing/activity-new-user/discount/landing-page/info")
    suspend fun getDiscountActivePage(@Body body: RequestParams): ApiResponse<ZeroActiveBean>

    /**
     * 创建充值订单
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun createRecharge(@Body body: RequestParams): ApiResponse<CreateRechargeBean>


    /**
     * 查询用户支付标识
     */
    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(@Body body: RequestParams): ApiResponse<Any>

    /**
     * 查询充值订单
     */
    @POST("api/v1/financecenter/recharge/payInfo")
    suspend fun getPayInfo(@Body body: RequestParams): ApiResponse<RechargeSuccessBean>

    /**
     * 查询套餐信息
     */
    @POST("api/v1/gamecenter/account/seat/rent/page")
    suspend fun getSeatRentPage(@Body body: RequestParams): ApiResponse<GoodsInfoBean>

    /**
     * 查询支付方式
     */
    @POST("api/v1/financecenter/payvia/list")
    suspend fun getPayMethodList(@Body body: RequestParams): ApiResponse<RechargeMethodBean>

    companion object {
        // SYNCHRONIZED mode builds the implementation once, on first access, even when threads
        // race. Every later read returns that same instance.
        val sJavaService: ActiveApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The relative endpoint paths resolve against the base URL set by AppComponent's
            // error-handling builder.
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build().create(ActiveApiService::class.java)
        }
    }
}
