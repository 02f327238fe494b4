/*
 * Declares Retrofit endpoints across the user, finance, trade, game, system and marketing
 * services. Each is a suspend POST that returns an ApiResponse around a typed bean, so callers
 * must invoke it from a coroutine. Request bodies come in three forms: RequestParams, a prepared
 * okhttp RequestBody, or a String sent under an explicit JSON Content-Type header. Methods that
 * take a HeaderMap add its entries as headers on that single request only. Under Retrofit's URL
 * rules, paths starting with a slash resolve from the host root, while the others resolve relative
 * to the base URL's path. saveUserBankAudit and saveUserBankAuditHeaders post to the same save
 * path and differ only in whether per-call headers are sent.
 */
package com.quamedex.moduleuser.api

import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.entity.AdvisePriceBean
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.CheckUpdateBean
import com.quamedex.entity.ConsumeDetailBean
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.CouponShelfBean
import com.quamedex.entity.CouponStatBean
import com.quamedex.entity.GameConfigBean
import com.quamedex.entity.GameEquipmentEntity
import com.quamedex.entity.GameZoneBean
import com.quamedex.entity.GoodsCollectBean
import com.quamedex.entity.HostingBean
import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.MineShopEntity
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.OrderListBean
import com.quamedex.entity.PublishAccountConfigValueEntity
import com.quamedex.entity.PublishGoodsEditBean
import com.quamedex.entity.PublishSelectGameBean
import com.quamedex.entity.SocialGroupBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.PageVO
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.vo.AccountListBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.moduleuser.vo.BankListBean
import com.quamedex.moduleuser.vo.DepositDetailBean
import com.quamedex.moduleuser.vo.DepositRecordsBean
import com.quamedex.moduleuser.vo.DepositRecordsResult
import com.quamedex.moduleuser.vo.MoneyFlowListVO
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import com.quamedex.moduleuser.vo.RentOrderListBean
import com.quamedex.moduleuser.vo.ShopIncomeRecordsEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 用户相关接口服务
 */
interface UserApiService2 {
    /**
     * 获取用户信息
     */
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun getUserInfoByUserId(@Body map: RequestBody): ApiResponse<UserInfoBean>

    /**
     * 检查用户银行审核信息
     */
    @POST("/api/v1/usercenter/user-bank-audit/checkUserInfo")
    suspend fun checkUserBankAuditInfo(@Body map: RequestParams): ApiResponse<AuthenticationBean>

    /**
     * 保存用户银行审核信息
     */
    @POST("/api/v1/usercenter/user-bank-audit/save")
    suspend fun saveUserBankAudit(@Body map: RequestBody): ApiResponse<Any>

