/*
 * Shows the detail page for one listing (an account seat, by id) and routes the user from it into
 * the rent, buy or activity order flows. initView registers analytics, storage-access callbacks
 * and most LiveData and event-bus observers, and initEvent wires the clicks and the main
 * goods-detail observer before it calls initData. Every detail load then rebuilds the banner,
 * bottom button, coupons, comments and side widgets from the new GoodsDetailBean. Clicking order
 * branches on orderSource: the zero-price and discount activity sources go through zeroActiveBean,
 * and other sources go either through an account-status check (tradeType 1) or straight to the
 * rent order page. For the rewarded-video source, a per-user watched-video count in appCache is
 * compared with rewardCoupon.videoNum to decide between showing another ad and offering the order.
 * Delayed work goes through one main-looper handler that onDestroy clears.
 */
package com.quamedex.modulerent.ui.rent

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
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
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.toPercent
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
import orderrouter.OrderRouterLocator
import activeservice.ActiveServiceHolder
import adsrouter.AdsRouterLocator
import com.quamedex.entity.RecommendGame
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.EventReportManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.ViewCompat
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import shape.ShapeDrawableUtils
import com.hw.ycshareelement.YcShareElement
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.modulerent.adapter.ChinaGameVideoDescAdapter
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garronia.box.GameRegistry
import com.garronia.box.GameResourceHelper
import com.youth.banner.listener.OnPageChangeListener
import router.UserRouterFacade
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.modulerent.ui.widget.GameVideoNotice2Dialog
import com.quamedex.modulerent.ui.widget.TradeAccountProcessDialog
import com.garronia.box.SandBoxHelper
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey.TabOtherKey
import kotlin.math.abs
import com.quamedex.entity.CouponBean
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.modulerent.util.RentEquipStore
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.core.content.ContextCompat
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.noober.background.drawable.DrawableCreator
import app.rent.RentRouterFacade
import router.RouterProvider
import android.os.Parcelable
import com.hw.ycshareelement.transition.ShareElementInfo
import com.garronia.box.SandboxDialogManager
import com.hw.ycshareelement.transition.IShareElements
import android.annotation.SuppressLint
import android.text.SpannableString
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.modulerent.ui.widget.GameVideoNoticeDialog
import com.quamedex.libcommon.utils.GameLauncher
import android.text.TextUtils
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garronia.box.StorageAccessHelper
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.maning.imagebrowserlibrary.MNImageBrowser

/**
 * Registered under this ARouter path; the activity pairs RentDetailVM with its view binding,
 * implements OnLazyClickListener for the collect button, and implements IShareElements so the
 * banner can take part in a shared-element enter transition.
 */
