/*
 * Loads three paged account lists and an app configuration over the rent and token APIs, and
 * publishes each result through LiveData for the UI to observe. Each list loader starts a new
 * first page or moves on to the next page, builds a parameter map, calls the API inside
 * launchUI/safeCoroutine, and posts a PaginationDataWrapper tagged SUCCESS, NO_MORE or FAIL. All
 * three loaders share pageIndex and hasMore, so refreshing any one list also resets paging for the
 * others. The two rent loaders both publish into rentAccountList.
 */
package com.quamedex.modulerent.ui.homepage

import androidx.lifecycle.MutableLiveData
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
import org.json.JSONArray

class HotGameVM2 : QuameDexBaseViewModel() {

    /**
     * Set to true when a refresh starts and back to false when its request ends; load-more calls
     * never touch it.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Passed to loadingUI by the two rent loaders only when their caller asks for a dialog;
     * otherwise they pass null.
     */
    var uiChange: UIChange? = null

    private val pendingLiveData = MutableLiveData<Any>()

    /**
     * 我要租号 - 账号列表
     */
    val rentAccountList = MutableLiveData<PaginationDataWrapper<Result>>()

    /**
     * 热门游戏列表 - 账号列表
     */
    val mineShopAccountList = MutableLiveData<PaginationDataWrapper<Result>>()

    /**
     * 租金区间列表
     */
    val rentRangeLiveData = MutableLiveData<List<RentMoneyRange>?>()

    /**
     * Current page for whichever list loaded last. It is set to 1 on refresh, increased before
     * each load-more request and stepped back when that request fails, so after a failed page 3 it
     * reads 2 again.
     */
    private var pageIndex = 0

    /**
     * Once false, every load-more call returns NO_MORE at once without a request, until a refresh
     * sets it back to true.
     */
    private var hasMore = true

    /**
     * Steps the page index back after a failed load-more request.
     */
    private fun restorePageIndex(isRefresh: Boolean) {
        // Callers pass !loadMore, so a refresh leaves the index at its reset value of 1 and only a
        // load-more step is undone.
        if (!isRefresh) {
            pageIndex--
        }
    }

    /**
     * App配置查询
     */
    fun getAppConfig() {
        // Only a successful response posts anything. On failure observers keep the last ranges,
        // and a success with no data posts null.
        launchUI {
            safeCoroutine {
                val map = mutableMapOf("applicationNameEnum" to "ANDROID_APP")
                RequestParams.create(map).run {
                    val result = TokenApiService.get().getAppConfig(this)
                    if (result.isSuccessful) {
                        val appConfig = result.data
                        rentRangeLiveData.postValue(appConfig?.rentMoneyRanges)
                    }
                }
            }
        }
    }

    //region 热门游戏列表
    fun syncMineShopAccountList(
        isShowDialog: Boolean,
        loadMore: Boolean,
        accountSeatIds: List<String>,
        gameFilterParams: Map<String, Any>,
    ) {
        // Load-more path: either stop with NO_MORE or move the shared index forward before the
        // request.
        if (loadMore) {
            if (!hasMore) {
                // Uses value rather than postValue, so observers get NO_MORE immediately on the
                // calling thread.
                mineShopAccountList.value = PaginationDataWrapper<Result>(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = pageIndex
                )
                return
            }
            pageIndex++
        } else {
            // Refresh path: start over at page 1 and allow further pages again.
            pageIndex = 1
            hasMore = true
        }
        // Acts only as a marker. postValue returns Unit, so this is non-null for a refresh and
        // null for load-more, and the spinner is cleared only when it was shown.
        val loadingJob = if (loadMore) {
            null
        } else {
            loading.postValue(true)
        }
        launchUI {
            safeCoroutine {
                // Seat ids go into a JSONArray so they are sent as one array value, not as
                // separate map entries.
                val seatIdArray: JSONArray = JSONArray()
                for (seatId in accountSeatIds) {
                    seatIdArray.put(seatId)
                }
                val extParms = mutableMapOf<String, Any>().apply {
                    put("accountSeatIds", seatIdArray)
                    put("positionCode", "UA001")
                    put("queryType", "1")
                    put("appVersion", 329)
                }
                // Filter entries are added after the fixed ones, so a filter key with the same
                // name replaces the default value.
                extParms.putAll(gameFilterParams)
                RequestParams.create(extParms).run {
                    val response = RentApiService.getInstance().getSeatRentList(this)
                    if (response.isSuccessful) {
                        val listData = response.data
                        // Cleared after every successful response, so the next load-more for this
                        // list ends as NO_MORE without calling the server.
                        this@HotGameVM2.hasMore = false
                        // pageIndex above 1 can only come from a load-more, because a refresh
                        // always sets it to 1.
                        if (pageIndex > 1) {
                            // An empty later page is reported as NO_MORE instead of SUCCESS with
                            // no items.
                            if (listData == null || listData.list.isEmpty()) {
                                mineShopAccountList.value =
                                    PaginationDataWrapper<Result>(
                                        isFirstPage = false,
                                        loadState = DataLoadState.NO_MORE,
                                        pageNum = pageIndex
                                    )
                            } else {
                                mineShopAccountList.postValue(
                                    PaginationDataWrapper(
                                        listData?.list,
                                        isFirstPage = !loadMore,
                                        DataLoadState.SUCCESS,
                                        pageIndex
                                    )
                                )
                            }
                        } else {
                            mineShopAccountList.postValue(
                                PaginationDataWrapper(
                                    listData?.list,
                                    isFirstPage = !loadMore,
                                    loadState = DataLoadState.SUCCESS,
                                    pageNum = pageIndex
                                )
                            )
                        }
                    } else {
                        // API-level failure: undo the page step, publish FAIL with no items, then
                        // show the server message if it has text.
                        restorePageIndex(!loadMore)
                        mineShopAccountList.postValue(
                            PaginationDataWrapper<Result>(
                                null,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.FAIL,
                                pageNum = pageIndex
                            )
                        )
                        response.message.showNonEmptyToast()
                    }
                    // Runs for both the success and the failure branch of the response.
                    if (loadingJob != null) {
                        loading.postValue(false)
                    }
                }
            }
            // Repeats the failure handling for errors reported through onFail rather than through
            // the response: spinner off, page step undone, FAIL published.
            onFail {
                if (loadingJob != null) {
                    loading.postValue(false)
                }
                restorePageIndex(!loadMore)
                mineShopAccountList.postValue(
                    PaginationDataWrapper<Result>(
                        null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageIndex
                    )
                )
            }
        }
    }