    /**
     * 获取银行信息列表
     */
    @POST("api/v1/usercenter/bankinfo/getBankInfoList")
    suspend fun getBankInfoList(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<BankListBean>

    /**
     * 获取用户认证信息
     */
    @POST("api/v1/usercenter/getUserAuthByUserId")
    suspend fun getUserAuthByUserId(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<AuthenticationBean>

    /**
     * 保存用户认证信息
     */
    @POST("api/v1/usercenter/insertOrUpdateUserAuth")
    suspend fun saveUserAuth(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<Any>

    /**
     * 保存用户银行信息
     */
    @POST("/api/v1/usercenter/user-bank-audit/save")
    suspend fun saveUserBankAuditHeaders(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取消费金额列表
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/financecenter/money/selectMoneyFlowListByUserId")
    suspend fun selectMoneyFlowListByUserId(
        @HeaderMap headers: Map<String, String>,
        @Body temp: String
    ): ApiResponse<MoneyFlowListVO>

    /**
     * 统计资金流水收益
     */
    @POST("api/v1/financecenter/money/countMoneyFlow")
    suspend fun countMoneyFlow(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<OwnerIncomeBean>

    /**
     * 获取消费金额列表
     */
    @POST("api/v1/financecenter/fund/flow/page")
    suspend fun pageFundFlows(@Body map: RequestBody): ApiResponse<ConsumeDetailBean>

    /**
     * 退租中提现
     */
    @POST("/api/v1/financecenter/user-withdraw/save")
    suspend fun saveUserWithdraw(
        @HeaderMap headers: Map<String, String>,
        @Body temp: RequestBody
    ): ApiResponse<DepositRecordsResult>

    /**
     * 计算价格
     */
    @POST("api/v1/gamecenter/game-extend/rentMoneyAdvise")
    suspend fun getRentMoneyAdvise(@Body map: RequestBody): ApiResponse<AdvisePriceBean>

    /**
     * 计算价格
     */
    @POST("api/v1/gamecenter/game-config/calculatePricing")
    suspend fun calculateGamePricing(@Body map: RequestParams): ApiResponse<HostingBean>

    /**
     * 根据游戏id获取游戏配置
     */
    @POST("api/v1/gamecenter/game-config/getByGameId")
    suspend fun getGameConfigByGameId(@Body map: RequestParams): ApiResponse<GameConfigBean>

    /**
     * 退租中提现列表（提现明细）
     */
    @POST("/api/v1/financecenter/user-withdraw/rent/page")
    suspend fun pageRentWithdrawals(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<DepositRecordsBean>

    /**
     * 退租中提现列表（详情）
     */
    @POST("/api/v1/financecenter/user-withdraw/rent/detail")
    suspend fun getRentWithdrawalDetail(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<DepositDetailBean>

    /**
     * 上传用户头像
     */
    @POST("api/v1/usercenter/updateUggameUserAvatar")
    suspend fun updateUserAvatar(@Body map: RequestParams): ApiResponse<PublishGoodsEditBean>

    /**
     * 退租单列表
     */
    @POST("api/v1/tradecenter/order/rent/page")
    suspend fun pageRentOrders(@Body map: RequestParams): ApiResponse<OrderListBean>

    /**
     * 退租发单
     */
    @POST("/api/v1/tradecenter/order-sale/rentPage")
    suspend fun pageRentOrderSales(@Body map: RequestParams): ApiResponse<OrderListBean>

    /**
     * 租号单列表
     */
    @POST("api/v1/tradecenter/order/selectOrderListByUserId")
    suspend fun selectRentOrderListByUserId(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<RentOrderListBean>

    /**
     * 退租单详情
     */
    @POST("api/v1/tradecenter/order/rent/detail")
    suspend fun getRentOrderDetail(@Body map: RequestParams): ApiResponse<OrderDetailBean>

    /**
     * 获取可发布游戏列表
     */
    @POST("api/v1/gamecenter/game/publish/list")
    suspend fun listPublishGames(@Body map: RequestParams): ApiResponse<PublishSelectGameBean>

    /**
     * 简单更新账号卡槽
     */
    @POST("api/v1/gamecenter/account/seat/simple/update")
    suspend fun updateAccountSeatSimple(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 保存账号修改
     */
    @POST("api/v1/gamecenter/account/seat/update")
    suspend fun updateAccountSeat(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 获取区服列表
     */
    @POST("/api/v1/gamecenter/game-zone/list")
    suspend fun listGameZones(@Body map: RequestParams): ApiResponse<GameZoneBean>

    /**
     * 获取游戏属性列表
     */
    @POST("/api/v1/gamecenter/game-attribute/listByGameId")
    suspend fun listGameAttributesByGameId(@Body map: RequestParams): ApiResponse<GameEquipmentEntity>

    /**
     * 保存账号卡槽
     */
    @POST("api/v1/gamecenter/account/seat/save")
    suspend fun saveAccountSeat(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 玩家账号/卡槽详情
     */
    @POST("api/v1/gamecenter/account/seat/detail")
    suspend fun getAccountSeatDetail(@Body map: RequestParams): ApiResponse<PublishGoodsEditBean>

    /**
     * 修改卡槽密码
     */
    @POST("api/v1/gamecenter/account/seat/password/update")
    suspend fun updateAccountSeatPassword(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 获取订单数量状态
     */

    @POST("api/v1/tradecenter/order/statistics/user/order-status")
    suspend fun getUserOrderStatusStatistics(@Body map: RequestParams): ApiResponse<AccountOwnerOrderStatusBean>

    /**
     * 撤销取消用户状态
     */
    @POST("api/v1/usercenter/status/unCancel")
    suspend fun uncancelUserStatus(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 取消用户状态
     */

    @POST("api/v1/usercenter/status/cancel")
    suspend fun cancelUserStatus(@Body map: RequestParams): ApiResponse<Any>

    /**
     * 分页获取用户账号卡槽列表
     */
    @POST("/api/v1/gamecenter/account/seat/user/page")
    suspend fun pageAccountSeatUsers(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<AccountListBean>

    /**
     * 获取退租卡槽数，在租卡槽数
     */
    @POST("/api/v1/gamecenter/account/seat/user/status/statistics")
    suspend fun getAccountSeatStatusStatistics(
        @HeaderMap headers: Map<String, String>,
        @Body map: RequestBody
    ): ApiResponse<AccountStatusNumber>

    /**
     * 校验发布商品
     */
    @POST("api/v1/gamecenter/game/publish/config")
    suspend fun getGamePublishConfig(@Body map: RequestParams): ApiResponse<CheckGamePublishBean>

    /**
     * 获取关于社群信息
     */
    @POST("api/v1/system/social-group/app/getSocialGroupList")
    suspend fun getSocialGroupList(@HeaderMap headers: Map<String, String>, @Body temp: RequestBody): ApiResponse<SocialGroupBean>

    /**
     * 获取邀请配置信息
     */
    @POST("api/v1/marketing/getShareOrRegConfigNew")
    suspend fun getShareOrRegConfig(@Body map: RequestParams): ApiResponse<InvitationConfigBean>

    /**
     * 检查更新
     */
    @POST("api/v1/system/version/latest")
    suspend fun getLatestVersion(@Body requestBody: RequestBody): ApiResponse<CheckUpdateBean>

    /**
     * 店铺信息
     */
    @POST("/api/v1/marketing/kol-shop/user/detail")
    suspend fun getKolShopUserDetail(@Body requestBody: RequestBody): ApiResponse<MineShopEntity>

    /**
     * 根据key获取配置信息
     */
    @POST("/api/v1/system/system-config/getConfigInfoByKey")
    suspend fun getConfigInfoByKey(@Body requestBody: RequestBody): ApiResponse<PublishAccountConfigValueEntity>

    /**
     * 店铺 -租号单数据
     */
    @POST("/api/v1/marketing/kol-shop/rent/detail")
    suspend fun getKolShopRentDetail(@Body requestBody: RequestBody): ApiResponse<MineShopGameEntity>

    /**
     * 店铺 -收益记录
     */
    @POST("/api/v1/marketing/kol-shop/user-income/page")
    suspend fun pageKolShopUserIncome(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): ApiResponse<ShopIncomeRecordsEntity>

    /**
     * 获取用户出售订单状态统计
     */
    @POST("/api/v1/tradecenter/order-sale/user/order-status")
    suspend fun getUserOrderSaleStatus(@Body map: RequestParams): ApiResponse<AccountOwnerOrderStatusBean>

    /**
     * 店铺入驻信息
     */
    @POST("/api/v1/financecenter/hand/money/kolSettled")
    suspend fun getKolSettled(@Body requestBody: RequestBody): ApiResponse<MineShopEntity>
    /**
     * 店铺列表信息
     */
    @POST("/api/v1/marketing/kol-shop/pageForApp")
    suspend fun pageKolShopsForApp(@Body requestBody: RequestParams): ApiResponse<PageVO<MineShopEntity>>

    /**
     * Pages coupon records from the coupon-user-receive path and returns a CouponShelfBean.
     * pageUserCouponShelf below returns the same bean type from the user/page sub-path, so one
     * model can read both responses. Both take RequestParams and send no per-call headers.
     */
    @POST("api/v1/marketing/coupon-user-receive/page")
    suspend fun pageCouponShelf(@Body map: RequestParams): ApiResponse<CouponShelfBean>

    /**
     * Posts to the save sub-path of the same coupon-user-receive prefix that the shelf, game-info,
     * user page and stat calls use. Unlike those calls, it returns a CouponReceivedBean, so its
     * response is parsed with a separate model from the shelf pages.
     */
    @POST("api/v1/marketing/coupon-user-receive/save")
    suspend fun saveCouponReceive(@Body map: RequestParams): ApiResponse<CouponReceivedBean>

    /**
     * Fetches game information under the coupon-user-receive prefix and returns a CouponBean. It
     * is the only coupon call here whose result uses that bean type. Like the other coupon calls,
     * it sends only RequestParams and no HeaderMap.
     */
    @POST("api/v1/marketing/coupon-user-receive/game-info")
    suspend fun getCouponGameInfo(@Body map: RequestParams): ApiResponse<CouponBean>

    /**
     * The user/page variant of the coupon page. It shares CouponShelfBean with pageCouponShelf
     * above, so any change to that bean's fields affects how both responses are parsed.
     */
    @POST("api/v1/marketing/coupon-user-receive/user/page")
    suspend fun pageUserCouponShelf(@Body map: RequestParams): ApiResponse<CouponShelfBean>

    /**
     * Requests coupon statistics from the user/stat sub-path and returns a CouponStatBean. This is
     * a single object rather than a page. It sits alongside the user page call under the same
     * prefix.
     */
    @POST("api/v1/marketing/coupon-user-receive/user/stat")
    suspend fun getUserCouponStat(@Body map: RequestParams): ApiResponse<CouponStatBean>

    /**
     * Pages collected accounts from the gamecenter account-collect path rather than the marketing
     * coupon paths above, and returns a GoodsCollectBean. It takes RequestParams with no per-call
     * headers.
     */
    @POST("api/v1/gamecenter/account-collect/page")
    suspend fun pageAccountCollects(@Body map: RequestParams): ApiResponse<GoodsCollectBean>

    /**
     * Both instances below are built at most once, on first access, under a lock
     * (LazyThreadSafetyMode.SYNCHRONIZED). Concurrent first reads from several threads therefore
     * get the same proxy, and later reads return the cached proxy without building Retrofit again.
     */
    companion object {
        // Built from AppComponent.createRetrofitBuilder. Retrofit's create returns a dynamic proxy
        // that issues the HTTP request only when one of the suspend methods above is called.
        // Callers choose this property or sJavaService depending on which builder's setup the call
        // needs.
        val service: UserApiService2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createRetrofitBuilder().build().create(UserApiService2::class.java)
        }
        // The same interface built from AppComponent.createErrorHandlingRetrofitBuilder. Each lazy
        // block calls build() on its own builder, so the two properties hold distinct Retrofit
        // objects and distinct proxies. A call made through one goes through that builder's
        // configuration only.
        val sJavaService: UserApiService2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder().build()
                .create(UserApiService2::class.java)
        }
    }
}
