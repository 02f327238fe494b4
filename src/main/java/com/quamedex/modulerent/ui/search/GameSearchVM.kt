/*
 * Backs the game search screen: each public method sends one request through RentApiService or
 * TokenApiService inside launchUI and safeCoroutine, and publishes the answer through a
 * MutableLiveData that the screen reads by its getter. Keyword search and the plain game list both
 * go through the private request, which calls getSeatRentPage and wraps each page in a
 * PaginationDataWrapper with a load state. The two paged lists share pageNum and hasNextPage, so a
 * refresh of one resets the paging of the other. Non-paged calls post their data only on success
 * and at most show the server message as a toast.
 */
package com.quamedex.modulerent.ui.search

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.AppConfigEntity
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.KeyWordsList
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.RentMoneyRange
import com.quamedex.entity.Result
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.modulerent.api.RentApiService
import com.quamedex.modulerent.vo.HotTopicSearchVO
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import org.json.JSONObject

class GameSearchVM : QuameDexBaseViewModel() {
    private val pendingList = MutableLiveData<PaginationDataWrapper<Result>>()
    private val loadingState = MutableLiveData<DataLoadState>()
    var searchStarted = false
    /**
     * Page last requested by request, shared by both paged lists; it returns to 1 on each refresh
     * and moves up by one on each load-more.
     */
    var pageNum = 1
    /**
     * Set from the last successful response; false makes a further load-more post NO_MORE without
     * sending a request.
     */
    private var hasNextPage = true

    private val goodsList = MutableLiveData<GoodsInfoBean>()
    private val hotSearchContent = MutableLiveData<KeyWordsList>()
    private val suggestions = MutableLiveData<MutableList<String>>()
    private val rentMoneyRanges = MutableLiveData<List<RentMoneyRange>>()
    private val searchResult = MutableLiveData<PaginationDataWrapper<Result>>()
    private val gameList = MutableLiveData<PaginationDataWrapper<Result>>()
    private val hotKeywords = MutableLiveData<SearchHotKeyBean>()
    private val kolShopList = MutableLiveData<MineShopGameEntity>()

    fun getGoodsList(): MutableLiveData<GoodsInfoBean> = goodsList


    fun getRentMoneyRanges(): MutableLiveData<List<RentMoneyRange>> = rentMoneyRanges

    fun getHotSearchContent(): MutableLiveData<KeyWordsList> {
        return hotSearchContent
    }

    fun getGameList(): MutableLiveData<PaginationDataWrapper<Result>> = gameList

    fun getSearchResult(): MutableLiveData<PaginationDataWrapper<Result>> = searchResult

    fun getKolShopList(): MutableLiveData<MineShopGameEntity> = kolShopList


    /**
     * Pages through getSeatRentPage and posts into the given liveData. A refresh restarts at page
     * 1, a load-more advances one page, and on failure the page number is restored so the next
     * load-more asks for the same page again.
     */
    private fun request(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        param: MutableMap<String, Any>,
        liveData: MutableLiveData<PaginationDataWrapper<Result>>
    ) {
        // Without network, pageNum and hasNextPage stay untouched and NO_NETWORK is posted with
        // isFirstPage true, so the same request can be retried later.
        if (!NetworkUtils.isAvailable(context)) {
            liveData.postValue(
                PaginationDataWrapper(
                    data = null,
                    isFirstPage = true,
                    loadState = DataLoadState.NO_NETWORK,
                    pageNum = pageNum,
                )
            )
            return
        }
        if (loadMore) {
            if (!hasNextPage) {
                // value is set directly here, so a load-more past the last page must be called on
                // the main thread, as LiveData requires for setValue.
                liveData.value = PaginationDataWrapper(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = pageNum,
                )
                return
            }
            pageNum += 1
        } else {
            // A refresh also re-enables load-more that an earlier last page switched off.
            pageNum = 1
            hasNextPage = true
        }
        // Overwrites the pageNum that search and loadGameList put into the map, since they read it
        // before this method moves it.
        param["pageNum"] = pageNum
        launchUI {
            // Only isShowDialog true shows the default loading UI; null passes none.
            loadingUI(uiChange = if (isShowDialog) defUI else null)
            safeCoroutine {
                val resp: ApiResponse<GoodsInfoBean> = RentApiService.getInstance()
                    .getSeatRentPage(RequestParams.create(param))
                if (resp.isSuccessful) {
                    val goodsInfoBean = resp.data
                    // Worked example with pages 3: refresh asks page 1 and 3 != 1 keeps paging;
                    // two load-mores reach page 3, where hasNextPage turns false and the next
                    // load-more stops at NO_MORE. A null body also ends paging.
                    hasNextPage = goodsInfoBean != null && goodsInfoBean.pages != pageNum
                    // An empty or missing result counts as the end only after page 1; an empty
                    // page 1 is posted as SUCCESS with null or empty data.
                    if (pageNum > 1 && (goodsInfoBean == null || goodsInfoBean.result.isEmpty())) {
                        //分页暂无更多数据状态
                        liveData.value = PaginationDataWrapper(
                            isFirstPage = false,
                            loadState = DataLoadState.NO_MORE,
                            pageNum = pageNum,
                        )
                    } else {
                        //分页数据加载结束
                        liveData.postValue(
                            PaginationDataWrapper(
                                data = goodsInfoBean?.result,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.SUCCESS,
                                pageNum = pageNum,
                            )
                        )
                    }
                } else {
                    // rollbackPage receives !loadMore, so only a failed load-more steps pageNum
                    // back while a failed refresh stays at 1; the FAIL wrapper then carries the
                    // restored page.
                    rollbackPage(!loadMore)//分页加载失败，重置页码
                    liveData.postValue(
                        PaginationDataWrapper(
                            data = null,
                            isFirstPage = !loadMore,
                            loadState = DataLoadState.FAIL,
                            pageNum = pageNum,
                        )
                    )
                    showNonEmptyToast(resp.message)
                }
            }
            // Runs when the request throws instead of answering; it applies the same rollback and
            // FAIL post as an unsuccessful response, but shows no toast.
            onFail {
                rollbackPage(!loadMore)//分页加载失败，重置页码
                liveData.postValue(
                    PaginationDataWrapper(
                        data = null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageNum,
                    )
                )
            }
        }
    }

