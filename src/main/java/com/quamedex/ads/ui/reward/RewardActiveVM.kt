/*
 * Loads a paged reward shelf list from the ads API and publishes each outcome through LiveData for
 * the UI to observe. loadRewardShelfList moves the page counter, sends a JSON request and turns
 * success, an empty later page, a server failure or a thrown error into a PaginationDataWrapper in
 * shelfData. pageNum and hasMore persist across calls, so a refresh (loadMore false) resets them
 * to page 1, and later load-more calls advance from there; rollBackPage undoes an advance when a
 * load-more request fails.
 */
package com.quamedex.ads.ui.reward

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.ads.api.AdsApiService
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import org.json.JSONArray
import org.json.JSONObject

class RewardActiveVM : QuameDexBaseViewModel() {
    var uiChange: UIChange? = null
    /**
     * Last page requested; 0 until the first refresh sets it to 1.
     */
    private var pageNum: Int = 0
    val shelfData = MutableLiveData<PaginationDataWrapper<Result>>()
    /**
     * True while a refresh is in flight; load-more calls never touch it.
     */
    val loadingData = MutableLiveData<Boolean>()
    /**
     * Set from the last successful response; when false, a load-more call reports NO_MORE without
     * sending a request.
     */
    private var hasMore: Boolean = true
    fun loadRewardShelfList(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any?>,
        accountSeatIds: List<String>?
    ) {
        // With no network the page counter is left unchanged and NO_NETWORK carries the current
        // pageNum.
        if (!NetworkUtils.isAvailable(context)) {
            shelfData.postValue(PaginationDataWrapper(null, isFirstPage = true, loadState = DataLoadState.NO_NETWORK, pageNum = pageNum))
            return
        }
        // The page moves before the request: load-more advances by one (for example 2 to 3), while
        // refresh resets to 1 and re-enables paging.
        if (loadMore) {
            if (!hasMore) {
                shelfData.value = PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                return
            } else {
                pageNum += 1
            }
        } else {
            pageNum = 1
            hasMore = true
        }
        if (loadMore.not()) {
            loadingData.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) defUI else null)
            safeCoroutine {
                val paramsJSON = JSONObject().apply {
                    put("pageSize", 10)
                    put("pageNum", pageNum)
                    put("requestType", 7)
                    // accountSeatIds is sent only when it has at least one entry; null or empty
                    // leaves the key out.
                    if (accountSeatIds.isNullOrEmpty().not()) {
                        val jsonArray = JSONArray()
                        accountSeatIds!!.forEach {
                            jsonArray.put(it)
                        }
                        put("accountSeatIds", jsonArray)
                    }
                }.toString()
                val params = RequestParams.create(paramsJSON)
                val result: ApiResponse<GoodsInfoBean?> =
                    AdsApiService.service.fetchSeatRentPage(params)
                if (result.isSuccessful) {
                    val data = result.data
                    // Example: pages 3 with pageNum 3 gives hasMore false, so the next load-more
                    // stops early; a null data body also ends paging.
                    hasMore = data != null && data.pages != pageNum
                    // A page after the first that comes back null, or with a null or empty result,
                    // reports NO_MORE instead of SUCCESS, and the advanced pageNum is kept.
                    if (pageNum > 1 && (data == null || data.result?.isEmpty() != false)) {
                        //当下拉加载但是返回为空时，认为无更多数据
                        shelfData.value = PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                    } else {
                        shelfData.postValue(
                            PaginationDataWrapper(
                                data?.result,
                                loadMore.not(),
                                DataLoadState.SUCCESS, pageNum
                            )
                        )
                    }
                } else {
                    // A load-more failure steps pageNum back so the next load-more asks for the
                    // same page again; a refresh stays on page 1.
                    rollBackPage(loadMore.not())
                    shelfData.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage = loadMore.not(),
                            loadState = DataLoadState.FAIL, pageNum = pageNum
                        )
                    )
                    showNonEmptyToast(result.message)
                }
                if (loadMore.not()) {
                    loadingData.postValue(false)
                }
            }
            // Thrown errors land here with the same rollback and FAIL result as a server failure,
            // but without a toast.
            onFail {
                if (loadMore.not()) {
                    loadingData.postValue(false)
                }
                rollBackPage(loadMore.not())
                shelfData.postValue(
                    PaginationDataWrapper(
                        null,
                        isFirstPage = loadMore.not(),
                        loadState = DataLoadState.FAIL, pageNum = pageNum
                    )
                )
            }
        }
    }

    //加载更多失败时回退页码
    fun rollBackPage(isRefresh: Boolean) {
        if (isRefresh.not()) {
            pageNum -= 1
        }
    }
}