@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    OnLazyClickListener, IShareElements {

    /**
     * Marked for ARouter injection under the key autoShow, but the goods-detail observer reads the
     * argBoolean-backed autoShow property below, not this field, when it decides to open the order
     * dialog automatically.
     */
    @Autowired(name = "autoShow", desc = "是否自动弹出下单弹窗")
    @JvmField
    var autoShowByARouter:Boolean = false

    /**
     * 页面来源
     */
    @Autowired(name = "from_page", desc = "页面来源")
    @JvmField
    var fromPageByARouter: String = ""

    /**
     * Carries the same "id" key that goodsId reads through argString; the page logic uses goodsId
     * for loading and reporting.
     */
    @Autowired(name = "id", desc = "货架ID")
    @JvmField
    var idByARouter: String = ""

    /**
     * When true, every goodsDetailLiveData delivery with a non-empty accountSeatId calls
     * openOrderByHid, so a reload reopens the order dialog as well.
     */
    private val autoShow: Boolean by argBoolean("autoShow")
    /**
     * Passed unchanged into every GoOrderParam and into the title widget's price methods.
     */
    private val off: String by argString("off")
    /**
     * Selects the order path: GoodsSource.ACTIVE_NEW_ZERO_LIST and ACTIVE_NEW_DISCOUNT_LIST go
     * through the activity checks, ADS_REWARD_VIDEO turns on the rewarded-ad flow, and every other
     * value uses the plain rent or buy flow.
     */
    private val orderSource: Int by argInt("orderSource")
    lateinit var bannerAdapter: GameVideoBannerAdapter


    /**
     * Used by updateToolbarAlpha to blend between transparent and white as the content scrolls
     * under the title bar.
     */
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()
    // 当前状态
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reset in initView, onStart and onResume; onStop reports the current time minus this value as
     * the stay duration.
     */
    private var lastActiveTime = 0L


    /**
     * Set from the login_or_exit_refresh_event payload. handlePendingActive consumes it once, and
     * while it is true for an activity source the handleFromAfterLoginSuccess observer leaves the
     * order to the activity flow.
     */
    private var isLoginRefreshPending = false

    /**
     * Last bean delivered by goodsDetailLiveData, null until the first load; several order paths
     * read viewModel.goodsDetail instead, which the view model holds separately.
     */
    var goodsDetail: GoodsDetailBean? = null

    /**
     * Written by the zero and discount activity observers: true while the user can still join the
     * activity or is not logged in, false otherwise. It is passed to the price widget and gates
     * the discount branch of onOrderButtonClick.
     */
    private var isFirstResume = true

    private var isFirstLoad = true


    /**
     * Set by couponRewardLiveData, which is only requested for the rewarded-video source; videoNum
     * is the number of watched videos needed, and the reward paths dereference it with !!.
     */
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

    /**
     * When non-empty, order clicks also send the shop-detail order event, and the value is
     * forwarded as the kol id to the order pages.
     */
    private val kolInfoId: String by argString("kolInfoId")

    /**
     * Added to the entry analytics only in the branch where sourceName is non-empty.
     */
    private val activityId: String by argString("activityId")
    /**
     * Forwarded to openOrderByHid when autoShow opens the order dialog.
     */
    private val reservationHours: String by argString("reservation_hours")


    /**
     * When true, initView hides the rent and collect controls and shows only the share button.
     */
    private val accountListPage: Boolean by argBoolean("accountListPage")
    /**
     * Listing id from the "id" argument; it keys loadRentDetail, getSeatId, the equipment store
     * session and the shared-element transition name.
     */
    val goodsId: String by argString("id")

    /** 猜你喜欢 */
    private val guessLikeAdapter: RentSearchListAdapter by lazy {
        // Attached to likeRecyclerView only by setupLikeRecycler, which runs only when the page is
        // not opened from a rewarded video.
        RentSearchListAdapter()
    }

    /**
     * Reported as the source in the browse-duration event, and compared with a fixed label in
     * initView to hide the bottom control card.
     */
    private val fromPage: String by argString("from_page")

    /**
     * Stays -1 until the reward coupon arrives, then takes couponInfo (or -1 if that is null). In
     * handleFreeTrial, both 0 and -1 open the video-count dialog and any other value goes straight
     * to the order button logic.
     */
    private var couponStatus = -1
    private var hasCouponFlag: Boolean = false
    private var autoShowHandled: Boolean = false
    private var isCommentLoaded: Boolean = false
    private val couponTagAdapter: CouponTagAdapter by lazy {
        CouponTagAdapter()
    }
    /**
     * Lazy because resources are only readable once the activity exists; updateToolbarAlpha uses
     * it as the upper bound of the fully transparent range.
     */
    private val titleBarHeight by lazy {
        getDimension(R.dimen.toolbar_height).toInt()
    }

    /**
     * Upper bound of the fade range in updateToolbarAlpha; at or beyond this offset the title bar
     * is solid white.
     */
    private val dp110 by lazy {
        getDimension(R.dimen.dp110).toInt()
    }

    /**
     * Builds a new list of the four trade steps, in this fixed order, with title and description
     * strings taken from resources on each call.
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

    /**
     * Set true by onRentClick and false by the account-check path. routeToOrderOnResume reopens
     * the plain rent order page after a recharge only while this is true.
     */
    private var googleRechargeFlow = false
    /**
     * Shared by the zero and discount activity observers; whichever emits last overwrites it, and
     * the order paths read it for remainTime, rechargeStatus and orderImgUrl.
     */
    private var zeroActiveBean: ZeroActiveBean? = null

    private fun showBalanceNotEnoughToast() {
        showToast(R.string.str_balance_is_not_enough)
    }

    /**
     * Handles the bottom rent button. Activity sources pass through zeroActiveBean checks that can
     * log in, open the activity tab, open the recharge list or open the go-order page. Other
     * sources need a seat id from viewModel.goodsDetail, report the click, log the user in if
     * needed, and then split on tradeType.
     */
    private fun onOrderButtonClick() {
        // Takes the activity branch for the zero list always, and for the discount list only when
        // isFirstResume is true and a user token exists; for example, a logged-out user on the
        // discount source falls through to the plain order branch.
        if ((orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST) || ( orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST && this.isFirstResume && userCache.string(
                "user_token"
            ).isNotEmpty()
            )
        ) {
            // If the activity info has not arrived yet, the click does nothing at all for activity
            // sources.
            if (zeroActiveBean != null) {
                // An empty user_token means not logged in; on the zero list this opens phone login
                // instead of ordering.
                if (orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST && userCache.string("user_token").isEmpty()) {
                    EventTracking.eventReport(
                        "ugm_login_click",
                        mapOf("position" to "新人活动页")
                    )
                    LoginServiceHolder.getService()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_ZERO_ACTIVE_LIST, "0元活动-列表")
                } else {

                    // A null or zero remainTime means no participations are left, so the activity
                    // tab (index 2) is shown instead of an order.
                    if (zeroActiveBean?.remainTime == null || zeroActiveBean?.remainTime?.toInt() == 0) {
                        ActiveServiceHolder.getService()?.showActiveTab(supportFragmentManager, 2)

                        // The page closes 1000 ms after the tab is requested; onDestroy drops this
                        // post if the page is destroyed first.
                        handler.postDelayed({
                            finish()
                        }, 1000)
                    } else {

                        // Only the zero list checks rechargeStatus here; a rechargeStatus of 0
                        // sends the user to the activity list to recharge, while null or any other
                        // value falls through to the order page.
                        if (orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST && (zeroActiveBean?.rechargeStatus != null && zeroActiveBean?.rechargeStatus == 0)) {
                            EventTracking.eventReport(
                                "ugm_recharge_click",
                                mapOf("position" to "新人零元活动页")
                            )
                            ActiveServiceHolder.getService()?.openActiveList()
                        } else {
                            // The positional arguments are hid, gameId, one rent hour and
                            // repurchaseStatus -1. toInt() throws NumberFormatException if
                            // accountSeatId or gameId is not a decimal integer; zeroActiveBean was
                            // checked non-null above, which the !! relies on.
                            goodsDetail?.let {
                                val param = GoOrderParam(
                                    it.accountSeatId.toInt(),
                                    it.gameId.toInt(),
                                    1,
                                    -1,
                                    orderSource = orderSource,
                                    firstGameZoneName = it.firstGameZoneName,
                                    orderAmount = it.rentMoney,
                                    depositMoney = it.depositMoney,
                                    ecValue = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                                    off = off,
                                    backImage = zeroActiveBean!!.orderImgUrl ?: ""
                                )
                                OrderRouterLocator.getService()?.openGoOrderPage(
                                    supportFragmentManager,
                                    param
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Reads the view model's copy of the detail; an empty seat id makes the click a no-op.
            val accountSeatId = viewModel.goodsDetail?.accountSeatId ?: ""
            if (accountSeatId.isNotEmpty()) {

                // The conversion report and the funnel event are sent before the login check, so
                // they count clicks from logged-out users too.
                viewModel.reportGoodsToOrder(accountSeatId, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER)

                EventTracking.huoJiaLiuLiangAnalyse(
                    GoodsNodeType.clickOrderButton,
                    goodsId,
                    null,
                    orderSource
                )

                // The login screen is opened with a label carrying the shelf id; the
                // handleFromAfterLoginSuccess observer in initEventBus repeats this same tradeType
                // split when it receives 1.
                if (userCache.string("user_token").isEmpty()) {
                    LoginServiceHolder.getService()?.openPhoneLoginActivity(
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                        "下单-货架ID${goodsId}-登陆/注册",
                        1
                    )
                } else {
                    // Any tradeType other than 1, null included, goes to the rent order page;
                    // tradeType 1 first checks the account status.
                    if (viewModel.goodsDetail?.tradeType != 1) {
                        // Coupons are applied automatically only when couponPositionLiveData
                        // delivered a non-empty list.
                        if (couponItems?.isNotEmpty() == true) {
                            viewModel.loadCouponAuto(accountSeatId)
                        }
                        // The seat id goes into openRentOrder's first parameter, which is passed
                        // to the order page as its seat id, and kolInfoId becomes the cashback id.
                        openRentOrder(
                            accountSeatId,
                            kolInfoId
                        )
                    } else {
                        // The result arrives in accountStatusLiveData, whose observer in initEvent
                        // opens the verify dialog when userCheckOtherOrder is 0 and shows a toast
                        // otherwise.
                        viewModel.loadCheckAccountStatus(accountSeatId)
                    }
                }
            }
        }
    }

    private val sourceName: String by argString("source_name")
    private val goodType: String by argString("good_type")

    /**
     * Shows the rent-number process block only when categoryType is 2; a null bean also hides it
     * because null != 2.
     */
    private fun initRentNumberProcess(bean: GoodsDetailBean?) {
        if (bean?.categoryType != 2) { //租号流程
            binding.layoutRentNumber.rentNumberProcess.visibility = View.GONE
        } else {
            binding.layoutRentNumber.rentNumberProcess.visibility = View.VISIBLE
            binding.layoutRentNumber.rentNumberProcess.clickWithTrigger {
            }
        }
    }

    /**
     * Loads a rewarded ad for goodsId and updates two flags from the result. On failure it marks
     * isRewardLoading and may dismiss the count dialog with an error toast. On success it sets
     * initLoadPending and, 400 ms later, replaces a visible count dialog with video playback if
     * videos are still owed.
     */
    private fun initRewardUnit() {
        // Both flags are cleared before the load starts, so showVideoCountDialog does not schedule
        // playback from a previous load's success while this one is pending.
        initLoadPending = false
        isRewardLoading = false
        AdsRouterLocator.getService()?.loadAd(
            this@GameVideoRentDetailActivity,
            goodsId,
            "ca-app-pub-0000000000000000/0000000000"
        )
        { success, code ->

            if (!success) {
                // 广告加载失败
                if (isDestroyed) {
                    // If the page has gone, the ad service is released and none of the UI work
                    // below runs.
                    AdsRouterLocator.getService()?.release()
                    return@loadAd
                }
                // The failure path leaves initLoadPending false, so showVideoCountDialog will not
                // schedule playback until a later load succeeds.
                initLoadPending = false
                isRewardLoading = true
                runOnUiThread {
                    // The watched count is stored per userId and defaults to 0. For
                    // example, 2 watched with videoNum 3 still shows the error, but 3 of 3 stays
                    // silent. A null videoNum counts as 0, so no error toast is shown.
                    val countDouble = appCache.int(userId, 0)
                    rewardCoupon?.let {
                        if (countDouble < (it.videoNum ?: 0)) {
                            if (videoCountDialog != null && videoCountDialog?.isShowingToUser == true) {
                                videoCountDialog?.dismiss()
                            }
                            val errorMsg =
                                getStringRes(R.string.str_load_error_please_again) + " code:【${code}】"
                            // Checked again because runOnUiThread may post the block, and the page
                            // can be destroyed before it runs.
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
                    " loadRewardedAd  -->>   getAdInitState ->${AdsRouterLocator.getService()?.isAdReady()}"
                )

            } else {
                // 广告加载成功，可以展示广告
                if (isDestroyed) {
                    AdsRouterLocator.getService()?.release()
                    return@loadAd
                }
                // initLoadPending true lets showVideoCountDialog play the ad 400 ms after it opens
                // the dialog, without waiting for another load.
                initLoadPending = true
                isRewardLoading = false
                LogHelper.log(
                    "ROIEE",
                    " initRewardUnit    loadRewardedAd  success -->>  "
                )


                // The 400 ms delay acts only if the count dialog is still visible to the user; it
                // is dismissed and cleared so the next showVideoCountDialog builds a new one.
                handler.postDelayed({
                    if (videoCountDialog != null && videoCountDialog?.isShowingToUser == true) {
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
                        // The watched count is read again at run time; if it already meets
                        // videoNum, no further video is played.
                        val countDouble = appCache.int(userId, 0)
                        rewardCoupon?.let {
                            if (countDouble >= (it.videoNum ?: 0)) {
                                return@postDelayed
                            }
                            openVideoPlay()
                        }

                    }
                }, 400)

            }
        }
    }

    /**
     * True only when loginType is 1 and GameZoneIconMap's display name for firstGameZoneName
     * equals one fixed string; handleAccountStatus uses it to choose the IP check path.
     */
    private fun GoodsDetailBean.isFacebookLogin(): Boolean {
        return (loginType == 1 && GameZoneIconMap.displayNameOf(firstGameZoneName) == "Facebook")
    }

    /**
     * Despite the name, this requests the guess-you-like shelf list with buildRequestParams; it is
     * skipped for the rewarded-video source because setupLikeRecycler never set that list up
     * there.
     */
    private fun requestRewardAd(resetRewardAd: Boolean, needCheckAd: Boolean) {
        if (!fromRewardVideo()) {
            viewModel.loadBulkGuessShelfList(this@GameVideoRentDetailActivity, resetRewardAd, needCheckAd, buildRequestParams())
        }

    }



    private var ts = -1


    /**
     * Runs only once per login refresh: the flag is cleared before anything else, and a missing
     * zeroActiveBean ends it quietly.
     */
    private fun handlePendingActive() {
        if (isLoginRefreshPending) {
            isLoginRefreshPending = false
            val bean = zeroActiveBean ?: return
            // 剩余次数为空或为0时展示活动页，否则按充值状态处理
            val remainTime = bean.remainTime
            // For example, remainTime 2 with rechargeStatus 1 opens the order page, remainTime 2
            // with rechargeStatus null or 0 opens the recharge list, and remainTime 0 or null
            // shows the activity tab.
            if (remainTime != null && remainTime.toInt() != 0) {
                val rechargeStatus = bean.rechargeStatus
                if (rechargeStatus != null && rechargeStatus != 0) {
                    // 已充值：打开下单弹窗
                    goodsDetail?.let {
                        // The positional arguments follow the same order that routeToOrderOnResume
                        // passes by name: hid, gameId, rentHours 1, repurchaseStatus -1, then
                        // order source, zone, amounts, event category and off.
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
                            off,
                            backImage = bean.orderImgUrl ?: ""
                        )
                        OrderRouterLocator.getService()?.openGoOrderPage(this.supportFragmentManager, orderParam)
                    }
                    return
                }
                // 充值流程未走完：弹充值弹窗
                EventTracking.eventReport(
                    "ugm_recharge_click",
                    mapOf("position" to "新人零元活动页")
                )
                ActiveServiceHolder.getService()?.openActiveList()
            } else {
                ActiveServiceHolder.getService()?.showActiveTab(supportFragmentManager,2)
            }
        }
    }

    /**
     * Despite the name, this asks the order router to close its order page; the pause runnable and
     * the copy-success event both use it.
     */
    private fun openOrderCenter() {
        OrderRouterLocator.getService()?.closeOrderPage()
    }

    /**
     * JvmName gives this method a JVM name distinct from the getter generated for the orderSource
     * property, which would otherwise clash with getOrderSource.
     */
    @JvmName("getOrderSourceOfPage")
    private fun getOrderSource(): Int {
        return orderSource
    }

    /**
     * Shows the ad via showSplashAd and maps the result to event codes: a watched ad runs code 5
     * then code 2, in that order, and an unwatched one runs only code 0.
     */
    private fun openVideoPlay() {
        AdsRouterLocator.getService()?.showSplashAd(this) { watched ->
            (if (watched) intArrayOf(5, 2) else intArrayOf(0)).forEach { code -> when (code) {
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
                    // Code 5 runs before code 2, so the count read by code 2 already includes this
                    // video. With videoNum 3 and a stored count of 1, this writes 2, and code 2
                    // then computes 3 - 2 = 1 remaining.
                    var videoNum = appCache.int(userId, 0)
                    LogHelper.log("ROIEE", " openVideoPlay  -->>   videoNum ->$videoNum")
                    videoNum = videoNum + 1
                    appCache.put(userId, videoNum)
                    LogHelper.log("ROIEE", " openVideoPlay  -->>   videoNum ++ ->$videoNum")
                    LogHelper.log(
                        "ROIEE",
                        " openVideoPlay  -->>   (mRewardCouponBean!!.videoNum ?: 0) ++ ->${(rewardCoupon!!.videoNum ?: 0)}"
                    )
                }

                2 -> { // 激励广告 播放成功
                    var ad = AdsRouterLocator.getService()
                    // When the service reports no ready ad, the next one is preloaded so that a
                    // continue dialog can play it.
                    if (!ad?.isAdReady()!!) {
                        initRewardUnit()
                    }
                    var videoNum = appCache.int(userId, 0)
                    var mVideolMax = 0
                    // The apply block passes the target through unchanged while recording target
                    // minus watched; for a target of 3 and 3 watched the test fails and the reward
                    // branch runs instead.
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
                        // With isRewardLoading true, the reload below lets the couponReward
                        // observer show the already-rented toast when the seat status is not 0.
                        isRewardLoading = true
                        runOnUiThread {
                            showNonEmptyToast(this@GameVideoRentDetailActivity.getStringRes(R.string.str_complete_watch_video))
                        }
                        // The reload triggers goodsDetailLiveData, which for this source calls
                        // loadRewardCouponInfo, and couponRewardLiveData then switches the bottom
                        // bar from free trial to the rent button.
                        loadRentDetail()
                    }
                }


            }
        } }
    }

    @JvmName("getKolInfoIdOfPage")
    private fun getKolInfoId(): String {
        return kolInfoId
    }

    /**
     * Returns the page argument goodsId, not the loaded detail's accountSeatId, so it is valid
     * before the first load completes.
     */
    internal fun getSeatId(): String {
        return goodsId
    }

    @JvmName("getReservationHoursOfPage")
    private fun getReservationHours(): String {
        return reservationHours
    }

    @JvmName("getSourceNameOfPage")
    private fun getSourceName(): String? {
        return sourceName
    }

    /**
     * Produces, for example, {gameId: <detail gameId>, requestType: 4} once a detail is loaded, or
     * only {requestType: 4} before that.
     */
    private fun buildRequestParams(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        goodsDetail?.let {
            params["gameId"] = it.gameId
        }
        params["requestType"] = 4
        return params
    }

    /**
     * Only tradeType 0 listings get a recommendation: imgType 0 uses the three-picture widget, and
     * any other type uses the single widget unless the page came from a rewarded video.
     */
    private fun showRecommendGame(rd: RecommendGame) {
        goodsDetail?.let {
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







    private lateinit var couponIdLazy: Lazy<Int>

    /**
     * Applies the bottom-bar state for a fresh detail. It fades the bar in, sets the discount
     * badge, maps gameStatus and then accountSeatStatus to enabled state, background, text and
     * countdown, and lets userCheckOtherOrder override all of that. For activity sources it then
     * requests activity info and recomputes the enabled state through setBtnState.
     */
    private fun updateButtonState(data: GoodsDetailBean) {
        // The fade runs only while the bar is not yet visible; visibility is set at animation
        // start, so later loads skip it.
        if (binding.bottomActions.visibility != View.VISIBLE) {
            binding.bottomActions.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.bottomActions.visibility = View.VISIBLE

                    }
                }).start()
        }
        // A null or empty portfolioPriceMaxOff hides the badge; a value of "20", for example,
        // shows "20% off".
        data.portfolioPriceMaxOff?.let {
            if (it.isNotEmpty().not()) {
                binding.discountNumsText.visibility = View.GONE

            } else {
                binding.discountNumsText.visibility = View.VISIBLE
                binding.discountNumsText.text = "${data.portfolioPriceMaxOff}% off"

            }

        } ?: run {
            binding.discountNumsText.visibility = View.GONE

        }

        // gameStatus 1 (maintenance) and 2 (removed) disable the button whatever the seat status
        // is.
        when (data.gameStatus) {
            1 -> {
                binding.rentLayout.isEnabled = false
                binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                binding.rentText.setText(R.string.str_state_maintenance)
                binding.rentText.setTextColor(
                    getColorRes(this,
                        R.color.color_df_gray_disable_text
                    )
                )
                binding.rentCountdownContainer.visibility = View.GONE

            }

            2 -> {
                binding.rentLayout.isEnabled = false
                binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                binding.rentText.setText(R.string.str_state_removed)
                binding.rentText.setTextColor(
                    getColorRes(this,
                        R.color.color_df_gray_disable_text
                    )
                )
                binding.rentCountdownContainer.visibility = View.GONE
            }

            else -> {
                // The seat status decides the label: -10 buy now and 0 rent now (both enabled), 1
                // renting with a countdown, 11 sold, and 2, -1, -2, -3 and unknown values
                // disabled.
                when (data.accountSeatStatus) {
                    -10 -> {
                        binding.rentLayout.isEnabled = true
                        binding.rentLayout.background = ShapeDrawableUtils.enabledShape(this)
                        binding.rentText.setText(R.string.str_buy_now)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_white
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    2 -> {
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        binding.rentText.setText(R.string.str_state_complaining)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                        // For the rewarded-video source, a complaining seat is shown with the
                        // renting label and the active shape instead, still disabled.
                        if(fromRewardVideo()){
                            binding.rentLayout.isEnabled = false
                            binding.rentLayout.background = ShapeDrawableUtils.activeShape(this)
                            binding.rentText.setText(R.string.str_state_renting)
                            binding.rentText.setTextColor(
                                getColorRes(this,
                                    R.color.color_df_white
                                )
                            )
                        }
                    }

                    11 -> {
                        // 已售出
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        binding.rentText.setText(R.string.str_sold)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    0 -> {
                        //  可租赁
                        binding.rentLayout.isEnabled = true
                        binding.rentLayout.background = ShapeDrawableUtils.enabledShape(this)
                        binding.rentText.setText(R.string.str_rent_now)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_white
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    1 -> {
                        // 租赁中
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.activeShape(this)
                        binding.rentText.setText(R.string.str_state_renting)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_white
                            )
                        )
                        // The countdown starts only for a positive remaining time; a time of 0 or
                        // less hides the container.
                        if (data.rentRemainTime > 0) {
                            binding.rentCountdownContainer.visibility = View.VISIBLE
                            binding.easyCountDownTimer.setEasyCountDownListener(object :
                                EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {

                                }

                                override fun onTick(millis: Long) {

                                }

                                // When the countdown ends, the detail is reloaded so the new seat
                                // status replaces the renting state.
                                override fun onFinish() {
                                    loadRentDetail()
                                }

                                override fun onCancel() {
                                }

                            })
                            // rentRemainTime is converted from seconds to milliseconds; 90 becomes
                            // 90000.
                            binding.easyCountDownTimer.setTimeMillisInFuture(data.rentRemainTime * 1_000L)
                            binding.easyCountDownTimer.start()
                        } else {
                            binding.rentCountdownContainer.visibility = View.GONE
                        }
                    }

                    -1 -> {
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        binding.rentText.setText(R.string.str_state_removed)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    -2, -3 -> {
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        // -2 and -3 keep the rent or buy label that matches tradeType but disable
                        // the button.
                        if (data.tradeType == 0) {
                            binding.rentText.text = resources.getText(R.string.str_rent_now)
                        } else {
                            binding.rentText.text = resources.getText(R.string.str_buy_now)
                        }
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    else -> {
                        if (data.tradeType == 0) {
                            binding.rentText.text = resources.getText(R.string.str_rent_now)
                        } else {
                            binding.rentText.text = resources.getText(R.string.str_buy_now)
                        }
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        binding.rentText.setTextColor(
                            getColorRes(this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }
                }

                // 用户有其他订单时，禁用租按钮
                if (1 == data.userCheckOtherOrder) {
                    // This runs after the status switch, so it overrides even an enabled rent-now
                    // state, always with the buy-now label.
                    val buyNowText = getStringRes(this, R.string.str_buy_now)
                    binding.rentLayout.isEnabled = false
                    binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                    binding.rentText.text = buyNowText
                    binding.rentText.setTextColor(
                        getColorRes(this,
                            R.color.color_df_gray_disable_text
                        )
                    )
                    binding.rentCountdownContainer.visibility = View.GONE
                }
            }
        }

        // For the activity sources the activity info is requested on every detail load, and its
        // observers in initEventBus may then open order pages or finish the page.
        val source = getOrderSource()
        if (source == GoodsSource.ACTIVE_NEW_ZERO_LIST) {
            viewModel.loadZeroActiveInfo()
            // setBtnState overwrites only the enabled flag and background set above; the text
            // chosen by the switch stays.
            setBtnState(data.gameStatus, data.accountSeatStatus)
        } else if (getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {
            viewModel.loadDiscountActiveInfo()
            setBtnState(data.gameStatus, data.accountSeatStatus)
        }
    }


    /**
     * The transition name is "game_icon:" plus the given id (initView passes goodsId); the
     * goods-detail observer calls YcShareElement.postStartTransition once data has arrived.
     */
    private fun setupTransition(icon: String) {
        ViewCompat.setTransitionName(binding.banner, "game_icon:$icon")
        YcShareElement.setEnterTransitions(this, this)
    }


    /**
     * Handles the free-trial button. While the stored watched count is below rewardCoupon.videoNum
     * it opens the video-count dialog (coupon status 0 or -1) or the order logic (any other
     * status). Once the count is reached it orders only if the seat status is 0. The button is
     * made visible by the couponReward observer, after rewardCoupon is set.
     */
    private fun handleFreeTrial() {
        val name = appCache.int(userId, 0)
        LogHelper.log("ROIEE", "llFreeTrial -->  videoNum = $name")

        val videoNum = rewardCoupon!!.videoNum
        // A null videoNum counts as 0, so with no target this branch is skipped and only the
        // seat-status check below applies.
        if (name < (videoNum ?: 0)) {
            when (couponStatus) {
                0 -> {
                    EventReportManager.reportEvent(
                        this,
                        "ug_incentive_free_click",
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "useid" to userCache.string("user_id", "")
                        )
                    )
                    val seatId = getSeatId()
                    showVideoCountDialog(seatId)
                }

                -1 -> {
                    EventReportManager.reportEvent(
                        this,
                        "ug_incentive_free_click",
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "useid" to userCache.string("user_id", "")
                        )
                    )
                    val seatId = getSeatId()
                    showVideoCountDialog(seatId)
                }

                else -> {
                    onOrderButtonClick()
                }
            }
        } else {
            // When the quota is reached, a seat in any status other than 0 makes the click do
            // nothing.
            goodsDetail?.let {
                if (it.accountSeatStatus == 0) {
                    onOrderButtonClick()
                }
            }
        }
    }



    /**
     * Type 1 is the transparent state, type 2 the in-between state with a white back icon, and
     * type 3 the solid white bar with a visible title and dark back icon; types 1 and 3 also
     * switch the status bar light mode.
     */
    private fun updateTitleBar(type: Int, barAlpha: Int) {
        when (type) {
            1 -> {
                binding.topBarArea.setBackgroundColor(barAlpha)
                binding.titleBar.titleView.visibility = View.INVISIBLE
                StatusBarUtils.setStatusBarLightMode(this, false)
            }

            // This branch changes only the title visibility and icon; the barAlpha argument is not
            // applied here.
            2 -> {
                binding.titleBar.titleView.visibility = View.INVISIBLE
                binding.titleBar.setLeftIcon(drawableOf(R.drawable.icon_back_white1))
            }

            3 -> {
                binding.topBarArea.setBackgroundColor(barAlpha)
                binding.titleBar.titleView.visibility = View.VISIBLE
                binding.titleBar.setLeftIcon(
                    drawableOf(R.drawable.ic_arrow_back_black)
                )
                StatusBarUtils.setStatusBarLightMode(this, true)
            }
        }
    }

    /**
     * Starts the game-resource copy for the loaded detail and reports the copy funnel node with
     * its seat id; nothing happens before a detail is loaded.
     */
    private fun reportCopyResource() {
        goodsDetail?.let {
            beginToCopyMLBBGameRes(it)
            EventTracking.reportStatistic(mutableMapOf(
                "flowNodeType" to GoodsNodeType.resourceCopyAccountSeatDetail,
                "accountSeatId"  to it.accountSeatId)
            )
        }
    }

    /**
     * 租赁 账号 -
     * @param accountSeatId String
     */
    private fun onRentClick(accountSeatId: String) {

        // Reports the rent click and, for kol pages, the shop order event, then opens the rent
        // order page for the given seat.
        val eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT
        val eventCategory = JJEventAnalytics.EventCategory.EC_RENT_DETAIL
        eventLabel.clickAnalytics(eventCategory, mapOf(
                "hid" to getSeatId()
            )
        )
        if (getKolInfoId().isNotEmpty()) {
            EventTracking.eventShopDetailOrder(getSeatId())
        }
        // Marks the plain rent flow as active, so that after a recharge routeToOrderOnResume
        // reopens the rent order page rather than the account-check page.
        hasOrderPending = false
        googleRechargeFlow = true

        OrderRouterLocator.getService()?.openRentOrderPage(
            supportFragmentManager,
            accountSeatId,
            viewModel.goodsDetail!!,
            eventCategory,
            "",
            0,
            false,
            getOrderSource(),
            getKolInfoId(),
        )
    }

    /**
     * True after showTradeAccountVerifyDialog opens the account-check order; routeToOrderOnResume
     * then reopens that flow with autoRent, and its callback writes the new pending state back.
     */
    private var hasOrderPending = false




  /**
   * Gap placed before every item except the first in the horizontal description list.
   */
  private val item8dpSpacing: Int by lazy { dpToPx(8f) }

  /**
   * Assigned in initBanner; refreshBannerIndicator and the page-change listener read it, so
   * initBanner must run before them.
   */
  internal lateinit var mBannerAdapter: GameVideoBannerAdapter

  /**
   * Last expand or contract state reported by the game description text view.
   */
  private var statusType: StatusType = StatusType.STATUS_EXPAND

  /**
   * Rebuilt on every detail load: the video entries come first, then one entry per banner image.
   */
  private val bannerList: MutableList<VideoUrls> = mutableListOf()


  /**
   * Refills the banner from the current goodsDetail and binds a new adapter, a page listener that
   * updates the "n/total" indicator and the title widget's selected image, and the initial
   * indicator text.
   */
  private fun initBanner() {
    bannerList.clear()
    goodsDetail?.videoUrls?.let{
      bannerList.addAll(it)
    }
    val imageUrls = goodsDetail?.bannerImgUrls
    e_2.c("JJEvent_1.1.0", "imageUrl ${imageUrls?.size}")
    if (!imageUrls.isNullOrEmpty()) {
      imageUrls.forEach{
        e_2.c("JJEvent_1.1.0", "imageUrl $it")
        // Image URLs are wrapped as VideoUrls with type 1 and an empty third field, so they share
        // the adapter with the server-provided video entries.
        bannerList.add(VideoUrls(1, it,""))
      }
    }
    binding.banner.addBannerLifecycleObserver(this)

    mBannerAdapter = GameVideoBannerAdapter(
      this,
      bannerList,
      0)
    binding.banner.adapter = mBannerAdapter

    binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // The slide event is reported only once a detail with a seat id is loaded; with no real
      // items the indicator is left as it is.
      override fun onPageSelected(position: Int) {
        goodsDetail?.accountSeatId?.let{
          EventTracking.eventClickRentDetailSlidePic(it)
        }
        if (mBannerAdapter.realCount > 0) {
          val nextPos = position + 2
          val realPos = if (nextPos > mBannerAdapter.realCount) {
            mBannerAdapter.realCount
          } else if (nextPos == mBannerAdapter.realCount) {
            mBannerAdapter.realCount
          } else {
            nextPos % mBannerAdapter.realCount
          }
          // Shows the 1-based position over the real count; page 0 of 4 reads "1/4".
          binding.numIndicator.text = SpanUtils()
            .append((position + 1).toString() + "/")
            .append(mBannerAdapter.realCount.toString())
            .create()
          binding.rentAccountTitleWidget.selectImage(position)
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
    // Set right after binding so the indicator starts at the first page; with no items this reads
    // "1/0", and refreshBannerIndicator does not overwrite it because it returns early on an empty
    // list.
    binding.numIndicator.text = SpanUtils()
      .append("1/")
      .append(mBannerAdapter.realCount.toString())
      .create()

  }

  /**
   * Rewrites the indicator and attaches the click that opens the image preview; it must follow
   * initBanner because it reads mBannerAdapter.
   */
  private fun refreshBannerIndicator(){
      if (bannerList.isEmpty()) return
      binding.numIndicator.text = SpanUtils()
        .append("1/")
        .append(mBannerAdapter.realCount.toString())
        .create()
      val context = this
      // Each click passes the clicked item to openImagePreview.
      mBannerAdapter.setOnBannerListener { data, position ->
        openImagePreview(context, data, position)
      }
  }

  /**
   * The browser receives a list holding only the clicked item's imgUrl, so it always opens at
   * index 0 with the indicator hidden.
   */
  private fun openImagePreview(context: GameVideoRentDetailActivity,data:VideoUrls,position: Int){
      val urls = mutableListOf<String>()
      urls.add(data.imgUrl)
      com.maning.imagebrowserlibrary.MNImageBrowser.with(context)
        .setImageEngine(GlideImageLoader())
        .setImageList(ArrayList<String>(urls))
        .setCurrentPosition(0)
        .setFullScreenMode(true)
        .setIndicatorHide(true)
        .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
        .show(binding.banner)

  }

  /**
   * Filled when chinaGameInfoLiveData emits, which follows loadGameInfoForIssuePlace for
   * issuePlace 45. It binds icon, name, type and an expandable intro, wires the download and
   * helper buttons, and lists the extra intro videos horizontally.
   */
  private fun initChinaGameDesc(chinaGameInfo: ChinaGameInfoBean) {
    binding.layoutChinaGameDesc.rootContainer.visibility = View.VISIBLE
    val options = RequestOptions.bitmapTransform(
      RoundedCorners(dpToPx(8f))
    )
    ImageLoader.load(binding.layoutChinaGameDesc.gameIcon, chinaGameInfo.logoUrl.ensureHttps(), options)

    binding.layoutChinaGameDesc.gameName.text = chinaGameInfo.gameName
    binding.layoutChinaGameDesc.gameType.text = chinaGameInfo.gameType
    binding.layoutChinaGameDesc.gameDesc.setContent(chinaGameInfo.gameIntroduceText)

    // The typeface is loaded from assets on every call; Typeface.createFromAsset throws if that
    // asset is missing.
    binding.layoutChinaGameDesc.gameDesc.typeface = Typeface.createFromAsset(assets, "Roboto_Regular.ttf")

    binding.layoutChinaGameDesc.gameDesc.setExpandOrContractClickListener { type ->
      this@GameVideoRentDetailActivity.statusType = type
    }

    binding.layoutChinaGameDesc.expandTextViewContainer.setOnClickListener {
      binding.layoutChinaGameDesc.gameDesc.setCurrStatus(if (statusType == StatusType.STATUS_EXPAND) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT)
    }

    // The download button and the helper button below both run the same ChinaGameDownloadClick
    // with the download view.
    binding.layoutChinaGameDesc.downloadGame.clickWithTrigger { ChinaGameDownloadClick(chinaGameInfo, this)(binding.layoutChinaGameDesc.downloadGame) }
    binding.layoutChinaGameDesc.gameDescRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    val descAdapter = ChinaGameVideoDescAdapter()
    // Each item opens GameIntroduceVideoActivity with the title and URL of the matching introduce
    // entry.
    descAdapter.setOnItemClickListener { _, _, position ->
      run {
        // The position indexes the same list given to the adapter via setList below.
        val introduce = chinaGameInfo.gameExtendIntroduces[position]
        val intent = Intent(this, GameIntroduceVideoActivity::class.java)
        intent.putExtra("title", introduce.videoName)
        intent.putExtra("url", introduce.videoUrl)
        startActivity(intent)
      }
    }
    binding.layoutChinaGameDesc.gameDescRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        // Only the item at adapter position 0 gets no left gap; every later item is pushed 8 dp
        // from its neighbour.
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        if (itemPosition != 0) {
          outRect.left = item8dpSpacing
        }
      }
    })
    binding.layoutChinaGameDesc.gameDescRv.adapter = descAdapter
    descAdapter.setList(chinaGameInfo.gameExtendIntroduces)
    binding.layoutChinaGameDesc.helperAndStrategy.clickWithTrigger { ChinaGameDownloadClick(chinaGameInfo, this)(binding.layoutChinaGameDesc.downloadGame) }
  }

  /**
   * tradeType 1 shows the trade process block with its four labels; the verify-account block
   * additionally needs checkFlag 1.
   */
  private fun updateTradeLabels(goodsDetail: GoodsDetailBean) {
    if (goodsDetail.tradeType == 1) {
      binding.tradeProcessLayout.visibility = View.VISIBLE
      binding.labelOne.text = resources.getText(R.string.str_garronia_trade)
      binding.labelTwo.text = resources.getText(R.string.str_fase_delivery)
      binding.labelThree.text = resources.getText(R.string.str_comfort_buy)
      binding.labelFour.text = resources.getText(R.string.str_assit_change)
    }
    if (goodsDetail.tradeType == 1 && goodsDetail.checkFlag == 1) {
      binding.verifyAccountLayout.visibility = View.VISIBLE
    }
  }

  /**
   * Only issuePlace 45 requests the extra game info that initChinaGameDesc displays.
   */
  private fun loadGameInfoForIssuePlace(goodsDetail: GoodsDetailBean) {
    if (goodsDetail.issuePlace == 45) {
      viewModel.loadChinaGameInfo(goodsDetail.gameId)
    }
  }

  /**
   * Shows the continue prompt with the remaining count (0 for null). A positive result reopens the
   * video-count dialog and a negative one reloads the detail; without an ad service nothing
   * happens.
   */
  private fun showContinueDialog(videoNum: Int?) {
    val rentAdService = AdsRouterLocator.getService()
    if (rentAdService != null) {
      rentAdService.showAd(
        supportFragmentManager,
        videoNum ?: 0
      ) { result ->
        if (result) {
          showVideoCountDialog(getSeatId())
        } else {
          loadRentDetail()
        }
      }
    }
  }

  /**
   * The coupon area opens the user-info sheet on click, and the tags wrap in rows, left-aligned
   * and vertically centred.
   */
  private fun initCouponView() {
    binding.receiveCouponLayout.clickWithTrigger {
      UserRouterFacade.getService()?.showUserInfo(
        this@GameVideoRentDetailActivity.supportFragmentManager, 0, getSeatId(), kolInfoId, "", 0.0, null
      )
    }
    val recyclerView = binding.couponRecyclerView
    val layoutManager = FlexboxLayoutManager(this)
    layoutManager.flexWrap = FlexWrap.WRAP
    layoutManager.flexDirection = FlexDirection.ROW
    layoutManager.alignItems = AlignItems.CENTER
    layoutManager.justifyContent = JustifyContent.FLEX_START
    recyclerView.layoutManager = layoutManager
    recyclerView.addItemDecoration(CouponItemDecoration(recyclerView))
    recyclerView.adapter = couponTagAdapter
  }

  /**
   * Shows the resource-copy tips only for a supported game with resourceCopySwitch 1, and only
   * while the cached copy state is not 2. GameResourceHelper's copy state 0 shows the offer text
   * and 1 shows the copying text.
   */
  private fun updateResourceCopyTips(goodsDetail: GoodsDetailBean) {
     // 开启租赁资源拷贝提示
    if (GameRegistry.isSupportedGame(goodsDetail.gameId) &&
      goodsDetail.resourceCopySwitch != null &&
      goodsDetail.resourceCopySwitch == 1
    ) {
      // A cached state of 2 leaves the tips container untouched and returns.
      if (appCache.int("mlbbCopyGameResState") == 2) {
        return
      }

      if (GameResourceHelper.getCopyState() == 0) {
        binding.gameResCopyTipsContainer.visibility = View.VISIBLE
        // the text is split at its "$" placeholder, which gets the highlighted value
        val contentString = getStringRes(R.string.free_to_get_minute_for_experience_game)
        // The string resource must contain "$": indexOf returns -1 without it, and subSequence(0,
        // -1) throws. With rentGiveMinute 30 the result is the prefix, then " 30 <minute> " in
        // colour, then the suffix.
        val valueTagIndex = contentString.indexOf("\$")
        binding.copyResourceTipsTitle.text = SpanUtils()
          .append(contentString.subSequence(0, valueTagIndex))
          .append(" " + goodsDetail.rentGiveMinute + " " + getStringRes(R.string.minute) + " ").setForegroundColor(getColorRes(
            R.color.color_fe3f6d))
          .append(contentString.subSequence(valueTagIndex + 1, contentString.length))
          .create()

        // The second tip highlights the fixed text "5GB" at its own "$" placeholder in the same
        // way.
        val tipsContentStr = getStringRes(R.string.copy_game_res_tips1)
        val tipsValueTagIndex = tipsContentStr.indexOf("\$")
        binding.copyResourceTipsContent.text = SpanUtils()
          .append(tipsContentStr.subSequence(0, tipsValueTagIndex))
          .append("5GB").setForegroundColor(getColorRes(R.color.color_ff8468))
          .append(tipsContentStr.subSequence(tipsValueTagIndex + 1, tipsContentStr.length))
          .create()

      } else if (GameResourceHelper.getCopyState() == 1) {
        binding.gameResCopyTipsContainer.visibility = View.VISIBLE
        binding.copyResourceTipsTitle.text = getStringRes(R.string.game_res_coping)
        var contentString =

          getStringRes(R.string.do_not_close_garronia_when_copying_tips1)
        val valueTagIndex = contentString.indexOf("\$")
        binding.copyResourceTipsContent.text = SpanUtils()
          .append(contentString.subSequence(0, valueTagIndex))
          .append(" " + goodsDetail.rentGiveMinute + " " + getStringRes(R.string.minute) + " ").setForegroundColor(getColorRes(
            R.color.color_ff8468))
          .create()
        val layoutParams =
          binding.copyResourceTipsContent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = dpToPx(10f)
        binding.copyResourceTipsContent.requestLayout()

        binding.beginCopyContainer.visibility = View.GONE
      }
    }
  }


    /**
     * Static helpers that take the activity as an argument; being nested in the class, they can
     * read its private members.
     */
    companion object {
        /**
         * Computes the title bar state from where contentLayout sits on screen, not from the
         * scroll offsets passed in.
         */
        private fun updateToolbarAlpha(activity: GameVideoRentDetailActivity,v:NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val location = IntArray(2)
            activity.binding.contentLayout.getLocationOnScreen(location)
            // The absolute screen Y of the content top is compared with the two thresholds.
            val contentY = abs(location[1])

            // Below titleBarHeight the bar is transparent, from there up to dp110 it is in the
            // fading state, and at dp110 or more it is solid white.
            if (contentY < activity.titleBarHeight) { // 完全透明的情况
                activity.updateTitleBar(1, Color.TRANSPARENT)
            } else if (contentY < activity.dp110 && activity.titleBarHeight <= contentY) { // 渐变状态
                // The blend fraction is 1 - contentY/dp110; if dp110 resolved to 300 px and
                // contentY were 150, the fraction would be 0.5, halfway between transparent and
                // white.
                val  color = activity.argbEvaluator.evaluate(1 - contentY * 1.0f / activity.dp110, Color.TRANSPARENT, Color.WHITE)
                activity.updateTitleBar(2,color)
            } else if (contentY >= activity.dp110) { // 完全不透明的情况
                activity.updateTitleBar(3, Color.WHITE)
            }
        }

        /**
         * Asks the home router to show the home menu on its other-tab key; the view argument is
         * not read.
         */
        private fun onOtherTabClick(view: View) {
            HomeRouterFacade.getService()?.showHomeMenu(TabOtherKey)
        }

        /**
         * Runs 400 ms after showVideoCountDialog when an ad was already loaded. It acts only if
         * the dialog is still showing: the dialog is dismissed and, if fewer videos than videoNum
         * have been watched, the ad plays.
         */
        private fun showVideoCountDialogReady(activity:GameVideoRentDetailActivity) {
            if (activity.videoCountDialog?.isShowingToUser == true) {
                LogHelper.log("ROIEE", " showVideoCountDialog 111   videoCountDialog  -->> " + activity.videoCountDialog + " ")
                activity.videoCountDialog?.dismiss()
                val count = appCache.int(activity.userId, 0)
                LogHelper.log("ROIEE", " showVideoCountDialog 111 -->>  ")
                // A null rewardCoupon ends the call after the dismiss, with no playback.
                activity.rewardCoupon?.let { coupon ->
                    if (count < (coupon.videoNum ?: 0)) {
                        activity.openVideoPlay()
                    }
                }
            }
        }
    }



    //联名活动Id







    private var isRefreshing = false











    /**
     * Opens the second notice dialog with the listing's accountMemo as its argument; both
     * callbacks are empty.
     */
    internal fun showGameVideoNotice2Dialog() {

        GameVideoNotice2Dialog().apply {
            val bundle = Bundle()
            bundle.putString("accountMemo",goodsDetail?.accountMemo)
            arguments = bundle
            setCancelCallback {  }
            setConfirmCallback { }
            show(supportFragmentManager)
        }
    }

    /**
     * Forwards favourite changes to updateCollectState, which also reports collect conversions.
     */
    private fun handleCollectStateChanged(value: Boolean) {
        updateCollectState(value)
    }

    /**
     * isRefreshing stays true until the next gameRateLiveData emission; the reload's goods-detail
     * observer requests comments, so that emission takes the reset-and-load branch.
     */
    private fun handleOrderLiveViewStateChanged(value: Boolean) {
        if (!value) return
        isRefreshing = true
        viewModel.loadRentDetail(getSeatId())
    }


    /**
     * Reports the rent click and, when cashbackId is set, the shop order event, then opens the
     * rent order page with fromPage as the seat id and cashbackId as the kol id.
     */
    private fun openRentOrder(fromPage: String,cashbackId:String) {
        EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(EventCategory.EC_RENT_DETAIL, mapOf("hid" to getSeatId()))
        if(cashbackId.isNotEmpty()) EventTracking.eventShopDetailOrder(getSeatId())
        OrderRouterLocator.getService()?.openRentOrderPage(supportFragmentManager, fromPage,viewModel.goodsDetail!!,EventCategory.EC_RENT_DETAIL,"",0,false,orderSource,cashbackId)
    }

    //分享
    private fun showShareDialog(){
        // Bottom-sheet share dialog; the peek height is set inside post because the custom view
        // has no measured height until layout runs.
        val dialog = MaterialDialog(windowContext = this, dialogBehavior =  BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.rent_dialog_share, scrollable = true, noVerticalPadding = true)
        dialog.show()
        val activity = this
        dialog.getCustomView().apply {
            post{
                dialog.setPeekHeight(this.measuredHeight*2)
            }
            this.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }
            this.findViewById<RelativeLayout>(R.id.facebookContainer)?.setOnClickListener {
                activity.goodsDetail?.run {
                    // The shared link is Api.baseUrl followed by m/<country
                    // string>/game/account/detail/<accountSeatId>, with the account title and memo
                    // as text; nothing is shared before a detail loads, and the dialog closes
                    // either way.
                    UserRouterFacade.getService()?.shareLink(String.format("Playnest-%s",this.accountTitle?:""),
                        String.format("%sm/%s/game/account/detail/%s", Api.baseUrl,
                            activity.resources.getString(R.string.app_share_from_country),
                            this.accountSeatId),this.accountMemo)

                }
                dialog.dismiss()
            }
            this.findViewById<RelativeLayout>(R.id.copyLinkContainer)?.setOnClickListener {
                activity.goodsDetail?.run {
                    // The success toast appears only when ClipboardHelper reports the copy worked;
                    // the dialog is dismissed in every case.
                    if (ClipboardHelper.copyText(activity, String.format("%sm/%s/game/account/detail/%s", Api.baseUrl,
                            activity.resources.getString(R.string.app_share_from_country),
                            this.accountSeatId))) showToast(R.string.str_copy_success)
                }
                dialog.dismiss()
            }

        }

    }

    /**
     * Opens the account-checked order for tradeType 1. A success starts the sandbox quick login
     * with the status's game data; anything else hands the status to handleAccountStatus.
     */
    private fun showTradeAccountVerifyDialog(status: CheckAccountStatusEntity) {
        if(kolInfoId.isNotEmpty()) EventTracking.eventShopDetailOrder(getSeatId())
        // Marks the account-check flow so routeToOrderOnResume reopens this flow, not the plain
        // rent page, after a recharge.
        hasOrderPending = true
        googleRechargeFlow = false
        // The callback stores the status so the OBB-access callback in initView and
        // routeToOrderOnResume can reuse it.
        OrderRouterLocator.getService()?.openOrderWithAccountCheck(supportFragmentManager, status.accountSeatId,viewModel.goodsDetail!!,EventCategory.EC_RENT_DETAIL,"",0,false,orderSource,kolInfoId,status) { success, _ ->
            accountStatus = status
            if (success) {
                // The game id, account data URL and seat id all come from the checked status, not
                // from goodsDetail.
                SandBoxHelper.startQuickLogin(this,
                    this.supportFragmentManager,
                    status.gameId,
                    status.accountDataUrl,
                    "",
                    1,
                    0,
                    status.accountSeatId)
            } else {
                accountStatus?.let { handleAccountStatus(it) }
            }
        }
    }


    /**
     * Opens the trade process dialog with the listing's accountMemo; both callbacks are empty.
     */
    private fun showTradeProcessDialog() {
        TradeAccountProcessDialog().apply {
            val bundle = Bundle()
            bundle.putString("accountMemo",goodsDetail?.accountMemo)
            arguments = bundle
            setExtraCallback {  }
            setCallback { }
            show(supportFragmentManager)
        }
    }

    /**
     * Creates the video-count dialog once and reuses it, shows it unless it is already visible,
     * and, when an ad is already loaded (initLoadPending), schedules showVideoCountDialogReady for
     * 400 ms later to replace it with playback.
     */
    private fun showVideoCountDialog(source: String){
        if (videoCountDialog == null) {
            videoCountDialog = VideoCountDialog().apply {
                val bundle = Bundle()
                bundle.putString("hid", goodsDetail?.accountSeatId)
                arguments = bundle
                setCloseCallback { }
                setCallback {  }
            }
        }
        // Showing only when not already visible keeps one fragment instance on screen.
        if (videoCountDialog?.isShowingToUser != true) {
            videoCountDialog?.show(supportFragmentManager)
        }
        LogHelper.log("ROIEE", " showVideoCountDialog  -->>   initLoadFail ->" + countDialogShown)
        if (countDialogShown) {
            LogHelper.log("ROIEE", " showVideoCountDialog  -->>   getAdInitState ->" + AdsRouterLocator.getService()?.isAdReady())
            if (AdsRouterLocator.getService()?.isAdReady()!! == false) {
                initRewardUnit()
            }
        }
        LogHelper.log("ROIEE", " showVideoCountDialog 111   initLoad  -->> $initLoadPending ")
        // If the ad is still loading, initRewardUnit's success callback does the same replacement
        // once the load finishes.
        if (initLoadPending) {
            handler.postDelayed({ showVideoCountDialogReady(this) }, 400)
        }
    }


    /**
     * Set by couponPositionLiveData; the order paths auto-apply a coupon only when this list is
     * non-null and non-empty.
     */
    private var couponItems: List<CouponBean>? = null
    private var expandStatus: StatusType? = null


    /**
     * Registers the activity-info observers and the event-bus listeners for login, order success
     * and resource copying, all tied to this activity's lifecycle.
     */
    private fun initEventBus() {
        // For the zero list: null info marks the user as not entitled, no remaining participations
        // either waits for login or falls back to the normal order flow, and remaining
        // participations run activeJudgeProcess. Since updateButtonState requests this info on
        // every detail load, these branches can open order pages after each reload.
        viewModel.zeroActiveLiveData.observe(this@GameVideoRentDetailActivity,
            {
                zeroActiveBean = it
                if (zeroActiveBean == null) {
                    goodsDetail?.let { detail ->
                        isFirstResume = false
                        // With no activity info the prices are drawn in their final mode, passing
                        // true as the last argument.
                        binding.rentAccountTitleWidget.updatePrices(detail, orderSource, off, isFirstResume, true)
                        if (userCache.string("user_token").isNotEmpty()) {
                            LiveEventBusHelper.postEvent("has_entitled", false)
                        }
                    }
                } else {
                    if (zeroActiveBean?.remainTime?.toInt() == 0) {//当星期参与次数为0的时候
                        if (userCache.string("user_token").isEmpty()) {
                            isFirstResume = true
                            binding.rentText.setTextColor(getColorRes(
                                R.color.color_df_white
                            ))
                        } else {
                            isFirstResume = false
                            // A logged-in user with no participations left is sent into the normal
                            // rent or account-check flow.
                            primitiveOrderProcess()
                        }
                    } else {
                        isFirstResume = true
                        binding.rentText.setTextColor(getColorRes(
                            R.color.color_df_white
                        ))
                        // activeJudgeProcess picks between the activity tab, the recharge list and
                        // the go-order page.
                        activeJudgeProcess()
                    }
                    goodsDetail?.let { detail ->
                        binding.rentAccountTitleWidget.updatePrices(detail, orderSource, off, isFirstResume, false)
                    }
                }
            })
        // For the discount list: null info or, for a logged-in user, no remaining participations
        // closes the page; otherwise handlePendingActive continues an order that was waiting for
        // login.
        viewModel.discountActiveLiveData.observe(this@GameVideoRentDetailActivity, {
            zeroActiveBean = it
            // Null info closes the page only when a detail is loaded, since the block runs inside
            // goodsDetail?.let.
            if (zeroActiveBean == null) {
                goodsDetail?.let { detail ->
                    isFirstLoad = false
                    binding.rentAccountTitleWidget.updatePrices(detail, orderSource, off, isFirstResume, true)
                    LiveEventBusHelper.postEvent("has_entitled", false)
                    finish()
                }
            } else {
                if (zeroActiveBean?.remainTime?.toInt() == 0) {//当星期参与次数为0的时候
                    if (userCache.string("user_token").isEmpty()) {
                        isFirstLoad = true
                        binding.rentText.setTextColor(getColorRes(
                            R.color.color_df_white
                        ))
                    } else {
                        isFirstLoad = false
                        finish()
                    }
                } else {
                    isFirstLoad = true
                    binding.rentText.setTextColor(getColorRes(
                        R.color.color_df_white
                    ))
                    // handlePendingActive does nothing unless a login refresh event set
                    // isLoginRefreshPending.
                    handlePendingActive()
                }
                goodsDetail?.let { detail ->
                    binding.rentAccountTitleWidget.updatePrices(detail, orderSource, off, isFirstResume, false)
                }
            }
        })
        LiveEventBusHelper.observeEvent("active_order_success", Boolean::class.java, this) { isLogin ->
            goodsDetail?.let {
                // After an activity order succeeds, the detail is reloaded and both flags are
                // cleared, but only once a detail has been loaded.
                loadRentDetail()
                isFirstLoad = false
                isFirstResume = false
            }
        }
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) { isLogin ->
            isLoginRefreshPending = isLogin
            // Only a login (true) on an activity source reports the login event and reloads; the
            // stored flag is then consumed by handlePendingActive when the discount info arrives.
            if (isLogin && (orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST || orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST)) {
                initLoadPending = true
                val params = mapOf<String, Any>("position" to "账号详情页")
                val bundle = Bundle()
                bundle.putString("position","账号详情页")
                EventTracking.eventReport("ugm_login_success", params, bundle)
                loadRentDetail()
            }
        }
        // Resumes the order after login when the value is 1, using the same tradeType split as
        // primitiveOrderProcess, unless an activity source is waiting on its login refresh.
        LiveEventBusHelper.observeEvent("handleFromAfterLoginSuccess", Int::class.java, this) {
            if (it == 1) {
                if (isLoginRefreshPending && (orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST || orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST)) {

                } else {
                    goodsDetail?.let {detail->
                        if (viewModel.goodsDetail?.tradeType == 1){
                            viewModel.loadCheckAccountStatus(detail.accountSeatId)
                        }else{
                            if (couponItems != null && couponItems!!.isNotEmpty()){
                                viewModel.loadCouponAuto(detail.accountSeatId)
                            }
                            openRentOrder(detail.accountSeatId, kolInfoId)
                        }
                    }
                }
            }
        }
        LiveEventBusHelper.observeEvent("gameResourceCopySuccess", Boolean::class.java, this) {
            // Switches the tips to the copied state: the title highlights the bonus minutes at the
            // "$" placeholder, the content shows the download hint and the begin-copy button is
            // hidden.
            goodsDetail?.let {
                val string  = getStringRes(R.string.get_n_minutes_after_copying)
                val index = string.indexOf("$")
                binding.copyResourceTipsTitle.text = SpanUtils()
                    .append(string.subSequence(0,index))
                    .append(" ${it.rentGiveMinute} ${getStringRes(R.string.minute)} ")
                    .setForegroundColor(getColorRes(R.color.color_fe3f6d))
                    .append(string.subSequence(index+1,string.length))
                    .create()
                binding.copyResourceTipsContent.text = getStringRes(R.string.need_download_if_do_not_have_game_res)
                val layoutParams = binding.copyResourceTipsContent.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = dpToPx(10f)
                binding.copyResourceTipsContent.requestLayout()
                binding.beginCopyContainer.visibility = View.GONE
            }
        }
        LiveEventBusHelper.observeEvent("finishDialogAfterCopySuccess", Boolean::class.java, this) {
            // After a copy success the rent controls and badge are hidden, and the order page is
            // closed 1500 ms later through the shared handler.
            binding.rentLayout.visibility = View.GONE
            binding.rentText.visibility = View.GONE
            binding.discountNumsText.visibility = View.GONE
            handler.postDelayed({ openOrderCenter() }, 1500L)
        }
    }

    /**
     * Opens the trade process dialog with the seat id and, when dailyNumMax is known, the count.
     * The extra callback shows the rent controls again, and the main callback reports and opens
     * the order-by-goods page for a non-empty seat id.
     */
    private fun showVideoRewardDialog(){
        val maxDailyNum = goodsDetail?.dailyNumMax
        val videoRewardDialog = TradeAccountProcessDialog()
        videoRewardDialog.arguments = Bundle().apply {
            putString("hid", goodsDetail?.accountSeatId)
            maxDailyNum?.let {
                putInt("count", maxDailyNum)
            }
        }
        videoRewardDialog.setExtraCallback {
            binding.rentText.visibility = View.VISIBLE
            binding.rentLayout.visibility = View.VISIBLE
        }
        videoRewardDialog.setCallback {
            val goodsDetail = viewModel.goodsDetail
            if (!goodsDetail?.accountSeatId.isNullOrEmpty()) {
                if (!kolInfoId.isNullOrEmpty()) {
                    EventTracking.eventShopDetailOrder(getSeatId())
                } else {
                    EventTracking.eventClickOrderBtn(getSeatId())
                }
                JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    mapOf("hid" to getSeatId())
                )
                OrderRouterLocator.getService()?.openOrderByGoods(
                    supportFragmentManager, goodsDetail?.accountSeatId ?: "",
                    viewModel.goodsDetail!!,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    "",
                    0,
                    false,
                    orderSource,
                    kolInfoId)
            }
        }
        videoRewardDialog.show(supportFragmentManager)
    }

    /**
     * The equipment list goes into RentEquipStore under the seat id instead of the intent;
     * onDestroy removes that session. An empty qualityId adds no type filter.
     */
    fun openEquipmentPage(qualityId: String) {
        viewModel.goodsDetail?.gameAttributeList?.let {
            RentEquipStore.setEquip(getSeatId(), it)
        }
        val intent = Intent(this, RentAccountEquipmentActivity::class.java)
        intent.putExtra("rentId", getSeatId())
        if (qualityId.isNotEmpty()){
            intent.putExtra("equipmentTypeId",qualityId)
        }
        startActivity(intent)
    }

    /**
     * Chooses the step after a failed account check: the matching login type runs the IP check,
     * listed zone names or loginType 1 do nothing, and every other case launches the game with the
     * clear-text password flow. The entity argument itself is not read.
     */
    fun handleAccountStatus(entity: CheckAccountStatusEntity) {
        val isFbLogin = goodsDetail?.isFacebookLogin() ?: false
        if (isFbLogin) {
            viewModel.checkIpIsProhibited()
        } else {
            if (goodsDetail?.firstGameZoneName =="aaaa"||goodsDetail?.firstGameZoneName =="AndroidC"||goodsDetail?.firstGameZoneName?.contains("Twitter") == true||goodsDetail?.firstGameZoneName?.contains("Moonton") == true|| goodsDetail?.loginType ==1) {
            }else{
                viewModel.launchGameForClearTextPassword(goodsDetail?.gameId.toString())
            }
        }
    }

    /**
     * Turns at most four coupons into tag strings: type 0 formats both amounts as money, type 1
     * shows the discount as a percentage, and other types add nothing. Six coupons, for example,
     * give at most four tags, fewer if some have other types.
     */
    private fun List<CouponBean>.formatCouponList(): List<String> {
        val result = mutableListOf<String>()
        for ((index, item) in withIndex()) {
            // only the first four coupons are shown
            if (index > 3) {
                break
            }
            when (item.couponType) {
                0 -> {
                    result.add(
                        String.format(
                            resources.getString(R.string.str_full_discount),
                            (item.conditionMoney ?: 0.0).formatCount(this@GameVideoRentDetailActivity, false),
                            (item.discountMoney ?: 0.0).formatCount(this@GameVideoRentDetailActivity, false)
                        )
                    )
                }

                1 -> {
                    result.add(
                        String.format(
                            resources.getString(R.string.str_full_discount),
                            (item.conditionMoney ?: 0.0).formatCount(this@GameVideoRentDetailActivity, false),
                            (item.discountMoney ?: 0.0).toPercent().toString() + "%"
                        )
                    )
                }
            }
        }
        return result
    }

    private var isLogin: Boolean = false














    /**
     * Seat statuses -3, -2, -1 and 3 get the disabled share look and no click listener; every
     * other status opens the share dialog.
     */
    private fun updateShareButton(goodsDetail: GoodsDetailBean) {
        if (goodsDetail.accountSeatStatus == -3 || goodsDetail.accountSeatStatus == -2 || goodsDetail.accountSeatStatus == -1 || goodsDetail.accountSeatStatus == 3) {
            binding.shareContainer.background = DrawableCreator
                .Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.rent_share_btn_unable_bg))
                .build()
            binding.shareText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.rent_ic_share_unable), null, null, null
            )
            binding.shareText.setTextColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
            return
        }
        binding.shareContainer.setOnClickListener {
            showShareDialog()
        }
    }


    /**
     * Read fresh on every access; it keys the watched-video count in appCache, so the count
     * belongs to the user across all listings.
     */
    private val userId: String
        get() = userCache.string("user_id")


    /**
     * Fills only the first three introduction titles; nothing is bound when the block title is
     * null, and null item titles keep their previous text.
     */
    private fun bindPlatformIntroduction(goodsDetail: GoodsDetailBean) {
        goodsDetail.platformIntroduction.let {
            if (it.title != null) {
                binding.guaranteeTitle.text = it.title
                it.introductionContents.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            item.title?.let { title ->
                                binding.guaranteeContentTitle1.text = title
                            }
                        }

                        1 -> {
                            item.title?.let { title ->
                                binding.guaranteeContentTitle2.text = title
                            }
                        }

                        2 -> {
                            item.title?.let { title ->
                                binding.guaranteeContentTitle3.text = title
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * findViewById may return null, in which case nothing happens; the argument is not read.
     */
    private fun hideLoading(b: Boolean?) {
        //隐藏页面加载中UI
        binding.root.findViewById<View>(R.id.loadingLayout)?.visibility = View.GONE
    }


    /**
     * Only an explicit true reloads; null and false do nothing.
     */
    private fun onReloadRequested2(shouldReload: Boolean?) {
        if (true == shouldReload) loadRentDetail()
    }


    /**
     * Sets up the recommendation list inside the outer scroll view, with nested scrolling off so
     * the outer view does the scrolling. A click opens another detail page, the change button
     * reloads the list, and exposure tracking reports visible items.
     */
    private fun setupLikeRecycler() {
        binding.likeRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@GameVideoRentDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    outRect.left = this@GameVideoRentDetailActivity.getDimension(R.dimen.dp12).toInt()
                    outRect.bottom = this@GameVideoRentDetailActivity.getDimension(R.dimen.dp8).toInt()
                    outRect.right = this@GameVideoRentDetailActivity.getDimension(R.dimen.dp12).toInt()
                }
            })
            adapter = guessLikeAdapter
            isNestedScrollingEnabled = false
        }

        guessLikeAdapter.setOnItemClickListener { adapter, view, pos ->
            val data = guessLikeAdapter.data[pos]
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(
                    "hid" to data.accountSeatId
                )
            )
            // A recommended item opens a new instance of this same page, tagged with the
            // GUESS_U_LIKE source and a from-page label containing the game name.
            RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", data.accountSeatId)
                .withString("from_page", "猜你喜欢-${data.gameName}")
                .withInt("orderSource", GoodsSource.GUESS_U_LIKE)
                .navigation()
            // 猜你喜欢埋点
            EventTracking.goodsToOrderStatistic(
                DFContextPotion.currentContext, GoodsToOrderReportBean(
                    businessId = data.accountSeatId,
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_RECOMMEND.code,
                    pageLocation = "账号详情页为您推荐"
                )
            )
            EventTracking.eventReport(
                "ug_click_acc",
                mapOf(
                    "goodsId" to data.accountSeatId,
                    "exposure" to "账号详情页为您推荐"
                )
            )
        }

        // Reloads the recommendation list with needCheckAd set, the same request the like layout
        // sends.
        binding.changeBulkText.clickWithTrigger {
            requestRewardAd(false, true)
        }

        // 埋点上报
        val guessLikeExposureTracking = RVItemExposureTrack(binding.likeRecyclerView)
        // The bounds check drops exposure callbacks for positions that no longer exist after the
        // list was replaced.
        guessLikeExposureTracking.mExposureCallback = { pos, time ->
            if (pos < guessLikeAdapter.data.size) {
                val data: Result = guessLikeAdapter.data[pos]
                val bean = EventAnalyticsBean().apply {
                    gameId = data.gameId
                    goodsId = data.accountSeatId
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_RECOMMEND.code
                    pageName = "账号详情页为您推荐"
                    timestamp = time
                }
                EventReportManager.cacheGoodsExposure(bean)
                val payload = mapOf(
                    "goodsId" to data.accountSeatId, "exposure" to "账号详情页为您推荐"
                )
                EventTracking.eventReport("ug_acc_exposure", payload)
            }
        }
        guessLikeExposureTracking.startTrack(lifecycle)
    }


    /**
     * Registers the observers set up in initView: intro data, payment and order events, game
     * start, the delayed promo dialog and the reward coupon.
     */
    private fun observeViewModelData() {
        viewModel.chinaGameInfoLiveData.observe(this) { chinaGameInfoBean ->
            initChinaGameDesc(chinaGameInfoBean)
        }

        LiveEventBusHelper.observeEvent(
            "pay_recharge_success", Boolean::class.java, this
        ) {
            // Any value of this event closes the page with the alpha animation.
            finishWithAlphaAnim(it)
        }

        LiveEventBusHelper.observeEvent(
            "active_pay_recharge_success",
            Boolean::class.java,
            this
        ) {
            // Only a true value closes the page.
            finishOnConfirm(it)
        }

        LiveEventBusHelper.observeEvent(
            "order_success",
            Boolean::class.java,
            this
        ) {
            // Only a true value reloads the detail.
            reloadOnConfirm(it)
        }


        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically", Bundle::class.java, this
        ) {
            // The event's Bundle is handed to routeToOrderOnResume, which reads the
            // recharge-success flag from it.
            routeToOrderOnResume(it)
        }

        // An empty id list closes the order page and shows the sandbox error message for a fixed
        // code; otherwise the first and last ids are used, which are the same id when the list has
        // one entry.
        viewModel.startGameLiveData.observe(this) { packageIds ->
            if (packageIds.isEmpty()) {
                OrderRouterLocator.getService()?.closeOrderPage()
                showNonEmptyToast(SandBoxHelper.getErrorMessage(this@GameVideoRentDetailActivity, -2005))
            } else {
                viewModel.startGame(this, packageIds.first(), packageIds.last())
            }
        }
        // The promo dialog appears only when canShow is true and remainSeconds is present, after
        // remainSeconds × 1000 ms; 5 gives 5000 ms. Both of its listeners open the share dialog.
        viewModel.dialogConfigLiveData.observe(this) {
            it.canShow?.let { canShow ->
                if (canShow) it.remainSeconds?.let { remainSeconds ->
                    handler.postDelayed({
                        RentRouterFacade.getService()?.openRentDialog(supportFragmentManager, it, showListener = {
                            showShareDialog()
                        }, clickListener = {
                            showShareDialog()
                        })
                    }, remainSeconds.toInt() * 1000L)
                }
            }

        }
        viewModel.discountActiveLiveData.observe(this) {

        }
        // Decides between the free-trial button and the rent button. While fewer videos than
        // videoNum have been watched, free trial is shown (bold text only for coupon status 0).
        // After that, gameStatus 1 or 2 shows the rent button, seat status 0 keeps free trial
        // without bold text, and anything else shows the rent button.
        viewModel.couponRewardLiveData.observe(this) {
            rewardCoupon = it
            if (rewardCoupon != null) {
                couponStatus = rewardCoupon!!.couponInfo ?: -1
                val videoNum = appCache.int(userId, 0)
                LogHelper.log("ROIEE", "mRewardInfoLD.observe -->  videoNum = $videoNum")
                if (videoNum == 0) {
                    // A count of 0 is written back explicitly, so the per-user key exists in the
                    // cache from then on.
                    appCache.put(userId, 0)
                }
                if (videoNum < (rewardCoupon!!.videoNum ?: 0)) {
                    binding.freeTrialLayout.visibility = View.VISIBLE
                    if (couponStatus == 0) {
                        binding.boldFontText.visibility = View.VISIBLE
                    } else {
                        binding.boldFontText.visibility = View.GONE
                    }
                    binding.rentText.visibility = View.GONE
                    binding.rentLayout.visibility = View.GONE
                } else {
                    if (goodsDetail != null) {
                        if (goodsDetail!!.gameStatus == 1 || goodsDetail!!.gameStatus == 2) {
                            binding.freeTrialLayout.visibility = View.GONE
                            binding.rentText.visibility = View.VISIBLE
                            binding.rentLayout.visibility = View.VISIBLE
                        } else if (goodsDetail!!.accountSeatStatus == 0) {
                            binding.freeTrialLayout.visibility = View.VISIBLE
                            binding.boldFontText.visibility = View.GONE
                            binding.rentText.visibility = View.GONE
                            binding.rentLayout.visibility = View.GONE
                        } else {
                            binding.freeTrialLayout.visibility = View.GONE
                            binding.rentText.visibility = View.VISIBLE
                            binding.rentLayout.visibility = View.VISIBLE
                        }

                        // For example, 3 of 3 videos watched, seat status 1 and isRewardLoading
                        // true show the rent button and then the already-rented toast; with seat
                        // status 0 the toast is skipped.
                        if (!isRewardLoading || goodsDetail!!.accountSeatStatus == 0) {
                            return@observe
                        }
                        showNonEmptyToast(getStringRes(R.string.str_tip_account_has_rented_select_other))
                    }

                }
            }
        }
    }

    /**
     * Set by the account-status observer and the verify callback; the OBB-access callback in
     * initView and routeToOrderOnResume reuse it.
     */
    internal var accountStatus: CheckAccountStatusEntity? = null
    /**
     * Read from the intent extras on first access, defaulting to an empty string.
     */
    private val couponId: String by lazy {
        intent.getStringExtra(
            RentDetailArg.ARG_COUPON_ID
        ) ?: ""
    }
    private val couponType: String by lazy {
        intent.getStringExtra(
            RentDetailArg.ARG_COUPON_TYPE
        ) ?: ""
    }



    /**
     * Posted so it runs after the bar is attached; the top padding equals the status bar height,
     * keeping the bar's content below the status bar.
     */
    private fun applyStatusBarPadding() {
        binding.topBarArea.post {
            binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    /**
     * Sets the favourite text and animation and writes collectStatus back to the view model's
     * detail, so the next toggle in onLazyClick sends the right current state.
     */
    private fun updateFavouriteUi(isCollected: Boolean) {
        if (isCollected) {
            binding.collectText.setText(R.string.str_favourite_complete)
            binding.collectAnimation.progress = 1f
            binding.collectAnimation.playAnimation()
            viewModel.goodsDetail?.collectStatus = 1
        } else {
            binding.collectAnimation.cancelAnimation()
            binding.collectText.setText(R.string.str_favourite)
            binding.collectAnimation.progress = 0f
            viewModel.goodsDetail?.collectStatus = 0

        }
    }

    /**
     * overridePendingTransition right after finish swaps the exit animation for the alpha pair;
     * the argument is not read.
     */
    private fun finishWithAlphaAnim(isConfirm: Boolean) {
        finish()
        // back animation
        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }

    private fun finishOnConfirm(isConfirm: Boolean) {
        if (isConfirm) {
            finish()
        }
    }

    private fun reloadOnConfirm(isConfirm: Boolean) {
        if (isConfirm) {
            loadRentDetail()
        }
    }

    /**
     * Like updateFavouriteUi, but it also reports the collect conversion and toggles the favourite
     * page block. The goods-detail observer calls it with collectStatus == 1 as well, so a
     * collected listing sends that report on each load, not only on toggles.
     */
    private fun updateCollectState(isCollected: Boolean){
        if(isCollected){
            val accountId = viewModel.goodsDetail?.accountSeatId?:""
            viewModel.reportGoodsToOrder(accountId, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER)
            binding.collectText.setText(R.string.str_favourite_complete)
            binding.collectAnimation.progress = 1f
            binding.collectAnimation.playAnimation()
            viewModel.goodsDetail?.collectStatus = 1
            binding.favouritePageLayout.visibility = View.VISIBLE
        }else{
            binding.collectAnimation.cancelAnimation()
            binding.collectText.setText(R.string.str_favourite)
            binding.collectAnimation.progress = 0f
            viewModel.goodsDetail?.collectStatus = 0
            binding.favouritePageLayout.visibility = View.GONE
        }
    }

    /**
     * Continues an order after a recharge, driven by the event Bundle. Activity sources open the
     * go-order page with autoPlaceOrder. Any tradeType other than 0 reopens the rent page when
     * googleRechargeFlow is set and the account-check page when hasOrderPending is set. tradeType
     * 0 does nothing here.
     */
    private fun routeToOrderOnResume(outState: Bundle){
        if (!viewModel.goodsDetail?.accountSeatId.isNullOrEmpty()) {
            if (getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST || getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {

                var options: GoOrderParam? = null
                goodsDetail?.apply {
                    // zeroActiveBean!! throws if the activity info has not arrived; the param
                    // stays null, and nothing opens, when goodsDetail is null.
                    options = GoOrderParam(

                        hid = accountSeatId.toInt(),

                        gameId = gameId.toInt(),

                        rentHours = 1,

                        repurchaseStatus = -1,

                        orderSource = getOrderSource(),

                        firstGameZoneName = firstGameZoneName,

                        orderAmount = rentMoney,

                        depositMoney = depositMoney,

                        ecValue = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,

                        off = off,

                        autoPlaceOrder = true,

                        backImage = zeroActiveBean!!.orderImgUrl ?: ""
                        )
                }

                options?.let { app ->
                    OrderRouterLocator.getService()?.openGoOrderPage(supportFragmentManager, app)
                }


            } else if ((viewModel.goodsDetail?.tradeType != 0)) {
                if (googleRechargeFlow) {
                    var needJoinPay: Boolean = true
                    // For example, a balance of 8.0 against rentMoney 10.0 shows the balance toast
                    // after 500 ms and opens the page without auto-rent; without the
                    // recharge-success flag, needJoinPay stays true.
                    if (outState.getBoolean("GOOGLE_RECHARGE_SUCCESS", false)) {
                        val bUserMoney = userCache.double("user_money")
                        if (bUserMoney < (viewModel.goodsDetail?.rentMoney ?: 0.0)) {
                            needJoinPay = false
                            handler.postDelayed({
                                showBalanceNotEnoughToast()
                            }, 500)

                        } else {
                            needJoinPay = true
                        }
                    }
                    viewModel.goodsDetail?.accountSeatId?.let {
                        OrderRouterLocator.getService()?.openRentOrderPage(
                            supportFragmentManager,
                            it,
                            viewModel.goodsDetail!!,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            "",
                            0,
                            autoRent = needJoinPay,
                            orderSource = getOrderSource(),
                            kolInfoId = getKolInfoId()
                        )
                    }
                }
                // The account-check flow reopens only when a status was stored earlier; its
                // callback updates hasOrderPending with the page's result.
                if (hasOrderPending) {
                    goodsDetail?.accountSeatId?.let {
                        accountStatus?.let { status ->
                            OrderRouterLocator.getService()?.openOrderWithAccountCheck(
                                supportFragmentManager,
                                it,
                                viewModel.goodsDetail!!,
                                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                                "",
                                0,
                                autoRent = true,
                                orderSource = getOrderSource(),
                                kolInfoId = getKolInfoId(),
                                checkAccountStatus = status,
                                myCallback = { pending, _ ->
                                    hasOrderPending = pending
                                }
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Dark status bar text is forced whatever the caller asked, and the title bar starts in its
     * transparent state.
     */
    override fun overrideStatusBar(isDarkTextColor: Boolean, extended: Boolean, flag: Int) {
        applyStatusBarPadding()
        super.overrideStatusBar(true, extended, flag)
        updateTitleBar(1, 0)
    }

    /**
     * Copies game resources for the fixed package named below. It stops if storage is unavailable,
     * copies when the sandbox reports the game data ready, and otherwise shows the copy-tips
     * dialog (tipType 1). A successful copy updates the tips on the main thread and records a flag
     * in appCache.
     */
    private fun beginToCopyMLBBGameRes(goodsDetail: GoodsDetailBean) {
        val storageAvailable = GameResourceHelper.checkStorageAvailable(
            context = this,
            goodsId = goodsDetail.accountSeatId,
            accountId = null
        )

        if (!storageAvailable) {
            return
        }

        if (SandBoxHelper.isGameDataReady(
                context = this,
                storagePrefix = "data",
                packageName = "com.mobile.legends"
            )
        ) {
            SandBoxHelper.copyGameRes(
                this,
                "com.mobile.legends"
            ) { isSuccess ->
                if (isSuccess) {
                    // The copy callback's thread is not fixed here; posting to the main-looper
                    // handler keeps the view updates on the UI thread.
                    handler.post {
                        binding.copyResourceTipsTitle.text = getStringRes(R.string.game_res_coping)
                        val tips =
                            getStringRes(R.string.do_not_close_garronia_when_copying_tips1)
                        val index = tips.indexOf("\$")
                        binding.copyResourceTipsContent.text =
                            SpanUtils().append(
                                tips.subSequence(
                                    0,
                                    index
                                )
                            )
                                .append(
                                    " " + goodsDetail.rentGiveMinute + " " + getStringRes(
                                        R.string.minute
                                    ) + " "
                                )
                                .setForegroundColor(getColorRes(this, R.color.color_ff8468)).create()
                        val layoutParams =
                            binding.copyResourceTipsContent.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.marginEnd = this.dpToPx(10f)
                        binding.copyResourceTipsContent.requestLayout()
                        binding.beginCopyContainer.visibility = View.GONE
                    }
                    appCache.put("mlbbIsCopyResInAdvance", true)
                }
            }

        } else {
            SandboxDialogManager.showCopyResourceTips(
                context = this,
                gameId = goodsDetail.gameId,
                tipType = 1,
                {}
            )
        }
    }



    /**
     * Activity decision for the zero list, or for the discount list while hasCouponFlag is set,
     * which is cleared here. No remaining participations shows the activity tab. A zero-list bean
     * with null rechargeStatus, or any bean with rechargeStatus 0, opens the recharge list.
     * Everything else opens the go-order page. Unlike onOrderButtonClick, a null rechargeStatus on
     * the zero list leads to recharging here.
     */
    fun activeJudgeProcess(){
        if((hasCouponFlag && getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) ||
            getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST){
            hasCouponFlag = false
            if(zeroActiveBean == null) return
            // The condition reduces to remainTime being null or 0.
            if(zeroActiveBean?.remainTime == null || ( zeroActiveBean != null && zeroActiveBean?.remainTime != null && zeroActiveBean!!.remainTime!!.toInt() == 0)){
                ActiveServiceHolder.getService()?.showActiveTab(supportFragmentManager, 2)
            }else if((getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST && zeroActiveBean?.rechargeStatus == null) || (zeroActiveBean != null && zeroActiveBean?.rechargeStatus != null && zeroActiveBean!!.rechargeStatus!!.toInt() == 0)){
                EventTracking.eventReport("ugm_recharge_click", mapOf(
                        "position" to "新人零元活动页"
                    ))
                ActiveServiceHolder.getService()?.openActiveList()
            }else{
                goodsDetail?.let { it ->
                    val options = GoOrderParam(

                        hid = it.accountSeatId.toInt(),

                        gameId = it.gameId.toInt(),

                        rentHours = 1,

                        repurchaseStatus = -1,

                        orderSource = getOrderSource(),

                        firstGameZoneName = it.firstGameZoneName,

                        orderAmount = it.rentMoney,

                        depositMoney = it.depositMoney,

                        ecValue = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,

                        off = off,

                        backImage = zeroActiveBean?.orderImgUrl ?: ""
                    )


                    OrderRouterLocator.getService()?.openGoOrderPage(supportFragmentManager, options)
                }
            }
        }
    }

    /**
     * The ad service is released before finishing for the rewarded-video source; onDestroy
     * releases it again for the same source.
     */
    override fun finish() {
        if(fromRewardVideo()) {
            AdsRouterLocator.getService()?.release()
        }
        super.finish()
    }

    fun fromRewardVideo() : Boolean {
        return getOrderSource() == GoodsSource.ADS_REWARD_VIDEO
    }

    /**
     * Only the banner takes part in the shared-element transition, matching the name set in
     * setupTransition.
     */
    override fun getShareElements(): Array<ShareElementInfo<Parcelable>?> {
        return arrayOf(ShareElementInfo(binding.banner))
    }

    /**
     * Starts the detail load and the promo dialog config request; the results arrive through the
     * observers registered earlier.
     */
    fun initData(){
        loadRentDetail()
        viewModel.loadDialogConfig()
    }



    private var selectedPosition: Int = -1

    private var isTrialVideoShown: Boolean = false
    private var hasShownGuide: Boolean = false
    private var lastActionTime: Long = 0L


    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        if (fromRewardVideo()) {
            EventReportManager.reportEvent(
                this,
                "ug_enter_incentive_acc",
                mapOf("accountSeatId" to getSeatId(), "useid" to userCache.string("user_id", ""))
            )
            // For the rewarded-video source the entry event is reported and the first ad load
            // starts before anything else.
            initRewardUnit()
        }

        binding.freeTrialLayout.clickWithTrigger { handleFreeTrial() }
        binding.rentLayout.clickWithTrigger { onOrderButtonClick() }
        // The collect click goes through OnLazyClickListener.onClick and reaches onLazyClick.
        binding.collectContainer.setOnClickListener(this)
        binding.serviceContainer.clickWithTrigger { }

        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                // The back arrow releases the ad service for the rewarded-video source before the
                // normal back handling.
                if (fromRewardVideo()) {
                    AdsRouterLocator.getService()?.release()
                }
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })

        val activity = this
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateToolbarAlpha(activity, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        binding.gameVideoNoticeLayout.clickWithTrigger {
            goodsDetail?.accountSeatId?.let { EventTracking.eventClickRentDetailInsurance(it) }
            goodsDetail?.let {
                val dialog = GameVideoNoticeDialog.newInstance(it)
                dialog.show(supportFragmentManager)
            }
        }

        /**
         * 局部租赁账号状态观察者
         */
        viewModel.apply {
            // Result of loadCheckAccountStatus: with no other unfinished order the account-checked
            // order opens, otherwise a toast explains that an order is still open.
            accountStatusLiveData.observe(this@GameVideoRentDetailActivity) {
                accountStatus = it
                if (it.userCheckOtherOrder == 0) {
                    showTradeAccountVerifyDialog(it)
                } else {
                    showNonEmptyToast(resources.getText(R.string.str_order_not_finished).toString())
                }
            }
            binding.verifyAccountLayout.clickWithTrigger {
                viewModel.apply {
                    val seatId = goodsDetail?.accountSeatId ?: ""
                    loadCheckAccountStatus(seatId)
                }
            }
            binding.tradeProcessLayout.clickWithTrigger { showTradeProcessDialog() }
            // Each tick from this LiveData reloads the detail.
            trailVideoTickLiveData.observe(this@GameVideoRentDetailActivity) {
                loadRentDetail()
            }

            /**
             * 租赁信息观察者
             */
            goodsDetailLiveData.observe(this@GameVideoRentDetailActivity) {
                // Every detail delivery rebuilds the whole page; the destroyed check stops late
                // emissions from touching released views.
                if (this@GameVideoRentDetailActivity.isDestroyed) return@observe
                this@GameVideoRentDetailActivity.goodsDetail = it
                // The reward coupon is requested only for the rewarded-video source; its observer
                // decides between free trial and rent.
                if (fromRewardVideo()) {
                    loadRewardCouponInfo()
                }
                if (goodsDetail != null) {
                    if (goodsDetail?.tradeType == 0) {
                        viewModel.loadCouponPositionList(getSeatId())
                    }
                }
                // Rent listings (tradeType 0) load coupons, and those with categoryType 1 also
                // load the recommendation list.
                if (goodsDetail?.tradeType == 0) {
                    if (goodsDetail?.categoryType == 1) {
                        requestRewardAd(false, false)
                    }
                }
                updateButtonState(it)
                if (goodsDetail?.videoFreeTrialStatus == 1) {
                    EventTracking.reportGoodsBrowse(
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "flowNodeRemark" to "浏览激励视频货架详情"
                        )
                    )
                } else if (goodsDetail?.videoFreeTrialStatus == 2) {
                    EventTracking.reportGoodsBrowse(
                        mapOf(
                            "accountSeatId" to getSeatId(),
                            "flowNodeRemark" to "浏览激励视频货架详情"
                        )
                    )
                }
                // For videoFreeTrialStatus 2 the rent controls are forced visible only when the
                // seat is renting or the user is logged out; otherwise the couponReward observer
                // decides.
                if (goodsDetail?.videoFreeTrialStatus == 2) {
                    if (goodsDetail?.accountSeatStatus == 1 || !QuameDexApplication.getInstance()
                            .isLogin()
                    ) {
                        binding.rentText.visibility = View.VISIBLE
                        binding.rentLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding.rentText.visibility = View.VISIBLE
                    binding.rentLayout.visibility = View.VISIBLE
                }
                initBanner()
                refreshBannerIndicator()
                // Recommendations appear only for seat statuses 1, 2 and -1.
                if (it.accountSeatStatus.let { status -> status == 1 || status == 2 || status == -1 }) {
                    val recommend = it.recommend
                    recommend?.let { showRecommendGame(it) }
                }
                it.accountTitle?.let { title ->
                    val spanTitle = SpannableString(title)
                    binding.titleBar.setTitle(spanTitle)
                }
                val handler = Handler(Looper.getMainLooper())
                // The loading layer is hidden 600 ms after data arrives, through a handler created
                // here rather than the shared one.
                handler.postDelayed({ hideLoading(true) }, 600)
                goodsDetail?.let { updateShareButton(it) }
                YcShareElement.postStartTransition(this@GameVideoRentDetailActivity)
                binding.rentAccountTitleWidget.setRentData(it, orderSource, off)
                binding.rentAccountTitleWidget.setGameId(getSeatId())
                binding.rentAccountTitleWidget.setImageCallback(BannerPageIndicatorUpdater(this@GameVideoRentDetailActivity))
                loadGameInfoForIssuePlace(it)
                updateCollectState(it.collectStatus == 1)
                binding.rentAccountDescWidget.showAccountInfo(
                    it,
                    EquipmentTypeClick(this@GameVideoRentDetailActivity),
                    DefaultEquipmentPageAction(this@GameVideoRentDetailActivity),
                    ShowNotice2DialogAction(this@GameVideoRentDetailActivity),
                )
                viewModel.loadGameCommentAndRate(getSeatId())
                // Removing this activity's earlier observers first keeps a single comments
                // observer however many times the detail reloads.
                viewModel.commentsLiveData.removeObservers(this@GameVideoRentDetailActivity)
                viewModel.commentsLiveData.observe(
                    this@GameVideoRentDetailActivity,
                    CommentPageLoadedHandler(this@GameVideoRentDetailActivity)
                )
                if (autoShow) {
                    val accountSeatId = it.accountSeatId
                    if (accountSeatId.isNotEmpty()) {
                        OrderRouterLocator.getService()?.openOrderByHid(
                            supportFragmentManager,
                            accountSeatId,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            getReservationHours(),
                            0,
                            false,
                            orderSource, getKolInfoId()
                        )
                    }
                }
                updateTradeLabels(it)
                initRentNumberProcess(it)
                updateResourceCopyTips(it)
                bindPlatformIntroduction(it)
            }

            /**
             * 游戏信息观察者
             */
            gameInfoLiveData.observe(this@GameVideoRentDetailActivity) {
                GameLauncher.launchGame(
                    this@GameVideoRentDetailActivity,
                    it.gamePackage,
                    mapOf("game_name" to (goodsDetail?.gameName ?: ""))
                )
            }

            favouriteLiveData.observe(this@GameVideoRentDetailActivity) {
                handleCollectStateChanged(it)
            }
            binding.likeLayout.setOnClickListener {
                requestRewardAd(false, true)
            }
            LiveEventBus.get("refresh_comment_list", Boolean::class.java)
                .observe(this@GameVideoRentDetailActivity) {
                // A true value marks a refresh so the next rating emission resets and reloads the
                // comment list instead of opening the dialog.
                if (it) { isRefreshing = true; viewModel.loadGameCommentAndRate(getSeatId()) }
            }
            gameRateLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                data?.let {
                    // In the refresh branch only the reset action is set; the report callback is
                    // assigned only in the normal branch.
                    if (isRefreshing) {
                        isRefreshing = false
                        binding.rentAccountDescWidget.setCommentAndRate(it, ResetAndLoadCommentsAction(this@GameVideoRentDetailActivity))
                    } else {
                        binding.rentAccountDescWidget.setCommentAndRate(it, OpenCommentsDialogAction(this@GameVideoRentDetailActivity, it))
                        binding.rentAccountDescWidget.mReportCallback = ReportGoodsAction(this@GameVideoRentDetailActivity)
                    }
                }
            }

            couponPositionLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                if (data != null) {
                    // couponItems keeps the raw list, even when empty, for the auto-coupon checks;
                    // the tag area shows only when at least one item exists.
                    couponItems = data.items
                    val items = data.items
                    if (items != null && items.isNotEmpty()) {
                        binding.receiveCouponLayout.visibility = View.VISIBLE
                        couponTagAdapter.setList(items.formatCouponList())
                    } else {
                        binding.receiveCouponLayout.visibility = View.GONE
                    }
                } else {
                    binding.receiveCouponLayout.visibility = View.GONE
                }
            }

            // No network clears and hides the list; a first page replaces the data or hides the
            // list when empty. Later pages update the load-more state and then replace the adapter
            // data with that page's items when they are non-empty.
            shelfListLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                binding.likeRecyclerView.visibility = View.VISIBLE
                if (data.loadState == DataLoadState.NO_NETWORK) {
                    guessLikeAdapter.setList(null)
                    binding.likeRecyclerView.visibility = View.GONE
                } else if (data.isFirstPage) {
                    if (data.data.isNullOrEmpty()) {
                        binding.likeRecyclerView.visibility = View.GONE
                        guessLikeAdapter.setList(null)
                    } else {
                        binding.likeRecyclerView.visibility = View.VISIBLE
                        guessLikeAdapter.setList(data.data)
                    }
                } else {
                    when (data.loadState) {
                        DataLoadState.SUCCESS -> guessLikeAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> guessLikeAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> guessLikeAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    data.data?.let {
                        if (it.isNotEmpty()) {
                            binding.likeRecyclerView.visibility = View.VISIBLE
                            guessLikeAdapter.setList(it)
                        }
                    }
                }
            }

        }
        // Tapping the countdown reloads the detail to refresh the remaining time.
        binding.rentCountdownContainer.clickWithTrigger {
            loadRentDetail()
        }
        initData()
    }





    // 页面停留时长计算


    override fun initView() {
        // Sends the entry analytics, registers the storage-access callbacks, applies the page-mode
        // visibility flags and registers the remaining observers.
        super.initView()
        // An empty source name reports the plain entry event; otherwise the equipment name, and
        // the activity id if present, are added as extra params.
        if (TextUtils.isEmpty(sourceName)) {
            EventTracking.huoJiaLiuLiangAnalyse(
                GoodsNodeType.enterAccountSeatDetail,
                goodsId,
                null,
                orderSource
            )
        } else {
            val params = mutableMapOf<String, Any>()
            params["equipmentName"] = sourceName
            if (activityId.isNotEmpty()) {
                params["activityId"] = activityId
            }
            EventTracking.huoJiaLiuLiangAnalyse(
                GoodsNodeType.enterAccountSeatDetail,
                goodsId,
                null,
                orderSource,
                params
            )
        }
        lastActiveTime = System.currentTimeMillis()
        // When OBB access is granted, the stored accountStatus is used for the sandbox quick
        // login; without a stored status nothing happens.
        StorageAccessHelper.registerObbAccess(this) {
            accountStatus?.let {
                SandBoxHelper.startQuickLogin(
                    this,
                    supportFragmentManager,
                    it.gameId,
                    it.accountDataUrl,
                    "",
                    1,
                    0,
                    it.accountSeatId
                )
            }
        }

        // 注册数据回调
        StorageAccessHelper.registerDataAccess(this) { shouldRequest ->
            if (!shouldRequest) return@registerDataAccess
            // A granted data-access request starts the resource copy for the loaded detail; a
            // refusal or a missing detail does nothing.
            goodsDetail?.let {
                beginToCopyMLBBGameRes(it)
            }
        }
        // 拦截底部浮层的点击
        binding.bottomControlCard.clickWithTrigger {

        }
        // Uses goodsId so the transition name is known before any data loads.
        setupTransition(goodsId)
        if (accountListPage) {
            binding.rentText.visibility = View.GONE
            binding.rentLayout.visibility = View.GONE
            binding.collectContainer.visibility = View.GONE
            binding.shareContainer.visibility = View.VISIBLE
        }
        observeViewModelData()
        initEventBus()
        initCouponView()
        //埋点
        if (kolInfoId.isNotEmpty()) {
            EventTracking.eventEnterShopDetail(shelfId = goodsId)
        } else {
            EventTracking.eventBrowseGoodsDetail(goodsId = goodsId)
        }

        //隐藏浮层
        if (fromPage == "卖号账号列表") {
            // Coming from the seller's account list hides the whole bottom control card.
            binding.bottomControlCard.visibility = View.GONE
        }

        if (!fromRewardVideo()) {
            // The recommendation list is not set up for rewarded-video pages, matching the skip in
            // requestRewardAd.
            setupLikeRecycler()
        }
    }

    /**
     * Always loads by the page's goodsId argument; the result reaches goodsDetailLiveData.
     */
    fun loadRentDetail() {
        viewModel.loadRentDetail(goodsId)
    }

    override fun onClick(view: View?) {
        // The qualifier selects the OnLazyClickListener implementation among the supertypes.
        super<OnLazyClickListener>.onClick(view)
    }

    /**
     * Plain order flow once login and activity checks are done: tradeType 1 checks the account
     * status, and every other tradeType auto-applies coupons if any exist and opens the rent order
     * page.
     */
    fun primitiveOrderProcess() {
        goodsDetail?.let {
            if (viewModel.goodsDetail?.tradeType == 1) {
                viewModel.loadCheckAccountStatus(it.accountSeatId)
            } else {
                if (couponItems != null && couponItems!!.isNotEmpty()) {
                    viewModel.loadCouponAuto(it.accountSeatId)
                }
                openRentOrder(it.accountSeatId, kolInfoId)
            }
        }
    }

    override fun onDestroy() {
        // Clearing the handler first stops pending finishes, dialog replacements and the
        // close-order runnable from running on the destroyed page.
        handler.removeCallbacksAndMessages(null)
        binding.banner.destroy()
        // The countdown is stopped only while visible, the only time updateButtonState starts it.
        if (binding.easyCountDownTimer.visibility == View.VISIBLE) {
            binding.easyCountDownTimer.stop()
        }
        GSYVideoManager.releaseAllVideos()
        RentEquipStore.removeRentSession(goodsId)
        if (fromRewardVideo()) {
            (AdsRouterLocator.getService())?.let {
                it.release()
            }
        }
        super.onDestroy()
        // After super.onDestroy, the browse duration is reported with the hid and the fromPage
        // source.
        PageBrowseDurationTracking.finishTracking(GameVideoRentDetailActivity::class.java.name) {
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RENT_DETAIL.browseAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE, mutableMapOf<String, String>().apply {
                    this["view_duration"] = it.toString()
                    this["hid"] = goodsId
                    this["source"] = fromPage
                }
            )
        }
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.collectContainer -> {
                // Sends the current collected state so the view model can toggle it;
                // favouriteLiveData then updates the UI.
                viewModel.goodsDetail?.let {
                    viewModel.toggleCollect(it.collectStatus == 1, it.accountSeatId)
                }
            }
        }
    }

    /**
     * Kept as one instance so onResume can remove exactly this pending post.
     */
    private val closeOrderRunnable = Runnable { openOrderCenter() }

    override fun onPause() {
        super.onPause()
        // Runs 3000 ms after the page pauses, unless the page resumes or onDestroy removes it first.
        handler.postDelayed(closeOrderRunnable, 3000L)
    }

    override fun onResume() {
        super.onResume()
        // Resuming within the 3000 ms cancels the pending close of the order page.
        handler.removeCallbacks(closeOrderRunnable)
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        PageBrowseDurationTracking.pageVisible(GameVideoRentDetailActivity::class.java.name)
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // The stay time counts from the last onStart or onResume; resumed 12000 ms before stopping
        // reports 12000.
        PageBrowseDurationTracking.pageInvisible(GameVideoRentDetailActivity::class.java.name)
        goodsDetail?.accountSeatId?.let {
            EventTracking.eventClickRentDetailStayTime(it, System.currentTimeMillis() - lastActiveTime)
        }
    }

    override fun getViewBinding(): ActivityGameVideoRentDetailBinding =
        ActivityGameVideoRentDetailBinding.inflate(layoutInflater)

    /**
     * Recomputes only the enabled state and background: rentStatus 1 or 2 disables; otherwise only
     * serviceStatus -10 or 0 enables, so for example 0 and 1 gives a disabled button.
     */
    fun setBtnState(rentStatus: Int, serviceStatus: Int) {
        if (rentStatus == 1 || rentStatus == 2) {
            binding.rentLayout.isEnabled = false
            binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
        } else {
            if (serviceStatus != -10 && serviceStatus != 0) {
                binding.rentLayout.isEnabled = false
                binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
            } else {
                binding.rentLayout.isEnabled = true
                binding.rentLayout.background = ShapeDrawableUtils.enabledShape(this)
            }
        }
    }
}
