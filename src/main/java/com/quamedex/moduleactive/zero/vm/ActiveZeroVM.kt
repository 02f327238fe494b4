/*
 * Loads the zero-activity page data and a paged shelf list from ActiveApiService and publishes
 * both through LiveData for the UI to observe. loadActiveInfo posts either the returned bean or
 * null. loadShelfList shares pageNum and hasMore across calls: a refresh resets them to page 1, a
 * load-more raises the page first, and a failed load-more rolls that rise back. The skeleton flag
 * is raised only for refreshes and is cleared on success, server failure or exception.
 */
package com.quamedex.moduleactive.zero.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Result
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.api.ActiveApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

/**
 *@Description: The view model of active zero.
 * */
class ActiveZeroVM : QuameDexBaseViewModel() {
    /**
     * True only while a refresh (not a load-more) is in flight.
     */
    private val skeletonVisible: MutableLiveData<Boolean> = MutableLiveData()
    private var shelfData: MutableLiveData<PaginationDataWrapper<Result>> =
        MutableLiveData()
    private var activeInfo: MutableLiveData<ZeroActiveBean?> = MutableLiveData()
    private val networkError: MutableLiveData<Boolean> = MutableLiveData()

    fun getActiveInfo(): MutableLiveData<ZeroActiveBean?> {
        return activeInfo
    }

    /**
     * 货架数据
     */
    fun getShelfData(): MutableLiveData<PaginationDataWrapper<Result>> {
        return shelfData
    }

    fun getSkeletonVisible(): MutableLiveData<Boolean> {
        return skeletonVisible
    }

    var uiChange: UIChange? = null
        private set
    private var pageNum = 0
    /**
     * Only a load-more increments pageNum, so only it is undone. E.g. a failed request for page 3
     * returns pageNum to 2, and the next load-more asks for page 3 again.
     */
    private fun rollbackPage(refresh: Boolean) {
        if (!refresh) {
            pageNum--
        }
    }

    /**
     * Once false, load-more calls stop at the NO_MORE check until a refresh sets it back to true.
     */
    private var hasMore = true

    fun loadActiveInfo(context: Context) {
        // Offline: raises networkError and shows a toast, sends no request and leaves activeInfo
        // unchanged.
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            showToast(R.string.str_here_no_network_please_check)
            return
        }
        launchUI {
            loadingUI(defUI)

            safeCoroutine {
                val map = mutableMapOf<String, Any>()
                val service = ActiveApiService.sJavaService
                val result = service.getZeroActivePage(
                    RequestParams.create(map)
                )
                // A non-successful result posts null, as the onFail block does, so observers see
                // one value for both kinds of failure.
                if (result.isSuccessful) {
                    activeInfo.postValue(result.data)
                } else {
                    activeInfo.postValue(null)
                }
            }
            onFail {
                activeInfo.postValue(null)
            }
        }
    }

    fun loadShelfList(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any?>
    ) {
        //没有网络
        if (!NetworkUtils.isAvailable(context)) {
            // Posts NO_NETWORK with the current page and isFirstPage true, and changes neither
            // pageNum nor hasMore.
            shelfData.postValue(
                PaginationDataWrapper(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNum
                )
            )
            return
        }
        //加载更多
        if (loadMore) {
            // Uses value rather than postValue, so this branch must run on the main thread.
            // pageNum is not raised, so nothing needs rolling back.
            if (hasMore.not()) {
                shelfData.value =
                    PaginationDataWrapper(
                        isFirstPage = false,
                        loadState = DataLoadState.NO_MORE,
                        pageNum = pageNum
                    )
                return
            }
            // Raised before the request so that it asks for the next page; failure paths undo it
            // through rollbackPage.
            pageNum++
        } else {
            //初始化页码
            pageNum = 1
            hasMore = true
        }
        //首次加载时显示骨架
        val showSkeleton = !loadMore
        if (showSkeleton) {
            skeletonVisible.postValue(true)
        }
        launchUI {
            // The loading dialog appears only when isShowDialog is true; otherwise null is passed.
            loadingUI(if (isShowDialog) defUI else null)//显示dialog
            safeCoroutine {
                val param = mutableMapOf<String, Any?>(
                    "pageSize" to 120,
                    "pageNum" to pageNum,
                    "positionCode" to "UA001", //广告位code
                    "tradeType" to 0
                )
                param.put("requestType", 5)
                param.put("businessId", 2)
                // Added last, so any matching key in gameFilterParams overwrites the fixed values
                // above, e.g. a "pageSize" entry replaces 120.
                param.putAll(gameFilterParams)
                val activeService = ActiveApiService.sJavaService
                val result = activeService.getSeatRentPage(
                    RequestParams.create(param)
                )
                if (result.isSuccessful) {
                    val wrapper = result.data
                    // E.g. pages = 5: at pageNum 3 there is more; at pageNum 5 there is not. A
                    // null wrapper also ends paging.
                    hasMore = wrapper != null && wrapper.pages != pageNum
                    // A later page that comes back null or empty is reported as NO_MORE. An empty
                    // first page still goes out as SUCCESS.
                    if (pageNum > 1 && (wrapper == null || wrapper.result.isEmpty())) {
                        shelfData.value =
                            PaginationDataWrapper(
                                isFirstPage = false,
                                loadState = DataLoadState.NO_MORE,
                                pageNum = pageNum
                            )
                    } else {
                        // isFirstPage is true only for a refresh, which observers can use to
                        // decide between replacing and appending.
                        shelfData.postValue(
                            PaginationDataWrapper(
                                wrapper?.result,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // Passes true on a refresh, so there pageNum stays at 1.
                    rollbackPage(!loadMore)
                    shelfData.postValue(
                        PaginationDataWrapper(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    result.message.showNonEmptyToast()
                }
                // Hides the skeleton on both the success branch and the server-failure branch.
                if (showSkeleton) {
                    skeletonVisible.postValue(false)
                }
            }
            // Mirrors the server-failure branch for a failed coroutine: hides the skeleton, rolls
            // back the page and posts FAIL, but shows no toast.
            onFail {
                if (showSkeleton) {
                    skeletonVisible.postValue(false)
                }
                rollbackPage(!loadMore)
                shelfData.postValue(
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
