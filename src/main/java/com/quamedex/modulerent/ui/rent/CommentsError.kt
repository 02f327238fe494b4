package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper

private suspend fun RentDetailVM.onCommentsError(isFirstPage: Boolean, ex: AppInternalEx) {
    // Same rollback as a failed response, so both error paths post the same FAIL state.
    mCurPage -= 1
    commentsMutableLiveData.postValue(
        PaginationDataWrapper(
            null,
            isFirstPage,
            DataLoadState.FAIL,
            mCurPage
        )
    )
}
