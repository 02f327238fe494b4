package com.quamedex.modulerent.ui.rent

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.entity.RewardCouponBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.ResourceScope
import com.quamedex.libbase.extension.argument
import com.quamedex.libbase.extension.clicks
import com.quamedex.libbase.extension.dimenPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.noober.background.drawable.DrawableCreator
import com.garronia.box.SandBoxHelper
import orderrouter.OrderRouterLocator
import page.PageContract
import rentrouter.RentRouterFacade
import router.RouterProvider

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    ResourceScope,
    PageContract {

    private val fromPage: String? by argument("from_page")

    private val goodsId: String? by argument("id")

    private val activityId: String? by argument("activityId")

    /**
     * -1 means no coupon status has been received.
     */
    private var couponStatus = -1
    private var countDialogShown = false


    private val reservationHours: String? by argument("reservation_hours")


    private var googleRechargeFlow = false
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var couponId: Lazy<String>
    private lateinit var couponType: Lazy<String>
    var goodsDetail: GoodsDetailBean? = null

    private var statusType: StatusType? = null

    private var isRefreshing = false

    private var isRewardLoading = false

    private val handler = Handler(Looper.getMainLooper())
    private var lastActiveTime: Long = 0
    lateinit var bannerAdapter: GameVideoBannerAdapter
    private var rewardCoupon: RewardCouponBean? = null

    private fun updateShareButton(goodsDetail: GoodsDetailBean) {
        // For these four seat status values the share button is restyled as disabled, and the
        // method returns before any click listener is attached here.
        if (goodsDetail.accountSeatStatus == -3 || goodsDetail.accountSeatStatus == -2 || goodsDetail.accountSeatStatus == -1 || goodsDetail.accountSeatStatus == 3) {
            binding.llShare.background = DrawableCreator
                .Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.rent_share_btn_unable_bg))
                .build()
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.rent_ic_share_unable), null, null, null
            )
            binding.tvShare.setTextColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
            return
        }
        binding.llShare.setOnClickListener {
            showShareDialog()
        }
    }


    /**
     * The id is read from userCache on each access rather than held in a field.
     */
    private val userId: String
        get() = userCache.string("user_id")


    private fun bindPlatformIntroduction(goodsDetail: GoodsDetailBean) {
        goodsDetail.platformIntroduction.let {
            if (it.title != null) {
                binding.tvPlatformTitle.text = it.title
                // Only the first three entries are bound to the three text views and any further
                // entries are ignored. A null title leaves that view's current text in place.
                it.introductionContents.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            item.title?.let { title ->
                                binding.tvIntroduction1.text = title
                            }
                        }

                        1 -> {
                            item.title?.let { title ->
                                binding.tvIntroduction2.text = title
                            }
                        }

                        2 -> {
                            item.title?.let { title ->
                                binding.tvIntroduction3.text = title
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The argument is ignored, so the loading layout is hidden on every call.
     */
    private fun hideLoading(b: Boolean?) {
        //隐藏页面加载中UI
        binding.loadingLayout.visibility = View.GONE
    }


    private fun onReloadRequested2(shouldReload: Boolean?) {
        // Comparing against true lets a null argument behave like false, so only an explicit true
        // reloads.
        if (true == shouldReload) loadRentDetail()
    }


    private fun setupLikeRecycler() {
        binding.likeRvView.apply {
            layoutManager = LinearLayoutManager(this@GameVideoRentDetailActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Each item gets 12dp on the left and right and 8dp below, with no top offset.
                    outRect.left = this@GameVideoRentDetailActivity.dimenPx(com.quamedex.modulerent.R.dimen.dp12)
                    outRect.bottom = this@GameVideoRentDetailActivity.dimenPx(com.quamedex.modulerent.R.dimen.dp8)
                    outRect.right = this@GameVideoRentDetailActivity.dimenPx(com.quamedex.modulerent.R.dimen.dp12)
                }
            })
            adapter = getGuessLikeAdapter()
            // With nested scrolling off, the enclosing scroll container handles scrolling for this
            // list.
            isNestedScrollingEnabled = false
        }

        getGuessLikeAdapter().setOnItemClickListener { adapter, view, pos ->
            val data = getGuessLikeAdapter().data[pos]
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT,
                JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(
                    "hid" to data.accountSeatId
                )
            )
            // A recommended item opens another instance of this same detail route for the tapped
            // seat. Its origin is tagged with the game name in from_page.
            RouterProvider.instance().build("/rent/game_video_rent_detail")
                .withString("id", data.accountSeatId)
                .withString("from_page", "猜你喜欢-${data.gameName}")
                .withInt("orderSource", GoodsSource.GUESS_U_LIKE)
                .navigation()
            // 猜你喜欢埋点
            EventTracking.goodsToOrderStatistic(
                DFContextPotion.currentContext, GoodsToOrderReportBean(
                    bizId = data.accountSeatId,
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_RECOMMEND.code,
                    pageName = "账号详情页为您推荐"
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

        binding.tvRefreshLike.clicks {
            requestRewardAd(false, true)
        }

        // 埋点上报
        val guessLikeExposureTracking = RVItemExposureTrack(binding.likeRvView)
        guessLikeExposureTracking.mExposureCallback = { pos, time ->
            if (pos < getGuessLikeAdapter().data.size) {
                val data: Result = getGuessLikeAdapter().data[pos]
                val bean = EventAnalyticsBean().apply {
                    gameId = data.gameId
                    goodsId = data.accountSeatId
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_RECOMMEND.code
                    pageName = "账号详情页为您推荐"
                    timestamp = time
                }
                EventReportManager.cacheEventAnalytics(bean)
                val data0 = mapOf(
                    "goodsId" to data.accountSeatId, "exposure" to "账号详情页为您推荐"
                )
                EventTracking.eventReport("ug_acc_exposure", data0)
            }
        }
        // Tracking is bound to the activity lifecycle so it starts and stops with the page.
        guessLikeExposureTracking.startTrack(lifecycle)
    }


    private fun observeViewModelData() {
        viewModel.gameInfoLiveData.observe(this) { chinaGameInfoBean ->
            initChinaGameDesc(chinaGameInfoBean)
        }

        LiveEventBusHelper.observeEvent(
            "pay_recharge_success", Boolean::class.java, this
        ) {
            finishWithAlphaAnim(it)
        }

        LiveEventBusHelper.observeEvent(
            "active_pay_recharge_success",
            Boolean::class.java,
            this
        ) {
            finishOnConfirm(it)
        }

        LiveEventBusHelper.observeEvent(
            "order_success",
            Boolean::class.java,
            this
        ) {
            reloadOnConfirm(it)
        }


        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically", Bundle::class.java, this
        ) {
            finishPage(it)
        }

        // An empty list closes the order page and shows an error toast instead of starting the
        // game. Otherwise the first and last ids are passed, which are the same id when the list
        // has one element.
        viewModel.couponPositionLiveData.observe(this) { packageIds ->
            if (packageIds.isEmpty()) {
                OrderRouterLocator.instance()?.closeOrderPage()
                showNonEmptyToast(SandBoxHelper.getErrorMessage(this@GameVideoRentDetailActivity, -2005))
            } else {
                viewModel.startGame(this, packageIds.first(), packageIds.last())
            }
        }
        viewModel.gameCommentLiveData.observe(this) {
            it.canShow?.let { canShow ->
                if (canShow) it.remainSeconds?.let { remainSeconds ->
                    handler.postDelayed({
                        RentRouterFacade.instance()?.openRentDialog(supportFragmentManager, it, clickCancel = {
                            showShareDialog()
                        }, clickOkAction = {
                            showShareDialog()
                        })
                    }, remainSeconds.toInt() * 1000L)
                }
            }

        }
        viewModel.discountActiveLiveData.observe(this) {

        }
        viewModel.gameCommentRateLiveData.observe(this) {
            rewardCoupon = it
            if (rewardCoupon != null) {
                // A null couponInfo falls back to -1, the same value couponStatus starts with.
                couponStatus = rewardCoupon!!.couponInfo ?: -1
                // The watched-video count is stored in appCache under the user id itself and
                // defaults to 0 when absent.
                val videoNum = appCache.int(userId, 0)
                LogHelper.log("ROIEE", "mRewardInfoLD.observe -->  videoNum = $videoNum")
                // Writing 0 back when the count reads 0 makes sure the key exists before later
                // increments.
                if (videoNum == 0) {
                    appCache.put(userId, 0)
                }
                // A null target count from the reward is treated as 0, so the watch-ad branch is
                // skipped unless the stored count is below a positive target.
                if (videoNum < (rewardCoupon!!.videoNum ?: 0)) {
                    binding.tvWatchAd.visibility = View.VISIBLE
                    // The coupon tip shows only when couponStatus is exactly 0. Any other value,
                    // including -1, hides it.
                    if (couponStatus == 0) {
                        binding.tvCouponTip.visibility = View.VISIBLE
                    } else {
                        binding.tvCouponTip.visibility = View.GONE
                    }
                    binding.tvRefreshBalance.visibility = View.GONE
                    binding.layoutRefresh.visibility = View.GONE
                } else {
                    // With no goods detail loaded yet, this branch leaves every view's visibility
                    // unchanged.
                    if (goodsDetail != null) {
                        // A gameStatus of 1 or 2 is checked before accountSeatStatus, so it always
                        // shows the refresh controls whatever the seat status is.
                        if (goodsDetail!!.gameStatus == 1 || goodsDetail!!.gameStatus == 2) {
                            binding.tvWatchAd.visibility = View.GONE
                            binding.tvRefreshBalance.visibility = View.VISIBLE
                            binding.layoutRefresh.visibility = View.VISIBLE
                        } else if (goodsDetail!!.accountSeatStatus == 0) {
                            binding.tvWatchAd.visibility = View.VISIBLE
                            binding.tvCouponTip.visibility = View.GONE
                            binding.tvRefreshBalance.visibility = View.GONE
                            binding.layoutRefresh.visibility = View.GONE
                        } else {
                            binding.tvWatchAd.visibility = View.GONE
                            binding.tvRefreshBalance.visibility = View.VISIBLE
                            binding.layoutRefresh.visibility = View.VISIBLE
                        }

                        // The "already rented" toast appears only while a reward load is in
                        // progress and the seat status is non-zero. Otherwise the observer returns
                        // silently.
                        if (!isRewardLoading || goodsDetail!!.accountSeatStatus == 0) {
                            return@observe
                        }
                        showNonEmptyToast(getStringRes(R.string.str_tip_account_has_rented_select_other))
                    }

                }
            }
        }
    }

}
