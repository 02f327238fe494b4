/*
 * Loads pages of 10 records from getSeatUserViewPage and publishes each outcome as a
 * PaginationDataWrapper on listData. pageNum and hasMore are shared between calls. A refresh
 * resets them to 1 and true, while load-more advances pageNum before the request and rolls it back
 * if the request fails. isFirstPage in each wrapper is true exactly for refresh calls, which is
 * how the fragment decides between replacing and appending.
 */
package com.quamedex.modulerent.ui.favourite

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Collect
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService

/**
 * 个人收藏数据处理VM
 */
class PersonFootPrintVM : QuameDexBaseViewModel() {

    /**
     * The 1-based page requested most recently; only syncDetailsRecord2 and decrementPage change
     * it.
     */
    private var pageNum = 1

    private val failData = MutableLiveData<PaginationDataWrapper<Collect>>()
    private val listData = MutableLiveData<PaginationDataWrapper<Collect>>()

    val errorData: MutableLiveData<PaginationDataWrapper<Collect>>
        get() {
            return failData
        }
    private var hasMore = true

    fun getListData(): MutableLiveData<PaginationDataWrapper<Collect>> {
        return listData
    }

    /**
     * Called with !loadMore, so it only undoes the load-more increment. A failed request for page
     * 3 sets pageNum back to 2, and the next load-more asks for page 3 again.
     */
    private fun decrementPage(isRefresh: Boolean) {
        if (!isRefresh) {
            pageNum--
        }
    }

    /**
     * 同步历史浏览
     * @param loading 是否显示加载界面（刷新loading弹窗）
     * @param loadMore 是否正在加载更多 true加载更多了 false在刷新
     */
    fun syncDetailsRecord2(loading: Boolean, loadMore: Boolean) {
        if (loadMore) {
            // Returns without a request and emits NO_MORE, so the fragment ends the load-more
            // footer.
            if (!hasMore) {
                listData.setValue(
                    PaginationDataWrapper(
                        null,
                        false,
                        DataLoadState.NO_MORE,
                        pageNum
                    )
                )
                return
            }
            pageNum++
        } else {//刷新后的页码为1
            pageNum = 1
            hasMore = true
        }
        launchGo(block = {
            val map = mapOf(
                "pageSize" to 10, "pageNum" to pageNum,
                "sortField" to "", "sortWay" to ""
            )
            val response = RentApiService.getInstance()
                .getSeatUserViewPage(RequestParams.create(map))
            if (response.isSuccessful) {
                val data = response.data
                // With pages = 3 after loading page 3, hasMore becomes false, so the next
                // load-more returns NO_MORE without a request. A null body also stops paging.
                hasMore = data != null && data.pages != pageNum
                // A later page that comes back empty is reported as NO_MORE instead of appending
                // nothing. An empty first page goes out as SUCCESS, so the fragment shows its
                // empty view.
                if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                    listData.setValue(
                        PaginationDataWrapper(
                            null,
                            false,
                            DataLoadState.NO_MORE,
                            pageNum
                        )
                    )
                } else {
                    listData.postValue(
                        PaginationDataWrapper(
                            data?.result,
                            !loadMore,
                            DataLoadState.SUCCESS,
                            pageNum
                        )
                    )
                }
            } else {
                // On a server-side failure, this rolls back a load-more page, reports FAIL and
                // shows the message as a toast. The exception path below does the same without the
                // toast.
                decrementPage(!loadMore)
                listData.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
                showNonEmptyToast(response.message)
            }
        }, error = {
            decrementPage(!loadMore)
            listData.postValue(
                PaginationDataWrapper(
                    null,
                    !loadMore,
                    DataLoadState.FAIL,
                    pageNum
                )
            )
        }, isShowDialog = loading)
    }
}
