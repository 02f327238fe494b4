/*
 * Fetches one page of up to 100 coupons for a seat and rent amount, then publishes the rows, the
 * load state and whether more pages exist through couponListLiveData and hasMore. The function
 * reads pageNumber but never changes it, so the caller must set the page before calling.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * 加载优惠券
 */
suspend fun SubmitOrderVM.loadOrderCoupons(
    kolInfoId: String,
    accountSeatId: String,
    rentMoney: Double,
    loadMore: Boolean
) {
    val map = mutableMapOf<String, Any>()
    map["pageSize"] = 100
    map["pageNum"] = pageNumber
    // When kolInfoId is empty, the request carries neither kolInfoId nor receivePosition.
    if (kolInfoId.isNotEmpty()) {
        map["kolInfoId"] = kolInfoId
        map["receivePosition"] = 2
    }
    map["accountSeatId"] = accountSeatId
    map["rentMoney"] = rentMoney
    val response = OrderApiService.service.getCouponUserReceivePage(RequestParams(map))
    if (response.isSuccessful) {
        val data = response.data
        // hasMore stays true until the server's page count equals the requested page. For example,
        // 3 pages with pageNumber 2 gives true, and a null body gives false.
        hasMore = (null != data && data.pages != pageNumber)
        // An empty later page reports NO_MORE with no rows instead of SUCCESS, while an empty
        // first page still reports SUCCESS.
        if (pageNumber > 1 && (null == data || data.result?.isEmpty() != false)) {
            couponListLiveData.value =
                PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNumber)
            return
        }
        couponListLiveData.postValue(
            PaginationDataWrapper(
                data?.result,
                !loadMore, DataLoadState.SUCCESS, pageNumber
            )
        )
    } else {
        hasMore = !loadMore
        couponListLiveData.postValue(
            PaginationDataWrapper(
                null,
                !loadMore, DataLoadState.FAIL, pageNumber
            )
        )
        showNonEmptyToast(response.message)
    }
}
