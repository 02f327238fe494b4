/*
 * Loads pages of items through UserApiService2.pageAccountCollects and publishes each outcome to
 * pageData as a PaginationDataWrapper carrying the data, the isFirstPage flag, a SUCCESS, NO_MORE
 * or FAIL state and the page number. The suspend loader handles server replies and the failure
 * handler handles exceptions. Both paths decrement pageNum on failure and report that decremented
 * number to observers.
 */
package com.quamedex.moduleorder.ui.center

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

class FavoritePageSliceVM : QuameDexBaseViewModel() {

    private val loadingState = MutableLiveData<PaginationDataWrapper<Any>>()

    val pageData = MutableLiveData<PaginationDataWrapper<Any>>()

    private var pageNum = 0

    private var statusFilter = ""

    private var hasMore: Boolean = true

    /**
     * Requests 10 items for the current pageNum. isFirstPage is only passed through into every
     * wrapper, so observers can tell a first load from a later page.
     */
    private suspend fun syncOrderRentList2(isFirstPage: Boolean) {
        val params = mapOf("pageSize" to 10, "pageNum" to pageNum)
        val mUserApi = UserApiService2.service
        val requestParam = RequestParams.create(params)
        val response = mUserApi.pageAccountCollects(requestParam)

        val resultData = response.data
        if (response.isSuccessful && resultData != null) {
            // Compares the server's page count with the requested page: with pages 3 and pageNum
            // 3, hasMore becomes false. Nothing here sets it back to true.
            if (resultData.pages == pageNum) {
                hasMore = false
            }
            // An empty result past page 1 is reported as NO_MORE with null data rather than as an
            // empty SUCCESS list. This branch assigns value directly, which LiveData only allows
            // on the main thread.
            if (pageNum > 1 && resultData.result.isEmpty()) {
                pageData.value =
                    PaginationDataWrapper<Any>(null, isFirstPage, DataLoadState.NO_MORE, pageNum)
            } else {
                pageData.postValue(
                    PaginationDataWrapper(
                        resultData.result,
                        isFirstPage,
                        DataLoadState.SUCCESS,
                        pageNum
                    )
                )
            }
        } else {
            // A non-successful reply or null data counts as a failure: the page number is stepped
            // back and the server message is shown when it is non-empty.
            pageNum--
            pageData.postValue(PaginationDataWrapper<Any>(null, isFirstPage, DataLoadState.FAIL, pageNum))
            showNonEmptyToast(response.message)
        }
    }

    private fun syncOrderRentList2Failure(isFirstPage: Boolean, exception: AppInternalEx) {
        pageNum--
        pageData.postValue(PaginationDataWrapper<Any>(null, isFirstPage, DataLoadState.FAIL, pageNum))
    }

}
