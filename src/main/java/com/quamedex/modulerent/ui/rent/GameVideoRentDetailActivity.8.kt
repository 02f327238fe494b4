package com.quamedex.modulerent.ui.rent

import activerouter.activeService
import adsrouter.adsService
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import callback.HostCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.ExtensionHost
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dp2px
import com.quamedex.libbase.extension.resColor
import com.quamedex.libbase.extension.resString
import com.quamedex.libbase.extension.statusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.VideoCountDialog
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.hw.ycshareelement.transition.ShareElementInfo
import com.garronia.box.GameResourceHelper
import com.garronia.box.SandBoxHelper
import com.garronia.box.SandboxDialogManager
import orderrouter.orderService

@Route(
    path = "/rent/game_video_rent_detail"
)
class GameVideoRentDetailActivity :
    BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(), ExtensionHost,
    HostCallback {
    internal var accountStatus: CheckAccountStatusEntity? = null
    internal var goodsDetail: GoodsDetailBean? = null
    private val fromPage: String by argString("from_page")
    private val activityId: String by argString("activityId")
    private val off: String by argString("off")
    /**
     * A missing extra becomes an empty string, so callers never see null.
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
    private val argbEvaluator = ArgbEvaluatorCompat()
    private var googleRechargeFlow: Boolean = false
    private var statusType: StatusType? = null
    private val bannerList = mutableListOf<ImageUrl>()
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so the
     * posts below run on that thread.
     */
    private val handler = Handler()
    private var hasCouponFlag: Boolean = false
    private var hasOrderPending: Boolean = false
    private var zeroActiveBean: ZeroActiveBean? = null

    private val item8dpSpacing by lazy { dimenS(4) }


    private fun applyStatusBarPadding() {
        // Posting defers the padding until the title bar is attached, so it is applied after the
        // current layout pass rather than during construction.
        binding.titleBarLayout.post {
            binding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
        }
    }

    private fun updateFavouriteUi(isCollected: Boolean) {
        if (isCollected) {
            binding.tvFavourite.setText(R.string.str_favourite_complete)
            binding.favouriteAnimView.progress = 1f
            binding.favouriteAnimView.w()
            viewModel.goodsDetail?.collectStatus = 1
        } else {
            binding.favouriteAnimView.k()
            binding.tvFavourite.setText(R.string.str_favourite)
            binding.favouriteAnimView.progress = 0f
            viewModel.goodsDetail?.collectStatus = 0

        }
    }

    /**
     * The alpha animation replaces the default exit transition and has to be requested right after
     * finish().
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
     * Unlike updateFavouriteUi, collecting also reports a conversion event and toggles the collect
     * tips view.
     */
    private fun updateCollectState(isCollected: Boolean){
        if(isCollected){
            // A null seat id is reported as an empty string.
            val accountId = viewModel.goodsDetail?.accountSeatId?:""
            viewModel.reportGoodsToOrder(accountId, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER)
            binding.tvFavourite.setText(R.string.str_favourite_complete)
            binding.favouriteAnimView.progress = 1f
            binding.favouriteAnimView.w()
            viewModel.goodsDetail?.collectStatus = 1
            binding.collectTipsView.visibility = View.VISIBLE
        }else{
            binding.favouriteAnimView.k()
            binding.tvFavourite.setText(R.string.str_favourite)
            binding.favouriteAnimView.progress = 0f
            viewModel.goodsDetail?.collectStatus = 0
            binding.collectTipsView.visibility = View.GONE
        }
    }

    /**
     * Opens one of the order pages according to the order source and trade type; nothing happens
     * when the seat id is null or empty.
     */
    private fun routeToOrderOnResume(outState: Bundle){
        if (!viewModel.goodsDetail?.accountSeatId.isNullOrEmpty()) {
            // Zero-price and discount activity items go through the go-order page marked as
            // active; the other sources use the rent or account-check flows below.
            if (getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST || getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {

                var options: GoOrderParam? = null
                goodsDetail?.apply {
                    // accountSeatId and gameId must be numeric strings, since toInt() throws
                    // otherwise. zeroActiveBean must be non-null on this path.
                    options = GoOrderParam(

                        accountSeatId = accountSeatId.toInt(),

                        gameId = gameId.toInt(),

                        rentOrderStatus = 1,

                        tradeType = -1,

                        orderSource = getOrderSource(),

                        gameName = firstGameZoneName,

                        onSaleAmount = rentMoney,

                        depositAmount = depositMoney,

                        eventCategoryText = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,

                        eventActionText = getOffFlag(),

                        isActive = true,

                        produceImg = zeroActiveBean!!.orderImgUrl ?: ""
                        )
                }

                options?.let { app ->
                    orderService?.openGoOrderPage(supportFragmentManager, app)
                }


            } else if ((viewModel.goodsDetail?.tradeType != 0)) {
                if (googleRechargeFlow) {
                    var needJoinPay: Boolean = true
                    // After a successful recharge, the balance is checked against the rent price,
                    // and a missing price counts as 0.0. Example: balance 5.0 with rent 8.0 shows
                    // the toast and opens the page with joinPay false.
                    if (outState.getBoolean("GOOGLE_RECHARGE_SUCCESS", false)) {
                        val bUserMoney = userCache.double("user_money")
                        if (bUserMoney < (viewModel.goodsDetail?.rentMoney ?: 0.0)) {
                            needJoinPay = false
                            // The toast is delayed 500 ms so that it is shown after the order page
                            // opens.
                            handler.postDelayed({
                                showBalanceNotEnoughToast()
                            }, 500)

                        } else {
                            needJoinPay = true
                        }
                    }
                    viewModel.goodsDetail?.accountSeatId?.let {
                        orderService?.openRentOrderPage(
                            supportFragmentManager,
                            it,
                            viewModel.goodsDetail!!,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            null,
                            0,
                            joinPay = needJoinPay,
                            orderSource = getOrderSource(),
                            kolInfoId = getKolInfoId()
                        )
                    }
                }
                // This runs independently of the recharge branch above, so both order pages can
                // open in one call.
                if (hasOrderPending) {
                    goodsDetail?.accountSeatId?.let {
                        accountStatus?.let { it1 ->
                            orderService?.openOrderWithAccountCheck(
                                supportFragmentManager,
                                it,
                                viewModel.goodsDetail,
                                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                                null,
                                0,
                                joinPay = true,
                                orderSource = getOrderSource(),
                                kolInfoId = getKolInfoId(),
                                accountStatus = it1,
                                mOrderOperationCallback = ILocalOrderOperationCallback {
                                    // Keeps the flag in step with whether the callback still
                                    // reports pending entries.
                                    hasOrderPending = it.size > 0
                                }
                            )
                        }
                    }
                }
            }
        }

    }

    override fun overrideStatusBar(isDarkTextColor: Boolean, extended: Boolean, flag: Int) {
        applyStatusBarPadding()
        // The caller's isDarkTextColor is ignored; dark status bar text is always requested here.
        super.overrideStatusBar(true, extended, flag)
        updateTitleBarState(1, 0)
    }

    private fun beginToCopyMLBBGameRes(goodsDetail: GoodsDetailBean) {
        val storageAvailable = GameResourceHelper.checkStorageAvailable(
            context = this,
            accountId = goodsDetail.accountSeatId,
            callback = null
        )

        // Nothing is copied when the storage check fails.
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
                    // The copy callback may arrive on another thread, so view updates are posted
                    // through handler.
                    handler.post {
                        binding.tvCopyStatus.text = resString(R.string.game_res_coping)
                        val tips =
                            resString(R.string.do_not_close_garronia_when_copying_tips1)
                        // The string resource must contain "$", because indexOf returns -1
                        // otherwise and subSequence throws. Only the text before "$" is kept,
                        // followed by the colored " <rentGiveMinute> <minute> " part.
                        val index = tips.indexOf("\$")
                        binding.tvCopyTips.text =
                            SpanUtils().append(
                                tips.subSequence(
                                    0,
                                    index
                                )
                            )
                                .append(
                                    " " + goodsDetail.rentGiveMinute + " " + resString(
                                        R.string.minute
                                    ) + " "
                                )
                                .setForegroundColor(resColor(this, R.color.color_ff8468)).create()
                        val layoutParams =
                            binding.tvCopyTips.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.marginEnd = this.dp2px(10f)
                        binding.tvCopyTips.requestLayout()
                        binding.btnCopyRes.visibility = View.GONE
                    }
                    // The flag is stored only after a successful copy.
                    appCache.put("mlbbIsCopyResInAdvance", true)
                }
            }

        } else {
            // When the game data is not ready, a tips dialog is shown instead of copying.
            SandboxDialogManager.showCopyResourceTips(
                activity = this,
                gameId = goodsDetail.gameId,
                isGoodsDetail = 1,
                {}
            )
        }
    }

    private var isLoginRefreshPending = false

    var videoCountDialog : VideoCountDialog? = null

    /**
     * Decides between the activity tab, the activity list, and the go-order page for zero-price
     * and discount activity items.
     */
    fun activeJudgeProcess(){
        if((hasCouponFlag && getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) ||
            getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST){
            // The coupon flag is consumed even when zeroActiveBean turns out to be null.
            hasCouponFlag = false
            if(zeroActiveBean == null) return
            // A null or zero remainTime opens activity tab 2.
            if(zeroActiveBean?.remainTime == null || ( zeroActiveBean != null && zeroActiveBean?.remainTime != null && zeroActiveBean!!.remainTime!!.toInt() == 0)){
                activeService?.showActiveTab(supportFragmentManager, 2)
            }else if((getOrderSource() == GoodsSource.ACTIVE_NEW_ZERO_LIST && zeroActiveBean?.remainTime == null) || (zeroActiveBean != null && zeroActiveBean?.remainTime != null && zeroActiveBean!!.remainTime!!.toInt() == 0)){
                EventTracking.eventReport("ugm_recharge_click", mapOf(
                        "position" to "新人零元活动页"
                    ))
                activeService?.openActiveList()
            }else{
                // Nothing opens when goodsDetail is null. Seat and game ids must be numeric
                // strings.
                goodsDetail?.let { it ->
                    val options = GoOrderParam(

                        accountSeatId = it.accountSeatId.toInt(),

                        gameId = it.gameId.toInt(),

                        rentOrderStatus = 1,

                        tradeType = -1,

                        orderSource = getOrderSource(),

                        gameName = it.firstGameZoneName,

                        onSaleAmount = it.rentMoney,

                        depositAmount = it.depositMoney,

                        eventCategoryText = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,

                        eventActionText = getOffFlag(),

                        produceImg = zeroActiveBean?.orderImgUrl ?: ""
                    )


                    orderService?.openGoOrderPage(supportFragmentManager, options)
                }
            }
        }
    }

    /**
     * Every finish path, including the alpha and confirm variants, releases the ad service when
     * the page came from a reward video.
     */
    override fun finish() {
        if(fromRewardVideo()) {
            adsService?.release()
        }
        super.finish()
    }

    fun fromRewardVideo() : Boolean {
        return getOrderSource() == GoodsSource.ADS_REWARD_VIDEO
    }

    override fun getShareElements(): Array<ShareElementInfo<Parcelable>?> {
        return arrayOf(ShareElementInfo(binding.ivCover))
    }

    /**
     * Loads the rent detail before the dialog configuration.
     */
    fun initData(){
        loadRentDetail()
        viewModel.loadDialogConfig()
    }
}
