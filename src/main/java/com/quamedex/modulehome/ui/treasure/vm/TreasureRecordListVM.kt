/*
 * Loads a paged list of treasure orders and three one-off lookups: a user's lottery codes, virtual
 * lottery codes and prize info for a treasure. Each result goes to its own LiveData. The list
 * keeps pageNum and hasMore between calls, so call reset() before loading page one again, or the
 * old paging state carries over. When a page fails to load, pageNum is moved back so the next call
 * asks for the same page again. When a lookup fails, it posts null.
 */
package com.quamedex.modulehome.ui.treasure.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.TreasureLotteryCodesBean
import com.quamedex.entity.TreasureOrderInfo
import com.quamedex.entity.TreasurePrizeCodeBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulehome.api.HomeApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class TreasureRecordListVM : QuameDexBaseViewModel() {

    val recordListData = MutableLiveData<PaginationDataWrapper<TreasureOrderInfo>>()
    private val pendingData = MutableLiveData<Any>()
    val userCodesData = MutableLiveData<TreasureLotteryCodesBean?>()
    val virtualCodesData = MutableLiveData<TreasurePrizeCodeBean?>()
    val prizesData = MutableLiveData<TreasurePrizeCodeBean?>()
    /**
     * The last page number that loaded successfully, or 0 before any load. It goes up before each
     * request and back down when the request fails.
     */
    private var pageNum = 0


    /**
     * Becomes false once the server's page count equals the current page. After that, further
     * calls post NO_MORE without making a request.
     */
    private var hasMore = true

    fun reset() {
        pageNum = 0
        hasMore = true
    }

    fun syncTreasureRecordList(
        context: Context,
        status: Int,
        showLoading: Boolean,
        isFirstPage: Boolean
    ) {
        // With no network, no request is made and pageNum stays the same, so the same page is
        // asked for next time.
        if (!NetworkUtils.isAvailable(context)) {
            recordListData.postValue(
                PaginationDataWrapper(
                    null, isFirstPage, loadState = DataLoadState.NO_NETWORK, pageNum = pageNum
                )
            )

        } else {
            if (hasMore) {
                // Incremented before the request so the request carries the next page. For
                // example, after page 2 loads, pageNum is 2 and the next call asks for page 3.
                pageNum++
                launchGo({
                    // The page size is fixed at 10 records.
                    val params = mutableMapOf<String, Any>("pageSize" to 10, "pageNum" to pageNum)
                    // -1 means no status filter
                    if (status != -1) {
                        params["userLotteryStatus"] = status
                    }
                    val result =
                        HomeApiService.getService()
                            .getTreasureOrderPage(RequestParams.create(params))
                    if (result.isSuccessful && result.data != null) {
                        // For example, if the server reports pages = 3 and page 3 has just been
                        // fetched, hasMore turns off. The check is an exact match, so a page count
                        // that differs from pageNum leaves hasMore true.
                        if (result.data!!.pages == pageNum) {
                            hasMore = false
                        }
                        // An empty page after the first is reported as NO_MORE. An empty first
                        // page falls through and is posted as SUCCESS with an empty list.
                        if (pageNum > 1 && result.data!!.result.isEmpty()) {
                            recordListData.value = PaginationDataWrapper(
                                isFirstPage = isFirstPage,
                                loadState = DataLoadState.NO_MORE,
                                pageNum = pageNum
                            )
                        } else {
                            recordListData.postValue(
                                PaginationDataWrapper(
                                    result.data!!.result,
                                    isFirstPage,
                                    loadState = DataLoadState.SUCCESS,
                                    pageNum = pageNum
                                )
                            )
                        }
                    } else {
                        // Stepping back keeps pageNum at the last page that loaded. The FAIL state
                        // then carries that number, and a retry asks for the failed page again.
                        pageNum--
                        recordListData.postValue(
                            PaginationDataWrapper(
                                null,
                                isFirstPage,
                                loadState = DataLoadState.FAIL,
                                pageNum = pageNum
                            )
                        )
                        result.message.showNonEmptyToast()
                    }
                }, {
                    // When the request throws, the same rollback and FAIL post run as for an
                    // unsuccessful response, but no message is shown.
                    pageNum--
                    recordListData.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage,
                            loadState = DataLoadState.FAIL,
                            pageNum = pageNum
                        )
                    )
                }, isShowDialog = showLoading)

            } else {
                // isFirstPage is forced to false here, whatever the caller passed, because the
                // list has already been loaded to its end.
                recordListData.value = PaginationDataWrapper(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = pageNum
                )
            }
        }
    }

    /**
     * 获取用户抽奖码
     */
    fun getUserTreasureCodes(treasureOrderId: String) {
        launchUI {
            loadingUI(defUI)
            // A successful result is posted even when its data is null. An unsuccessful one shows
            // the server message and posts null.
            safeCoroutine {
                val map = mutableMapOf("treasureOrderId" to treasureOrderId)
                val result =
                    HomeApiService.getService().getUserLotteryList(RequestParams.create(map))
                if (result.isSuccessful) {
                    userCodesData.postValue(result.data)
                } else {
                    (result.message).showNonEmptyToast()
                    userCodesData.postValue(null)
                }
            }
            // Posts null when the request throws, so observers receive null on both failure paths.
            onFail {
                userCodesData.postValue(null)
            }
        }
    }


    /**
     * 获取虚拟抽奖码
     */
    fun getTreasureVirtualCodes() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val map = mutableMapOf<String, Any>()
                // The request is sent with an empty parameter map.
                val result = HomeApiService.getService().getVirtualLotteryCode(RequestParams.create(map))
                if (result.isSuccessful) {
                    virtualCodesData.postValue(result.data)
                } else {
                    (result.message).showNonEmptyToast()
                    virtualCodesData.postValue(null)
                }
            }
            onFail {
                virtualCodesData.postValue(null)
            }
        }
    }

    /**
     * 根据treasureId 获取奖品信息
     */
    fun getTreasurePrizes(treasureId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Looks up prizes by the treasure id; the flow is the same as for user codes.
                val map = mutableMapOf("treasureId" to treasureId)
                val result =
                    HomeApiService.getService().getTreasurePrizeInfo(RequestParams.create(map))
                if (result.isSuccessful) {
                    prizesData.postValue(result.data)
                } else {
                    (result.message).showNonEmptyToast()
                    prizesData.postValue(null)
                }
            }
            onFail {
                prizesData.postValue(null)
            }
        }
    }
}
