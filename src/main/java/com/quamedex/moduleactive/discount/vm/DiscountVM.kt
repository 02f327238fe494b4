/*
 * Loads an activity-info payload and a paged discount listing, publishing each outcome through
 * LiveData. The listing keeps pageNum and hasMore across calls: a refresh resets them to page 1,
 * while a load-more advances the page first and steps it back if the request fails. Every listing
 * outcome is wrapped with its data, a replace flag, a load state and the page number. The skeleton
 * flag is raised only around refreshes.
 */
package com.quamedex.moduleactive.discount.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleactive.api.ActiveApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class DiscountVM : QuameDexBaseViewModel() {
    /**
     * Page of the latest listing request; stays 0 until the first refresh sets it to 1.
     */
    private var pageNum: Int = 0
    private var hasMore: Boolean = true

    /**
     * Undoes the increment made by a load-more, so a retry asks for the same page again; e.g. a
     * failed request for page 3 leaves pageNum at 2. A refresh is not rolled back because it set
     * the page to 1 rather than incrementing it.
     */
    private fun rollbackPage(isFirstPage: Boolean) {
        if (!isFirstPage) {
            pageNum--
        }
    }

    private val networkErrorEvent = MutableLiveData<Boolean>()

    var activeInfoData: MutableLiveData<Any?> = MutableLiveData()
        private set

    /**
     * Posts null when offline, when the result is unsuccessful and on failure, so observers get
     * null as the one "no info" signal.
     */
    fun getDiscountActiveInfoRequest(context: Context) {
        //判断网络
        if (!NetworkUtils.isAvailable(context)) {
            networkErrorEvent.postValue(true)
            activeInfoData.postValue(null)
        } else launchUI {
            loadingUI(defUI)
            //加载活动数据
            safeCoroutine {
                val queryParam = mutableMapOf<String, Any>()
                val result = ActiveApiService.sJavaService
                    .getDiscountActivePage(RequestParams.create(queryParam))
                if (result.isSuccessful) activeInfoData.postValue(result.data)
                else activeInfoData.postValue(null)
            }
            onFail {
                activeInfoData.postValue(null)
            }
        }
    }

    val discountListData =
        MutableLiveData<PaginationDataWrapper<Result>>()

    val skeletonVisible = MutableLiveData<Boolean>()

    var uiChange: UIChange? = null
        private set

    //刷新或加载更多
    fun syncDiscountShelfList(
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameId: String,
        gameFilterParams: Map<String, Any?>
    ) {
        if (loadMore) {
            // With no further pages, NO_MORE is emitted at once and no request is made.
            if (!hasMore) {
                discountListData.value = PaginationDataWrapper(
                    null, false, DataLoadState.NO_MORE, pageNum
                )
                return
            }
            pageNum++
        } else {
            pageNum = 1
            hasMore = true
        }

        // The skeleton is cleared again at the end of both the success path and onFail.
        val showSkeleton = !loadMore
        if (showSkeleton) {
            skeletonVisible.postValue(true)
        }

        launchUI {
            loadingUI(if (isShowDialog) defUI else null)
            safeCoroutine {
                // Filters are added after the fixed keys, so a filter with the same name replaces
                // that fixed value.
                val queryParam = mutableMapOf<String, Any?>(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "gameId" to gameId,
                    "positionCode" to "UA001",
                    "tradeType" to 0
                )
                queryParam.putAll(gameFilterParams)
                val result = ActiveApiService.sJavaService
                    .getSeatRentPage(RequestParams.create(queryParam))

                if (result.isSuccessful) {
                    val data = result.data
                    // Paging ends when the reported page count equals the page just loaded (e.g.
                    // pages=3 at pageNum=3) or when data is null.
                    hasMore = data != null && data.pages != pageNum
                    // An empty later page reports NO_MORE. An empty first page is posted as
                    // SUCCESS, which clears the list.
                    if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                        discountListData.value = PaginationDataWrapper(
                            null,
                            false,
                            DataLoadState.NO_MORE,
                            pageNum
                        )
                    } else {
                        discountListData.postValue(
                            PaginationDataWrapper(
                                data?.result,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // The page is rolled back before posting, so the FAIL wrapper carries the page
                    // that is still current.
                    rollbackPage(!loadMore)
                    discountListData.postValue(
                        PaginationDataWrapper(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    showNonEmptyToast(result.message)
                }
                if (showSkeleton) {
                    skeletonVisible.postValue(false)
                }
            }
            // Mirrors the unsuccessful-result branch, without the toast.
            onFail {
                if (showSkeleton) {
                    skeletonVisible.postValue(false)
                }
                rollbackPage(!loadMore)

                discountListData.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }
    }

}
