/*
 * Fetches rent order detail for an order and seat id, then posts the returned data to
 * bankNameLive.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

suspend fun UserShareVM.loadOrderDetailData(orderId: String?, goodsId: String?) {
    val map = mapOf("orderId" to orderId, "accountSeatId" to goodsId)

    val result = UserApiService2.service
        .getRentOrderDetail(RequestParams.create(map))
    // A successful call with null data also falls through to the toast of result.message.
    result.takeIf { it.isSuccessful && it.data != null }?.apply {
        bankNameLive.postValue(data)
    } ?: result.message.showNonEmptyToast()
}
