/*
 * Declares the order module's HTTP endpoints as Retrofit suspend functions; each one is a POST
 * whose response is wrapped in ApiResponse with a typed entity or Any. Most take a RequestParams
 * body, but getUserInfoByUserId and checkBanIpDevice take a raw okhttp RequestBody, and
 * checkBanIpDevice also takes extra headers. Callers use one of the three companion instances,
 * each created on first use from an AppComponent Retrofit builder. Paths appear both with and
 * without a leading slash: Retrofit resolves a leading-slash path from the host root and drops any
 * path in the base URL, while a relative path is appended to the base URL's path.
 */
package com.quamedex.moduleorder.api

import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.ComplaintReasonListBean
import com.quamedex.entity.CompositPriceEntity
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponShelfBean
import com.quamedex.entity.GameInfoBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.OrderListBean
import com.quamedex.entity.OrderResultVO
import com.quamedex.entity.OrderSaleListBean
import com.quamedex.entity.SaleOrderDetailBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.entity.UserContactInfoBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.vo.ComplantListVO
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Each method maps one path to one response type, but the same path can appear more than once with
 * different Kotlin signatures; account-rate submit, for example, returns either Any or
 * CompositPriceEntity, so the caller picks the parse target by choosing the method.
 */
interface OrderApiService {
    /**
     * 获取寄售余额
     */
    @POST("/api/v1/gamecenter/account-rate/stat")
    suspend fun getAccountRateStat(@Body requestBody: RequestParams): ApiResponse<CompositPriceEntity>

    /**
     *租赁订单分页
     */
    @POST("api/v1/tradecenter/order/rent/page")
    suspend fun getRentOrderPage(@Body requestBody: RequestParams): ApiResponse<OrderListBean>

    /**
     * 接口描述: 查询寄售账号绑定情况
     */
    @POST("api/v1/customercenter/content-game-bind/saleList")
    suspend fun getContentGameBindSaleList(@Body param: RequestParams): ApiResponse<ComplaintReasonListBean>

    /**
     * 获取游戏包信息
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/gamecenter/game-extend/gamePackage")
    suspend fun getGamePackage(@Body requestBody: RequestParams): ApiResponse<GameInfoBean>

    /**
     * 获取订单详情
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/tradecenter/order/rent/detail")
    suspend fun getRentOrderDetail(@Body requestBody: RequestParams): ApiResponse<OrderDetailBean>

    /**
     * 投诉订单
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/customercenter/complain-order/complain")
    suspend fun complainOrder(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * 流程报告
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("/api/v1/tradecenter/order-account-check/save")
    suspend fun saveOrderAccountCheck(@Body requestBody: RequestParams): ApiResponse<OrderResultVO>

    /**
     * 查看报告
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("/api/v1/tradecenter/order-account-check/detail")
    suspend fun getOrderAccountCheckDetail(@Body requestBody: RequestParams): ApiResponse<CheckAccountStatusEntity>

    /**
     * 押金租赁-create订单
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/tradecenter/order/rent")
    suspend fun rentOrder(@Body requestBody: RequestParams): ApiResponse<OrderResultVO>

    /**
     * 押金出售-create订单
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("/api/v1/tradecenter/order-sale/save")
    suspend fun saveSaleOrder(@Body requestBody: RequestParams): ApiResponse<OrderResultVO>

    /**
     * 出售订单换绑成功
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/tradecenter/order-sale/successChangedBinding")
    suspend fun successChangedBinding(@Body requestBody: RequestParams): ApiResponse<SaleOrderDetailBean>

    /**
     * Pages the sale orders and returns an OrderSaleListBean; the method takes no parameter
     * besides the RequestParams body, so the paging values must travel inside it.
     */
    @POST("api/v1/tradecenter/order-sale/rentPage")
    suspend fun getSaleRentPage(@Body requestBody: RequestParams): ApiResponse<OrderSaleListBean>

    /**
     * getSaleOrderDetail and getSaleOrderDetailAll send the same body to detailAll and parse the
     * same SaleOrderDetailBean. The only difference is that this path has no leading slash, which
     * gives a different URL whenever the base URL has a path segment.
     */
    @POST("api/v1/tradecenter/order-sale/detailAll")
    suspend fun getSaleOrderDetail(@Body requestBody: RequestParams): ApiResponse<SaleOrderDetailBean>

    @POST("/api/v1/tradecenter/order-sale/detailAll")
    suspend fun getSaleOrderDetailAll(@Body requestBody: RequestParams): ApiResponse<SaleOrderDetailBean>

    /**
     * 套餐详情
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/gamecenter/account/seat/rent/detail")
    suspend fun getSeatRentDetail(@Body requestBody: RequestParams): ApiResponse<GoodsDetailBean>

    /**
     * 宝箱购买
     */
    @POST("api/v1/tradecenter/treasure-order/buy")
    suspend fun buyTreasureOrder(@Body requestBody: RequestParams): ApiResponse<TreasureOrderVO>

