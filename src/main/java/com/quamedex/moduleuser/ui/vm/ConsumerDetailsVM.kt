/*
 * Loads the signed-in user's wallet fund-flow records ten per page and publishes each outcome to
 * detailsLiveData as a PaginationDataWrapper holding the list, a refresh flag, a load state and
 * the page number. syncDetailsRecord is the only entry point: a refresh restarts at page 1, while
 * a load-more advances the page only while hasMore is true. pageNum and hasMore are the shared
 * paging state, and failures roll pageNum back so the same page is asked for again.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.ConsumeDetailItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

/**
 * 钱包流水
 * */
class ConsumerDetailsVM : QuameDexBaseViewModel() {

    val detailsLiveData =
        MutableLiveData<PaginationDataWrapper<ConsumeDetailItem>>()

    /**
     * Page last requested; it starts at 1 and every refresh resets it to 1.
     */
    private var pageNum: Int = 1

    /**
     * Only a load-more whose page comes back empty sets this to false; a refresh sets it back to
     * true.
     */
    private var hasMore = true

    /**
     * Undoes the increment made for a load-more so a retry requests the same page: pageNum 3
     * failing drops to 2, and the next load-more asks for 3 again. A refresh leaves page 1 as it
     * is.
     */
    private fun decrementPage(isRefresh: Boolean){
        if (!isRefresh){
            pageNum --
        }
    }

    /**
     * 同步订单流水
     * */
    fun syncDetailsRecord(
        showLoading: Boolean,
        loadMore: Boolean
    ) {
        if (!loadMore) {
            pageNum = 1
            hasMore = true
        } else if (!hasMore) {
            // Nothing more to fetch, so NO_MORE is reported without sending a request.
            detailsLiveData.value =
                PaginationDataWrapper<ConsumeDetailItem>(null,
                    false,
                    DataLoadState.NO_MORE, pageNum
                )
            return
        } else {
            // 不是刷新则增加页数
            pageNum++
        }
        launchGo(
            {
                val params = mapOf(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "fundUserId" to userCache.string("user_id")
                )
                val response = UserApiService2.service.pageFundFlows(RequestParams.create(params))
                if (response.isSuccessful) {
                    if (loadMore) {
                        hasMore = !response.data?.result.isNullOrEmpty()
                    }
                    val dataList = response.data?.result

                    // An empty page after the first marks the end of the list, while an empty
                    // first page is still reported as SUCCESS with a null or empty list.
                    if (pageNum > 1 && dataList.isNullOrEmpty()) {
                        detailsLiveData.value =
                            PaginationDataWrapper<ConsumeDetailItem>(null,
                                false,
                                DataLoadState.NO_MORE, pageNum
                            )
                    } else {
                        // 非上拉加载更多，则是刷新
                        detailsLiveData.postValue(
                            PaginationDataWrapper(
                                dataList,
                                !loadMore,
                                DataLoadState.SUCCESS, pageNum
                            )
                        )
                    }
                } else {
                    // Roll back before reporting FAIL, so the emitted pageNum is the last page
                    // that loaded.
                    decrementPage(!loadMore)
                    detailsLiveData.postValue(
                        PaginationDataWrapper<ConsumeDetailItem>(null,
                            !loadMore,
                            DataLoadState.FAIL, pageNum
                        )
                    )
                    response.message.showNonEmptyToast()
                }
            },
            {
                // Error path of launchGo: the same rollback and FAIL state as an unsuccessful
                // response, but with no toast.
                decrementPage(!loadMore)
                detailsLiveData.postValue(
                    PaginationDataWrapper<ConsumeDetailItem>(null,
                        !loadMore,
                        DataLoadState.FAIL, pageNum
                    )
                )
            }, isShowDialog = showLoading,

            )
    }
}
