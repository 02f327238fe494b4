/*
 * Loads two paged lists, one from getAccountCollectPage and one from getSeatUserViewPage, and
 * publishes each outcome as a PaginationDataWrapper on pageData for the UI to observe. loadRecords
 * picks the list from a status string, and both loaders share pageNum and hasMore. A refresh
 * resets that state, while each load-more advances pageNum before the request and steps it back if
 * the request fails. No network, exhausted pages, success and failure each end in one pageData
 * value carrying the matching DataLoadState.
 */
package com.quamedex.modulerent.ui.favourite

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Collect
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

// <editor-fold desc="收藏VM">
class PersonFavouriteVM : QuameDexBaseViewModel() {

    private val loadStateData = MutableLiveData<PaginationDataWrapper<Collect>>()
    /**
     * Holds the latest result for observers; the second wrapper argument is true for refresh-style
     * results and false for load-more results.
     */
    val pageData = MutableLiveData<PaginationDataWrapper<Collect>>()
    /**
     * One-based page last requested. Both loaders share it, so a load-more after switching lists
     * continues the other list's count unless a refresh resets it first.
     */
    private var pageNum = 1
    /**
     * Cleared once the server's page count equals pageNum, which turns later load-more calls into
     * NO_MORE without a request.
     */
    private var hasMore = true

    // A failed load-more request steps the page counter back
    private fun rewindPage(isRefresh: Boolean) {
        // Refreshes always request page 1, so only a load-more has an increment to undo.
        if (!isRefresh) {
            pageNum--
        }
    }