    /**
     * 宝箱详情
     */
    @POST("api/v1/marketing/treasure/rent/detail")
    suspend fun getTreasureRentDetail(@Body requestBody: RequestParams): ApiResponse<TreasureDetailBean>

    /**
     * 获取用户订单标识
     */
    @POST("api/v1/tradecenter/order/getUserOrderFlag")
    suspend fun getUserOrderFlag(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * 根据用户ID获取用户信息
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun getUserInfoByUserId(@Body requestBody: RequestBody): ApiResponse<UserInfoBean>

    /**
     * 获取用户联系信息
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("/api/v1/usercenter/user-contact-info/detail")
    suspend fun getUserContactInfoDetail(@Body requestBody: RequestParams): ApiResponse<UserContactInfoBean>

    /**
     * 保存用户联系信息
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("/api/v1/usercenter/user-contact-info/save")
    suspend fun saveUserContactInfo(@Body requestBody: RequestParams): ApiResponse<UserContactInfoBean>

    /**
     * 获取投诉配置列表
     * @param requestBody 请求参数
     * @return API响应结果
     */
    @POST("api/v1/customercenter/content-config/list")
    suspend fun getContentConfigList(@Body requestBody: RequestParams): ApiResponse<ComplantListVO>

    /**
     * 已领取优惠券分页
     */
    @POST("api/v1/marketing/coupon-user-receive/page")
    suspend fun getCouponUserReceivePage(@Body requestBody: RequestParams): ApiResponse<CouponShelfBean>

    /**
     * 自动领取优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/auto-save")
    suspend fun autoSaveCouponUserReceive(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * 获取用户最优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/best-discount")
    suspend fun getBestDiscountCoupon(@Body requestBody: RequestParams): ApiResponse<CouponBean>

    /**
     * 获取挽留优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/saveRetain")
    suspend fun saveRetainCoupon(@Body requestBody: RequestParams): ApiResponse<CouponBean>

    /**
     * 离开确认订单
     */
    @POST("api/v1/marketing/coupon-user-receive/leave-confirm-order")
    suspend fun leaveConfirmOrder(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * Sends the unban request with a RequestParams body, like most calls here; the result is
     * parsed as Any, so callers can rely only on the ApiResponse wrapper fields.
     */
    @POST("api/v1/security/ban-user-data/detail/unban")
    suspend fun unbanUserDataDetail(
        @Body requestBody: RequestParams
    ): ApiResponse<Any>

    /**
     * Retrofit adds the header map to this request alongside any headers the builder's client
     * sets. The body is a prebuilt RequestBody, so the caller supplies both its content and its
     * media type.
     */
    @POST("api/v1/security/ban-ip-device/ip/check")
    suspend fun checkBanIpDevice(
        @HeaderMap headerParams: Map<String, String>,
        @Body requestBody: RequestBody
    ): ApiResponse<Any>

    /**
     * The ban-user check parses its data as OrderResultVO, unlike the unban and IP checks beside
     * it, which return Any.
     */
    @POST(" api/v1/security/ban-user-data/check")
    suspend fun checkBanUserData(
        @Body requestBody: RequestParams
    ): ApiResponse<OrderResultVO>

    /**
     * 提交寄售金额
     */
    @POST("/api/v1/gamecenter/account-rate/submit")
    suspend fun submitAccountRate(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * 提交寄售金额（返回价格信息）
     */
    @POST("/api/v1/gamecenter/account-rate/submit")
    suspend fun submitAccountRateWithPrice(@Body requestBody: RequestParams): ApiResponse<CompositPriceEntity>

    /**
     * 查询账号绑定情况
     */
    @POST("api/v1/customercenter/content-game-bind/list")
    suspend fun getContentGameBindList(@Body param: RequestParams): ApiResponse<ComplaintReasonListBean>

    /**
     * 修改出售订单
     */
    @POST("api/v1/tradecenter/order-sale/updateSaleOrder")
    suspend fun updateSaleOrder(@Body param: RequestParams): ApiResponse<SaleOrderDetailBean>

    /**
     * Holds three shared service instances. Each lazy block builds its own Retrofit object and
     * proxy once, on first access, and SYNCHRONIZED makes threads that reach it at the same time
     * wait for that single build.
     */
    companion object {
        // service is created from createErrorHandlingRetrofitBuilder, so its calls get whatever
        // error handling that builder sets up.
        val service: OrderApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(OrderApiService::class.java)
        }
        // sJavaService is created from createRetrofitBuilder instead, so it shares neither the
        // builder configuration nor the instance of service.
        val sJavaService: OrderApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createRetrofitBuilder()
                .build()
                .create(OrderApiService::class.java)
        }
        // service2 is created from the same builder function as service but in its own lazy, so it
        // is a separate Retrofit object and proxy, and service === service2 is false.
        val service2: OrderApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(OrderApiService::class.java)
        }
    }
}
