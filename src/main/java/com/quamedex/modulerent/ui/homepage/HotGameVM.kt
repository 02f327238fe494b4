/*
 * Backs a rental home-page screen: it fetches paged rental listings, app configuration and
 * per-game topic data through RentApiService and TokenApiService, and publishes each result in its
 * own MutableLiveData for the UI to observe. The two paginated loaders, syncRentAccountList and
 * getAccountSeatDetailList, share the pageNum and hasMore counters and the skeletonLoading flag,
 * so a refresh of either resets paging for both. Most fetchers check connectivity first, then
 * launch a coroutine whose safeCoroutine block handles the response, some with an onFail block for
 * failures. Only a refresh (loadMore false) sets pageNum to 1, so a load more assumes an earlier
 * refresh.
 */
package com.quamedex.modulerent.ui.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.HotGame
import com.quamedex.entity.RentMoneyRange
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.modulerent.api.RentApiService
import com.quamedex.modulerent.vo.CouponFloatBallBean
import com.quamedex.modulerent.vo.GameLogoBean
import com.quamedex.modulerent.vo.GameTopicBean
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class HotGameVM : QuameDexBaseViewModel() {

    /**
     * 1-based index of the last page requested; 0 until the first refresh, incremented before a
     * load-more request and stepped back by rollbackPageNum if that request fails.
     */
    private var pageNum = 0

    /**
     * The paginated loaders pass this to loadingUI only when isShowDialog is true; it stays null
     * until a caller assigns it, while the other fetchers use defUI instead.
     */
    var uiChange: UIChange? = null

    /**
     * Cleared once a response shows pageNum has reached the server's page count; while false,
     * load-more calls post NO_MORE without sending any request.
     */
    private var hasMore: Boolean = true

    /**
     * Set true before a refresh request and back to false once it finishes or fails; load-more
     * calls never touch it.
     */
    val skeletonLoading = MutableLiveData<Boolean>()
    private val loadStatus = MutableLiveData<Any>()
    /**
     * Each wrapper carries the load state and the page number it belongs to, so observers can tell
     * a first page from an appended one.
     */
    val rentAccountList = MutableLiveData<PaginationDataWrapper<Result>>()
    val rentMoneyRanges = MutableLiveData<List<RentMoneyRange>?>()
    val endGameTabsData = MutableLiveData<List<HotGame>?>()
    val accountTopic = MutableLiveData<GameTopicBean?>()
    val attributeTopic = MutableLiveData<GameTopicBean?>()
    val backLogoTopic = MutableLiveData<GameLogoBean?>()
    val floatBallInfo = MutableLiveData<CouponFloatBallBean?>()
    val accountSeatList = MutableLiveData<PaginationDataWrapper<Result>>()
    /**
     * Receives true only from the per-game fetchers' connectivity check; the paginated loaders
     * report lost connectivity as NO_NETWORK inside their wrapper instead.
     */
    val networkError = MutableLiveData<Boolean>()

    //加载更多失败时回退页码
    private fun rollbackPageNum(isRefresh: Boolean) {
        // A refresh always sits on page 1, so only a load-more increment needs undoing; e.g. a
        // failed request for page 3 brings pageNum back to 2, and the next load more asks for page
        // 3 again.
        if (!isRefresh) {
            pageNum--
        }
    }

    /**
     * 获取专区列表
     */
    fun syncRentAccountList(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any?>
    ) {
        val showSkeleton = !loadMore
        // Without connectivity it posts NO_NETWORK marked as a first page and returns before
        // pageNum or hasMore change, so a later retry requests the same page.
        if (!NetworkUtils.isAvailable(context)) {
            rentAccountList.postValue(
                PaginationDataWrapper(
                    null,
                    true,
                    loadState = DataLoadState.NO_NETWORK,
                    pageNum = pageNum
                )
            )
            return
        }

        // Load more advances the shared page counter only while hasMore is true; a refresh resets
        // it to page 1 and reopens paging.
        if (loadMore) {
            if (!hasMore) {
                // setValue delivers synchronously, so this path must be called from the main
                // thread.
                rentAccountList.value =
                    PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                return
            }
            pageNum++
        } else {
            pageNum = 1
            hasMore = true
        }

        if (showSkeleton) skeletonLoading.postValue(true)
        launchUI {
            loadingUI(if (isShowDialog) uiChange else null)
            safeCoroutine {
                val params = mutableMapOf<String, Any?>(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "positionCode" to "UA001",
                    "requestType" to "6",
                    "deviceCode" to AppComponent.deviceInfo.deviceCode(),
                    "tradeType" to 0 //0是出租模式
                )
                // Filter entries are merged after the defaults, so a filter key with the same name
                // replaces them; e.g. a filter carrying pageSize 20 overrides the 10 above.
                params.putAll(gameFilterParams)
                val result = RentApiService.getInstance().getSeatRentPage(
                    RequestParams.create(params)
                )
                if (result.isSuccessful) {
                    val wrapper: GoodsInfoBean? = result.data
                    // Paging continues until the current page equals the reported total; e.g.
                    // pages 3 with pageNum 2 leaves hasMore true, pageNum 3 sets it false, and a
                    // null payload also sets it false.
                    hasMore = wrapper != null && wrapper.pages != pageNum
                    // An empty page after the first is reported as NO_MORE rather than an empty
                    // success; an empty first page still goes out as SUCCESS with a null or empty
                    // list.
                    if (pageNum > 1 && wrapper?.result.isNullOrEmpty()) {
                        rentAccountList.setValue(
                            PaginationDataWrapper(
                                isFirstPage = false,
                                loadState = DataLoadState.NO_MORE,
                                pageNum = pageNum
                            )
                        )
                    } else {
                        val list = wrapper?.result
                        // isFirstPage is true only for a refresh, and the wrapper carries the page
                        // number just loaded.
                        rentAccountList.postValue(
                            PaginationDataWrapper(
                                list,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // rollbackPageNum takes isRefresh, hence the negation: only a failed load more
                    // steps pageNum back, and the FAIL wrapper then carries the restored page.
                    rollbackPageNum(!loadMore)
                    rentAccountList.postValue(
                        PaginationDataWrapper(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    showNonEmptyToast(result.message)
                }
                // Hides the skeleton after both the success and error branches; the onFail block
                // below hides it as well.
                if (showSkeleton) skeletonLoading.postValue(false)
            }
            // Mirrors the error branch without a toast: hides the skeleton, rolls back a load-more
            // page and posts FAIL.
            onFail {
                if (showSkeleton) skeletonLoading.postValue(false)
                rollbackPageNum(!loadMore)
                rentAccountList.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }


    }

    //获取应用配置(租金范围)
    fun getAppConfig() {
        launchUI {
            safeCoroutine {
                val token = TokenApiService.get().getAppConfig(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("applicationNameEnum", "ANDROID_APP")
                        )
                    )
                )
                // Only a successful response is posted; on failure rentMoneyRanges keeps its
                // previous value, and a successful response with no data posts null.
                if (token.isSuccessful) {
                    val data = token.data
                    rentMoneyRanges.postValue(data?.rentMoneyRanges)
                }
            }
        }
    }

    //获取二层分类
    fun getEndGameTabs(context: Context) {
        //网络检查
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(uiChange = defUI)
            safeCoroutine {
                val token = RentApiService.getInstance().getGameClientPositionGames(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("categoryType", 2),
                            Pair("positionCode", "UA001")
                        )
                    )
                )
                // A failed response leaves endGameTabsData unchanged, unlike the topic fetchers
                // below, which post null.
                if (token.isSuccessful) {
                    val data = token.data
                    endGameTabsData.postValue(data?.games)
                }
            }
        }
    }

    //获取专区话题封面
    fun getGameAccountTopic(context: Context, gameId: Int) {
        //网络检查
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(uiChange = defUI)
            safeCoroutine {
                val token = RentApiService.getInstance().getGameAccountTopicRentDetail(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("gameId", gameId)
                        )
                    )
                )
                // Both a failed response and the onFail path post null, so an observer can clear a
                // topic left over from an earlier gameId.
                if (token.isSuccessful) {
                    accountTopic.postValue(token.data)
                } else {
                    accountTopic.postValue(null)
                }
            }
            onFail {
                accountTopic.postValue(null)
            }
        }
    }

    //获取自定义标签配置
    fun getGameAttributeTopic(context: Context, gameId: Int) {
        //网络检查
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(uiChange = defUI)
            safeCoroutine {
                val token = RentApiService.getInstance().getAttributeDataRentDetail(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("gameId", gameId)
                        )
                    )
                )
                // Same null-on-failure handling as the account topic, here for the custom
                // attribute data.
                if (token.isSuccessful) {
                    attributeTopic.postValue(token.data)
                } else {
                    attributeTopic.postValue(null)
                }
            }
            onFail {
                attributeTopic.postValue(null)
            }
        }
    }

    //获取游戏包体封面
    fun getGameBackLogoTopic(context: Context, gameId: Int) {
        //网络检查
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(uiChange = defUI)
            safeCoroutine {
                val token = RentApiService.getInstance().getGameAccountTopicInfo(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("gameId", gameId)
                        )
                    )
                )
                // Same null-on-failure handling as the other topic fetchers, here for the logo
                // data.
                if (token.isSuccessful) {
                    backLogoTopic.postValue(token.data)
                } else {
                    backLogoTopic.postValue(null)
                }
            }
            onFail {
                backLogoTopic.postValue(null)
            }
        }
    }

    //获取游戏浮窗
    fun getGameFloatBallInfo(gameId: String) {
        // Unlike the other per-game fetchers it takes gameId as a String and skips the
        // connectivity check, so an offline call goes straight to the request.
        launchUI {
            loadingUI(uiChange = defUI)
            safeCoroutine {
                val token = RentApiService.getInstance().getCouponFloatBall(
                    RequestParams.create(
                        mutableMapOf(
                            Pair("gameId", gameId)
                        )
                    )
                )
                if (token.isSuccessful) {
                    floatBallInfo.postValue(token.data)
                } else {
                    floatBallInfo.postValue(null)
                }
            }
            onFail {
                floatBallInfo.postValue(null)
            }
        }
    }

    /**
     * 获取多楼坐台租赁商品列表
     */
    fun getAccountSeatDetailList(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any?>
    ) {
        // Same paging flow as syncRentAccountList against a different endpoint, without
        // requestType, deviceCode or tradeType; it shares pageNum, hasMore and skeletonLoading
        // with that loader, so a refresh here also resets the page position that loader uses.
        val showSkeleton = !loadMore
        if (!NetworkUtils.isAvailable(context)) {
            accountSeatList.postValue(
                PaginationDataWrapper(
                    null,
                    true,
                    loadState = DataLoadState.NO_NETWORK,
                    pageNum = pageNum
                )
            )
            return
        }

        if (loadMore) {
            if (!hasMore) {
                // Posts NO_MORE synchronously with the unchanged pageNum when the previous
                // response ended paging.
                accountSeatList.value =
                    PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                return
            }
            pageNum++
        } else {
            pageNum = 1
            hasMore = true
        }

        if (showSkeleton) skeletonLoading.postValue(true)
        launchUI {
            loadingUI(if (isShowDialog) uiChange else null)
            safeCoroutine {
                val params = mutableMapOf<String, Any?>(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "positionCode" to "UA001"
                )
                // Filter keys override pageSize, pageNum or positionCode if they repeat them.
                params.putAll(gameFilterParams)
                val result = RentApiService.getInstance().getGameAccountTopicRentPage(
                    RequestParams.create(params)
                )
                if (result.isSuccessful) {
                    val wrapper: GoodsInfoBean? = result.data
                    // E.g. a refresh that reports pages 1 sets hasMore false at once, so the first
                    // load more returns NO_MORE without a request.
                    hasMore = wrapper != null && wrapper.pages != pageNum
                    if (pageNum > 1 && wrapper?.result.isNullOrEmpty()) {
                        accountSeatList.setValue(
                            PaginationDataWrapper(
                                isFirstPage = false,
                                loadState = DataLoadState.NO_MORE,
                                pageNum = pageNum
                            )
                        )
                    } else {
                        val list = wrapper?.result
                        accountSeatList.postValue(
                            PaginationDataWrapper(
                                list,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // Restores pageNum before posting FAIL, so the wrapper reports the last page
                    // that loaded.
                    rollbackPageNum(!loadMore)
                    accountSeatList.postValue(
                        PaginationDataWrapper(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    showNonEmptyToast(result.message)
                }
                if (showSkeleton) skeletonLoading.postValue(false)
            }
            // Resets the same state as the error branch above, without the toast.
            onFail {
                if (showSkeleton) skeletonLoading.postValue(false)
                rollbackPageNum(!loadMore)
                accountSeatList.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }


    }
}