    /**
     * Only "0" (favourites) and "1" (browsing records) are handled; any other value does nothing
     * and posts nothing.
     */
    fun loadRecords(context: Context, isFirstLoad: Boolean, loadMore: Boolean, favouriteStatus: String) {
        if (favouriteStatus == "0") {
            syncFavouriteDetailsRecord2(context, isFirstLoad, loadMore)
        } else if (favouriteStatus == "1") {
            syncFootPrintDetailsRecord2(context, isFirstLoad, loadMore)
        }
    }
    /**
     * 收藏
     */
    fun syncFavouriteDetailsRecord2(context: Context, isFirstLoad: Boolean, loadMore: Boolean) {
        // pageNum and hasMore are left untouched, so the next attempt requests the same page.
        if (!NetworkUtils.isAvailable(context)) {
            pageData.postValue(
                PaginationDataWrapper(null, true, DataLoadState.NO_NETWORK, pageNum)
            )
            return
        }
        if (loadMore) {
            if (hasMore) {
                // Advances before the request, so after page 2 has loaded, a load-more asks for
                // page 3.
                pageNum++
            } else {
                // Set synchronously with no request made; pageNum stays on the last loaded page.
                pageData.value =
                    PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
                return
            }
        } else {
            // A refresh restarts from page 1 and assumes more pages until the response says
            // otherwise.
            pageNum = 1
            hasMore = true
        }
        // The first lambda runs the request and the second handles thrown errors; the blocking
        // dialog is shown only on the first load.
        launchGo(
            {
                val data = mapOf(
                    "pageSize" to 10,
                    "pageNum" to pageNum
                )

                with(
                    RentApiService.getInstance().getAccountCollectPage(
                        RequestParams.create(data)
                    )
                ) {
                    if (isSuccessful) {
                        // This local shadows the LiveData field, which is why the field is reached
                        // through this@PersonFavouriteVM below.
                        val pageData = this.data
                        // With pages = 3 and pageNum = 3 this gives false; a null body also gives
                        // false.
                        hasMore = pageData != null && pageData.pages != pageNum
                        // Despite its name, this is true only for a page after the first that
                        // comes back null or empty. An empty first page falls through to SUCCESS
                        // with an empty or null list.
                        val isLoadFirstPageEmpty = (pageNum > 1
                                && (pageData == null || pageData.result.isEmpty()))
                        if (isLoadFirstPageEmpty) {
                            // pageNum stays on the empty page, and hasMore was already recomputed
                            // above.
                            this@PersonFavouriteVM.pageData.value  =
                                PaginationDataWrapper(
                                    null,
                                    false,
                                    DataLoadState.NO_MORE,
                                    pageNum
                                )
                        } else {
                            this@PersonFavouriteVM.pageData.postValue(
                                PaginationDataWrapper(
                                    pageData?.result,
                                    !loadMore,
                                    DataLoadState.SUCCESS,
                                    pageNum
                                )
                            )
                        }
                    } else {
                        // The argument means isRefresh, so a failed load-more steps pageNum back
                        // from 3 to 2 and the next load-more retries page 3.
                        rewindPage(!loadMore)
                        this@PersonFavouriteVM.pageData.postValue(
                            PaginationDataWrapper(
                                null,
                                !loadMore,
                                DataLoadState.FAIL,
                                pageNum
                            )
                        )
                        // Surfaces the server's message; the call's name suggests an empty message
                        // is skipped.
                        showNonEmptyToast(message)
                    }
                }
            },
            { _ ->
                rewindPage(!loadMore)
                // Thrown errors get the same rewind and FAIL result as an unsuccessful response,
                // but no toast.
                pageData.postValue(
                    PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, pageNum)
                )
            },
            isShowDialog = isFirstLoad
        )
    }

    /**
     * 浏览
     */
    fun syncFootPrintDetailsRecord2(context: Context, isFirstLoad: Boolean, loadMore: Boolean) {
        // Mirrors the favourites loader step for step; only the endpoint and the request
        // parameters differ.
        if (!NetworkUtils.isAvailable(context)) {
            pageData.postValue(
                PaginationDataWrapper(null, true, DataLoadState.NO_NETWORK, pageNum)
            )
            return
        }
        if (loadMore) {
            if (hasMore) {
                pageNum++
            } else {
                pageData.value =
                    PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
                return
            }
        } else {
            pageNum = 1
            hasMore = true
        }
        launchGo(
            {
                // Same paging fields as favourites, plus sortField and sortWay, which are always
                // sent as empty strings.
                val data = mapOf(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "sortField" to "",
                    "sortWay" to ""
                )

                with(
                    RentApiService.getInstance().getSeatUserViewPage(
                        RequestParams.create(data)
                    )
                ) {
                    if (isSuccessful) {
                        val pageData = this.data
                        // Same end-of-list rule as favourites: equal page count and pageNum, or a
                        // null body, stop further load-more requests.
                        hasMore = pageData != null && pageData.pages != pageNum
                        val isLoadFirstPageEmpty = (pageNum > 1
                                && (pageData == null || pageData.result.isEmpty()))
                        if (isLoadFirstPageEmpty) {
                            this@PersonFavouriteVM.pageData.value  =
                                PaginationDataWrapper(
                                    null,
                                    false,
                                    DataLoadState.NO_MORE,
                                    pageNum
                                )
                        } else {
                            this@PersonFavouriteVM.pageData.postValue(
                                PaginationDataWrapper(
                                    pageData?.result,
                                    !loadMore,
                                    DataLoadState.SUCCESS,
                                    pageNum
                                )
                            )
                        }
                    } else {
                        rewindPage(!loadMore)
                        this@PersonFavouriteVM.pageData.postValue(
                            PaginationDataWrapper(
                                null,
                                !loadMore,
                                DataLoadState.FAIL,
                                pageNum
                            )
                        )
                        showNonEmptyToast(message)
                    }
                }
            },
            { _ ->
                rewindPage(!loadMore)
                // A failed load-more has already been stepped back here, so the posted pageNum is
                // the last page that loaded successfully.
                pageData.postValue(
                    PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, pageNum)
                )
            },
            isShowDialog = isFirstLoad
        )
    }
}
