/*
 * Publishes a FAIL coupon page at the current pageNumber. hasMore becomes true after a failed
 * first load and false after a failed load-more, as in the failure branch of loadOrderCoupons.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper

/**
 * 优惠券 失败
 */
suspend fun SubmitOrderVM.orderCouponsFailure(loadMore: Boolean) {
    //上拉加载更多
    hasMore = !loadMore
    couponListLiveData.postValue(
        PaginationDataWrapper(
            null,
            !loadMore, DataLoadState.FAIL, pageNumber
        )
    )
}
