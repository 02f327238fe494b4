package com.quamedex.modulerent.ui.rent

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import callback.RentDetailCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CouponBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.ExtensionScope
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.color
import com.quamedex.libbase.extension.dp
import com.quamedex.libbase.extension.string
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.VideoRewardDialog
import com.quamedex.modulerent.util.RentEquipStore
import com.jeremyliao.liveeventbus.LiveEventBus
import routing.OrderRouterLocator

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    ExtensionScope, RentDetailCallback {
    private val fromPage: String by argString("from_page")//页面从哪里跳转过来的
    private val goodsId: String by argString("id")
    private val kolInfoId: String by argString("kolInfoId")
    private val activityId: String by argString("activityId")
    private val reservationHours: String by argString("reservation_hours")
    private val orderSource: Int by argInt("orderSource")

    private var zeroActiveBean: ZeroActiveBean? = null
    private val bannerList = mutableListOf<String>()
    private var goodsDetail: GoodsDetailBean? = null
    private var couponItems: List<CouponBean>? = null
    private var expandStatus: StatusType? = null

    private val handler = Handler(Looper.getMainLooper())
    private var isFirstResume = false
    private var isFirstLoad: Boolean = false

    private fun initEventBus() {
        getViewModel().getZeroActiveLiveData().observe(this@GameVideoRentDetailActivity,
            {
                zeroActiveBean = it
                if (zeroActiveBean == null) {
                    goodsDetail?.let { it1 ->
                        isFirstResume = false
                        // The last argument is true only when there is no active data.
                        binding.rentAccountTitleWidget.updatePrices(it1, orderSource, offFlag, isFirstResume, true)
                        // has_entitled is posted only when a user token exists.
                        if (userCache.string("user_token").isNotEmpty()) {
                            LiveEventBusHelper.postEvent("has_entitled", false)
                        }
                    }
                } else {
                    // With no uses left this week, logged-out users still see the active styling,
                    // while logged-in users go to the normal order flow.
                    if (zeroActiveBean?.remainTime?.toInt() == 0) {//当星期参与次数为0的时候
                        if (userCache.string("user_token").isEmpty()) {
                            isFirstResume = true
                            binding.rentText.setTextColor(color(
                                R.color.color_df_white
                            ))
                        } else {
                            isFirstResume = false
                            primitiveOrderProcess()
                        }
                    } else {
                        isFirstResume = true
                        binding.rentText.setTextColor(color(
                            R.color.color_df_white
                        ))
                        activeJudgeProcess()
                    }
                    goodsDetail?.let { it1 ->
                        binding.rentAccountTitleWidget.updatePrices(it1, orderSource, offFlag, isFirstResume, false)
                    }
                }
            })
        // Unlike the zero-active observer, this one finishes the page when there is no active
        // data, or when a logged-in user has no uses left.
        getViewModel().getGameRateLiveData().observe(this@GameVideoRentDetailActivity, {
            zeroActiveBean = it
            if (zeroActiveBean == null) {
                goodsDetail?.let { it1 ->
                    isFirstLoad = false
                    binding.rentAccountTitleWidget.updatePrices(it1, orderSource, offFlag, isFirstResume, true)
                    LiveEventBusHelper.postEvent("has_entitled", false)
                    finish()
                }
            } else {
                if (zeroActiveBean?.remainTime?.toInt() == 0) {//当星期参与次数为0的时候
                    if (userCache.string("user_token").isEmpty()) {
                        isFirstLoad = true
                        binding.rentText.setTextColor(color(
                            R.color.color_df_white
                        ))
                    } else {
                        isFirstLoad = false
                        finish()
                    }
                } else {
                    isFirstLoad = true
                    binding.rentText.setTextColor(color(
                        R.color.color_df_white
                    ))
                    handlePendingActive()
                }
                goodsDetail?.let { it1 ->
                    binding.rentAccountTitleWidget.updatePrices(it1, orderSource, offFlag, isFirstResume, false)
                }
            }
        })
        // This runs only once the goods detail is loaded. It refreshes entitlement and account
        // data, resets both flags, then fetches the active order again.
        LiveEventBusHelper.observeEvent("active_order_success", Boolean::class.java, this) { isLogin ->
            goodsDetail?.let {
                getViewModel().getEntitlementWelfare(getSeatId(), 0, kolInfoId, orderSource, isLogin)
                getAccountHome()
                getAccountInfo()
                isFirstLoad = false
                isFirstResume = false
                getViewModel().getActiveOrder()
            }
        }
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) { isLogin ->
            isLoginRefreshPending = isLogin
            if (isLogin && orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST || orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST) {
                initLoadPending = true
                // The position is sent both as a map and as a bundle.
                val params = mapOf<String?, String?>("position" to "账号详情页")
                val bundle = Bundle()
                bundle.putString("position","账号详情页")
                EventTracking.eventReport("ugm_login_success", params, bundle)
                loadRentDetail()
            }
        }
        LiveEventBusHelper.observeEvent("handleFromAfterLoginSuccess", Int::class.java, this) {
            // Only the value 1 is acted on.
            if (it == 1) {
                if (isLoginRefreshPending && orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST || orderSource == GoodsSource.ACTIVE_NEW_ZERO_LIST) {

                } else {
                    goodsDetail?.let {it1->
                        if (getViewModel().getGoodsDetail()?.tradeType == 1){
                            handleDirectTrade(it1.accountSeatId)
                        }else{
                            if (couponItems != null && couponItems!!.isNotEmpty()){
                                getViewModel().loadCouponAuto(it1.accountSeatId)
                            }
                            openRentOrder(it1.accountSeatId, kolInfoId)
                        }
                    }
                }
            }
        }
        LiveEventBusHelper.observeEvent("gameResourceCopySuccess", Boolean::class.java, this) {
            goodsDetail?.let {
                val string  = string(R.string.get_n_minutes_after_copying)
                // The string holds one "$" where the gift minutes go. Text before it, the
                // highlighted minutes and the text after it are joined, and the tail starts at
                // index + 1 so the "$" itself is dropped. For example, "Get $ free" with 30
                // minutes becomes "Get " + " 30 minute " + " free".
                val index = string.indexOf("$")
                binding.copyResourceTipsTitle.text = SpanUtils()
                    .append(string.subSequence(0,index))
                    .append(" ${it.rentGiveMinute} ${string(R.string.minute)} ")
                    .setForegroundColor(color(R.color.color_fe3f6d))
                    .append(string.subSequence(index+1,string.length))
                    .create()
                binding.copyResourceTipsContent.text = string(R.string.need_download_if_do_not_have_game_res)
                // The cast holds only while the parent is a RelativeLayout. requestLayout makes
                // the new end margin take effect.
                val layoutParams = binding.copyResourceTipsContent.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = dp(10f)
                binding.copyResourceTipsContent.requestLayout()
                binding.beginCopyContainer.visibility = View.GONE
            }
        }
        LiveEventBusHelper.observeEvent("finishDialogAfterCopySuccess", Boolean::class.java, this) {
            // The rent bar is hidden at once. The delayed runnable runs after 1500 ms.
            binding.rentLayout.visibility = View.GONE
            binding.rentText.visibility = View.GONE
            binding.couponTag.visibility = View.GONE
            startRemoveRunnable(1500L)
        }
    }

    private fun showVideoRewardDialog(){
        val maxDailyNum = goodsDetail?.dailyNumMax
        val videoRewardDialog = VideoRewardDialog()
        videoRewardDialog.arguments = Bundle().apply {
            putString("hid", goodsDetail?.accountSeatId)
            // "count" is put only when dailyNumMax is non-null.
            maxDailyNum?.let {
                putInt("count", maxDailyNum)
            }
        }
        videoRewardDialog.setCloseCallback {
            // Closing the dialog shows the rent button again.
            binding.rentText.visibility = View.VISIBLE
            binding.rentLayout.visibility = View.VISIBLE
        }
        videoRewardDialog.setCallback {
            // This reads the current detail from the view model, not the field. The non-empty seat
            // id check means the detail is non-null below.
            val goodsDetail = getViewModel().getGoodsDetail()
            if (!goodsDetail?.accountSeatId.isNullOrEmpty()) {
                // A non-empty kolInfoId reports a shop-detail order, otherwise a plain order
                // click.
                if (!kolInfoId.isNullOrEmpty()) {
                    EventTracking.eventShopDetailOrder(getSeatId())
                } else {
                    EventTracking.eventClickOrderBtn(getSeatId())
                }
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    mapOf("hid" to getSeatId())
                )
                OrderRouterLocator.getService()?.openOrderByGoods(
                    supportFragmentManager, goodsDetail?.accountSeatId ?: "",
                    getViewModel().getGoodsDetail()!!,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    null,
                    0,
                    false,
                    orderSource,
                    kolInfoId)
            }
        }
        videoRewardDialog.show(supportFragmentManager)
    }

    fun openEquipmentPage(qualityId: String) {
        // Attributes go to RentEquipStore under the seat id. The intent carries only the ids.
        getViewModel().getGoodsDetail()?.gameAttributeList?.let {
            RentEquipStore.saveAttributes(getSeatId(), it)
        }
        val intent = Intent(this, RentAccountEquipmentActivity::class.java)
        intent.putExtra("rentId", getSeatId())
        // equipmentTypeId is added only when qualityId is non-empty.
        if (qualityId.isNotEmpty()){
            intent.putExtra("equipmentTypeId",qualityId)
        }
        startActivity(intent)
    }

    fun handleAccountStatus(entity: CheckAccountStatusEntity) {
        // A missing goods detail counts as not a Facebook login.
        val isFbLogin = goodsDetail?.isFacebookLogin() ?: false
        if (isFbLogin) {
            getViewModel().checkIpIsProhibited()
        } else {
            if (goodsDetail?.firstGameZoneName =="aaaa"||goodsDetail?.firstGameZoneName =="AndroidC"||goodsDetail?.firstGameZoneName?.contains("Twitter") == true||goodsDetail?.firstGameZoneName?.contains("Moonton") == true|| goodsDetail?.loginType ==1) {
            }else{
                getViewModel().launchGameForClearTextPassword(goodsDetail?.gameId.toString())
            }
        }
    }

    private fun List<CouponBean>.formatCouponList(): List<String> {
        val result = mutableListOf<String>()
        for ((index, item) in withIndex()) {
            // only the first four coupons are shown
            if (index > 3) {
                break
            }
            // Types other than 0 and 1 add nothing but still use one of the four indices, so fewer
            // than four strings can come back.
            when (item.couponType) {
                0 -> {
                    result.add(
                        String.format(
                            resources.getString(R.string.str_full_discount),
                            formatCount(item.conditionMoney ?: 0.0, this@GameVideoRentDetailActivity, false),
                            formatCount(item.discountMoney ?: 0.0, this@GameVideoRentDetailActivity, false)
                        )
                    )
                }

                1 -> {
                    result.add(
                        String.format(
                            resources.getString(R.string.str_full_discount),
                            formatCount(item.conditionMoney ?: 0.0, this@GameVideoRentDetailActivity, false),
                            (((item.discountMoney ?: 0.0) * 100).toInt()).toString() + "%"
                        )
                    )
                }
            }
        }
        return result
    }

    private var isLoginRefreshPending = false
    private var isLogin: Boolean = false
    private var initLoadPending: Boolean = false

}
