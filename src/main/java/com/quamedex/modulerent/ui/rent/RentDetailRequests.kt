package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import kotlinx.coroutines.CoroutineScope

/** The account's detail: kept on the view model and posted to the screen. */
internal fun getRentDetail(rentId: String, vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    val response = RentApiService.getInstance().getSeatRentDetail(RequestParams.create(mapOf("accountSeatId" to rentId)))
    val data = response.data
    if (response.isSuccessful && data != null) {
        vm.goodsDetail = data
        vm.goodsDetailLiveData.postValue(data)
    } else {
        response.message.showNonEmptyToast()
    }
}

internal fun dialogConfigRequest(vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    val response = RentApiService.getInstance().getPopupAndroidAppConfig(RequestParams.create(mapOf("eventCode" to "accountSeatDetailView")))
    response.data?.let { vm.dialogConfigLiveData.postValue(it) }
}

internal fun rewardCouponInfoRequest(vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    vm.couponRewardLiveData.postValue(RentApiService.getInstance().getMotivationVideoCouponInfo(RequestParams.create()).data)
}

internal fun rewardCouponInfoFail(vm: RentDetailVM): suspend CoroutineScope.(Throwable) -> Unit = { vm.couponRewardLiveData.postValue(null) }

internal fun zeroActiveInfoRequest(vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    vm.zeroActiveLiveData.postValue(RentApiService.getInstance().getZeroLandingPageInfo(RequestParams.create()).data)
}

internal fun zeroActiveInfoFail(vm: RentDetailVM): suspend CoroutineScope.(Throwable) -> Unit = { vm.zeroActiveLiveData.postValue(null) }

internal fun discountActiveInfoRequest(vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    vm.discountActiveLiveData.postValue(RentApiService.getInstance().getDiscountLandingPageInfo(RequestParams.create()).data)
}

internal fun discountActiveInfoFail(vm: RentDetailVM): suspend CoroutineScope.(Throwable) -> Unit = { vm.discountActiveLiveData.postValue(null) }

internal fun gameCommentAndRateRequest(accountSeatId: String, vm: RentDetailVM): suspend CoroutineScope.() -> Unit = {
    val response = RentApiService.getInstance().getAccountRateStat(RequestParams.create(mapOf("accountSeatId" to accountSeatId)))
    if (response.isSuccessful) vm.gameRateLiveData.postValue(response.data) else response.message.showNonEmptyToast()
}

internal fun gameCommentAndRateFail(): suspend CoroutineScope.(Throwable) -> Unit = {}

internal fun couponAutoFail(): suspend CoroutineScope.(Throwable) -> Unit = {}
