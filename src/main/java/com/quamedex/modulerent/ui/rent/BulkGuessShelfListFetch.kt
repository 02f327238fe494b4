/*
 * Fetches one page of seat-rent shelf listings, four per page, and posts it to shelfListLiveData.
 * On success it updates hasMoreShelf. On failure it rolls the page back, posts a FAIL wrapper and
 * shows the server message.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService

internal suspend fun RentDetailVM.fetchBulkGuessShelfList(
    gameFilterParams: Map<String, Any?>,
    loadMore: Boolean,
    showSkeleton: Boolean
) {
    // putAll runs after the defaults, so a filter key such as pageNum replaces the default value.
    val params = mutableMapOf<String, Any?>(
        "pageSize" to 4,
        "positionCode" to "UA001",
        "pageNum" to shelfPage,
    ).apply { putAll(gameFilterParams) }
    val response = RentApiService.getInstance().getSeatRentPage(RequestParams.create(params))

    if (response.isSuccessful) {
        val data = response.data
        // More pages remain unless the reported page count equals the current page. For example,
        // pages=3 with shelfPage=3 gives false.
        hasMoreShelf = data != null && data.pages != shelfPage

        // An empty later page resets paging instead of posting a result
        if (shelfPage > 1 && (data == null || data.result?.isEmpty() != false)) {
            shelfPage = 1
            hasMoreShelf = true
        } else {
            shelfListLiveData.postValue(
                PaginationDataWrapper(
                    data?.result,
                    isFirstPage = !loadMore,
                    loadState = DataLoadState.SUCCESS,
                    pageNum = shelfPage
                )
            )
        }
    } else {
        rollbackShelfPage(!loadMore)
        shelfListLiveData.postValue(
            PaginationDataWrapper(
                null,
                isFirstPage = !loadMore,
                loadState = DataLoadState.FAIL,
                pageNum = shelfPage
            )
        )
        showNonEmptyToast(response.message)
    }
}
