/*
 * Drives order confirmation and submission. It loads treasure, rent and user details, checks
 * account status, deposit and order limits, fetches the best coupon and pages of coupons, submits
 * the different order kinds, opens recharge and sends tracking reports. Most calls follow one
 * pattern: launchUI shows the default loading UI, safeCoroutine runs a helper, and onFail hands
 * the error to a matching failure helper. Many helpers receive this ViewModel itself. Coupon
 * paging keeps pageNumber and hasMore in this instance. After a failed page, callers are expected
 * to call releasePage(false). Leave and report calls run in GlobalScope, outside the ViewModel's
 * lifetime.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.moduleorder.ui.submitOrderBuyAccount as submitOrderBuyAccountCoroutine
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CouponBean
import com.quamedex.entity.OrderResultVO
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.moduleorder.vo.OrderLackBalance

import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import kotlinx.coroutines.GlobalScope

class SubmitOrderVM : QuameDexBaseViewModel() {
    /**
     * Declared lateinit, so it has to be assigned before any read; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jjEventCategory: JJEventAnalytics.EventCategory
    val bestCouponLiveData = MutableLiveData<CouponBean?>()
    val orderResultLiveData = MutableLiveData<OrderResultVO>()
    val couponDiscountLiveData = MutableLiveData<Any?>()
    val submitLiveData = MutableLiveData<String>()
    val treasureOrderLiveData = MutableLiveData<TreasureOrderVO?>()
    val depositLiveData = MutableLiveData<String>()
    val treasureDetailLiveData = MutableLiveData<TreasureDetailBean?>()
    val orderLackBalanceLiveData = MutableLiveData<OrderLackBalance>()
    val rentDetailLiveData = MutableLiveData<com.quamedex.entity.GoodsDetailBean>()
    val reportLiveData = MutableLiveData<ArrayList<String>>()
    val orderLimitLiveData = MutableLiveData<Boolean>()
    val userInfoLiveData = MutableLiveData<UserInfoBean>()
    val accountStatusLiveData = MutableLiveData<CheckAccountStatusEntity>()
    /**
     * Receives coupon pages, including the no-network and no-more states that getOrderCouponList
     * posts itself without a request.
     */
    val couponListLiveData = MutableLiveData<PaginationDataWrapper<CouponBean>>()
    val errorLiveData = MutableLiveData<Any?>()
    /**
     * Holds the coupon page last requested. A fresh load resets it to 1, each load-more raises it
     * by one, and releasePage(false) lowers it again.
     */
    var pageNumber = 0
    /**
     * Reset to true only on a fresh load here; while it is false, a load-more request returns
     * NO_MORE without any network call.
     */
    var hasMore = true

    /**获取宝箱详情*/
    fun getTreasureDetail(treasureId: String) {
        // Same pattern as most methods below: show the default loading UI, run the request inside
        // safeCoroutine, and pass any failure to the onFail block.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                loadTreasureDetail(treasureId)
            }
            onFail {
                treasureDetailFailure()
            }
        }
    }

    /**获取用户信息*/
    fun getUserInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                loadUserInfo()
            }
            onFail {
                userInfoLoginFailure()
            }
        }
    }

    /**检查账号状态*/
    fun getCheckAccountStatus(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The ViewModel itself is passed in, as in several calls below, giving the helper
                // access to this instance.
                checkAccountStatusRequest(accountSeatId, this@SubmitOrderVM)
            }
            onFail {
                checkAccountStatusFailure()
            }
        }
    }

    fun retryUserInfo() {
        launchUI(RetryUserInfoLambda)
    }

    /**获取账号详情*/
    fun getRentDetail(rentId: String) {
        // Uses launchGo instead of launchUI, with isShowDialog set to false, so no loading dialog
        // is requested for this load.
        launchGo({
            loadRentDetail(rentId)
        }, isShowDialog = false)
    }

    fun clearOrderLimit() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                clearOrderLimitRequest(this@SubmitOrderVM)
            }
            onFail {
                // The failure is cast to AppInternalEx before it is passed on, so the handler
                // expects that type; several handlers below make the same cast.
                clearOrderLimitFailed(this@SubmitOrderVM, it as AppInternalEx)
            }
        }
    }

    fun getBestCouponDiscount(
        accountSeatId: String,
        kolInfoId: String,
        rentMoney: Double
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                bestCouponDiscountRequest(accountSeatId, kolInfoId, rentMoney, this@SubmitOrderVM)
            }
            onFail {
                bestCouponDiscountFailed(it as AppInternalEx)
            }
        }
    }

    fun getOrderCouponList(
        context: Context,
        accountSeatId: String,
        kolInfoId: String,
        rentMoney: Double,
        isReload: Boolean,
        loadMore: Boolean
    ) {
        // Checked before pageNumber is touched, so an offline attempt leaves the paging state
        // unchanged; postValue lets this branch run off the main thread.
        if (!NetworkUtils.isAvailable(context)) {
            couponListLiveData.postValue(
                PaginationDataWrapper<CouponBean>(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNumber
                )
            )
            return
        }
        // A fresh load restarts at page 1; for example, after pages 1 and 2 were loaded, a call
        // with loadMore false requests page 1 again.
        if (!loadMore) {
            pageNumber = 1
            hasMore = true
        } else {
            if (!hasMore) {
                // Unlike the offline branch, setValue must run on the main thread; pageNumber
                // stays unchanged because no request is made.
                couponListLiveData.setValue(
                    PaginationDataWrapper<CouponBean>(
                        isFirstPage = false,
                        loadState = DataLoadState.NO_MORE,
                        pageNum = pageNumber
                    )
                )
                return
            }
            // Advanced before the request, for example from 2 to 3; if page 3 fails,
            // releasePage(false) brings it back to 2, so the next load-more asks for page 3 again.
            pageNumber++
        }
        // Unlike the other requests, this one has no loadingUI call, so paging shows no default
        // loading UI.
        launchUI {
            safeCoroutine {
                loadOrderCoupons(kolInfoId, accountSeatId, rentMoney, loadMore)
            }
            onFail {
                orderCouponsFailure(loadMore)
            }
        }
    }


    /**
     * Undoes the increment from a failed load-more. Each call lowers pageNumber by one, so it
     * should be called once per failed page.
     */
    fun releasePage(isSuccess: Boolean) {
        if (!isSuccess) {
            pageNumber--
        }
    }

    /**获取押金*/
    fun checkAccountPayDeposit(goodsDetail: GoodsDetailBean, depositMoney: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                checkAccountPayDepositRequest(goodsDetail, this@SubmitOrderVM, depositMoney)
            }
            onFail {
                checkAccountPayDepositFailed(it as AppInternalEx)
            }
        }
    }

    /**留存优惠劵领取*/
    fun retainCouponCollection(accountSeatId: String, couponId: String, rentMoney: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Builds the coroutine object with its inputs and invokes it at once; the error
                // handler object below is likewise created and then invoked with the failure.
                RetainCouponCollectionCoroutine(accountSeatId, couponId, this@SubmitOrderVM, rentMoney)()
            }
            onFail {
                RetainCouponCollectionErrorHandler()(it as AppInternalEx)
            }
        }
    }

    /**提交订单*/
    fun submitOrder(
        hid: String,
        rentTime: String,
        orderAmount: Double,
        gameId: String,
        flowNodeId: Int
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // This flow-node variant sends a failure to submitOrderFlowFailure with gameId,
                // while the longer overload below uses submitOrderFailure.
                submitOrderFlowRequest(
                    hid,
                    rentTime,
                    flowNodeId,
                    this@SubmitOrderVM,
                    orderAmount,
                    gameId
                )
            }
            onFail {
                submitOrderFlowFailure(this@SubmitOrderVM, gameId)
            }
        }
    }

    /**
     * Overload that takes the full pricing, coupon and kolInfoId details and forwards all of them
     * unchanged to submitOrderRequest in that helper's own parameter order.
     */
    fun submitOrder(
        hid: String,
        rentTime: String,
        orderAmount: Double,
        gameId: String,
        orderSource: String?,
        repurchaseStatus: Int,
        portfolioPriceStatus: Int,
        portfolioPrice: Double,
        kolInfoId: String,
        couponUserReceiveId: String,
        portfolioPriceText: String,
        portfolioPriceActivityId: Long,
        isFromKol: Boolean
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                submitOrderRequest(
                    hid,
                    rentTime,
                    repurchaseStatus,
                    portfolioPrice,
                    portfolioPriceStatus,
                    orderSource,
                    portfolioPriceActivityId,
                    portfolioPriceText,
                    couponUserReceiveId,
                    isFromKol,
                    kolInfoId,
                    gameId,
                    this@SubmitOrderVM,
                    orderAmount
                )
            }
            onFail {
                submitOrderFailure(this@SubmitOrderVM, gameId)
            }
        }
    }

    /**
     * 购买账号的提交订单接口
     */
    fun submitOrderBuyAccount(
        hid: String,
        orderAmount: Double,
        gameId: String?,
        kolInfoId: String
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Calls the package-level submitOrderBuyAccount through its import alias, so the
                // call does not resolve to the member method it sits in; a null gameId is sent as
                // an empty string.
                submitOrderBuyAccountCoroutine(
                    hid,
                    orderAmount,
                    kolInfoId,
                    gameId ?: ""
                )
            }
            onFail {
                submitOrderBuyAccountFailure()
            }
        }
    }

    /**
     * 提交魔盒订单
     */
    fun submitTreasureOrder(
        accountSeatId: String,
        treasureId: String,
        num: Int,
        payMoney: Double
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // This three-argument call resolves to a different submitTreasureOrder than the
                // four-parameter member that contains it, so it does not recurse.
                submitTreasureOrder(
                    num,
                    payMoney,
                    treasureId
                )
            }
            onFail {
                submitTreasureOrderFailure()
            }
        }
    }

    /**
     * 离开确认订单，在全局作用域的后台执行
     */
    fun leaveConfirmOrder(
        accountSeatId: String,
        couponId: String
    ) {
        // Started in GlobalScope, so the work is not tied to this ViewModel and is not cancelled
        // when the ViewModel is cleared, for example after the user leaves the page.
        GlobalScope.launchBackground(LeaveConfirmOrderLambda(accountSeatId, couponId))
    }

    /**
     * 充值
     *
     * @param orderAmount 订单金额
     */
    fun openRechargeMethod(orderAmount: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                OpenRechargeMethodCoroutine(this@SubmitOrderVM, orderAmount)()
            }
            onFail {
                OpenRechargeMethodErrorHandler()(it as AppInternalEx)
            }
        }
    }


    fun postReportList(resultCode: String, resultMsg: String) {
        // Packs the result as a two-item list with the code first and the message second; for
        // example ("0", "ok") posts ["0", "ok"]. postValue allows calls from any thread.
        val result = ArrayList<String>()
        result.add(resultCode)
        result.add("$resultMsg")
        reportLiveData.postValue(result)
    }

    fun checkFirstRegistrationAndOrder(resultCode: Double, recordId: String) {
        GlobalScope.launchBackground(CheckFirstRegistrationAndOrderBlock(resultCode, recordId))
    }


    fun reportOrderSuccess(orderSn: String, accountCode: String) {
        // The lambda takes accountCode before orderSn, the reverse of this method's parameter
        // order.
        GlobalScope.launchBackground(ReportOrderSuccessLambda(accountCode, orderSn))
    }

    fun reportGoodsToOrder(goodsId: String, eventCode: EventCodeEnum) {
        // Reported synchronously on the calling thread, using the current context and a fixed
        // page-location label; eventCode sends the enum's code field.
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext, GoodsToOrderReportBean(
            businessId = goodsId,
            eventCode = eventCode.code,
            pageLocation = "下单弹窗"
        ))
    }

}
