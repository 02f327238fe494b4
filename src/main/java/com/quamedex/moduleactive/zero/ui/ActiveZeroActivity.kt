/*
 * Runs the landing page for a zero-cost activity. It loads the activity info and a paged shelf
 * list through ActiveZeroVM, shows a skeleton while loading, and binds the countdown, background
 * colour and image from the returned ZeroActiveBean. LiveEventBus events drive both refreshes and
 * the order flow. An "active_zero_get" Result is stored in accountResult. A logged-out user is
 * sent to login; the login event then sets needsRefresh and reloads the info, whose observer calls
 * checkAndReceiveFreeOrder. That method either closes the page when no time remains, opens
 * recharge, or opens the order page. activeBean, accountResult, needsRefresh and isResumed are the
 * state these paths share.
 */
package com.quamedex.moduleactive.zero.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.Result
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AppUtils
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleactive.databinding.ActivityFirstRechargeZeroBinding
import com.quamedex.moduleactive.pay.ui.ZeroRechargeActivity
import com.quamedex.moduleactive.zero.adapter.ZeroActiveListAdapter
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.moduleactive.zero.vm.ActiveZeroVM
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator
import router.RouterProvider
import com.quamedex.moduleactive.R

/**
 * ARouter path other modules use to open this page.
 */
