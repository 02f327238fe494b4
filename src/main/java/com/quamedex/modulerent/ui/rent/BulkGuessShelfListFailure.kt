/*
 * Handles a failed shelf-list load by undoing the page step and posting an empty FAIL page to
 * shelfListLiveData.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper

internal suspend fun RentDetailVM.onBulkGuessShelfListFailure(showSkeleton: Boolean, loadMore: Boolean) {
    // The argument is true when this was a first-page load.
    rollbackShelfPage(!loadMore)
    shelfListLiveData.postValue(
        PaginationDataWrapper(
            null,
            isFirstPage = !loadMore,
            loadState = DataLoadState.FAIL,
            pageNum = shelfPage
        )
    )
}
