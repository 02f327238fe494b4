/*
 * Declares the rent module's backend endpoints as a Retrofit interface and holds two lazily built
 * implementations of it. Each method is a suspend POST, so it must be called from a coroutine.
 * Each returns an ApiResponse wrapping the entity for that endpoint. Most endpoints take a
 * RequestParams body. Three take a caller-built header map and a raw OkHttp RequestBody, so the
 * caller encodes the body itself. The companion object decides which Retrofit setup handles a
 * call: getInstance uses the decrypting builder, and service2 uses the error-handling builder.
 */
package com.quamedex.modulerent.api

import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.CommentListEntity
import com.quamedex.entity.CompositPriceEntity
import com.quamedex.entity.CouponPositionBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.GameInfoBean
import com.quamedex.entity.GoodsCollectBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.HotGameTabBean
import com.quamedex.entity.KeyWordsList
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.MineShopGameListEntity
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.quamedex.modulerent.vo.CouponFloatBallBean
import com.quamedex.modulerent.vo.GameLogoBean
import com.quamedex.modulerent.vo.GameTopicBean
import kotlin.LazyThreadSafetyMode
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RentApiService {

    /**
     * The two properties build separate Retrofit instances from the same interface, so they share
     * no configuration or state.
     */
    companion object {
        /**
         * SYNCHRONIZED lazy builds the Retrofit proxy once, on first access, under a lock. Threads
         * that race on that first access all get the same instance.
         */
        private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent
                .createDecryptingRetrofitBuilder()
                .build()
                .create(RentApiService::class.java)
        }

        val service2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent
                .createErrorHandlingRetrofitBuilder()
                .build()
                .create(RentApiService::class.java)
        }

        /**
         * The one accessor callers reach the endpoints through: the decrypting setup.
         */
        @JvmStatic
        fun getInstance(): RentApiService = service
    }

    @POST("api/v1/gamecenter/game-hot-keyword/list")
    suspend fun getHotKeywordList(@Body requestBody: RequestParams?): ApiResponse<KeyWordsList>

    /**
     * A path with a leading slash resolves from the host root. It drops any path segment in the
     * base URL, unlike the relative paths around it.
     */
    @POST("/api/v1/gamecenter/account-rate/stat")
    suspend fun getAccountRateStat(@Body requestBody: RequestParams?): ApiResponse<CommentAndRateEntity>

    /**
     * The payload type is Any, so no concrete entity is bound to the response. Only the
     * ApiResponse wrapper itself is typed.
     */
    @POST("api/v1/marketing/activity-video-free-trial-user-daily/addGainNum")
    suspend fun addVideoTrialGainNum(@Body requestBody: RequestParams?): ApiResponse<Any>

    /**
     * This endpoint and the two common/plain seat rent page endpoints all return GoodsInfoBean, so
     * their results share one list model.
     */
    @POST("api/v1/gamecenter/game-account-topic/account-seat/rent/page")
    suspend fun getGameAccountTopicRentPage(@Body requestBody: RequestParams?): ApiResponse<GoodsInfoBean>

    @POST("api/v1/gamecenter/account/seat/rent/common/page")
    suspend fun getSeatRentCommonPage(@Body requestBody: RequestParams?): ApiResponse<GoodsInfoBean>

    /**
     * Returns MineShopGameListEntity rather than the GoodsInfoBean used by the paged seat rent
     * queries.
     */
    @POST("/api/v1/gamecenter/account/seat/rent/list")
    suspend fun getSeatRentList(@Body requestBody: RequestParams?):  ApiResponse<MineShopGameListEntity>

    /**
     * Action endpoint with an Any payload: the result carries only the envelope, which tells
     * success from failure.
     */
    @POST("api/v1/gamecenter/account/seat/content/request/report")
    suspend fun reportSeatContentRequest(@Body requestBody: RequestParams?): ApiResponse<Any>

    /**
     * Returns the single-item GoodsDetailBean, unlike the list models of the page endpoints.
     */
    @POST("api/v1/gamecenter/account/seat/rent/detail")
    suspend fun getSeatRentDetail(@Body requestBody: RequestParams?): ApiResponse<GoodsDetailBean>

    @POST("api/v1/gamecenter/account/seat/rent/page")
    suspend fun getSeatRentPage(@Body requestBody: RequestParams?): ApiResponse<GoodsInfoBean>

    @POST("api/v1/gamecenter/game-account-topic/info")
    suspend fun getGameAccountTopicInfo(@Body requestBody: RequestParams?): ApiResponse<GameLogoBean>

    /* 评价 */

    @POST("/api/v1/gamecenter/account-rate/page")
    suspend fun getAccountRatePage(@HeaderMap headers: Map<String, String?>, @Body requestBody: RequestBody): ApiResponse<CommentListEntity>

    /**
     * This report endpoint and the next three (content report, block, self delete) all return Any,
     * so they differ only in path and request body.
     */
    @POST("api/v1/gamecenter/account-rate/user/request/other/report")
    suspend fun reportOtherUserRequest(@Body requestBody: RequestParams?): ApiResponse<Any>

    @POST("api/v1/gamecenter/account-rate/content/request/other/report")
    suspend fun reportOtherContentRequest(@Body requestBody: RequestParams?): ApiResponse<Any>

    @POST("api/v1/gamecenter/account-rate/content/request/other/block")
    suspend fun blockOtherContentRequest(@Body requestBody: RequestParams?): ApiResponse<Any>

    @POST("api/v1/gamecenter/account-rate/content/request/self/delete")
    suspend fun deleteSelfContentRequest(@Body requestBody: RequestParams?): ApiResponse<Any>

    /**
     * Sits under tradecenter, not gamecenter, and uses a root-relative path. Its response is a
     * CompositPriceEntity.
     */
    @POST("/api/v1/tradecenter/order-sale/save")
    suspend fun saveOrderSale(@Body requestBody: RequestParams?): ApiResponse<CompositPriceEntity>

    /**
     * 领取优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/save")
    suspend fun saveCouponUserReceive(@Body requestBody: RequestParams?): ApiResponse<CouponReceivedBean>

    /**
     * 自动领取优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/auto-save")
    suspend fun autoSaveCouponUserReceive(@Body requestBody: RequestParams?): ApiResponse<Any>


    /**
     * Saving, paging and deleting collects form one group under account-collect. Only the page
     * call returns data (GoodsCollectBean).
     */
    @POST("api/v1/gamecenter/account-collect/save")
    suspend fun saveAccountCollect(@Body requestBody: RequestParams?): ApiResponse<Any>


    @POST("api/v1/gamecenter/account-collect/page")
    suspend fun getAccountCollectPage(@Body requestBody: RequestParams?): ApiResponse<GoodsCollectBean>

    /**
     取消收藏
     */
    @POST("api/v1/gamecenter/account-collect/delete")
    suspend fun deleteAccountCollect(@Body requestBody: RequestParams?): ApiResponse<Any>

    /**
     * Reuses GoodsCollectBean, so the viewed-seat page and the collect page parse into the same
     * model.
     */
    @POST("/api/v1/gamecenter/account/seat/user/view/page")
    suspend fun getSeatUserViewPage(@Body requestBody: RequestParams?): ApiResponse<GoodsCollectBean>

    /**
     * Like the rate page and game-extend calls, this one takes headers and a raw body from the
     * caller instead of RequestParams.
     */
    @POST("api/v1/security/ban-ip-device/ip/check")
    suspend fun checkBanIp(@HeaderMap headers: Map<String, String?>, @Body requestBody: RequestBody): ApiResponse<Any>


    /**
     * Fetches popup configuration. The matching report endpoint below sends back popup events and
     * returns no payload.
     */
    @POST("api/v1/marketing/popup/androidApp/config")
    suspend fun getPopupAndroidAppConfig(@Body requestBody: RequestParams?): ApiResponse<ActivitiesDialogConfigBean>

    @POST("api/v1/marketing/popup/androidApp/report")
    suspend fun reportPopup(@Body requestBody: RequestParams?): ApiResponse<Any>

    @POST("/api/v1/marketing/kol-shop/info")
    suspend fun getKolShopInfo(@Body requestBody: RequestParams?): ApiResponse<MineShopGameEntity>


    /**
     * This endpoint and the coupon endpoints that follow each return their own bean type:
     * CouponFloatBallBean, RewardCouponBean and CouponPositionBean.
     */
    @POST("api/v1/marketing/coupon-user-receive/float-ball")
    suspend fun getCouponFloatBall(@Body requestBody: RequestParams?): ApiResponse<CouponFloatBallBean>


    @POST("api/v1/marketing/activity-motivation-video/getCouponInfo")
    suspend fun getMotivationVideoCouponInfo(@Body requestBody: RequestParams?): ApiResponse<RewardCouponBean>

    @POST("api/v1/marketing/coupon/position/list")
    suspend fun getCouponPositionList(@Body requestBody: RequestParams?): ApiResponse<CouponPositionBean>

    /**
     * 查询零元入座活动信息
     */
    @POST("api/v1/marketing/activity-new-user/zero/landing-page/info")
    suspend fun getZeroLandingPageInfo(@Body requestBody: RequestParams?): ApiResponse<ZeroActiveBean>

    /**
     * 入座优惠
     */
    @POST("api/v1/marketing/activity-new-user/discount/landing-page/info")
    suspend fun getDiscountLandingPageInfo(@Body requestBody: RequestParams?): ApiResponse<ZeroActiveBean>

    /**
     * 根据游戏id获取游戏扩展信息
     */
    @POST("api/v1/gamecenter/game-extend/getByGameId")
    suspend fun getGameExtend(@HeaderMap headers: Map<String, String?>,@Body requestBody: RequestBody):  ApiResponse<ChinaGameInfoBean>

    /**
     * 获取游戏介绍
     */
    @POST("api/v1/gamecenter/game-extend/gamePackage")
    suspend fun getGamePackage(@Body requestBody: RequestParams?): ApiResponse<GameInfoBean>

    /**
     * 查询分类游戏
     */
    @POST("api/v1/gamecenter/game-client-position/games")
    suspend fun getGameClientPositionGames(@Body requestBody: RequestParams?): ApiResponse<HotGameTabBean>

    /**
     * 订单验号：获取详情信息
     */
    @POST("/api/v1/tradecenter/order-account-check/detail")
    suspend fun getOrderAccountCheckDetail(@Body requestBody: RequestParams?): ApiResponse<CheckAccountStatusEntity>

    @POST("api/v1/gamecenter/game/publish/config")
    suspend fun getGamePublishConfig(@Body requestBody: RequestParams?): ApiResponse<CheckGamePublishBean>

    /**
     * This endpoint and the attribute-data detail endpoint below both return GameTopicBean, so
     * they share one response model.
     */
    @POST("api/v1/gamecenter/game-account-topic/account/rent/detail")
    suspend fun getGameAccountTopicRentDetail(@Body requestBody: RequestParams?): ApiResponse<GameTopicBean>

    //查询玩法数据
    @POST("api/v1/gamecenter/game-account-topic/attribute-data/rent/detail")
    suspend fun getAttributeDataRentDetail(@Body requestBody: RequestParams?): ApiResponse<GameTopicBean>

    // 搜索-热门搜索
    @POST("api/v1/gamecenter/account-seat-search-log/top-list")
    suspend fun getSearchTopList(@Body requestBody: RequestParams?): ApiResponse<SearchHotKeyBean>

}