    /**
     * Builds the keyword search query and hands it to request, which posts into searchResult.
     */
    fun search(
        context: Context,
        isShowDefaultUi: Boolean,
        isNextPage: Boolean,
        keyWord: String,
        gameFilterParams: Map<String, Any>,
        searchFrom: String,
        gameId: String,
        gameName: String,
    ) {
        val params: MutableMap<String, Any> = mutableMapOf(
            "pageSize" to 10,
            "pageNum" to pageNum,
            "searchContent" to keyWord,
            "deviceCode" to AppComponent.deviceInfo.deviceCode(),
            "positionCode" to "UA004",
        )
        // Only searchFrom "3" adds the game id, game name and requestType 2; other sources send
        // the keyword and base fields alone.
        if (searchFrom == "3") {
            params["gameId"] = gameId
            params["requestType"] = 2
            params["gameName"] = gameName
        }
        // Added last, so a filter entry with the same key replaces pageSize, searchContent or
        // another base field; pageNum is still replaced later by request.
        params.putAll(gameFilterParams)
        request(context, isShowDefaultUi, isNextPage, params, searchResult)
    }

    fun getAppConfig() {
        launchUI {
            safeCoroutine {
                val params = mutableMapOf("applicationNameEnum" to "ANDROID_APP")
                val resp: ApiResponse<AppConfigEntity> =
                    TokenApiService.get().getAppConfig(RequestParams.create(params))
                if (resp.isSuccessful) {
                    val data = resp.data
                    // Posts null when the response has no body, and nothing at all on failure or
                    // exception.
                    rentMoneyRanges.postValue(data?.rentMoneyRanges)
                }
            }
        }
    }


    /**
     * Looks up shops by name with a JSON body; results go to kolShopList, unsuccessful answers to
     * a toast.
     */
    fun getKolShop(searchContent: String) {
        launchUI {
            safeCoroutine {
                val requestParams = JSONObject()
                requestParams.put("shopName", searchContent)
                val response =
                    RentApiService.getInstance()
                        .getKolShopInfo(
                            RequestParams.create(
                                requestParams.toString()
                            )
                        )
                if (response.isSuccessful) {
                    kolShopList.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            // An exception here is dropped with no state change, so observers of kolShopList
            // receive nothing.
            onFail {
            }
        }
    }

    /**
     * Loads the hot keyword list with an empty JSON body while showing the default loading UI.
     */
    fun getSearchHotKeyword() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestParams = JSONObject()
                val response = RentApiService.getInstance().getSearchTopList(
                    RequestParams.create(
                        requestParams.toString()
                    )
                )
                // A successful answer without data falls to the else branch and only toasts a
                // non-null message.
                if (response.isSuccessful && response.data != null) {
                    hotKeywords.postValue(response.data)
                } else {
                    response.message?.let {
                        showNonEmptyToast(it)
                    }
                }
            }
        }
    }

    /**
     * Loads the unfiltered game list through the same paged request as search, with only pageSize
     * and pageNum, and posts it to gameList.
     */
    fun loadGameList(
        context: Context,
        isShowDefaultUi: Boolean,
        isNextPage: Boolean,
    ) {
        val params: MutableMap<String, Any> = mutableMapOf(
            "pageSize" to 10,
            "pageNum" to pageNum,
        )
        request(context, isShowDefaultUi, isNextPage, params, gameList)
    }

    fun getSuggestions(): MutableLiveData<MutableList<String>> = suggestions

    fun getHotKeywords(): MutableLiveData<SearchHotKeyBean> = hotKeywords

    /** The recommended categories of the search tab; no request of this module fills it. */
    private val recommendCategories = MutableLiveData<List<HotTopicSearchVO>>()

    fun recommendList(): MutableLiveData<List<HotTopicSearchVO>> = recommendCategories

    /**
     * Fetches hot keywords for one game and position type; on success the data is posted even when
     * null, and failures post nothing.
     */
    fun loadHotSearchContent(gameId: String, positionType: Int) {
        launchUI {
            safeCoroutine {
                val request = mutableMapOf<String, Any>()
                request["gameId"] = gameId
                request["positionType"] = positionType
                Log.i("BBBBBBBBB", "  positionType=" + positionType)
                val response = RentApiService.getInstance()
                    .getHotKeywordList(
                        RequestParams.create(
                            request
                        )
                    )
                if (response.isSuccessful) {
                    hotSearchContent.postValue(response.data)
                }
            }
        }

    }

    /**
     * Decrements only when called with false; request passes !loadMore, so a load-more that failed
     * after pageNum += 1 returns to the previous page. Example: page 2 loaded, load-more moves to
     * 3, the call fails, pageNum goes back to 2.
     */
    private fun rollbackPage(isNextPage: Boolean) {
        if (!isNextPage) {
            pageNum--
        }
    }

}
