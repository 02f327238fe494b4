package com.quamedex.modulerent.ui.rent

import a4.f_2
import adsrouter.getAdsRouterService
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CouponBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.RewardCouponBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.SingleClickListener
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.onSingleClick
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.safeString
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.CouponTagAdapter
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.GameVideoNoticeDialog
import com.quamedex.modulerent.util.GameLauncher
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ToastUtils
import orderrouter.getOrderRouterService
import z3.b

/**
 * The arguments below are read from the extras of this route, keyed by the given strings.
 */
@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity :
    BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(), SingleClickListener, f_2 {

    private val fromPage by argString("from_page")
    private val goodsId by argString("id")
    private val kolInfoId by argString("kolInfoId")
    private val activityId by argString("activityId")
    private val reservationHours by argString("reservation_hours")

    private val couponTagAdapter by lazy { CouponTagAdapter() }
    /**
     * Starts at -1, which is outside any list index.
     */
    private var selectedPosition: Int = -1
    private val orderSource by argInt("orderSource")
    private val goodType by argString("good_type")
    private val sourceName by argString("source_name")

    private var initLoadPending: Boolean = false
    private var isRefreshing: Boolean = false
    private var couponItems: List<CouponBean>? = null
    private var hasOrderPending: Boolean = false
    private var isTrialVideoShown: Boolean = false
    private var hasShownGuide: Boolean = false
    private var accountStatus: CheckAccountStatusEntity? = null
    private var rewardCoupon: RewardCouponBean? = null
    private var lastActionTime: Long = 0L
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()
    private var statusType: StatusType? = null
    private val bannerList: MutableList<Any> = ArrayList()
    private var bannerAdapter: GameVideoBannerAdapter? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val guessLikeAdapter by lazy { RentSearchListAdapter() }
    private var goodsDetail: GoodsDetailBean? = null

    private var commentsDialog: CommentsDialog? = null

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // Reward-video entry is reported with the seat id and cached user id, falling back to an
        // empty string, before its own entry handling runs.
        if (fromRewardVideo()) {
            EventReportManager.instance.reportEvent(
                this,
                "ug_enter_incentive_acc",
                mapOf("accountSeatId" to seatId, "useid" to userCache.string("user_id", ""))
            )
            onRewardVideoEnter()
        }

        binding.freeTrialLayout.onSingleClick({ onFreeTrialClick() })
        binding.rentLayout.onSingleClick({ onRentClick() })
        binding.collectContainer.setOnClickListener(this)
        binding.serviceContainer.onSingleClick({ })

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                // The ads router service is released only on the reward-video path, before leaving
                // the page.
                if (fromRewardVideo()) {
                    getAdsRouterService()?.release()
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

        binding.gameVideoNoticeLayout.onSingleClick({
            goodsDetail?.accountSeatId?.let { EventTracking.eventClickRentDetailInsurance(it) }
            goodsDetail?.let {
                val dialog = GameVideoNoticeDialog.newInstance(it)
                dialog.show(supportFragmentManager)
            }
        })

        /**
         * 局部租赁账号状态观察者
         */
        viewModel.apply {
            accountStatusLiveData.observe(this@GameVideoRentDetailActivity) {
                accountStatus = it
                // accountStatus is stored either way; the checked flow continues only when
                // userCheckOtherOrder is 0, and any other value just shows the unfinished-order
                // toast.
                if (it.userCheckOtherOrder == 0) {
                    onAccountStatusChecked(it)
                } else {
                    ToastUtils.s(
                        this@GameVideoRentDetailActivity,
                        resources.getText(R.string.str_order_not_finished).toString()
                    )
                }
            }
            binding.verifyAccountLayout.onSingleClick({
                viewModel.apply {
                    // Before any detail is loaded, the check is made with an empty seat id.
                    val seatId = goodsDetailBean?.accountSeatId ?: ""
                    loadCheckAccountStatus(seatId)
                }
            })
            binding.tradeProcessLayout.onSingleClick({ showTradeProcess() })
            trailVideoTickLiveData.observe(this@GameVideoRentDetailActivity) {
                onTrialVideoTick()
            }

            /**
             * 租赁信息观察者
             */
            ipProhibitedLiveData.observe(this@GameVideoRentDetailActivity) {
                // The detail can arrive after the activity is finishing, so binding views at that
                // point is skipped entirely.
                if (this@GameVideoRentDetailActivity.isDestroyed) return@observe
                goodsDetail = it
                // When entered from a reward video, the reward coupon is reloaded on every detail
                // emission.
                if (fromRewardVideo()) {
                    loadRewardCouponInfo()
                }
                // Coupon positions are requested only for tradeType 0.
                if (goodsDetail != null) {
                    if (goodsDetail?.tradeType == 0) {
                        viewModel.loadCouponPositionList(seatId)
                    }
                }
                // The rent state is refreshed only when tradeType is 0 and categoryType is 1.
                if (goodsDetail?.tradeType == 0) {
                    if (goodsDetail?.categoryType == 1) {
                        refreshRentState(false, false)
                    }
                }
                updateGoodsDetail(it)
                // Statuses 1 and 2 report the same browse remark; any other status reports
                // nothing.
                if (goodsDetail?.videoFreeTrialStatus == 1) {
                    EventTracking.reportGoodsBrowse(
                        mapOf(
                            "accountSeatId" to seatId,
                            "flowNodeRemark" to "浏览激励视频货架详情"
                        )
                    )
                } else if (goodsDetail?.videoFreeTrialStatus == 2) {
                    EventTracking.reportGoodsBrowse(
                        mapOf(
                            "accountSeatId" to seatId,
                            "flowNodeRemark" to "浏览激励视频货架详情"
                        )
                    )
                }
                // With videoFreeTrialStatus 2, the rent button is shown only when
                // accountSeatStatus is 1 or no user is logged in; otherwise its visibility is left
                // as it was. Every other status always shows it.
                if (goodsDetail?.videoFreeTrialStatus == 2) {
                    if (goodsDetail?.accountSeatStatus == 1 || !QuameDexApplication.instance()
                            .isLoggedIn()
                    ) {
                        binding.rentText.visibility = View.VISIBLE
                        binding.rentLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding.rentText.visibility = View.VISIBLE
                    binding.rentLayout.visibility = View.VISIBLE
                }
                updateBanner(it)
                // Recommendations are shown only for accountSeatStatus 1, 2 or -1.
                if (it.accountSeatStatus.let { status -> status == 1 || status == 2 || status == -1 }) {
                    val recommend = it.recommend
                    recommend?.let { showRecommendGame(it) }
                }
                it.accountTitle?.let { title ->
                    val spanTitle = SpannableString(title)
                    binding.titleBar.setTitleText(spanTitle)
                }
                // This local handler shadows the field; onDetailShown runs 600 ms after the detail
                // is bound, on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ onDetailShown() }, 600)
                updateBottomBar()
                b.l(this@GameVideoRentDetailActivity)
                binding.rentAccountTitleWidget.bindData(it, getOrderSourceType(), getPageSource())
                binding.rentAccountTitleWidget.setGameId(seatId)
                binding.rentAccountTitleWidget.setImageCallback(getImageCallback(this@GameVideoRentDetailActivity))
                updateAccountInfo(it)
                updateCollectState(it.collectStatus == 1)
                binding.rentAccountDescWidget.bindGoods(
                    it,
                    getDescClickCallback(this@GameVideoRentDetailActivity),
                    getDescExpandCallback(this@GameVideoRentDetailActivity),
                    getDescRateCallback(this@GameVideoRentDetailActivity),
                )
                viewModel.loadGameCommentAndRate(seatId)
                // This observer is attached inside the detail observer, so comments are handled
                // only once a detail has arrived.
                viewModel.commentsLiveData.observe(
                    this@GameVideoRentDetailActivity,
                    getCommentObserve(this@GameVideoRentDetailActivity)
                )
                // The rent dialog opens automatically only when a non-empty accountSeatId came
                // with the detail.
                if (isAutoShowRent()) {
                    val accountSeatId = it.accountSeatId
                    if (accountSeatId.isNotEmpty()) {
                        getOrderRouterService()?.showRentDialog(
                            supportFragmentManager,
                            accountSeatId,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            resolveReservationHours(),
                            0,
                            false,
                            getOrderSourceType(), getOrderExtra()
                        )
                    }
                }
                updatePriceInfo(it)
                updateRentRules(it)
                updateFreeTrialInfo(it)
                updateNoticeInfo(it)
            }

            /**
             * 游戏信息观察者
             */
            gameInfoLiveData.observe(this@GameVideoRentDetailActivity) {
                GameLauncher.launchGame(
                    this@GameVideoRentDetailActivity,
                    it.gamePackage,
                    mapOf("game_name" to safeString(goodsDetail?.gameName))
                )
            }

            favouriteLiveData.observe(this@GameVideoRentDetailActivity) {
                onFavouriteChanged(this@GameVideoRentDetailActivity,it)
            }
            binding.likeLayout.setOnClickListener {
                onLikeClick(it)
            }
            LiveEventBus.get("refresh_comment_list", Boolean::class.java)
                .observe(this@GameVideoRentDetailActivity) {
                onRefreshCommentList(this@GameVideoRentDetailActivity,it)
            }
            dialogConfigLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                data?.let {
                    // isRefreshing is consumed by one emission: a refresh rebinds with the refresh
                    // callback, and only a normal bind also attaches the report callback.
                    if (isRefreshing) {
                        isRefreshing = false
                        binding.rentAccountDescWidget.bindComments(it, getCommentRefreshCallback())
                    } else {
                        binding.rentAccountDescWidget.bindComments(it, getCommentCallback(it))
                        binding.rentAccountDescWidget.setMReportCallback(reportCallback(this@GameVideoRentDetailActivity))
                    }
                }
            }

            chinaGameInfoLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                if (data != null) {
                    // couponItems keeps the raw items, even when empty, while the coupon row is
                    // hidden for a null result or an empty list.
                    couponItems = data.items
                    val items = data.items
                    if (items != null && items.isNotEmpty()) {
                        binding.receiveCouponLayout.visibility = View.VISIBLE
                        couponTagAdapter.d0(items.toCouponTags())
                    } else {
                        binding.receiveCouponLayout.visibility = View.GONE
                    }
                } else {
                    binding.receiveCouponLayout.visibility = View.GONE
                }
            }

            shelfListLiveData.observe(this@GameVideoRentDetailActivity) { data ->
                binding.likeRecyclerView.visibility = View.VISIBLE
                if (data.loadState == DataLoadState.NO_NETWORK) {
                    guessLikeAdapter.d0(null)
                    binding.likeRecyclerView.visibility = View.GONE
                } else if (data.isFirstPage) {
                    if (data.data.isNullOrEmpty()) {
                        binding.likeRecyclerView.visibility = View.GONE
                        guessLikeAdapter.d0(null)
                    } else {
                        binding.likeRecyclerView.visibility = View.VISIBLE
                        guessLikeAdapter.d0(data.data)
                    }
                } else {
                    // Later pages pass their load state to guessLikeAdapter.E(); a null or empty
                    // page leaves the current list data unchanged.
                    when (data.loadState) {
                        DataLoadState.SUCCESS -> guessLikeAdapter.E().r()
                        DataLoadState.FAIL -> guessLikeAdapter.E().u()
                        DataLoadState.NO_MORE -> guessLikeAdapter.E().t()
                        else -> {}
                    }
                    data.data?.let {
                        if (it.isNotEmpty()) {
                            binding.likeRecyclerView.visibility = View.VISIBLE
                            guessLikeAdapter.d0(it)
                        }
                    }
                }
            }

        }
        binding.rentCountdownContainer.onSingleClick({
            onCountdownClick()
        })
        // Runs after every listener and observer above is attached, so the first loaded data has
        // its handlers in place.
        initData()
    }
}