@Route(path = "/active/zero_active_page")
class ActiveZeroActivity :
    BaseAppCompatActivity<ActiveZeroVM, ActivityFirstRechargeZeroBinding>() {

    /**
     * Set while the view model reports the skeleton visible and hidden when it reports false; it
     * is replaced on each show.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Latest activity info from the view model; null until the first load, and set back to null
     * when a load returns nothing.
     */
    private var activeBean: ZeroActiveBean? = null
    /**
     * Taken in initView and used in onDestroy to report how long the page was open.
     */
    private var startTime: Long = 0L
    /**
     * Set only by the login event so that the next activity-info result continues the pending
     * order once; checkAndReceiveFreeOrder clears it.
     */
    private var needsRefresh: Boolean = false
    /**
     * Tracks onResume/onPause so the post-login order flow only starts while the page is in the
     * foreground.
     */
    private var isResumed: Boolean = false

    /** 登录成功后可能需要走零充逻辑时暂存按钮结果 */
    private var accountResult: Result? = null

    /**
     * Lazy so the skeleton in initEvent and the RecyclerView setup in initView share one adapter
     * instance.
     */
    private val zeroActiveListAdapter by lazy { ZeroActiveListAdapter() }
    /**
     * Main-looper handler for the one-second delayed finish; its callbacks are cleared in
     * onDestroy.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Token 过期监听器（在 initView 中注册，onDestroy 中注销） */
    private val tokenExpiredObserver by lazy {
        // Reloads the activity info only for a true value while the app process is in the
        // foreground, so a background expiry does not trigger a request.
        Observer<Boolean> { expired ->
            if (expired && AppUtils.isProcessForeground(DFContextPotion.currentApplication, packageName)) {
                viewModel.loadActiveInfo(this)
            }
        }
    }

    /** token过期 liveEventBus事件接收 */
    private fun observeTokenExpired() {
        // observeForever is not tied to this activity's lifecycle, so the observer must be removed
        // in onDestroy or it keeps the activity reachable after it is destroyed.
        LiveEventBus.get("token_expired_event", Boolean::class.java)
            .observeForever(tokenExpiredObserver)
    }
    /** token过期 liveEventBus移除 */
    private fun unobserveTokenExpired() {
        LiveEventBus.get("token_expired_event", Boolean::class.java)
            .removeObserver(tokenExpiredObserver)
    }

    /**
     * Ignores the incoming flags and always asks the base class to override the status bar with
     * dark text, keeping only the given text colour.
     */
    override fun overrideStatusBar(
        overrideStatusBar: Boolean,
        statusBarDarkText: Boolean,
        statusTextColor: Int
    ) {
        super.overrideStatusBar(true, true, statusTextColor)
    }

    /**
     * Registers lifecycle-bound observers; all of them stop when the activity is destroyed.
     */
    override fun initEvent() {
        // When the countdown ends, the info is reloaded; a null result then shows the end dialog
        // and closes the page.
        LiveEventBus
            .get("countdown_finish", Boolean::class.java)
            .observe(this) { finish ->
                if (finish) {
                    viewModel.loadActiveInfo(this)
                }
            }

        // A true value marks a fresh login: it reports the login-success event, then reloads info
        // so checkAndReceiveFreeOrder can resume the stored accountResult.
        LiveEventBus
            .get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) { isLogin ->
                if (isLogin) {
                    needsRefresh = true
                    val map = mutableMapOf("position" to "新人激励落地页")
                    val bundle = Bundle().apply { putString("position", "新人激励落地页") }
                    EventTracking.eventReport("ugm_login_success", map, bundle)
                    viewModel.loadActiveInfo(this)
                }
            }

        // A finished order closes this landing page.
        LiveEventBusHelper.observeEvent(
            "active_order_success", Boolean::class.java, this
        ) { success ->
            if (success) {
                finish()
            }
        }

        // After a recharge succeeds, reloading info picks up the new rechargeStatus.
        LiveEventBusHelper.observeEvent(
            "active_pay_recharge_success", Boolean::class.java, this
        ) { success ->
            if (success) {
                viewModel.loadActiveInfo(this)
            }
        }

        // After a recharge that should lead straight to ordering, the stored accountResult is
        // reused with autoPlaceOrder set; the bundle payload is not read, and nothing happens if
        // no result was stored.
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this
        ) { bundle ->
            accountResult?.let {
                OrderRouterLocator.getService()?.openGoOrderPage(
                    supportFragmentManager, GoOrderParam(
                        it.accountSeatId.toInt(),
                        it.gameId.toInt(),
                        1,
                        -1,
                        GoodsSource.ACTIVE_NEW_ZERO_LIST,
                        it.firstGameZoneName,
                        it.rentMoney.toDouble(),
                        it.depositMoney.toDouble(),
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                        autoPlaceOrder = true,
                        backImage = activeBean?.orderImgUrl ?: ""
                    )
                )
            }
        }

        // A true value binds a fresh skeleton over the RecyclerView with 10 placeholder rows of
        // the skeleton layout; false hides the last one bound.
        viewModel.getSkeletonVisible().observe(this) {
            if (it) {
                skeletonScreen = Skeleton.bind(binding.zeroRecyclerView)
                    .adapter(zeroActiveListAdapter)
                    .shimmer(false)
                    .angle(0)
                    .frozen(true)
                    .duration(100)
                    .color(R.color.color_e5e8eb)
                    .count(10)
                    .load(R.layout.rent_rv_item_account_rent_skeleton)
                    .show()
            } else {
                skeletonScreen?.hide()
            }
        }

        // With no network the list is cleared. A first page replaces the list, or clears it when
        // empty. Later pages update the load-more state before appending the new rows.
        viewModel.getShelfData().observe(this) {
            if (it.loadState == DataLoadState.NO_NETWORK) {
                zeroActiveListAdapter.setList(null)
            } else {
                if (it.isFirstPage) {
                    if (!it.data.isNullOrEmpty()) {
                        binding.zeroRecyclerView.visibility = View.VISIBLE
                        zeroActiveListAdapter.setList(it.data)
                        binding.zeroRecyclerView.scrollToPosition(0)
                    } else {
                        zeroActiveListAdapter.setList(null)
                    }
                } else {
                    // Maps the page result to the load-more footer: SUCCESS allows another load,
                    // FAIL offers a retry, and NO_MORE ends paging; other states leave it
                    // unchanged.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> zeroActiveListAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> zeroActiveListAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> zeroActiveListAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    it.data?.let { list ->
                        if (list.isNotEmpty()) {
                            zeroActiveListAdapter.addData(list)
                        }
                    }
                }
            }
        }

        // The bean is stored before the null check, so activeBean also becomes null when the
        // activity is gone.
        viewModel.getActiveInfo().observe(this) {
            this.activeBean = it
            if (it == null) {
                // A null bean shows the type-2 tip dialog, then after 1000 ms dismisses it if
                // still showing and finishes the page.
                val stayTipDialog = StayTipDialog.newInstance(2)
                if (!stayTipDialog.isShowingToUser) {
                    stayTipDialog.show(supportFragmentManager)
                }

                handler.postDelayed({
                    if (stayTipDialog.isShowingToUser) {
                        stayTipDialog.dismiss()
                    }

                    finish()
                }, 1000L)
                return@observe
            }

            // Runs before binding so the post-login order flow sees the freshly stored activeBean;
            // it returns at once unless needsRefresh is set and the page is resumed.
            checkAndReceiveFreeOrder() // 登录返回后检查零充走通用下单流程
            bindActiveBean(it)
        }
    }

    /**
     * Token observation is registered before super.initView so it is active before any base-class
     * setup runs.
     */
    override fun initView() {

        observeTokenExpired()
        super.initView()
        startTime = System.currentTimeMillis()
        // Sizes views from the screen width. For 1080 px, the countdown layout height is 259 px
        // (1080 × 0.24 = 259.2, truncated), the countdown bottom margin is 34 px (34.56
        // truncated), and the background height is 2160 px.
        val screenWidth = CommonUtil.getScreenWidth(this)
        (binding.countDownTimeLayout.layoutParams as ConstraintLayout.LayoutParams).let {
            it.height = (screenWidth * 0.24).toInt()
            binding.countDownTimeLayout.layoutParams = it
        }

        (binding.countDownView.layoutParams as FrameLayout.LayoutParams).let {
            it.bottomMargin = (screenWidth * 0.032).toInt()
            binding.countDownView.layoutParams = it
        }

        (binding.ivZeroBg.layoutParams as ConstraintLayout.LayoutParams).let {
            it.height = screenWidth * 2
            binding.ivZeroBg.layoutParams = it
        }

        // The back arrow does not leave directly: it shows the type-1 stay dialog, and only its
        // onLeave callback calls onBackPressed.
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                val stayTipDialog = StayTipDialog.newInstance(1)
                stayTipDialog.onLeave = { onBackPressed() }
                if (!stayTipDialog.isShowingToUser) {
                    stayTipDialog.show(supportFragmentManager)
                }
            }

            override fun onTitleClick(v: View) {
            }

            // The refresh icon reloads both the activity info and the first shelf page.
            override fun onRightClick(v: View) {
                viewModel.loadActiveInfo(this@ActiveZeroActivity)
                viewModel.loadShelfList(this@ActiveZeroActivity, false, false, buildTrackingParams())
            }
        })

        // Only the vertical offset t is used. At the very top the title bar is transparent with
        // the light icons; any other offset switches to a white bar with the black icons.
        binding.scrollViewLayout.setScrollViewListener { view, _, t, _, _ ->
            if (t == 0) {
                binding.titleLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_df_transparent
                    )
                )
                binding.titleBar.setLeftIcon(R.drawable.icon_zero_back)
                binding.titleBar.setRightIcon(R.drawable.icon_zero_refresh)
            } else {
                binding.titleLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_df_white
                    )
                )
                binding.titleBar.setLeftIcon(R.drawable.icon_active_black_back)
                binding.titleBar.setRightIcon(R.drawable.icon_active_black_refresh)
            }
        }

        // Ignored until activity info has loaded; a null rule text is passed as an empty string.
        binding.ruleView.clickWithTrigger {
            if (this.activeBean == null) {
                return@clickWithTrigger
            }

            ZeroRuleActivity.navigateToRule(this.activeBean!!.landingPageRule ?: "", 0)
        }

        binding.zeroRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item gets dp11 left and right insets and a dp8 bottom gap; the top is
                    // left at zero.
                    outRect.let { rect ->
                        rect.left = it.resources.getDimension(R.dimen.dp11).toInt()
                        rect.right = it.resources.getDimension(R.dimen.dp11).toInt()
                        rect.bottom = it.resources.getDimension(R.dimen.dp8).toInt()
                    }

                }
            })

            it.adapter = zeroActiveListAdapter
            // Nested scrolling and focus are turned off on the list.
            it.isNestedScrollingEnabled = false
            it.isFocusable = false
            // Each load-more request asks the view model for the next shelf page with a fresh
            // parameter map.
            zeroActiveListAdapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadShelfList(this, false, true, buildTrackingParams())
            }

            // FastClickGuard drops rapid repeat taps before the detail page is opened with the
            // seat id and the zero-list goods source.
            zeroActiveListAdapter.setOnItemClickListener { adapter, view, position ->
                if (FastClickGuard.isFastClick()) {
                    return@setOnItemClickListener
                }

                val hid = zeroActiveListAdapter.data[position].accountSeatId
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                    mapOf("hid" to hid)
                )
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", hid)
                    .withInt(
                        "orderSource",
                        GoodsSource.ACTIVE_NEW_ZERO_LIST
                    )
                    .navigation(this)

            }
        }
        // Receives the Result for an item's claim button. The result is stored first so it
        // survives a detour through login. Later checks run in order: login, remaining time,
        // recharge status, then ordering.
        LiveEventBusHelper.observeEvent(
            "active_zero_get", Result::class.java, this
        ) { result ->
            if (result == null) {
                return@observeEvent
            }
            accountResult = result
            // A non-empty stored user token counts as logged in.
            val isLogined =
                userCache.string("user_token").isNotEmpty()
            if (!isLogined) {
                val map = mutableMapOf("position" to "新人活动页")
                val bundle = Bundle().apply { putString("position", "新人活动页") }
                EventTracking.eventReport("ugm_login_click", map, bundle)
                LoginServiceHolder.getService()
                    ?.openPhoneLoginActivity(
                        JJEventAnalytics.EventCategory.EC_ZERO_ACTIVE_LIST,
                        "0元活动-列表"
                    )
                return@observeEvent
            }

            // Without loaded activity info, the claim is dropped silently.
            val bean = activeBean ?: return@observeEvent
            val remainTime = bean.remainTime
            // A null or zero remaining time means the activity has ended: the page shows the end
            // dialog and finishes after one second.
            if (remainTime == null || remainTime.toInt() == 0) {
                val stayTipDialog = StayTipDialog.newInstance(2)
                if (!stayTipDialog.isShowingToUser) {
                    stayTipDialog.show(supportFragmentManager)
                }
                handler.postDelayed({
                    if (stayTipDialog.isShowingToUser) {
                        stayTipDialog.dismiss()
                    }

                    finish()
                }, 1000L)
                return@observeEvent
            }

            // Any rechargeStatus other than 1 sends the user to recharge; the recharge-success
            // events later reload the page or continue the order.
            if (bean.rechargeStatus != 1) {
                val map = mutableMapOf("position" to "新人零元活动页")
                EventTracking.eventReport("ugm_recharge_click", map)
                ZeroRechargeActivity.start()
                return@observeEvent
            }

            // Logged in, time left and recharged: the claim click is reported and the order page
            // opens with quantity 1, the zero-list source and the activity's order image.
            val map = mutableMapOf("hid" to result.accountSeatId)
            EventTracking.eventReport("ugm_new_freepage_receive_click", map)
            OrderRouterLocator.getService()?.openGoOrderPage(
                supportFragmentManager,
                GoOrderParam(
                    result.accountSeatId.toInt(),
                    result.gameId.toInt(),
                    1,
                    -1,
                    GoodsSource.ACTIVE_NEW_ZERO_LIST,
                    result.firstGameZoneName,
                    result.rentMoney.toDouble(),
                    result.depositMoney.toDouble(),
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                    backImage = activeBean!!.orderImgUrl ?: ""
                )
            )
        }

        // First activity-info load; the shelf list is loaded from onResume instead.
        viewModel.loadActiveInfo(this)
    }

    /**
     * Clearing the handler stops a pending delayed finish from running after destruction. The
     * countdown timer is cancelled, the page's open time in milliseconds is reported, and -1 is
     * written under "zero_active" in appCache.
     */
    override fun onDestroy() {
        super.onDestroy()
        unobserveTokenExpired()
        handler.removeCallbacksAndMessages(null)
        binding.countDownView.cancelTimer()
        val time = System.currentTimeMillis() - startTime
        val map = mutableMapOf("time" to time)
        val bundle = Bundle().apply { putLong("time", time) }
        EventTracking.eventReport("ugm_new_freepage_exposure", map, bundle)
        appCache.put("zero_active", -1)
    }

    override fun onPause() {
        super.onPause()
        // Keeps a login result that arrives while the page is paused from starting the order flow.
        isResumed = false // 标记页面进入暂停（离开前台）
    }

    override fun onResume() {
        super.onResume()
        isResumed = true // 标记页面返回前台
        // Reloads the first shelf page each time the page comes to the foreground, including the
        // first start.
        viewModel.loadShelfList(this, false, false, buildTrackingParams())
    }

    override fun getViewBinding(): ActivityFirstRechargeZeroBinding =
        ActivityFirstRechargeZeroBinding.inflate(layoutInflater)

    /**
     * 登录返回后检查零充走通用下单流程
     */
    private fun checkAndReceiveFreeOrder() {
        // Both flags are needed: needsRefresh limits this to a login that just happened, and
        // isResumed keeps dialogs and navigation from starting off-screen.
        if (!isResumed || !needsRefresh) {
            // 未到达前台或非本次登录回调，不触发
            return
        }

        // Cleared before any branch so later info reloads, such as the countdown or recharge
        // refreshes, do not repeat this flow.
        needsRefresh = false
        val bean = activeBean!!
        val remainTime = bean.remainTime
        if (remainTime == null || remainTime.toInt() == 0) {
            val stayTipDialog = StayTipDialog.newInstance(2)
            if (!stayTipDialog.isShowingToUser) {
                stayTipDialog.show(supportFragmentManager)
            }

            handler.postDelayed({
                // Dismissal is skipped once the fragment state is saved, because dismissing a
                // dialog fragment after state save throws; finish still runs.
                if (stayTipDialog.isShowingToUser && !supportFragmentManager.isStateSaved) {
                    stayTipDialog.dismiss()
                }
                finish()
            }, 1000L)
            return
        }

        if (bean.rechargeStatus != 1) {
            val map = mutableMapOf("position" to "新人零元活动页")
            val bundle = Bundle().apply { putString("position", "新人零元活动页") }
            EventTracking.eventReport("ugm_recharge_click", map, bundle)
            ZeroRechargeActivity.start()
            return
        }

        // With no stored claim there is nothing to order, and the login just refreshes the page.
        accountResult?.let { result ->
            val map = mutableMapOf("hid" to result.accountSeatId)
            val bundle = Bundle().apply {
                putString("hid", result.accountSeatId)
            }

            EventTracking.eventReport("ugm_new_freepage_receive_click", map, bundle)
            OrderRouterLocator.getService()?.openGoOrderPage(
                supportFragmentManager,
                GoOrderParam(
                    result.accountSeatId.toInt(),
                    result.gameId.toInt(),
                    1,
                    -1,
                    GoodsSource.ACTIVE_NEW_ZERO_LIST,
                    result.firstGameZoneName,
                    result.rentMoney.toDouble(),
                    result.depositMoney.toDouble(),
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                    backImage = bean.orderImgUrl ?: ""
                )
            )
        }
    }

    /**
     * 构建加载列表时附带的请求参数
     * @return 请求参数map
     */
    private fun buildTrackingParams(): MutableMap<String, Any> {
        // Returns a new mutable map each call, so the view model can change it without affecting
        // other requests.
        val extMap = mutableMapOf<String, Any>()
        extMap["sortWay"] = ""
        return extMap
    }

    /**
     * A null remainTime leaves the countdown layout as it is. Zero hides it; any other value shows
     * it with white day and colon text and starts the countdown from that value.
     */
    private fun bindActiveBean(it: ZeroActiveBean) {
        it.remainTime?.let {
            if (it.toInt() == 0) {
                binding.countDownTimeLayout.visibility = View.GONE
            } else {
                binding.countDownTimeLayout.visibility = View.VISIBLE
                binding.countDownView.setDayStrTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_df_white
                    )
                )
                binding.countDownView.setColonTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_df_white
                    )
                )
                binding.countDownView.initCountDownTime(it.toInt())
            }
        }

        it.landingPageColour?.let {
            if (it.isNotEmpty()) {
                // The colour string is trimmed before parsing; Color.parseColor throws
                // IllegalArgumentException for text it cannot parse.
                binding.scrollViewLayout.setBackgroundColor(Color.parseColor(it.trim()))
            }
        }

        // A null image URL is passed as an empty string, with the default placeholder drawable
        // given for both fallback slots.
        binding.ivZeroBg.loadImage(
            this,
            it.landingPageImgUrl ?: "",
            0,
            R.drawable.icon_default_active_placeholder,
            R.drawable.icon_default_active_placeholder
        )
    }
}
