/*
 * Fetches coupon data over the network and publishes it through LiveData: coupon position info, a
 * paged list of coupons usable for an order, and the result of receiving a coupon. Each request
 * runs in launchUI, with the work in safeCoroutine and error handling in onFail.
 * getOrderCouponList and rollbackPage share pageNum and hasMore. A load-more advances the page
 * before the request and moves it back if the request fails.
 */
package com.quamedex.moduleuser.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponPositionBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import com.quamedex.moduleuser.api.UserApiService2
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import org.json.JSONObject

class CouponRelatedVM : QuameDexBaseViewModel() {
    var uiChange: UIChange? = null
        private set
    val loadingState = MutableLiveData<Boolean>()
    val couponListData = MutableLiveData<PaginationDataWrapper<CouponBean>>()
    val positionData = MutableLiveData<CouponPositionBean>()
    val receiveResult = MutableLiveData<Boolean>()
    private val pendingState = MutableLiveData<Any>()

    /**
     * Stays 0 until the first refresh sets it to 1; each load-more raises it before the request is
     * built.
     */
    private var pageNum = 0
    /**
     * Becomes false when the response is null or its page count equals the current page.
     */
    private var hasMore = true

    /**
     * 获取优惠券位置信息
     */
    fun couponPositionList(accountSeatId: String) {
        launchUI {
            this.loadingUI(defUI)
            safeCoroutine {
                var body = JSONObject().also {
                    // accountSeatId must be numeric, since toLong throws on anything else.
                    it.put("positionTypeId", accountSeatId.toLong())
                    it.put("receivePosition", 0)
                }
                val response = RentApiService.getInstance()
                    .getCouponPositionList(RequestParams.create(body.toString()))
                if (response.isSuccessful) {
                    response.data?.let {
                        positionData.postValue(it)
                    }
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            onFail {
            }
        }
    }

    /**
     * 分页获取订单可用的优惠券列表
     */
    fun getOrderCouponList(
        context: Context,
        accountSeatId: String,
        kolInfoId: String,
        rentMoney: Double,
        isShowDialog: Boolean,
        loadMore: Boolean
    ) {
        // With no network it reports NO_NETWORK and leaves pageNum and hasMore unchanged.
        if (!NetworkUtils.isAvailable(context)) {
            couponListData.postValue(PaginationDataWrapper<CouponBean>(null, true, DataLoadState.NO_NETWORK, pageNum))
            return
        }
        if (loadMore) {
            if (!hasMore) {
                // This uses setValue rather than postValue, so this path must run on the main
                // thread.
                couponListData.value = PaginationDataWrapper<CouponBean>(null, false, DataLoadState.NO_MORE, pageNum)
                return
            }
            // The page is advanced before the request so the request asks for the next page;
            // rollbackPage undoes this on failure.
            ++pageNum
        } else {
            pageNum = 1
            hasMore = true
        }
        // 仅初次加载或重置时展示骨架屏
        val needLoadingState = !loadMore
        if (needLoadingState) {
            this.loadingState.postValue(true)
        }
        launchUI {
            // The blocking dialog appears only when isShowDialog is set; the skeleton state is
            // handled separately.
            this.loadingUI(if (isShowDialog) defUI else null)
            safeCoroutine {
                val requestParams = RequestParams.create(mutableMapOf<String, Any?>().apply {
                    this["pageSize"] = 100
                    this["pageNum"] = pageNum
                    if (kolInfoId.isNotEmpty()) {
                        this["kolInfoId"] = kolInfoId
                        // receivePosition is sent only together with a non-empty kolInfoId.
                        this["receivePosition"] = 2
                    }
                    this["accountSeatId"] = accountSeatId
                    this["rentMoney"] = rentMoney
                })
                val response = UserApiService2.service.pageCouponShelf(requestParams)
                if (response.isSuccessful) {
                    val data = response.data
                    // For example, with pages = 3, pageNum 2 leaves hasMore true and pageNum 3
                    // sets it false. The check uses inequality, so a page past the total still
                    // counts as having more.
                    hasMore = data != null && data.pages != pageNum
                    // After the first page, a null body or a null or empty result is reported as
                    // NO_MORE instead of SUCCESS.
                    if (pageNum > 1 && (data == null || data.result?.isEmpty() != false)) {
                        couponListData.value = PaginationDataWrapper<CouponBean>(null, false, DataLoadState.NO_MORE, pageNum)
                    } else {
                        // The second argument is true only on refresh, which marks the data as
                        // replacing the list rather than appending to it.
                        couponListData.postValue(PaginationDataWrapper<CouponBean>(data?.result, !loadMore, DataLoadState.SUCCESS, pageNum))
                    }
                } else {
                    // On a failed load-more, for example pageNum going from 3 back to 2, the next
                    // load-more asks for page 3 again.
                    rollbackPage(!loadMore)
                    couponListData.postValue(PaginationDataWrapper<CouponBean>(null, !loadMore, DataLoadState.FAIL, pageNum))
                    showNonEmptyToast(response.message)
                }
                // Cleared only when this call set it, so a load-more never touches the skeleton
                // state.
                if (needLoadingState) {
                    this@CouponRelatedVM.loadingState.postValue(false)
                }
            }
            // Mirrors the failed-response branch: clears the loading state, rolls back the page
            // and reports FAIL.
            onFail {
                if (needLoadingState) {
                    this@CouponRelatedVM.loadingState.postValue(false)
                }
                rollbackPage(!loadMore)
                couponListData.postValue(PaginationDataWrapper<CouponBean>(null, !loadMore, DataLoadState.FAIL, pageNum))
            }
        }
    }

    fun receiveCoupon(accountSeatId: String, couponId: String) {
        launchUI {
            this.loadingUI(defUI)
            safeCoroutine {
                val body = JSONObject().also {
                    it.put("positionTypeId", accountSeatId.toLong())
                    it.put("couponId", couponId)
                }
                val response = UserApiService2.service.saveCouponReceive(RequestParams.create(body.toString()))
                // Success also needs a non-null body. receiveResult is only ever posted true;
                // failures show only a toast.
                if (response.isSuccessful && response.data != null) {
                    receiveResult.postValue(true)
                } else {
                    response.message?.let { showNonEmptyToast(it) }
                }
            }
        }
    }

    // 加载更多失败时回退页码
    fun rollbackPage(isRefresh: Boolean) {
        // On refresh nothing changes, leaving pageNum at the 1 that getOrderCouponList set.
        if (!isRefresh) --pageNum
    }
}