    //endregion

    //region 我要租号 - 账号列表

    fun syncRentAccountList(
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameId: String,
        gameFilterParams: Map<String, Any>,
        isSellAccount: Boolean,
    ) {
        // Fixed page size sent to the server; gameFilterParams can replace it because they are
        // merged in afterwards.
        val pageSize = 10
        if (loadMore) {
            if (!hasMore) {
                rentAccountList.value = PaginationDataWrapper<Result>(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = pageIndex
                )
                return
            }
            pageIndex++
        } else {
            pageIndex = 1
            hasMore = true
        }
        val loadingJob = if (loadMore) {
            null
        } else {
            loading.postValue(true)
        }
        launchUI {
            // Shows the dialog loading UI through uiChange only when isShowDialog is true.
            loadingUI(if (isShowDialog) uiChange else null)
            safeCoroutine {
                // Maps the sell flag onto tradeType: 1 for selling, 0 otherwise.
                val tranType = if (isSellAccount) {
                    1
                } else {
                    0
                }
                val extParms = mutableMapOf<String, Any>().apply {
                    put("pageSize", pageSize)
                    // Sends the index after this call's change, so it is 1 for a refresh and one
                    // more than before for a load-more.
                    put("pageNum", pageIndex)
                    put("gameId", gameId)
                    put("positionCode", "UA001")
                    put("tradeType", tranType)
                    put("requestType", "6")
                    put("deviceCode", AppComponent.deviceInfo.deviceCode())
                }
                // Filter entries go in last and override any fixed key of the same name, such as
                // pageNum or gameId.
                extParms.putAll(gameFilterParams)
                RequestParams.create(extParms).run {
                    val result = RentApiService.getInstance().getSeatRentPage(this)
                    if (result.isSuccessful) {
                        val listData = result.data
                        // More pages exist only while the reported page count differs from the
                        // current page. With pages = 3, page 1 leaves hasMore true and page 3 sets
                        // it false, so the next load-more ends as NO_MORE. Null data also sets it
                        // false.
                        this@HotGameVM2.hasMore = listData != null && listData.pages != pageIndex
                        if (pageIndex > 1) {
                            // A later page with no data or an empty result is published as
                            // NO_MORE.
                            if (listData == null || listData.result.isEmpty()) {
                                rentAccountList.value = PaginationDataWrapper<Result>(
                                    isFirstPage = false,
                                    loadState = DataLoadState.NO_MORE,
                                    pageNum = pageIndex
                                )
                            } else {
                                rentAccountList.postValue(
                                    PaginationDataWrapper(
                                        listData?.result,
                                        isFirstPage = !loadMore,
                                        loadState = DataLoadState.SUCCESS,
                                        pageNum = pageIndex
                                    )
                                )
                            }
                        } else {
                            rentAccountList.postValue(
                                PaginationDataWrapper(
                                    listData?.result,
                                    isFirstPage = !loadMore,
                                    loadState = DataLoadState.SUCCESS,
                                    pageNum = pageIndex
                                )
                            )
                        }
                    } else {
                        // Undo the load-more step so that a retry asks for the same page again,
                        // then publish FAIL.
                        restorePageIndex(!loadMore)
                        rentAccountList.postValue(
                            PaginationDataWrapper<Result>(
                                null,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.FAIL,
                                pageNum = pageIndex
                            )
                        )
                        result.message.showNonEmptyToast()
                    }
                    // Clears the spinner only for refreshes, matching the earlier
                    // loading.postValue(true).
                    if (loadingJob != null) {
                        loading.postValue(false)
                    }
                }
            }
            // Same cleanup as the response-failure branch: spinner off, page step undone, FAIL
            // published with no items.
            onFail {
                if (loadingJob != null) {
                    loading.postValue(false)
                }
                restorePageIndex(!loadMore)
                rentAccountList.postValue(
                    PaginationDataWrapper<Result>(
                        null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageIndex
                    )
                )
            }
        }
    }


