/*
 * Backs a screen that loads lottery items, a banner list, a paged treasure list, rules and virtual
 * codes. Each public method starts a coroutine with launchUI and calls one HomeApiService endpoint
 * with a map wrapped by RequestParams.create. It then posts the result, or null on failure, into
 * its own LiveData for the view to observe. Errors thrown inside safeCoroutine go to onFail, which
 * posts the same failure value. getTreasureList alone keeps state between calls: pageNum and
 * hasMore are reset on refresh, advanced on load more and rolled back on failure.
 */
package com.quamedex.modulehome.ui.treasure.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.BannerItem
import com.quamedex.entity.Item
import com.quamedex.entity.ResultInfo
import com.quamedex.entity.TreasurePrizeCodeBean
import com.quamedex.entity.TreasureRuleBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulehome.api.HomeApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class TreasureVM : QuameDexBaseViewModel() {
    /**
     * getTreasureList uses this for its loading dialog when it is set, and falls back to defUI
     * while it is null.
     */
    var uiChange: UIChange? = null
        private set

    /**
     * Page last requested. It is 0 before any load, set to 1 on refresh, raised before each
     * load-more request and restored by decrementPage when that request fails.
     */
    private var pageNum = 0
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val treasureListData: MutableLiveData<PaginationDataWrapper<ResultInfo>> = MutableLiveData()
    val lotteryData: MutableLiveData<List<Item>?> = MutableLiveData()
    private val networkErrorData: MutableLiveData<Boolean> = MutableLiveData()
    val virtualCodeData: MutableLiveData<TreasurePrizeCodeBean?> = MutableLiveData()
    val ruleData: MutableLiveData<TreasureRuleBean?> = MutableLiveData()
    val bannerData: MutableLiveData<List<BannerItem>?> = MutableLiveData()
    /**
     * Becomes false once the server's page count equals the page just loaded. Only load-more calls
     * read it, and a refresh resets it to true.
     */
    private var hasMore: Boolean = true

    // Rolls the page number back when a load-more request fails
    private fun decrementPage(isShowSkeleton: Boolean) {
        // Callers pass !loadMore, so only load-more failures step back. For example, loading more
        // from page 2 raises pageNum to 3, and a failure returns it to 2 so the next attempt asks
        // for page 3 again.
        if (!isShowSkeleton) pageNum--
    }

    fun getLotteryShowInfo(context: Context) {
        // Without a network this posts to networkErrorData and returns, leaving lotteryData
        // untouched.
        if (!NetworkUtils.isAvailable(context)) {
            networkErrorData.postValue(true)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val inParam = mutableMapOf(
                    "categoryType" to 2,
                    "positionCode" to "UA001"
                )
                val response = HomeApiService.getService().getRentLotteryShow(RequestParams.create(inParam))
                if (response.isSuccessful) {
                    // If data is null, null items are posted, which observers cannot tell apart
                    // from a failure.
                    response.data.apply {
                        lotteryData.postValue(this?.items)
                    }
                } else {
                    lotteryData.postValue(null)
                }
            }
            onFail {
                lotteryData.postValue(null)
            }
        }
    }

    fun getTreasureBanner() {
        launchUI {
            safeCoroutine {
                val inParam = mutableMapOf(
                    "enabledStatus" to 1,
                    "position" to 5011
                )
                val response = HomeApiService.getService().getAdvertisementList(RequestParams.create(inParam))
                if (response.isSuccessful) {
                    val data = response.data
                    // A missing list becomes an empty list, so an empty result stays distinct from
                    // the null posted on failure.
                    val list = data?.list ?: emptyList()
                    bannerData.postValue(list)
                }else bannerData.postValue(null)
            }
            onFail {
                bannerData.postValue(null)
            }
        }
    }

    fun getTreasureList(
        context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any>,
    ) {
        if (!NetworkUtils.isAvailable(context)) {
            // This reports isFirstPage true and an unchanged pageNum, even for a load-more call.
            treasureListData.postValue(PaginationDataWrapper(null, true, DataLoadState.NO_NETWORK, pageNum))
            return
        }
        if (loadMore) {
            if (!hasMore) {
                // setValue delivers at once but must run on the main thread, unlike the postValue
                // calls used elsewhere.
                treasureListData.setValue(PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum))
                return
            }
            // The page is raised before the request so the params below carry the new page.
            pageNum++
        } else {
            pageNum = 1
            hasMore = true
        }
        val showSkeleton = !loadMore
        // The skeleton shows only on refresh. It is hidden again after a handled response or in
        // onFail.
        if (showSkeleton){
            loadingData.postValue(true)
        }
        launchUI {
            loadingUI(
                if (isShowDialog) uiChange ?: defUI
                else  null
            )
            safeCoroutine {
                val params = mutableMapOf<String, Any>(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "positionCode" to "UA001",
                    "tradeType" to 0
                )
                // Caller filters are added last, so they replace defaults with the same key, such
                // as pageSize.
                params.putAll(gameFilterParams)
                val response =
                    HomeApiService.getService().getTreasureRentPage(
                        RequestParams.create(
                            params
                        )
                    )
                if (response.isSuccessful) {
                    val resultBean = response.data
                    // Example: pages 3 with pageNum 3 gives false, while pageNum 2 gives true.
                    // Null data gives false.
                    hasMore = resultBean != null && resultBean.pages != pageNum
                    // After page 1, a null or empty result is reported as NO_MORE. On page 1 it
                    // falls through to SUCCESS with whatever data came back, null included.
                    if (pageNum >1 && (resultBean ==null || resultBean.result.isEmpty())) {
                        treasureListData.setValue(PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum))
                    } else {
                        val data = resultBean?.result
                        treasureListData.postValue(
                            PaginationDataWrapper(
                                data,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // The rollback happens first so the FAIL wrapper carries the restored page.
                    decrementPage(!loadMore)
                    treasureListData.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage = !loadMore,
                            loadState = DataLoadState.FAIL,
                            pageNum = pageNum
                        )
                    )
                    response.message.showNonEmptyToast()
                }
                if (showSkeleton){
                    loadingData.postValue(false)
                }
            }
            // This mirrors the unsuccessful-response branch, but it hides the skeleton first and
            // shows no toast.
            onFail {
                if (showSkeleton){
                    loadingData.postValue(false)
                }
                decrementPage(!loadMore)
                treasureListData.postValue(
                    PaginationDataWrapper(
                        null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageNum
                    )
                )
            }
        }
    }


    fun getTreasureRule(){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The endpoint gets an empty parameter map.
                val inParam = mutableMapOf<String,Any>()
                val response = HomeApiService.getService().getTreasureRule(RequestParams.create(inParam))
                if (response.isSuccessful) {
                    val data = response.data
                    ruleData.postValue(data)
                } else {
                    // The server message is shown, then the same null that onFail posts is sent.
                    response.message.showNonEmptyToast()
                    ruleData.postValue(null)
                }
            }
            onFail {
                ruleData.postValue(null)
            }
        }
    }

    fun getTreasureVirtualCodes() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val inParam = mutableMapOf<String,Any>()
                val response =
                    HomeApiService.getService().getVirtualLotteryCode(
                        RequestParams.create(
                            inParam
                        )
                    )
                if (response.isSuccessful) {
                    val data = response.data
                    virtualCodeData.postValue(data)
                } else {
                    // As with the rules request, the message is shown and null is posted so
                    // observers see one failure value.
                    response.message.showNonEmptyToast()
                    virtualCodeData.postValue(null)
                }
            }
            onFail { virtualCodeData.postValue(null) }

        }

    }

}
