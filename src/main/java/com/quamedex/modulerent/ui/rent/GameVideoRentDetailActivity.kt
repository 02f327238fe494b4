package com.quamedex.modulerent.ui.rent

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import callbacks.FragmentCallbacks
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.TradeProcessContents
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.ExtensionHost
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.onDelayedClick
import com.quamedex.libbase.extension.dimenDp
import com.quamedex.libbase.extension.dimenPx
import com.quamedex.libbase.extension.resString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.CouponTagAdapter
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.adapter.RentSearchListAdapter
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.VideoCountDialog
import com.google.android.material.animation.ArgbEvaluatorCompat
import gamezone.GameZoneIconMap
import loginservice.LoginServiceHolder
import orderservice.OrderRouterLocator
import activeservice.ActiveServiceHolder
import adsservice.AdsServiceHolder

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    ExtensionHost, FragmentCallbacks {

    @Autowired(name = "autoShow", desc = "是否自动弹出下单弹窗")
    @JvmField
    var autoShowByARouter:Boolean = false

    /**
     * 页面来源
     */
    @Autowired(name = "from_page", desc = "页面来源")
    @JvmField
    var fromPageByARouter: String = ""

    @Autowired(name = "id", desc = "货架ID")
    @JvmField
    var idByARouter: String = ""

    private val autoShow: Boolean by argBoolean("autoShow")
    private val off: String by argString("off")
    private val orderSource: Int by argInt("orderSource")
    lateinit var bannerAdapter: GameVideoBannerAdapter

    private val bannerList: MutableList<Any> = ArrayList()

    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()
    // 当前状态
    private var statusType: StatusType = StatusType.STATUS_CONTRACT
    /**
     * Bound to the main looper, so posted finish and dialog work run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var lastActiveTime = 0L


    private var isLoginRefreshPending = false

    var goodsDetail: GoodsDetailBean? = null

    private var isFirstResume = true

    private var isFirstLoad = true


    private var rewardCoupon: RewardCouponBean? = null

    /**
     * 视频数量弹窗
     */
    var videoCountDialog: VideoCountDialog? = null

    private var countDialogShown = false

    /**
     * 激励广告是否加载失败
     */
    private var isRewardLoading = false

    /**
     * 激励广告是否加载成功
     */
    private var initLoadPending = false

    /**
     * 评论弹窗
     */
    var commentsDialog: CommentsDialog? = null

    private val kolInfoId: String by argString("kolInfoId")

    private val activityId: String by argString("activityId")
    private val reservationHours: String by argString("reservation_hours")

    private val item8dpSpacing by lazy {
        dimenDp(8.0f)
    }

    private val accountListPage: Boolean by argBoolean("accountListPage")
    val goodsId: String by argString("id")

    /** 猜你喜欢 */
    private val guessLikeAdapter: RentSearchListAdapter by lazy {
        RentSearchListAdapter()
    }

    private val fromPage: String by argString("from_page")
    private var couponItems: List<Any>? = null

    private var couponStatus = -1
    private var hasCouponFlag: Boolean = false
    private var autoShowHandled: Boolean = false
    private var isCommentLoaded: Boolean = false
    private val couponTagAdapter: CouponTagAdapter by lazy {
        CouponTagAdapter()
    }
    private val titleBarHeight by lazy {
        dimenPx(R.dimen.toolbar_height)
    }

    private val dp110 by lazy {
        dimenPx(R.dimen.dp110)
    }

    /**
     * The list order is the order the trade steps appear in.
     */
    fun buildProcessList(): ArrayList<TradeProcessContents> {
        val list = ArrayList<TradeProcessContents>()
        list.add(TradeProcessContents(
            getString(R.string.str_download_game),
            getString(R.string.str_desc_download_new_game)
        ))
        list.add(TradeProcessContents(
            getString(R.string.str_order),
            getString(R.string.str_desc_choose_good_order)
        ))
        list.add(TradeProcessContents(
            getString(R.string.str_download_sign_tool),
            getString(R.string.str_desc_go_computer)
        ))
        list.add(TradeProcessContents(
            getString(R.string.str_login_game),
            getString(R.string.str_desc_copy_code_login)
        ))
        return list
    }

    private var googleRechargeFlow = false
    private var zeroActiveBean: ZeroActiveBean? = null
    private var accountStatus: CheckAccountStatusEntity? = null

    private fun showBalanceNotEnoughToast() {
        showToast(R.string.str_balance_is_not_enough)
    }

    private fun onOrderButtonClick() {
        // Two cases take the activity ordering path: the new-user zero list always, and the
        // new-user discount list only before the first resume with a stored token. Every other
        // source falls through to the normal shelf ordering below.
        if ((orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST) || ( orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST && this.isFirstResume && userCache.string(
                "user_token"
            ).isNotEmpty()
            )
        ) {
            // With no activity data loaded, a click on the activity path does nothing.
            if (zeroActiveBean != null) {
                // On the zero list, a visitor without a token is sent to phone login before any
                // time or recharge check.
                if (orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST && userCache.string("user_token").isEmpty()) {
                    EventTracking.eventReport(
                        "ugm_login_click",
                        mapOf("position" to "新人活动页")
                    )
                    LoginServiceHolder.get()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_ZERO_ACTIVE_LIST, "0元活动-列表")
                } else {

                    // A null or zero remaining time ends the activity: the active tab at index 2
                    // is shown, and this screen finishes 1000 ms later on the main looper.
                    if (zeroActiveBean?.remainTime == null || zeroActiveBean?.remainTime?.toInt() == 0) {
                        ActiveServiceHolder.get()?.showActiveTab(supportFragmentManager, 2)

                        handler.postDelayed({
                            finish()
                        }, 1000)
                    } else {

                        // On the zero list, a rechargeStatus of exactly 0 opens the activity list
                        // instead of ordering. A null status goes on to ordering.
                        if (orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST && (zeroActiveBean?.rechargeStatus != null && zeroActiveBean?.rechargeStatus == 0)) {
                            EventTracking.eventReport(
                                "ugm_recharge_click",
                                mapOf("position" to "新人零元活动页")
                            )
                            ActiveServiceHolder.get()?.openActiveList()
                        } else {
                            // This branch reads the activity's own goodsDetail, while the normal
                            // path below reads viewModel.goodsDetail.
                            goodsDetail?.let {
                                val param = GoOrderParam(
                                    it.accountSeatId.toInt(),
                                    it.gameId.toInt(),
                                    1,
                                    -1,
                                    fromPage = orderSource,
                                    gameZoneName = it.firstGameZoneName,
                                    newRentMoney = it.rentMoney,
                                    newDepositMoney = it.depositMoney,
                                    fromActivity = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                                    activityId = off,
                                    orderImgUrl = zeroActiveBean!!.orderImgUrl ?: ""
                                )
                                OrderRouterLocator.get()?.openGoOrderPage(
                                    supportFragmentManager,
                                    param
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Without a seat ID the click is ignored, so nothing is reported and no login or order
            // starts.
            val accountSeatId = viewModel.goodsDetail?.accountSeatId ?: ""
            if (accountSeatId.isNotEmpty()) {

                // Reporting runs before the login check, so clicks from logged-out users are
                // counted too.
                viewModel.reportGoodsToOrder(accountSeatId, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER)

                EventTracking.huoJiaLiuLiangAnalyse(
                    GoodsNodeType.clickOrderButton,
                    goodsId,
                    null,
                    orderSource
                )

                if (userCache.string("user_token").isEmpty()) {
                    LoginServiceHolder.get()?.openLoginActivity(
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                        "下单-货架ID${goodsId}-登陆/注册",
                        1
                    )
                } else {
                    // Trade type 1 uses its own ordering flow. Any other type, including null,
                    // opens the order page, and coupons are auto-loaded first only when coupon
                    // items exist.
                    if (viewModel.goodsDetail?.tradeType != 1) {
                        if (couponItems?.isNotEmpty() == true) {
                            viewModel.loadCouponAuto(accountSeatId)
                        }
                        openOrder(
                            accountSeatId,
                            kolInfoId
                        )
                    } else {
                        orderByTradeType(accountSeatId)
                    }
                }
            }
        }
    }

    private val sourceName: String by argString("source_name")
    private val goodType: String by argString("good_type")

    private fun initRentNumberProcess(bean: GoodsDetailBean?) {
        // Only category type 2 shows the rent process, so a null bean hides it.
        if (bean?.categoryType != 2) { //租号流程
            binding.layoutGoodsInfo.rentNumberProcess.visibility = View.GONE
        } else {
            binding.layoutGoodsInfo.rentNumberProcess.visibility = View.VISIBLE
            binding.layoutGoodsInfo.rentNumberProcess.onDelayedClick {
            }
        }
    }

    private fun initRewardUnit() {
        // Both flags are cleared before each load, so a result from an earlier load cannot look
        // like this one.
        initLoadPending = false
        isRewardLoading = false
        AdsServiceHolder.get()?.loadAd(
            this@GameVideoRentDetailActivity,
            goodsId,
            "ca-app-pub-0000000000000000/0000000000"
        )
        { success, code ->

            if (!success) {
                // 广告加载失败
                if (isDestroyed) {
                    // The callback can arrive after the screen is destroyed. The ad is then
                    // released and no UI is touched.
                    AdsServiceHolder.get()?.release()
                    return@loadAd
                }
                initLoadPending = false
                isRewardLoading = true
                runOnUiThread {
                    // The watched count is stored per videoCountKey() and defaults to 0. For
                    // example, 2 watched with videoNum 3 still shows the error, but 3 of 3 stays
                    // silent. A null videoNum counts as 0, so no error toast is shown.
                    val countDouble = appCache.int(videoCountKey(), 0)
                    rewardCoupon?.let {
                        if (countDouble < (it.videoNum ?: 0)) {
                            if (videoCountDialog != null && videoCountDialog?.isShowingToUser()!!) {
                                videoCountDialog?.dismiss()
                            }
                            val errorMsg =
                                resString(R.string.str_load_error_please_again) + " code:【${code}】"
                            if (!this@GameVideoRentDetailActivity.isDestroyed)
                                Toast.makeText(
                                    this@GameVideoRentDetailActivity,
                                    errorMsg,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                        }
                    }
                }
                LogHelper.log(
                    "ROIEE",
                    " loadRewardedAd  -->>   getAdInitState ->${AdsServiceHolder.get()?.isAdReady()}"
                )

            } else {
                // 广告加载成功，可以展示广告
                if (isDestroyed) {
                    AdsServiceHolder.get()?.release()
                    return@loadAd
                }
                initLoadPending = true
                isRewardLoading = false
                LogHelper.log(
                    "ROIEE",
                    " initRewardUnit    loadRewardedAd  success -->>  "
                )


                // The 400 ms delay runs on the main looper. It acts only if the count dialog is
                // still showing by then, and it drops the reference after dismissing so the dialog
                // is not dismissed twice.
                handler.postDelayed({
                    if (videoCountDialog != null && videoCountDialog?.isShowingToUser()!!) {
                        LogHelper.log(
                            "ROIEE",
                            " initRewardUnit    loadRewardedAd  videoCountDialog -->>$videoCountDialog  "
                        )
                        videoCountDialog!!.dismiss()
                        videoCountDialog = null
                        LogHelper.log(
                            "ROIEE",
                            " initRewardUnit    loadRewardedAd  -->>  "
                        )
                        val countDouble = appCache.int(videoCountKey(), 0)
                        rewardCoupon?.let {
                            // The ad is shown only while fewer videos than videoNum have been
                            // watched.
                            if (countDouble >= (it.videoNum ?: 0)) {
                                return@postDelayed
                            }
                            showRewardAd()
                        }

                    }
                }, 400)

            }
        }
    }

    private fun GoodsDetailBean.isFacebookLogin(): Boolean {
        // Both must hold: login type 1 and a game zone whose icon maps to "Facebook".
        return (loginType == 1 && GameZoneIconMap.iconFor(firstGameZoneName) == "Facebook")
    }

    private fun requestRewardAd(resetRewardAd: Boolean, needCheckAd: Boolean) {
        // When the screen was reached from a reward video, the guess-like shelf list is not
        // reloaded.
        if (!fromRewardVideo()) {
            viewModel.loadBulkGuessShelfList(this@GameVideoRentDetailActivity, resetRewardAd, needCheckAd, guessLikeParams())
        }

    }


}
