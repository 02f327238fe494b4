/*
 * Declares the suspending Retrofit endpoints that the home module calls. Each is a POST that sends
 * a RequestParams body, except one that takes a raw OkHttp RequestBody, and each reply is parsed
 * into an ApiResponse of the matching entity. Callers get the one implementation through
 * getService, which builds it lazily on first use from the shared error-handling Retrofit builder.
 * Every caller therefore shares one proxy and one builder configuration.
 */
package com.quamedex.modulehome.api

import com.quamedex.entity.AFReportFlag
import com.quamedex.entity.HomeBannerBean
import com.quamedex.entity.HotAnchorList
import com.quamedex.entity.HotGameTabBean
import com.quamedex.entity.InviteDiamondBean
import com.quamedex.entity.MarqueeInfoBean
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.NewCommentEntity
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureInfoBean
import com.quamedex.entity.TreasureLotteryCodesBean
import com.quamedex.entity.TreasureOrderInfoBean
import com.quamedex.entity.TreasurePrizeCodeBean
import com.quamedex.entity.TreasureRuleBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeApiService {
    /**
     * This endpoint and getUserInfoAscribeTo are typed ApiResponse<Any>, so no entity type is
     * declared for their payload.
     */
    @POST("api/v1/statisticscenter/appsflyerInstallReport/installReport")
    suspend fun reportInstall(@Body requestBody: RequestParams): ApiResponse<Any>

    @POST("api/v1/marketing/treasure/rule")
    suspend fun getTreasureRule(@Body requestBody: RequestParams): ApiResponse<TreasureRuleBean>

    @POST("api/v1/tradecenter/treasure-order/rent/page")
    suspend fun getTreasureOrderPage(@Body requestBody: RequestParams): ApiResponse<TreasureOrderInfoBean>

    @POST("api/v1/marketing/treasure/rent/lottery-show")
    suspend fun getRentLotteryShow(@Body requestBody: RequestParams): ApiResponse<MarqueeInfoBean>

    @POST("api/v1/marketing/advertisement/list")
    suspend fun getAdvertisementList(@Body requestBody: RequestParams): ApiResponse<HomeBannerBean>

    @POST("api/v1/marketing/advertisement/app/home-page/levitation-ball")
    suspend fun getLevitationBall(@Body requestBody: RequestParams): ApiResponse<HomeBannerBean>

    /**
     * This path and the two others that begin with "/" are resolved by Retrofit from the host
     * root, which drops any path in the base URL. Paths without the slash are appended to the base
     * URL's path instead.
     */
    @POST("/api/v1/system/hot-anchor/list")
    suspend fun getHotAnchorList(@Body requestBody: RequestParams): ApiResponse<HotAnchorList>

    /**
     * Unlike its siblings, this one takes an OkHttp RequestBody, so the caller must build and
     * encode the body, including its media type.
     */
    @POST("/api/v1/marketing/kol-shop/rent/detail")
    suspend fun getKolShopDetail(@Body requestBody: RequestBody): ApiResponse<MineShopGameEntity>

    @POST("api/v1/marketing/treasure/rent/detail")
    suspend fun getTreasureDetail(@Body requestBody: RequestParams): ApiResponse<TreasureDetailBean>

    @POST("api/v1/gamecenter/game-client-position/games")
    suspend fun getHotGameTabs(@Body requestBody: RequestParams): ApiResponse<HotGameTabBean>

    @POST("api/v1/gamecenter/account-seat-search-log/top-list")
    suspend fun getSearchHotKeys(@Body requestBody: RequestParams): ApiResponse<SearchHotKeyBean>

    @POST("api/v1/tradecenter/order/rent/detail")
    suspend fun getOrderDetail(@Body requestBody: RequestParams): ApiResponse<OrderDetailBean>

    @POST("api/v1/statisticscenter/userInfoAscribeTo")
    suspend fun getUserInfoAscribeTo(@Body requestBody: RequestParams): ApiResponse<Any>

    @POST("api/v1/marketing/treasure-lottery/prize-info")
    suspend fun getTreasurePrizeInfo(@Body requestBody: RequestParams): ApiResponse<TreasurePrizeCodeBean>

    @POST("api/v1/statisticscenter/appsflyerInstallReport/selectReportFlag")
    suspend fun getAppsFlyerReportFlag(@Body requestBody: RequestParams): ApiResponse<AFReportFlag>

    @POST("api/v1/marketing/activity-new-user/banner/info")
    suspend fun getNewUserBannerInfo(@Body requestBody: RequestParams): ApiResponse<NewComerActivitiesBean>

    @POST("api/v1/marketing/activity-motivation-video/checkQualification")
    suspend fun checkRewardVideoQualification(@Body requestBody: RequestParams): ApiResponse<RewardVideoBean>

    @POST("api/v1/marketing/activity-new-user/banner")
    suspend fun getNewUserBanner(@Body requestBody: RequestParams): ApiResponse<ZeroEnterBean>

    @POST("api/v1/marketing/diamond-config/invite/popup/info")
    suspend fun getInvitePopupInfo(@Body requestBody: RequestParams): ApiResponse<InviteDiamondBean>

    @POST("api/v1/marketing/treasure-lottery/user/lottery/list")
    suspend fun getUserLotteryList(@Body requestBody: RequestParams): ApiResponse<TreasureLotteryCodesBean>

    @POST("api/v1/marketing/treasure/rent/page")
    suspend fun getTreasureRentPage(@Body requestBody: RequestParams): ApiResponse<TreasureInfoBean>

    @POST("/api/v1/gamecenter/account-rate/latest/wait/one")
    suspend fun getLatestWaitComment(@Body requestBody: RequestParams): ApiResponse<NewCommentEntity>

    /**
     * Shares TreasurePrizeCodeBean with getTreasurePrizeInfo, so both replies are parsed into the
     * same shape.
     */
    @POST("api/v1/marketing/treasure-lottery/virtual/lottery-code")
    suspend fun getVirtualLotteryCode(@Body requestBody: RequestParams): ApiResponse<TreasurePrizeCodeBean>

    companion object {
        // SYNCHRONIZED means concurrent first calls block on one lock and all receive the same
        // instance. If building throws, the value stays unset and the next getService call tries
        // again.
        private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            val retrofit = AppComponent.createErrorHandlingRetrofitBuilder().build()
            val service = retrofit.create(HomeApiService::class.java)
            service
        }
        fun getService() = serviceLazy.value
    }
}
