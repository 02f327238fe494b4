/*
 * Holds the state of a rental listing detail screen as LiveData fields that the screen observes,
 * and starts each network or sandbox action from a public method. Most loaders share one pattern:
 * launchUI opens a block, loadingUI(defUI) shows the default loading state, safeCoroutine runs the
 * request, and onFail takes the failure path. Request and failure helpers such as getRentDetail or
 * requestComments are defined outside this class. Comment and shelf lists each keep a page counter
 * and a has-more flag, which the loaders move before a request goes out; rollbackShelfPage and
 * resetPaging undo or reset them.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.CommentResult
import com.quamedex.entity.CouponPositionBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GamePackage
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulerent.R
import com.quamedex.modulerent.api.RentApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.garronia.box.SandBoxHelper
import loginservice.LoginServiceHolder

class RentDetailVM : QuameDexBaseViewModel() {

    /**
     * Mutable and nullable; no method of this class assigns it, so every reader must handle null.
     */
    var goodsDetail: GoodsDetailBean? = null

    val favouriteLiveData = MutableLiveData<Boolean>()

    val gameInfoLiveData = MutableLiveData<GamePackage>()

    val goodsDetailLiveData = MutableLiveData<GoodsDetailBean>()

    val ipProhibitedLiveData = MutableLiveData<Int>()

    val trailVideoTickLiveData = MutableLiveData<Boolean>()

    val dialogConfigLiveData = MutableLiveData<ActivitiesDialogConfigBean>()

    val accountStatusLiveData = MutableLiveData<CheckAccountStatusEntity>()

    val chinaGameInfoLiveData = MutableLiveData<ChinaGameInfoBean>()

    val commentsLiveData = MutableLiveData<PaginationDataWrapper<CommentResult>>()

    val couponPositionLiveData = MutableLiveData<CouponPositionBean>()

    val receiveCouponLiveData = MutableLiveData<CouponReceivedBean>()

    val autoCouponLiveData = MutableLiveData<Any>()

    val shelfListLiveData = MutableLiveData<PaginationDataWrapper<Result>>()

    /**
     * The nullable type parameter lets a null be published, which observers must treat as its own
     * case; the same holds for couponRewardLiveData, zeroActiveLiveData and gameRateLiveData.
     */
    val discountActiveLiveData = MutableLiveData<ZeroActiveBean?>()

    val couponRewardLiveData = MutableLiveData<RewardCouponBean?>()

    val zeroActiveLiveData = MutableLiveData<ZeroActiveBean?>()
    val gameRateLiveData = MutableLiveData<CommentAndRateEntity?>()

    val startGameLiveData = MutableLiveData<List<String>>()

    /**
     * Current comments page; loadComments increments it before each request, so after resetPaging
     * sets 0 the next call moves it to 1.
     */
    internal var commentPage = 0
    internal var hasMoreComments = true

    /**
     * Current shelf page; loadBulkGuessShelfList sets it to 1 on a fresh load and advances it on
     * load-more, and rollbackShelfPage steps it back after a failure.
     */
    internal var shelfPage = 0
    internal var hasMoreShelf = true

    fun loadRentDetail(rentId: String) {
        launchGo(getRentDetail(rentId, this))
    }

    fun loadDialogConfig() {
        launchUI {
            safeCoroutine(dialogConfigRequest(this@RentDetailVM))
        }
    }

    fun loadRewardCouponInfo() {
        launchUI {
            safeCoroutine(rewardCouponInfoRequest(this@RentDetailVM))
            onFail(rewardCouponInfoFail(this@RentDetailVM))
        }
    }

    fun loadZeroActiveInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine(zeroActiveInfoRequest(this@RentDetailVM))
            onFail(zeroActiveInfoFail(this@RentDetailVM))
        }
    }

    fun loadDiscountActiveInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine(discountActiveInfoRequest(this@RentDetailVM))
            onFail(discountActiveInfoFail(this@RentDetailVM))
        }
    }

    fun receiveCoupons(couponIds: List<String>) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { receiveCoupon(couponIds) }
        }
    }

    fun reportGoods(context: Context, goodsId: String) {
        launchUI {

            loadingUI(defUI)
            safeCoroutine { reportGoods(goodsId, context) }
        }
    }

    fun reportActivitiesDialog(popupId: String, type: Int) {
        launchUI(ReportActivitiesDialogAction(popupId, type))
    }

    /**
     * Reports synchronously with the current global context and a fixed page-location label; no
     * coroutine is launched and nothing is published to LiveData.
     */
    fun reportGoodsToOrder(goodsId: String, eventCode: EventCodeEnum) {
        EventTracking.goodsToOrderStatistic(
            DFContextPotion.currentContext,
            GoodsToOrderReportBean(
                goodsId,
                eventCode = eventCode.code,
                pageLocation = "货架详情",
            )
        )
    }

    /**
     * Resets only the comment paging; shelf paging is reset inside loadBulkGuessShelfList instead.
     */
    fun resetPaging() {
        commentPage = 0
        hasMoreComments = true
    }

    /**
     * Undoes the increment made before a shelf request, so call it once per finished request.
     * Example: page 3 fails and becomes 2, so the next load-more asks for 3 again; a failed first
     * load turns 1 into 0, and the next load-more goes back to 1.
     */
    fun rollbackShelfPage(isSuccess: Boolean) {
        if (!isSuccess) shelfPage--
    }

    /**
     * Launches through the sandbox only when the package is already installed there, with
     * StartGameResultHandler receiving the result; otherwise it installs the package and hands the
     * cache path and package name to StartGameLoginCallback.
     */
    fun startGame(
        context: Context,
        loginDataCachePath: String,
        pkgName: String
    ) {
        SandBoxHelper.run {
            // 判断应用是否安装
            if (isInstalledInSandBox(context, pkgName)) {
                // 启动应用
                startGame(
                    context,
                    loginDataCachePath,
                    pkgName,
                    StartGameResultHandler(context)
                )
            }
            // 未安装
            else {
                installApp(
                    context,
                    pkgName,
                    StartGameLoginCallback(context, loginDataCachePath, pkgName)
                )
            }
        }
    }

    /**
     * A null or empty id returns before any loading state is shown.
     */
    fun launchGameForClearTextPassword(gameId: String?) {
        if (gameId.isNullOrEmpty()) return
        launchUI {
            loadingUI(defUI)
            safeCoroutine { startLaunchGameForClearTextPassword(gameId) }
        }
    }

    /**
     * 加载货架列表
     * 猜你喜欢
     */
    fun loadBulkGuessShelfList(
        context: Context,
        hasHeader: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any?>
    ) {
        // Without network, posts a NO_NETWORK wrapper carrying the unchanged page number and
        // returns before the counters move, so nothing needs rolling back; postValue lets this run
        // off the main thread.
        if (NetworkUtils.isAvailable(context).not()) {
            shelfListLiveData.postValue(
                PaginationDataWrapper(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNum = shelfPage
                )
            )
            return
        }
        // A load-more after the list was exhausted restarts from page 1, otherwise it advances,
        // e.g. page 2 becomes 3; a fresh load always restarts at page 1 and clears the exhausted
        // flag.
        if (loadMore) {
            if (hasMoreShelf.not()) {
                shelfPage = 1
                hasMoreShelf = true
            } else {
                shelfPage++
            }
        } else {
            shelfPage = 1
            hasMoreShelf = true
        }
        // The skeleton placeholder is shown only on fresh loads; the same flag and loadMore reach
        // both the fetch and onBulkGuessShelfListFailure.
        val showSkeleton = !loadMore
        launchUI {
            safeCoroutine {
                fetchBulkGuessShelfList(
                    gameFilterParams,
                    loadMore,
                    showSkeleton
                )
            }
            onFail { onBulkGuessShelfListFailure(showSkeleton, loadMore) }
        }
    }

    /**
     * 判断 IP 是否被禁止
     */
    fun checkIpIsProhibited(appId: Int = 2021) {
        launchUI(CheckIpProhibitedDsl(appId, this))
    }

    fun toggleCollect(isRent: Boolean, accountSeatId: String?) {
        // Login is judged only by a non-empty cached user_token; without one the user sees a toast
        // and the phone login screen, tagged with the rent-detail event category.
        val tokenValue = userCache.string("user_token")
        if (tokenValue.isEmpty()) {
            showToast(R.string.str_please_do_favourite_after_login)
            LoginServiceHolder.getService()?.openPhoneLoginActivity(
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                "账号详情页-收藏"
            )
            return
        }
        // A missing seat id ends silently after the login check, so a logged-in user with no id
        // gets no feedback.
        if (accountSeatId.isNullOrEmpty()) return
        launchGo({ collectSwitchRequest(accountSeatId, isRent) })
    }

    fun loadCouponPositionList(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { requestCouponPositionList(accountSeatId) }
            onFail { onCouponPositionListError(it as AppInternalEx) }
        }
    }

    fun loadCheckAccountStatus(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { requestCheckAccountStatus(accountSeatId) }
            onFail { onCheckAccountStatusError(it as AppInternalEx) }
        }
    }

    fun loadChinaGameInfo(gameId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { requestChinaGameInfo(gameId) }
        }
    }

    fun loadComments(accountSeatId: String, isFirstPage: Boolean) {
        // Once the list is exhausted, this answers at once with a NO_MORE wrapper and sends no
        // request; setValue delivers synchronously and must be called on the main thread.
        if (hasMoreComments.not()) {
            commentsLiveData.setValue(
                PaginationDataWrapper(
                    null,
                    false,
                    loadState = DataLoadState.NO_MORE,
                    pageNum = commentPage
                )
            )
            return
        }
        // The page advances before the request, so it stays advanced even if the request fails;
        // resetPaging is the only method here that lowers it.
        commentPage++
        launchUI {
            loadingUI(defUI)
            safeCoroutine { requestComments(accountSeatId, isFirstPage) }
            onFail { onCommentsError(isFirstPage, it as AppInternalEx) }
        }
    }

    /**
     * Asks for one more trial-video reward with empty parameters, so hid is used only in the
     * tracking event. On success it records a browse event and posts true; otherwise it passes
     * response.message to showNonEmptyToast.
     */
    fun addTrailVideoTikme(hid: String) {
        launchGo({
            val response = RentApiService.getInstance().addVideoTrialGainNum(
                RequestParams.create(
                    mutableMapOf()
                )
            )
            if (response.isSuccessful) {
                //加埋点
                EventTracking.reportGoodsBrowse(
                    mapOf(
                        "accountSeatId" to hid,
                        "flowNodeRemark" to "获得免费体验奖励"
                    )
                )
                trailVideoTickLiveData.postValue(true)
            } else {
                showNonEmptyToast(response.message)
            }
        })
    }

    fun loadCouponAuto(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { requestCouponAuto(accountSeatId) }
            onFail(couponAutoFail())
        }
    }

    fun loadGameCommentAndRate(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine(gameCommentAndRateRequest(accountSeatId, this@RentDetailVM))
            onFail(gameCommentAndRateFail())
        }
    }
}
