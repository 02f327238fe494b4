/*
 * Pages through two separate server lists, rent orders and sale orders, and publishes each page as
 * a PaginationDataWrapper through its own LiveData. Each sync call does the same steps. It checks
 * the network and stops if a previous response already reached the last page. It then advances its
 * page counter and launches the request. On failure it rolls the counter back, so the next call
 * retries the same page. Reset the matching cursor before reloading from the top, and set
 * orderStatus before syncing rent orders, because it is read when the request body is built.
 */
package com.quamedex.moduleorder.ui.center

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.OrderListItem
import com.quamedex.entity.OrderSaleListItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class OrderPageSliceVM : QuameDexBaseViewModel() {
    /**
     * Zero means no page has loaded yet. The sync methods increment before requesting, so the
     * first page sent is 1.
     */
    private var orderPageNum: Int = 0
    private var salePageNum: Int = 0

    private val sharedLiveData: MutableLiveData<Any?> = MutableLiveData()
    val orderListLiveData: MutableLiveData<PaginationDataWrapper<OrderListItem>> =
        MutableLiveData()
    val saleListLiveData: MutableLiveData<PaginationDataWrapper<OrderSaleListItem>> =
        MutableLiveData()

    // Cleared once the page returned by the server is the last one
    private var orderHasMore = true
    private var saleHasMore = true

    /**
     * Sent as the "orderStatus" filter in every rent-order request.
     */
    var orderStatus:String = ""


    /**
     * Call this before a refresh; without it, a list that reached its last page keeps reporting
     * NO_MORE and never requests again.
     */
    fun resetOrderPaging() {
        orderPageNum = 0
        orderHasMore = true
    }

    fun resetSalePaging() {
        salePageNum = 0
        saleHasMore = true
    }



    fun syncOrderRentList2(
        context: Context,
        showLoading: Boolean,
        isFirst: Boolean
    ) {
        // No request is made, so the wrapper carries the current page number unchanged.
        if (!NetworkUtils.isAvailable(context)) {
            orderListLiveData.postValue(
                PaginationDataWrapper(
                    null,
                    isFirst,
                    DataLoadState.NO_NETWORK,
                    orderPageNum
                )
            )
            return
        }

        // This uses setValue rather than postValue, so it must run on the main thread; isFirst is
        // always reported as false here.
        if (!orderHasMore) {
            orderListLiveData.value =
                PaginationDataWrapper(null, false, DataLoadState.NO_MORE, orderPageNum)
            return
        }

        // Incremented before launching so the body carries the next page; the failure branches
        // undo it.
        orderPageNum++

        launchGo(
            {
                val bodyParams = mapOf(
                    "orderStatus" to orderStatus,
                    "pageSize" to 10,
                    "pageNum" to orderPageNum,
                    "orderUserType" to 0
                )
                val response = OrderApiService.service.getRentOrderPage(
                    RequestParams.create(bodyParams)
                )
                if (response.isSuccessful && response.data != null) {
                    // Example: with pages = 3, loading page 3 clears orderHasMore, so the next
                    // call reports NO_MORE without a request.
                    if (response.data!!.pages <= orderPageNum) {
                        orderHasMore = false
                    }

                    val result = response.data!!.result

                    // An empty page after the first is reported as NO_MORE; an empty first page is
                    // still reported as SUCCESS with its empty list.
                    if (orderPageNum > 1 && result.isEmpty()) {
                        orderListLiveData.value =
                            PaginationDataWrapper(null, isFirst, DataLoadState.NO_MORE, orderPageNum)
                    } else {
                        orderListLiveData.postValue(
                            PaginationDataWrapper(
                                result,
                                isFirst,
                                DataLoadState.SUCCESS,
                                orderPageNum
                            )
                        )
                    }

                } else {
                    // Rolls back the increment so the next call asks for this same page again.
                    orderPageNum--
                    orderListLiveData.postValue(
                        PaginationDataWrapper(null, isFirst, DataLoadState.FAIL, orderPageNum)
                    )
                    showNonEmptyToast(response.message)
                }
            },
            {
                // The second block given to launchGo also rolls back the page and posts FAIL, but
                // shows no toast.
                orderPageNum--
                orderListLiveData.postValue(
                    PaginationDataWrapper(null, isFirst, DataLoadState.FAIL, orderPageNum)
                )
            },
            isShowDialog = showLoading
        )
    }

    /**
     * Same flow as syncOrderRentList2, using the sale cursor and with no orderStatus filter.
     */
    fun syncOrderSaleList(
        context: Context,
        showLoading: Boolean,
        isFirst: Boolean
    ) {
        if (!NetworkUtils.isAvailable(context)) {
            saleListLiveData.postValue(
                PaginationDataWrapper(
                    null,
                    isFirst,
                    DataLoadState.NO_NETWORK,
                    salePageNum
                )
            )
            return
        }

        if (!saleHasMore) {
            saleListLiveData.value =
                PaginationDataWrapper(null, false, DataLoadState.NO_MORE, salePageNum)
            return
        }

        // For example, after two loaded pages salePageNum becomes 3 here.
        salePageNum++

        launchGo(
            {
                val bodyParams = mapOf(
                    "pageSize" to 10,
                    "pageNum" to salePageNum,
                    "orderUserType" to 0
                )
                val response = OrderApiService.service.getSaleRentPage(
                    RequestParams.create(bodyParams)
                )
                if (response.isSuccessful && response.data != null) {
                    if (response.data!!.pages <= salePageNum) {
                        saleHasMore = false
                    }

                    val result = response.data!!.result

                    // Same rule as the rent list: only an empty page after the first becomes
                    // NO_MORE.
                    if (salePageNum > 1 && result.isEmpty()) {
                        saleListLiveData.value =
                            PaginationDataWrapper(null, isFirst, DataLoadState.NO_MORE, salePageNum)
                    } else {
                        saleListLiveData.postValue(
                            PaginationDataWrapper(
                                result,
                                isFirst,
                                DataLoadState.SUCCESS,
                                salePageNum
                            )
                        )
                    }

                } else {
                    // Undoes the increment so a retry requests the same sale page.
                    salePageNum--
                    saleListLiveData.postValue(
                        PaginationDataWrapper(null, isFirst, DataLoadState.FAIL, salePageNum)
                    )
                    showNonEmptyToast(response.message)
                }
            },
            {
                salePageNum--
                saleListLiveData.postValue(
                    PaginationDataWrapper(null, isFirst, DataLoadState.FAIL, salePageNum)
                )
            },
            isShowDialog = showLoading
        )
    }
}