    //endregion


    //region 我要租号 - 账号列表

    fun syncRentAccountListHome(
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameId: String,
        gameFilterParams: Map<String, Any>,
        isSellAccount: Boolean,
    ) {
        // Same flow as syncRentAccountList but with a different positionCode. It publishes into
        // the same rentAccountList and uses the same paging state, so observers cannot tell which
        // loader produced a page.
        val pageSize = 10
        if (loadMore) {
            if (!hasMore) {
                rentAccountList.value = PaginationDataWrapper<Result>(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = pageIndex
                )
                return
            }
            pageIndex++
        } else {
            pageIndex = 1
            hasMore = true
        }
        val loadingJob = if (loadMore) {
            null
        } else {
            loading.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) uiChange else null)
            safeCoroutine {
                val tranType = if (isSellAccount) {
                    1
                } else {
                    0
                }
                val extParms = mutableMapOf<String, Any>().apply {
                    put("pageSize", pageSize)
                    put("pageNum", pageIndex)
                    put("gameId", gameId)
                    // The only request value that differs from syncRentAccountList.
                    put("positionCode", "UA002")
                    put("tradeType", tranType)
                    put("requestType", "6")
                    put("deviceCode", AppComponent.deviceInfo.deviceCode())
                }
                extParms.putAll(gameFilterParams)
                RequestParams.create(extParms).run {
                    val result = RentApiService.getInstance().getSeatRentPage(this)
                    if (result.isSuccessful) {
                        val listData = result.data
                        // Same rule as the other rent loader: paging stops when the current page
                        // equals the reported page count, or when data is null.
                        this@HotGameVM2.hasMore = listData != null && listData.pages != pageIndex
                        if (pageIndex > 1) {
                            // An empty later page becomes NO_MORE, set at once through value.
                            if (listData == null || listData.result.isEmpty()) {
                                rentAccountList.value = PaginationDataWrapper<Result>(
                                    isFirstPage = false,
                                    loadState = DataLoadState.NO_MORE,
                                    pageNum = pageIndex
                                )
                            } else {
                                rentAccountList.postValue(
                                    PaginationDataWrapper(
                                        listData?.result,
                                        isFirstPage = !loadMore,
                                        loadState = DataLoadState.SUCCESS,
                                        pageNum = pageIndex
                                    )
                                )
                            }
                        } else {
                            rentAccountList.postValue(
                                PaginationDataWrapper(
                                    listData?.result,
                                    isFirstPage = !loadMore,
                                    loadState = DataLoadState.SUCCESS,
                                    pageNum = pageIndex
                                )
                            )
                        }
                    } else {
                        // Steps the shared index back only for load-more, publishes FAIL and shows
                        // the server message if it has text.
                        restorePageIndex(!loadMore)
                        rentAccountList.postValue(
                            PaginationDataWrapper<Result>(
                                null,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.FAIL,
                                pageNum = pageIndex
                            )
                        )
                        result.message.showNonEmptyToast()
                    }
                    if (loadingJob != null) {
                        loading.postValue(false)
                    }
                }
            }
            onFail {
                if (loadingJob != null) {
                    loading.postValue(false)
                }
                // Error path: the index is restored before FAIL is posted, so the published
                // pageNum is the last page that loaded.
                restorePageIndex(!loadMore)
                rentAccountList.postValue(
                    PaginationDataWrapper<Result>(
                        null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageIndex
                    )
                )
            }
        }
    }

    //endregion


}
