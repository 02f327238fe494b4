package com.quamedex.modulerent.ui.rent

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.ArgumentsHolder
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.GameVideoNotice2Dialog
import com.quamedex.modulerent.ui.widget.TradeAccountProcessDialog
import com.quamedex.modulerent.ui.widget.VideoCountDialog
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.garronia.box.SandBoxHelper
import reload.ReloadListener
import adsrouter.AdsRouterLocator
import homerouter.HomeRouterFacade
import homerouter.HomeTab.TabOtherKey
import orderrouter.OrderRouterLocator
import userrouter.UserRouterLocator
import kotlin.math.abs

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    ReloadListener, ArgumentsHolder {

    companion object {
        private fun updateToolbarAlpha(activity: GameVideoRentDetailActivity,v:NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val location = IntArray(2)
            activity.binding.contentLayout.getLocationOnScreen(location)
            val contentY = abs(location[1])

            // contentY is the absolute on-screen offset of the content, so scrolling up or down
            // past zero both count as distance. Below the toolbar height the bar stays fully
            // transparent.
            if (contentY < activity.toolbarHeight()) { // 完全透明的情况
                activity.setToolbarStyle(1, Color.TRANSPARENT)
            } else if (contentY < activity.dp110 && activity.toolbarHeight() <= contentY) { // 渐变状态
                // The blend fraction is 1 - contentY / dp110. For example, with dp110 = 330px and
                // contentY = 165, the fraction is 0.5, giving a half-alpha white. If
                // toolbarHeight() is at least dp110, this band is never reached.
                val  color = activity.argbEvaluator.evaluate(1 - contentY * 1.0f / activity.dp110, Color.TRANSPARENT, Color.WHITE)
                activity.setToolbarStyle(2,color)
            } else if (contentY >= activity.dp110) { // 完全不透明的情况
                activity.setToolbarStyle(3, Color.WHITE)
            }
        }

        private fun onOtherTabClick(view: View) {
            HomeRouterFacade.get()?.selectTab(TabOtherKey)
        }

        private fun showVideoCountDialogReady(activity:GameVideoRentDetailActivity) {
            // This only acts while the count dialog is visible. It closes the dialog and then
            // opens a reward video if the user's cached watch count is below the coupon's
            // videoNum.
            if (activity.videoCountDialog?.isShowingToUser == true) {
                LogHelper.log("ROIEE", " showVideoCountDialog 111   videoCountDialog  -->> " + activity.videoCountDialog + " ")
                activity.videoCountDialog?.dismiss()
                val count = appCache.int(activity.userId, 0)
                LogHelper.log("ROIEE", " showVideoCountDialog 111 -->>  ")
                activity.rewardCoupon?.let { coupon ->
                    if (count < (coupon.videoNum ?: 0)) {
                        activity.openRewardVideo()
                    }
                }
            }
        }
    }


    private val fromPage: String by argString("from_page")

    //联名活动Id
    private val activityId: String by argString("activityId")

    var goodsDetail :GoodsDetailBean? =null

    var accountStatus: CheckAccountStatusEntity? = null

    private var rewardCoupon: RewardCouponBean? = null


    private var hasOrderPending = false

    private var googleRechargeFlow = false

    private var isRefreshing = false

    private var couponItems: List<Any?> = emptyList()

    private var couponStatus: Int = -1

    private var zeroActiveBean: ZeroActiveBean? = null

    private var initLoadPending = false

    private var countDialogShown = false

    private var videoCountDialog: VideoCountDialog? = null


    private var lastActiveTime = 0L

    private val argbEvaluator: ArgbEvaluatorCompat = ArgbEvaluatorCompat.getInstance()

    private val handler = Handler(Looper.getMainLooper())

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

    private fun handleCollectStateChanged(value: Boolean) {
        updateCollectState(value)
    }

    private fun handleOrderLiveViewStateChanged(value: Boolean) {
        // Only a true value triggers a refresh. isRefreshing is set before the request so the
        // result can be told apart from the first load.
        if (!value) return
        isRefreshing = true
        viewModel.refreshGoodsDetail(seatId)
    }


    private fun openRentOrder(fromPage: String,cashbackId:String) {
        clickAnalytics(EventLabel.EL_CLICK_RENT_ACCOUNT, EventCategory.EC_RENT_DETAIL, mapOf("hid" to seatId))
        if(cashbackId.isNotEmpty()) EventTracking.eventShopDetailOrder(seatId)
        // Requires viewModel.goodsDetail to be loaded, because it is force-unwrapped.
        OrderRouterLocator.get()?.openOrderByGoods(supportFragmentManager, fromPage,viewModel.goodsDetail!!,EventCategory.EC_RENT_DETAIL,null,0,false,orderSource,cashbackId)
    }

    //分享
    private fun showShareDialog(){
        val dialog = MaterialDialog(context = this, behavior =  BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.rent_dialog_share, scrollable = true, noVerticalPadding = true)
        dialog.show()
        val activity = this
        dialog.getCustomView().apply {
            post{
                // Posted because measuredHeight is still 0 until the custom view has been laid
                // out. A peek height of twice the content height keeps the whole sheet visible.
                dialog.setPeekHeight(this.measuredHeight*2)
            }
            this.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
            this.findViewById<RelativeLayout>(R.id.facebookContainer).setOnClickListener {
                activity.goodsDetail?.run {
                    // A null accountTitle becomes an empty string. The link is baseUrl +
                    // "m/<country>/game/account/detail/<accountSeatId>", the same link used by
                    // copy.
                    UserRouterLocator.get()?.uploadAvatar(String.format("Playnest-%s",this.accountTitle?:""),
                        String.format("%sm/%s/game/account/detail/%s", Api.baseUrl(),
                            activity.resources.getString(R.string.app_share_from_country),
                            this.accountSeatId),this.accountMemo)

                }
                // The sheet closes even when goodsDetail is null and nothing was shared.
                dialog.dismiss()
            }
            this.findViewById<RelativeLayout>(R.id.copyLinkContainer).setOnClickListener {
                activity.goodsDetail?.run {
                    if (ClipboardHelper.copyText(activity, String.format("%sm/%s/game/account/detail/%s", Api.baseUrl(),
                            activity.resources.getString(R.string.app_share_from_country),
                            this.accountSeatId))) showToast(R.string.str_copy_success)
                }
                dialog.dismiss()
            }

        }

    }

    private fun showTradeAccountVerifyDialog(status: CheckAccountStatusEntity) {
        if(kolInfoId.isNotEmpty()) EventTracking.eventShopDetailOrder(seatId)
        // Both flags are set before the order flow opens, so they already hold when the callback
        // runs.
        hasOrderPending = true
        googleRechargeFlow = false
        OrderRouterLocator.get()?.openOrderWithAccountCheck(supportFragmentManager, status.accountSeatId,viewModel.goodsDetail,EventCategory.EC_RENT_DETAIL,null,0,false,orderSource,kolInfoId,status) { status, checkAccountStatus ->
            accountStatus = checkAccountStatus
            // A result of 0 launches the game in the sandbox with the account data URL. Any other
            // code goes through handleAccountStatus.
            if (status == 0) {
                SandBoxHelper.openGame(this,
                    this.supportFragmentManager,
                    checkAccountStatus.gameId,
                    checkAccountStatus.accountDataUrl,
                    "",
                    1,
                    0,
                    checkAccountStatus.accountSeatId)
            } else {
                accountStatus?.let { handleAccountStatus(it) }
            }
        }
    }


    private fun showTradeProcessDialog() {
        TradeAccountProcessDialog().apply {
            val bundle = Bundle()
            bundle.putString("accountMemo",goodsDetail?.accountMemo)
            arguments = bundle
            setExtraCallback {  }
            setCloseCallback { }
            show(supportFragmentManager)
        }
    }

    private fun showVideoCountDialog(source: String){
        // One dialog instance is created and reused, so the "hid" argument is taken from
        // goodsDetail as it was on the first call.
        if (videoCountDialog == null) {
            videoCountDialog = VideoCountDialog().apply {
                val bundle = Bundle()
                bundle.putString("hid", goodsDetail?.accountSeatId)
                arguments = bundle
                setCloseCallback { }
                setCallback {  }
            }
        }
        // Skipped while already visible, so the same fragment is not shown twice.
        if (videoCountDialog?.isShowingToUser != true) {
            videoCountDialog?.show(supportFragmentManager)
        }
        LogHelper.log("ROIEE", " showVideoCountDialog  -->>   initLoadFail ->" + countDialogShown)
        if (countDialogShown) {
            LogHelper.log("ROIEE", " showVideoCountDialog  -->>   getAdInitState ->" + AdsRouterLocator.get()?.isAdReady)
            if (AdsRouterLocator.get()?.isAdReady!! == false) {
                initRewardUnit()
            }
        }
        LogHelper.log("ROIEE", " showVideoCountDialog 111   initLoad  -->> $initLoadPending ")
        // The readiness check runs on the main looper 400ms after the dialog was requested to
        // show, not immediately.
        if (initLoadPending) {
            handler.postDelayed({ showVideoCountDialogReady(this) }, 400)
        }
    }
}
