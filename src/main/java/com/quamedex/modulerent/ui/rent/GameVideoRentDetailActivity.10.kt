package com.quamedex.modulerent.ui.rent

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import callback.RentPageCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.onDebounceClick
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.VideoCountDialog
import com.quamedex.modulerent.util.RentSessionStore
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garronia.box.SandBoxHelper
import com.garronia.box.StorageAccessHelper
import ads.AdsServiceProvider
import drawable.ShapeDrawableUtils

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    OnLazyClickListener,
    RentPageCallback {

    private val goodsId by argString(key = "id")
    private val kolInfoId by argString(key = "kolInfoId")
    private val activityId by argString(key = "activityId")
    private val reservationHours: String by argString(key = "reservation_hours")
    private val off: String by argString(key = "off")

    private var couponStatus = -1
    private var couponItems: List<*>? = null

    var accountStatus: CheckAccountStatusEntity? = null
    private var goodsDetail: GoodsDetailBean? = null
    private var zeroActiveBean: ZeroActiveBean? = null

    // 页面停留时长计算
    private var lastActiveTime = 0L
    private val orderSource: Int by argInt("orderSource")

    private val handler: Handler = Handler(Looper.getMainLooper())
    var videoCountDialog: VideoCountDialog? = null
    private var countDialogShown = false

    override fun initView() {
        super.initView()
        // Without an equipment name the event is sent with no extra parameters.
        if (TextUtils.isEmpty(equipmentName())) {
            EventTracking.huoJiaLiuLiangAnalyse(
                GoodsNodeType.enterAccountSeatDetail,
                currentGoodsId(),
                null,
                trackingType()
            )
        } else {
            val params = mutableMapOf<String, String>()
            params["equipmentName"] = equipmentName()
            // activityId is added to the tracking parameters only when it is non-empty.
            if (currentActivityId().isNotEmpty()) {
                params["activityId"] = currentActivityId()
            }
            EventTracking.huoJiaLiuLiangAnalyse(
                GoodsNodeType.enterAccountSeatDetail,
                currentGoodsId(),
                null,
                trackingType(),
                params
            )
        }
        lastActiveTime = System.currentTimeMillis()
        // Opens account data only once accountStatus is set; before that the callback does
        // nothing.
        StorageAccessHelper.registerObbAccess(this) {
            accountStatus?.let {
                SandBoxHelper.openAccountData(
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
            // Copying starts only after the goods detail has loaded.
            goodsDetail?.let {
                startCopyMlbbGameRes(it)
            }
        }
        // 拦截底部浮层的点击
        binding.bottomControlCard.onDebounceClick {

        }
        setupGoods(currentGoodsId())
        // For these pages the rent and collect actions are hidden and only sharing stays visible.
        if (shouldHideRentActions()) {
            binding.rentText.visibility = View.GONE
            binding.rentLayout.visibility = View.GONE
            binding.collectContainer.visibility = View.GONE
            binding.shareContainer.visibility = View.VISIBLE
        }
        observeViewModelData()
        initEventBus()
        initCouponView()
        //埋点
        if (shopId().isNotEmpty()) {
            EventTracking.eventEnterShopDetail(goodsId = currentGoodsId())
        } else {
            EventTracking.eventBrowseGoodsDetail(goodsId = currentGoodsId())
        }

        //隐藏浮层
        if (pageSource() == "卖号账号列表") {
            // The bottom card stays hidden when the page source is the account-selling list.
            binding.bottomControlCard.visibility = View.GONE
        }

        if (!fromRewardVideo()) {
            setupLikeRecycler()
        }
    }

    fun loadRentDetail() {
        viewModel.requestRentDetail(currentGoodsId())
    }

    override fun onClick(view: View?) {
        // Explicitly calls the OnLazyClickListener implementation of onClick.
        super<OnLazyClickListener>.onClick(view)
    }

    fun primitiveOrderProcess() {
        goodsDetail?.let {
            // Trade type 1 goes to the trade flow and skips both the coupon check and the rent
            // order.
            if (viewModel.currentGoodsDetail()?.tradeType == 1) {
                handleTradeOrder(it.accountSeatId)
            } else {
                // Coupons are checked only for a non-empty list; the rent order opens either way.
                if (couponItems != null && couponItems!!.isNotEmpty()) {
                    viewModel.checkCoupons(it.accountSeatId)
                }
                openRentOrder(it.accountSeatId, shopId())
            }
        }
    }

    override fun onDestroy() {
        // Clears every pending callback, including the delayed openOrderCenter posted in onPause,
        // so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        binding.banner.destroy()
        // The countdown is cancelled only while the timer is visible.
        if (binding.easyCountDownTimer.visibility == View.VISIBLE) {
            binding.easyCountDownTimer.cancelCountDown()
        }
        GSYVideoManager.releaseAllVideos()
        // Drops the rent session stored under this goods id.
        RentSessionStore.removeRentSession(currentGoodsId())
        if (fromRewardVideo()) {
            (AdsServiceProvider.getService())?.let {
                it.release()
            }
        }
        super.onDestroy()
        // view_duration is the duration that PageBrowseDurationTracking passes to the callback.
        PageBrowseDurationTracking.finishTracking(GameVideoRentDetailActivity::class.java.name) {
            browseAnalytics(
                JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RENT_DETAIL,
                JJEventAnalytics.EventCategory.EC_RECHARGE, mutableMapOf<String, String>().apply {
                    this["view_duration"] = it.toString()
                    this["hid"] = currentGoodsId()
                    this["source"] = pageSource()
                }
            )
        }
        goodsDetail?.accountSeatId?.let {
            EventTracking.eventClickRentDetailInsurance(accountSeatId = it)
        }
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.collectContainer -> {
                viewModel.currentGoodsDetail()?.let {
                    // Passes whether the goods is currently collected (collectStatus 1), together
                    // with the seat id.
                    viewModel.changeCollectState(it.collectStatus == 1, it.accountSeatId)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs 3000 ms after the page pauses, unless onDestroy has removed it first.
        handler.postDelayed({
            openOrderCenter()
        }, 3000L)
    }

    override fun onResume() {
        super.onResume()
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        PageBrowseDurationTracking.pageVisible(GameVideoRentDetailActivity::class.java.name)
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(GameVideoRentDetailActivity::class.java.name)
        goodsDetail?.accountSeatId?.let {
            // Stay time runs from the last start or resume; resumed at 10000 ms and stopped at
            // 25000 ms reports 15000 ms.
            EventTracking.eventClickRentDetailStayTime(it, System.currentTimeMillis() - lastActiveTime)
        }
    }

    override fun getViewBinding(): ActivityGameVideoRentDetailBinding =
        ActivityGameVideoRentDetailBinding.inflate(layoutInflater)

    fun setBtnState(rentStatus: Int, serviceStatus: Int) {
        // A rentStatus of 1 or 2 disables renting whatever the serviceStatus; otherwise renting is
        // enabled only when serviceStatus is -10 or 0.
        if (rentStatus == 1 || rentStatus == 2) {
            binding.rentLayout.isEnabled = false
            binding.rentLayout.background = ShapeDrawableUtils.createDisabledBackground(this)
        } else {
            if (serviceStatus != -10 && serviceStatus != 0) {
                binding.rentLayout.isEnabled = false
                binding.rentLayout.background = ShapeDrawableUtils.createDisabledBackground(this)
            } else {
                binding.rentLayout.isEnabled = true
                binding.rentLayout.background = ShapeDrawableUtils.createEnabledBackground(this)
            }
        }
    }
}
