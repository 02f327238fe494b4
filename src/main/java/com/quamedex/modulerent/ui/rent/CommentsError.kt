/*
 * Handles a failed comment page load by undoing the page advance and posting a FAIL wrapper with
 * no data.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper

internal suspend fun RentDetailVM.onCommentsError(isFirstPage: Boolean, ex: AppInternalEx) {
    // Steps back one so commentPage again names the last page that loaded.
    commentPage -= 1
    commentsLiveData.postValue(
        PaginationDataWrapper(
            null,
            isFirstPage,
            DataLoadState.FAIL,
            commentPage
        )
    )
}
