package com.quamedex.modulerent.ui.rent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewCompat
import callback.PageCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.ArgumentsOwner
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getDrawable
import com.quamedex.libbase.extension.getString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import router.OrderRouterLocator
import shape.ShapeDrawableUtils
import transition.TransitionHelper

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity :
    BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(), ArgumentsOwner, PageCallback {

    private val fromPage by argString("from_page")

    private val goodsId by argString("id")

    private val off by argString("off")

    /**
     * -1 is the starting value; handleFreeTrial treats it the same as 0.
     */
    private var couponStatus = -1

    private val sourceName by argString("source_name")

    private lateinit var couponIdLazy: Lazy<Int>

    private fun updateButtonState(data: GoodsDetailBean) {
        // The fade-in runs only while the bar is hidden, so repeated detail refreshes don't
        // restart it. Visibility flips at animation start, so the bar shows as the alpha rises
        // rather than after it.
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
        data.portfolioPriceMaxOff?.let {
            // A null or empty value hides the badge; "20" is shown as "20% off".
            if (it.isNotEmpty().not()) {
                binding.discountNumsText.visibility = View.GONE

            } else {
                binding.discountNumsText.visibility = View.VISIBLE
                binding.discountNumsText.text = "${data.portfolioPriceMaxOff}% off"

            }

        } ?: run {
            binding.discountNumsText.visibility = View.GONE

        }

        // gameStatus 1 and 2 decide the button on their own. Any other value falls through to the
        // seat status below.
        when (data.gameStatus) {
            1 -> {
                binding.rentLayout.isEnabled = false
                binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                binding.rentText.setText(R.string.str_state_maintenance)
                binding.rentText.setTextColor(
                    getColor(
                        this,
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
                    getColor(
                        this,
                        R.color.color_df_gray_disable_text
                    )
                )
                binding.rentCountdownContainer.visibility = View.GONE
            }

            else -> {
                // Only -10 (buy) and 0 (rent) leave the button enabled. Every other seat status
                // disables it.
                when (data.accountSeatStatus) {
                    -10 -> {
                        binding.rentLayout.isEnabled = true
                        binding.rentLayout.background = ShapeDrawableUtils.enabledShape(this)
                        binding.rentText.setText(R.string.str_buy_now)
                        binding.rentText.setTextColor(
                            getColor(
                                this,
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
                            getColor(
                                this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                        // For reward-video entry, the complaining state is drawn like renting
                        // (active shape, white text). The button stays disabled and the countdown
                        // stays hidden.
                        if(fromRewardVideo()){
                            binding.rentLayout.isEnabled = false
                            binding.rentLayout.background = ShapeDrawableUtils.activeShape(this)
                            binding.rentText.setText(R.string.str_state_renting)
                            binding.rentText.setTextColor(
                                getColor(
                                    this,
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
                            getColor(
                                this,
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
                            getColor(
                                this,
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
                            getColor(
                                this,
                                R.color.color_df_white
                            )
                        )
                        // rentRemainTime is in seconds and becomes milliseconds for the timer,
                        // e.g. 90 -> 90_000 ms. When it is zero or negative, no countdown is
                        // shown.
                        if (data.rentRemainTime > 0) {
                            binding.rentCountdownContainer.visibility = View.VISIBLE
                            binding.easyCountDownTimer.setEasyCountDownListener(object :
                                EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {

                                }

                                override fun onTick(millis: Long) {

                                }

                                override fun onFinish() {
                                    // Reloading the detail when the timer ends lets the button
                                    // leave the renting state without user action.
                                    loadRentDetail()
                                }

                                override fun onStop() {
                                }

                            })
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
                            getColor(
                                this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }

                    -2, -3 -> {
                        binding.rentLayout.isEnabled = false
                        binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                        // Greyed out, but the label still follows the trade type: 0 means rent,
                        // anything else means buy.
                        if (data.tradeType == 0) {
                            binding.rentText.text = resources.getText(R.string.str_rent_now)
                        } else {
                            binding.rentText.text = resources.getText(R.string.str_buy_now)
                        }
                        binding.rentText.setTextColor(
                            getColor(
                                this,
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
                            getColor(
                                this,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        binding.rentCountdownContainer.visibility = View.GONE
                    }
                }

                // 用户有其他订单时，禁用租按钮
                if (1 == data.userCheckOtherOrder) {
                    // This runs after the seat-status branch, so it overrides even the enabled -10
                    // and 0 states. The label is always buy-now, whatever the tradeType.
                    val buyNowText = getString(this, R.string.str_buy_now)
                    binding.rentLayout.isEnabled = false
                    binding.rentLayout.background = ShapeDrawableUtils.disabledShape(this)
                    binding.rentText.text = buyNowText
                    binding.rentText.setTextColor(
                        getColor(
                            this,
                            R.color.color_df_gray_disable_text
                        )
                    )
                    binding.rentCountdownContainer.visibility = View.GONE
                }
            }
        }

        // Activity sources load their own info, and setBtnState runs after everything above, so it
        // has the last word on the button for those sources.
        val source = getOrderSource()
        if (source == GoodsSource.ACTIVE_NEW_ZERO_LIST) {
            viewModel.loadZeroActiveInfo()
            setBtnState(data.gameStatus, data.accountSeatStatus)
        } else if (getOrderSource() == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {
            viewModel.loadDiscountActiveInfo()
            setBtnState(data.gameStatus, data.accountSeatStatus)
        }
    }

    /**
     * Reading this before couponIdLazy is assigned throws UninitializedPropertyAccessException.
     */
    private val couponId: Int
        get() = couponIdLazy.value

    private fun setupTransition(icon: String) {
        // Shared-element transitions pair views by name, so the starting screen must use the same
        // "game_icon:" + icon string.
        ViewCompat.setTransitionName(binding.banner, "game_icon:$icon")
        TransitionHelper.bind(this, this)
    }

    private var goodsDetail: GoodsDetailBean? = null

    private fun handleFreeTrial() {
        // The stored count is keyed by user id and defaults to 0 when nothing is stored.
        val name = appCache.int(getUserId(), 0)
        LogHelper.logInfo("ROIEE", "llFreeTrial -->  videoNum = $name")

        // This throws if rewardCoupon has not been set yet. A null videoNum counts as 0, so no
        // free video is offered and the else branch runs.
        val videoNum = rewardCoupon!!.videoNum
        if (name < (videoNum ?: 0)) {
            // Status 0 and the initial -1 both report the click and offer the video dialog. Any
            // other status goes straight to ordering.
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
            // Once the video limit is reached, an order starts only while the seat is rentable
            // (status 0). Otherwise the click does nothing.
            goodsDetail?.let {
                if (it.accountSeatStatus == 0) {
                    onOrderButtonClick()
                }
            }
        }
    }



    /**
     * setBackgroundColor takes a full ARGB color int, so barAlpha is used as a color here. Type 2
     * leaves the background and status bar untouched. Types other than 1 to 3 do nothing.
     */
    private fun updateTitleBar(type: Int, barAlpha: Int) {
        when (type) {
            1 -> {
                binding.topBarArea.setBackgroundColor(barAlpha)
                binding.titleBar.getTitleView()?.visibility = View.INVISIBLE
                StatusBarUtils.setTransparent(this)
            }

            2 -> {
                binding.titleBar.getTitleView()?.visibility = View.INVISIBLE
                binding.titleBar.setBackIcon(getDrawable(this, R.drawable.icon_back_white1))
            }

            3 -> {
                binding.topBarArea.setBackgroundColor(barAlpha)
                binding.titleBar.getTitleView()?.visibility = View.VISIBLE
                binding.titleBar.setBackIcon(
                    getDrawable(
                        this,
                        R.drawable.ic_arrow_back_black
                    )
                )
                StatusBarUtils.setDefault(this)
            }
        }
    }

    private fun reportCopyResource() {
        // With no loaded detail, neither the copy nor the statistic happens.
        goodsDetail?.let {
            startCopyMlbbGameRes(it)
            EventTracking.reportStatistic(mapOf(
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

        val eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT
        val eventCategory = JJEventAnalytics.EventCategory.EC_RENT_DETAIL
        clickAnalytics(
            eventLabel,
            eventCategory, mapOf(
                "hid" to getSeatId()
            )
        )
        // The shop-detail order event is sent only when a KOL info id is present.
        if (getKolInfoId().isNotEmpty()) {
            EventTracking.eventShopDetailOrder(getSeatId())
        }
        // These flags are changed before the order page opens. They are changed even if
        // getService() returns null and no page appears.
        hasOrderPending = false
        googleRechargeFlow = true

        // getGoodsDetail()!! throws if the detail has not loaded yet.
        OrderRouterLocator.getService()?.openRentOrderPage(
            supportFragmentManager,
            accountSeatId,
            viewModel.getGoodsDetail()!!,
            eventCategory,
            null,
            0,
            false,
            getOrderSource(),
            getKolInfoId(),
        )
    }

    private var rewardCoupon: RewardCouponBean? = null
    private var hasOrderPending = false

    private var googleRechargeFlow = false

    private var hasCouponFlag = false

    private var zeroActiveBean : ZeroActiveBean? = null

}
