package com.quamedex.modulerent.ui.rent

import activerouter.ActiveRouterLocator
import adsrouter.AdsRouterLocator
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.RecommendGame
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.ExtensionHost
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getResString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import host.PageHost
import orderrouter.OrderRouterLocator

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(), ExtensionHost,
    PageHost {
    private val fromPage by argString("from_page")
    private val goodsId by argString("id")

    private val kolInfoId by argString("kolInfoId")
    private val activityId by argString("activityId")

    private val reservationHours by argString("reservation_hours")
    private var ts = -1
    private val orderSource by argInt("orderSource")
    private val sourceName by argString("source_name")
    var goodsDetail: GoodsDetailBean? = null
    private var zeroActiveBean: ZeroActiveBean? = null
    private var rewardCoupon: RewardCouponBean? = null

    private var isLoginRefreshPending = false
    private var isRewardLoading = false

    /**
     * Runs only once per pending login refresh. The flag is cleared before anything else, so it
     * stays cleared even when no zero-price activity data exists.
     */
    private fun handlePendingActive() {
        if (isLoginRefreshPending) {
            isLoginRefreshPending = false
            val bean = zeroActiveBean ?: return
            // 剩余次数为空或为0时展示活动页，否则按充值状态处理
            val remainTime = bean.remainTime
            // A null or zero remaining count shows activity tab 2. Any other count goes on to the
            // recharge check.
            if (remainTime != null && remainTime.toInt() != 0) {
                val rechargeStatus = bean.rechargeStatus
                // A non-null, non-zero recharge status opens the order sheet. Null or 0 reports
                // the recharge click and opens the activity list.
                if (rechargeStatus != null && rechargeStatus != 0) {
                    // 已充值：打开下单弹窗
                    goodsDetail?.let {
                        // A null order image URL is sent as an empty string.
                        val orderParam = GoOrderParam(
                            it.accountSeatId.toInt(),
                            it.gameId.toInt(),
                            1,
                            -1,
                            getOrderSource(),
                            it.firstGameZoneName,
                            it.rentMoney,
                            it.depositMoney,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                            getOffFlag(),
                            orderImgUrl = bean.orderImgUrl ?: ""
                        )
                        OrderRouterLocator.get()?.openGoOrderPage(this.supportFragmentManager, orderParam)
                    }
                    // Returning here keeps the recharge path from running after the order branch,
                    // even when goodsDetail is null and no sheet opened.
                    return
                }
                // 充值流程未走完：弹充值弹窗
                EventTracking.eventReport(
                    "ugm_recharge_click",
                    mapOf("position" to "新人零元活动页")
                )
                ActiveRouterLocator.get()?.openActiveList()
            } else {
                ActiveRouterLocator.get()?.showActiveTab(supportFragmentManager,2)
            }
        }
    }

    private fun openOrderCenter() {
        OrderRouterLocator.get()?.closeOrderPage()
    }

    private fun getOrderSource(): Int {
        return orderSource
    }

    private fun openVideoPlay() {
        AdsRouterLocator.get()?.showSplashAd(this) { code ->
            when (code) {
                0 -> { // 激励广告 itemCLick
                    EventReportManager.reportEvent(
                        this,
                        "ug_enter_incentive_video",
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "useid" to userCache.string("user_id", ""),
                        )
                    )
                }

                5 -> { // 激励广告完成
                    EventReportManager.reportEvent(
                        this@GameVideoRentDetailActivity,
                        "ug_watched_incentive_video",
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "useid" to userCache.string("user_id", ""),
                        )
                    )
                    // The watched-video count is stored in the app cache under the user id and
                    // starts at 0. Each completed ad adds one, so 2 becomes 3.
                    var videoNum = appCache.int_(getUserId(), default = 0)
                    LogHelper.log("ROIEE", " openVideoPlay  -->>   videoNum ->$videoNum")
                    videoNum = videoNum + 1
                    appCache.put(getUserId(), videoNum)
                    LogHelper.log("ROIEE", " openVideoPlay  -->>   videoNum ++ ->$videoNum")
                    LogHelper.log(
                        "ROIEE",
                        " openVideoPlay  -->>   (mRewardCouponBean!!.videoNum ?: 0) ++ ->${(rewardCoupon!!.videoNum ?: 0)}"
                    )
                }

                2 -> { // 激励广告 播放成功
                    var ad = AdsRouterLocator.get()
                    // When no ad is ready, the reward unit is set up again so a later ad can play.
                    if (!ad?.isAdReady()!!) {
                        initRewardUnit()
                    }
                    var videoNum = appCache.int_(getUserId(), default = 0)
                    var mVideolMax = 0
                    // The target is the coupon's videoNum, or 0 when it is null. apply stores
                    // target minus watched before the comparison. With a target of 3 and 1
                    // watched, the dialog is told 2 remain. Once the watched count reaches the
                    // target, the reward path runs instead.
                    if (videoNum < ((rewardCoupon!!.videoNum ?: 0).apply {
                            mVideolMax = this - videoNum
                        })) {
                        showContinueDialog(mVideolMax)
                    } else {
                        EventReportManager.reportEvent(
                            this@GameVideoRentDetailActivity,
                            "ug_get_incentive_rewards",
                            mapOf(
                                "useid" to userCache.string("user_id", "")
                            )
                        )
                        // Set before the detail reload that follows the reward.
                        isRewardLoading = true
                        // runOnUiThread runs at once on the main thread and otherwise posts the
                        // toast there.
                        runOnUiThread {
                            showNonEmptyToast(this@GameVideoRentDetailActivity.getResString(R.string.str_complete_watch_video))
                        }
                        loadRentDetail()
                    }
                }


            }
        }
    }

    private fun getKolInfoId(): String? {
        return kolInfoId
    }

    internal fun getSeatId(): String? {
        return goodsId
    }

    private fun getReservationHours(): String? {
        return reservationHours
    }

    private fun getSourceName(): String? {
        return sourceName
    }

    private fun buildRequestParams(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        goodsDetail?.let {
            params["gameId"] = it.gameId
        }
        // requestType is always 4. gameId is added only once the goods detail is loaded.
        params["requestType"] = 4
        return params
    }

    private fun showRecommendGame(rd: RecommendGame) {
        goodsDetail?.let {
            // Recommendations show only for tradeType 0. imgType 0 uses the three-picture widget,
            // and any other value uses the single widget, which is skipped when arriving from a
            // reward video.
            if (it.tradeType == 0) {

                if (rd.imgType == 0) {
                 binding.rentAccountDisplay3PicWidget.visibility = View.VISIBLE
                 binding.rentAccountDisplay3PicWidget.setRentRecomendationData2(rd)
                } else {
                    if (!fromRewardVideo()) {
                        binding.rentAccountDisplayWidget.visibility = View.VISIBLE
                     binding.rentAccountDisplayWidget.setRentRecomendationData2(rd)
                    }
                }
            }
        }

    }
}
