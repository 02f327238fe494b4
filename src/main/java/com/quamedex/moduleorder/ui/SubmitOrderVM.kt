package com.quamedex.moduleorder.ui

import android.content.Context

import androidx.lifecycle.MutableLiveData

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
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var jjEventCategory: JJEventAnalytics.EventCategory
    /**
     * Written both by getBestCouponDiscount and by retainCouponCollection. One observer receives
     * both results.
     */
    val bestCouponLiveData = MutableLiveData<Any?>()
    /**
     * The two submitOrder overloads, submitOrderBuyAccount and submitTreasureOrder all post to
     * submitLiveData. An observer cannot tell which call produced a value.
     */
    val orderResultLiveData = MutableLiveData<Any?>()
    val couponDiscountLiveData = MutableLiveData<Any?>()
    val submitLiveData = MutableLiveData<Any?>()
    val depositLiveData = MutableLiveData<Any?>()
    val treasureDetailLiveData = MutableLiveData<Any?>()
    val accountLiveData = MutableLiveData<Any?>()
    val rentDetailLiveData = MutableLiveData<Any?>()
    val reportLiveData = MutableLiveData<Any?>()
    val placeholderLiveData = MutableLiveData<Any?>()
    val userInfoLiveData = MutableLiveData<Any?>()
    val accountStatusLiveData = MutableLiveData<Any?>()
    val couponListLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    /**
     * Current coupon page, 1-based once a fresh load starts. It is advanced before each load-more
     * request and rolled back by releasePage when that request fails.
     */
    private var pageNumber = 0
    /**
     * Checked only on load-more. When false, load-more answers NO_MORE without a request. A fresh
     * load sets it back to true.
     */
    private var hasMore = true

    /**获取宝箱详情*/
    fun getTreasureDetail(treasureId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                getTreasureDetailCoroutine(treasureId, treasureDetailLiveData)
            }
            onFail {
                getTreasureDetailFailure(errorLiveData)
            }
        }
    }

    /**获取用户信息*/
    fun getUserInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                getUserInfoCoroutine(userInfoLiveData)
            }
            onFail {
                getUserInfoFailure()
            }
        }
    }

    /**检查账号状态*/
    fun getCheckAccountStatus(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                getCheckAccountStatusCoroutine(accountSeatId, accountStatusLiveData)
            }
            onFail {
                getCheckAccountStatusFailure()
            }
        }
    }

    /**
     * No loading indicator and no failure handler, unlike the other requests.
     */
    fun retryUserInfo() {
        launchUI {
            safeCoroutine {
                retryUserInfoCoroutine()
            }
        }
    }

    /**获取账号详情*/
    fun getRentDetail(rentId: String) {
        // Uses launchGo with no loading indicator and no onFail handler.
        launchGo {
            getRentDetailCoroutine(rentId, rentDetailLiveData)
        }
    }

    fun clearOrderLimit() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                clearOrderLimitCoroutine(placeholderLiveData)
            }
            onFail {
                clearOrderLimitFailure(placeholderLiveData)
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
                getBestCouponDiscountCoroutine(accountSeatId, kolInfoId, rentMoney, bestCouponLiveData)
            }
            onFail {
                getBestCouponDiscountFailure()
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
        // Runs before any page change, so an offline attempt leaves pageNumber as it was and the
        // NO_NETWORK state carries that page.
        if (!NetworkUtils.isAvailable(context)) {
            couponListLiveData.postValue(
                PaginationDataWrapper<Any>(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNumber
                )
            )
            return
        }
        // A fresh load always restarts at page 1. For example, after pages 1 to 3 have loaded, a
        // refresh requests page 1 again.
        if (!loadMore) {
            pageNumber = 1
            hasMore = true
        } else {
            if (!hasMore) {
                // setValue must run on the main thread, unlike the postValue used for the offline
                // case above. This method must therefore be called from the main thread.
                couponListLiveData.setValue(
                    PaginationDataWrapper<Any>(
                        networkState = false,
                        loadState = DataLoadState.NO_MORE,
                        page = pageNumber
                    )
                )
                return
            }
            // Incremented before the request so the coroutine and the failure handler see the page
            // being fetched. For example, 2 becomes 3 for the next load-more.
            pageNumber++
        }
        launchUI {
            safeCoroutine {
                getOrderCouponListCoroutine(kolInfoId, accountSeatId, rentMoney, loadMore, couponListLiveData)
            }
            onFail {
                getOrderCouponListFailure(pageNumber, loadMore)
            }
        }
    }


    /**
     * Call with false after a failed load-more. Decrementing makes the next load-more ask for the
     * same page again, for example 3 falls back to 2, then the retry requests 3. A fresh load
     * resets the page to 1, so no rollback is needed there.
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
                checkAccountPayDepositCoroutine(goodsDetail, depositMoney, depositLiveData)
            }
            onFail {
                checkAccountPayDepositFailure()
            }
        }
    }

    /**留存优惠劵领取*/
    fun retainCouponCollection(accountSeatId: String, couponId: String, rentMoney: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                retainCouponCollectionCoroutine(accountSeatId, couponId, rentMoney, bestCouponLiveData)
            }
            onFail {
                retainCouponCollectionFailure()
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
                submitOrderCoroutine(
                    hid,
                    rentTime,
                    flowNodeId,
                    orderAmount,
                    gameId,
                    submitLiveData
                )
            }
            onFail {
                submitOrderFailure(gameId, errorLiveData)
            }
        }
    }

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
                submitOrderWithDetailsCoroutine(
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
                    orderAmount,
                    submitLiveData
                )
            }
            onFail {
                submitOrderWithDetailsFailure(gameId, errorLiveData)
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
                submitOrderBuyAccountCoroutine(
                    hid,
                    orderAmount,
                    kolInfoId,
                    gameId,
                    submitLiveData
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
                submitTreasureOrderCoroutine(
                    num,
                    payMoney,
                    treasureId,
                    submitLiveData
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
        // GlobalScope is not tied to the ViewModel, so this work is not cancelled when the
        // ViewModel is cleared. This lets it finish after the confirm-order page is left.
        GlobalScope.launchBackground {
            leaveConfirmOrderCoroutine(accountSeatId, couponId)
        }
    }

    /**
     * 充值
     *
     * @param orderAmount 订单金额
     */
    private fun openRechargeMethod(orderAmount: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                openRechargeMethodCoroutine(orderAmount, accountLiveData)
            }
            onFail {
                openRechargeMethodFailure()
            }
        }
    }


    /**
     * Posts a two-element list with the code at index 0 and the message at index 1. Observers
     * depend on that order. postValue allows calls from any thread.
     */
    private fun postReportList(resultCode: String, resultMsg: String) {
        val result = ArrayList<String>()
        result.add(resultCode)
        result.add("$resultMsg")
        reportLiveData.postValue(result)
    }

    private fun checkFirstRegistrationAndOrder(resultCode: Double, recordId: String) {
        // GlobalScope, so this check survives the ViewModel being cleared.
        GlobalScope.launchBackground {
            checkFirstRegistrationAndOrderCoroutine(resultCode, recordId)
        }
    }


    private fun reportOrderSuccess(orderSn: String, accountCode: String) {
        // Detached from the ViewModel lifecycle, like leaveConfirmOrder.
        GlobalScope.launchBackground {
            reportOrderSuccessCoroutine(orderSn, accountCode)
        }
    }

    fun reportGoodsToOrder(goodsId: String, eventCode: EventCodeEnum) {
        // The source label is fixed, so every report sent from here is attributed to the order
        // dialog.
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext, GoodsToOrderReportBean(
            goodsId = goodsId,
            pop = eventCode.code,
            source = "下单弹窗"
        ))
    }

}
