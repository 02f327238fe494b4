/*
 * Hosts the main screen: a bottom bar of LottieBarItem tabs wired to a ViewPager whose pages are
 * fragments fetched through the router. It also handles launch and new intents, shop codes found
 * on the clipboard, a prompt to enable notifications, and token expiry. initView builds the tabs
 * with setupTabs and then calls notifyTabResume, which reloads the view model and runs
 * handleNewIntent, so extras are applied only after the bar exists. Fragments and bar items are
 * appended in step, so a tabFragments index equals its bar child index. The token-expired observer
 * is registered forever in onCreate and removed in onDestroy.
 */
package com.quamedex.modulehome.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.base.LifecycleHelper
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.NetMonitorBroadcastReceiver
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.AppUtils
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.ExitHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.ShareCodeUtils
import com.quamedex.libcommon.widget.navigationbar.LottieBarItem
import com.quamedex.modulecommonex.login.LoginRouterService
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityHomepageMainBinding
import com.quamedex.modulehome.ui.dialog.HomeShopDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garronia.box.SandBoxHelper
import com.ushareit.ift.recharge.entry.SPRechargeService

import app.pay.GooglePayRouterFacade
import dialogqueue.DialogQueue
import dialogqueue.DialogTask
import homerouter.HomeTabKey
import kotlinx.coroutines.delay
import logging.LogUtil
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator
import pushrouter.PushRouterFacade
import router.RouterProvider
import shape.ShapeDrawableUtils
import transition.TransitionHelper

/**
 * Registered under this router path, so other modules can open the screen through RouterProvider
 * without referencing the class.
 */
@Route(path = "/home/app_homepage")
class HomePageActivity : BaseAppCompatActivity<HomepageVM, ActivityHomepageMainBinding>() {

    /**
     * Read with argBoolean under the FROM_SPLASH key; isSplashShown returns it, and initView uses
     * it to decide whether to post home_splash_door_close.
     */
    private val fromSplash by argBoolean(FROM_SPLASH)
    /**
     * Set by updateCurrentTab from the tag of each selected bar item; it starts on the home tab.
     */
    private var currentTab: HomeTabKey = HomeTabKey.TabHomeKey

    override fun isSwipeBackEnabled(): Boolean = false
    /**
     * Filled only by setupTabs, in the same order the bar items are added, so position i here
     * matches bar child i and ViewPager page i.
     */
    private val tabFragments = mutableListOf<Fragment>()

    override fun overrideStatusBar(
        statusBarDark: Boolean,
        statusBarTransparent: Boolean,
        statusBarColor: Int
    ) {
        // The caller's flags are ignored: dark and transparent are always passed as true, and only
        // the colour is forwarded.
        val dark = true
        val transparent = true
        super.overrideStatusBar(dark, transparent, statusBarColor)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        TransitionHelper.handleReenter(
            this,
            resultCode,
            data
        ) { sharedElements -> onReenterResult(sharedElements) }
    }

    private fun onReenterResult(sharedElements: List<*>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The observer must be registered here because unregisterTokenObserver in onDestroy
        // removes it; observeForever is not tied to the lifecycle.
        super.onCreate(savedInstanceState)
        observeTokenExpired()
        if ("production".contains("production")) {
            SPRechargeService.setBuildType("Prod")
        } else {
            SPRechargeService.setBuildType("Test")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with observeTokenExpired; without it, the forever-observer would keep a reference
        // to this activity after it is destroyed.
        unregisterTokenObserver()
        EventReportManager.stopExposureTimer()
    }

    override fun initEvent() {
        // Completes the install-referrer flow started by checkInstallReferrer: a non-null result
        // marks the referrer as reported.
        viewModel.fbReferrerData.observe(this) { fbReferrerInfo ->
            markInferrerReported(fbReferrerInfo)
        }
        // Tapping the already-selected first item expands the home fragment's app bar through
        // scrollTabToTop.
        binding.lottieBottomBar.getItem(0).setOnBackToTopListener {
            scrollTabToTop(this)
        }
        initPlaceholder()
        initOrderFloat()
        registerEventObservers()
    }

    override fun initView() {
        super.initView()
        // Push is initialised before the tabs exist; incoming push bundles are handled later, in
        // handleFcmExtra.
        PushRouterFacade.getService()?.initPush(this)
        // Before notifyTabResume, whose handleTabExtra looks the "tab" extra up among the tabs.
        setupTabs()
        if (isSplashShown()) {
            if (appCache.boolean("app_show_splash_guide_after_install", true)) {
                notifyTabResume()
            } else {
                notifyTabResume()
            }
            // Posted only when this screen was launched from the splash screen.
            LiveEventBus.get<Boolean>("home_splash_door_close").post(true)
        } else {
            notifyTabResume()
        }
        LiveEventBusHelper.observeEvent(
            "networkChangedToConnected",
            Boolean::class.java,
            this
        ) { isConnected -> refreshOnNetworkConnected(this, isConnected) }
        registerNetReceiver()
        checkInstallReferrer()
    }

    private fun refreshOnNetworkConnected(homeActivity: HomePageActivity, isConnected: Boolean) {
        // Runs on every networkChangedToConnected event; the isConnected value is not consulted,
        // so each event triggers checkAppUpgrade.
        homeActivity.viewModel.checkAppUpgrade()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The handlers reached from handleNewIntent read the activity's intent property, so it
        // must be replaced before they run.
        setIntent(intent)
        handleNewIntent(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the prompt can return each time the user comes back with
        // notifications still disabled.
        checkNotificationPermission()
    }

    private fun checkNotificationPermission() {
        val isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!isEnabled) {
            // Stores the time each disabled-notifications check happens, keyed by
            // app_notification_manager_state_reminder.
            appCache.put(
                "app_notification_manager_state_reminder",
                System.currentTimeMillis()
            )
            val styleFactory = DialogBasicStyle.generate {
                setTitle(getStringRes(R.string.str_dialog_nicely_title_notice))
                setContent(
                    getStringRes(
                        R.string.str_please_open_notification_setting,
                        getStringRes(R.string.shadow_app_name)
                    )
                )
                setPositiveButton(getStringRes(R.string.str_go_setting)) {
                    try {
                        // From Android O the per-app notification settings screen exists and takes
                        // the package name as an extra; older versions fall back to the app
                        // details screen, identified by a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startActivity(
                                Intent().setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .putExtra(
                                        "android.provider.extra.APP_PACKAGE",
                                        applicationContext.packageName
                                    )
                            )
                        } else {
                            startActivity(
                                Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                                    .setData(
                                        Uri.fromParts(
                                            "package",
                                            applicationContext.packageName,
                                            null
                                        )
                                    )
                            )
                        }
                    } catch (e: ActivityNotFoundException) {
                        // A device without a matching settings activity only logs the error, and
                        // the dialog closes without navigating.
                        LogUtil.e(e, "")
                    }
                }
                setNegativeButton(getStringRes(R.string.str_cancel)) {}
            }
            // The dialog is enqueued on the shared DialogQueue rather than shown directly, with
            // setTimeout(5000) applied to the task.
            DialogQueue.instance()
                .enqueue(DialogTask(this, styleFactory, 9).apply { setTimeout(5000) })
        }
    }

    //处理剪贴板中的店铺分享码
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Android only lets a foregrounded app read the clipboard while it has window focus, so
        // the check runs here rather than in onResume.
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            try {
                // Reset on each focus gain so that a shop response from an earlier check cannot
                // open a dialog; handleShopCode sets it again before its request.
                pendingShopCheck = false
                val text = ClipboardHelper.getClipboardText(this).toString()
                if (text.contains("[GARRONIA]")) {
                    // The clipboard is cleared before handling, so the same code is not processed
                    // again on the next focus gain.
                    ClipboardHelper.clearClipboard(this)
                    handleShopCode(text)
                }
            } catch (e: Exception) {
                // Every failure in this block is swallowed and recorded to Crashlytics, including
                // text that contains the marker but no "##" part, which makes split(...)[1] throw.
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalArgumentException("Firebase奔溃日志定位：HomePageActivity#clipboard2出异常了"))
            }
        }
    }

    private fun handleShopCode(text: String) {
        // Takes the segment after the first "##", for example "[GARRONIA]##CODE##x" gives "CODE".
        val code = text.split("##")[1]
        // A code that cannot be parsed becomes an empty id, and nothing more happens.
        val shopId = ShareCodeUtils.parseShopId(code) ?: ""
        if (shopId.isNotEmpty()) {
            // The dialog opens only when the shop response has shopStatus 1 and pendingShopCheck
            // is still true, meaning no focus change has cancelled this check.
            viewModel.rentShopData.observe(this) { shopInfo ->
                if (shopInfo.shopStatus == 1 && pendingShopCheck) {
                    showShopDialog(
                        shopInfo.kolInfoId,
                        shopInfo.shopName,
                        shopInfo.shopImgUrl
                    )
                }
            }
            // A code whose id equals the cached user_kol_info_id is consumed once: the cache entry
            // is blanked and no request is made, so pendingShopCheck stays false.
            if (shopId == userCache.string("user_kol_info_id")) {
                userCache.put("user_kol_info_id", "")
                return
            }
            pendingShopCheck = true
            viewModel.getRentShop(shopId)
        }
    }

    private var lastShopDialogTime = 0L
    private var pendingShopCheck = false

    private fun showShopDialog(kolInfoId: String, shopName: String, shopUrl: String) {
        val currentTime = System.currentTimeMillis()
        val throttleMs = 3000L
        // Each suppressed call also moves the window forward. With a dialog at t=0 ms, a call at
        // 2000 is dropped and stores 2000, a call at 4000 is dropped too, and one at 5500 shows.
        if (currentTime - lastShopDialogTime < throttleMs) {
            lastShopDialogTime = currentTime
            return
        }
        lastShopDialogTime = currentTime
        val dialog = HomeShopDialog()
        val bundle = Bundle().apply {
            putString("kolInfoId", kolInfoId)
            putString("shopName", shopName)
            putString("shopUrl", shopUrl)
        }
        // HomeShopDialog reads kolInfoId, shopName and shopUrl from these argument keys.
        dialog.arguments = bundle
        dialog.show(supportFragmentManager)
    }

    private fun initOrderFloat() {
        val background = ShapeDrawableUtils.enabledShape(this)
        binding.writeComment.background = background
        binding.writeComment.clickWithTrigger {
        }
        // Null emissions are ignored; each non-null order detail opens the comment page.
        viewModel.orderDetailData.observe(this) { orderDetailBean ->
            orderDetailBean?.let { showOrderComment(it) }
        }
        expandTouchArea(16)
        binding.floatClose.clickWithTrigger {}
    }

    private fun expandTouchArea(value: Int) {
        // A TouchDelegate must be set on the parent, and post defers the work until layout has
        // given floatClose a hit rect.
        with(binding.floatClose.parent as View) {
            post {
                Rect().also { delegateArea ->
                    binding.floatClose.getHitRect(delegateArea)
                    // The value is added directly to the rect's pixel coordinates; no dp
                    // conversion is applied.
                    delegateArea.top += value
                    delegateArea.bottom += value
                    delegateArea.right += value
                    delegateArea.left += value
                    touchDelegate = TouchDelegate(delegateArea, binding.floatClose)
                }
            }
        }
    }

    private fun showOrderComment(orderDetailBean: OrderDetailBean) {
        // Null text fields become empty strings, because CommentParamBean is built from non-null
        // values here; the times and hours are passed as they are.
        val param = CommentParamBean(
            orderDetailBean.logoUrl ?: "",
            orderDetailBean.accountTitle ?: "",
            orderDetailBean.firstGameZoneName ?: "",
            orderDetailBean.accountSeatId ?: "",
            orderDetailBean.orderId ?: "",
            orderDetailBean.beginTime,
            orderDetailBean.endTime,
            orderDetailBean.hours
        )
        // Nothing happens when the order service cannot be located.
        OrderRouterLocator.getService()?.openCommentPage(param, supportFragmentManager)
    }

    private fun observeTokenExpired() {
        LiveEventBus.get(
            "token_expired_event",
            Boolean::class.java
        ).observeForever(tokenExpiredObserver)
    }

    /**
     * lazy gives a single Observer instance, so the removeObserver call in unregisterTokenObserver
     * matches the one passed to observeForever.
     */
    private val tokenExpiredObserver by lazy {
        Observer<Boolean> { expired ->
            if (expired) {
                // Logout and the login screen are triggered only while the app process is in the
                // foreground; an expiry event received in the background is dropped.
                val isForeground = AppUtils.isProcessForeground(
                    DFContextPotion.currentApplication,
                    packageName
                )
                if (isForeground) {
                    (RouterProvider.getInstance().build("/login/provider_service")
                        .navigation() as? LoginRouterService)?.let { loginService ->
                        loginService.logoutLogin()
                        loginService.openPhoneLoginActivity(
                            JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                            "首页-登录过期"
                        )
                    }
                }
            }
        }
    }

    private fun unregisterTokenObserver() {
        LiveEventBus.get(
            "token_expired_event",
            Boolean::class.java
        ).removeObserver(tokenExpiredObserver)
    }


    private fun checkInstallReferrer() {
        // The referrer is sent at most until one report succeeds: has_report_inferrer is set by
        // markInferrerReported, and an empty stored URL skips reporting.
        val hasReported = appCache.boolean("has_report_inferrer", false)
        val referrerUrl = appCache.string("install_referrer_data", "")
        if (!hasReported && referrerUrl.isNotEmpty()) {
            viewModel.reportFbInstallReferrerInfo(referrerUrl)
        }
    }

    private fun markInferrerReported(fbReferrerInfo: Any?) {
        if (fbReferrerInfo != null) {
            appCache.put(
                "has_report_inferrer",
                true
            )
        }
    }

    private fun registerNetReceiver() {
        // Listens for the connectivity action reported by NetMonitorBroadcastReceiver; a new
        // receiver instance is created on each call.
        val filter = IntentFilter()
        filter.addAction(NetMonitorBroadcastReceiver.getConnectivityAction())
        registerReceiver(NetMonitorBroadcastReceiver(), filter)
    }

    override fun onBackPressed() {
        // ExitHelper runs only when LifecycleHelper.handleActivityBackPressed returns false.
        if (!LifecycleHelper.handleActivityBackPressed(this)) {
            ExitHelper.onBackPressed(this)
        }
    }

    private fun handleNewIntent(isNewIntent: Boolean) {
        // Order matters: the push bundle is handled first, then the deep link (which runs after a
        // delay), then any router path, and the tab switch last.
        handleFcmExtra()
        handleDeepLink()
        handlePostCardExtra()
        handleTabExtra()
    }

    private fun handleTabExtra() {
        // The tab value is compared with the tags set by createTabItem, for example
        // HomeTabKey.TabOrderKey.tabType(); an empty value or a tab that is absent from the bar is
        // ignored.
        val extras = intent.extras ?: return
        if (extras.containsKey(KEY_TAB)) {
            val tab = extras.getString(KEY_TAB)
            if (tab.isNullOrEmpty()) return
            findTabItem(tab)?.performClick()
        }
    }

    private fun handlePostCardExtra() {
        val extras = intent.extras ?: return
        val path = extras.getString(KEY_POST_CARD_PATH)
        val params = extras.getBundle(KEY_POST_CARD_BUNDLE)
        // The router path and its parameter bundle must both be present; either one alone is
        // ignored.
        if (path != null && params != null) {
            RouterProvider.getInstance().build(path).with(params).navigation(this)
        }
    }

    private fun handleDeepLink() {
        // Nothing happens without a Uri extra under linkUri.
        val linkUri = intent.getParcelableExtra<Uri>(KEY_LINK_URI) ?: return
        // The one-second delay runs in lifecycleScope, so the navigation is dropped if the
        // activity is destroyed first.
        lifecycleScope.safetyLaunch {
            delay(1000)
            RouterProvider.getInstance().build(linkUri)
                .withInt("orderSource", 9)
                .navigation()
            if (linkUri.toString().contains("rent_detail")) {
                val encodedQuery = linkUri.encodedQuery
                if (encodedQuery != null) {
                    // 取第一个查询参数的值；没有 "&" 时取到末尾
                    val separatorIndex = encodedQuery.indexOf("&")
                    // With query "xy=42&z=7", the index is 5 and the characters from 3 to 5 give
                    // "42"; with no "&", the value runs to the end of the query.
                    val end = if (separatorIndex < 0) encodedQuery.length else separatorIndex
                    val accountSeatId = encodedQuery.subSequence(3, end)
                    EventTracking.reportGoodsBrowse(
                        mapOf(
                            "accountSeatId" to accountSeatId,
                            "flowNodeRemark" to "号主分享货架"
                        )
                    )
                }
            }
        }
    }

    private fun handleFcmExtra() {
        // Only a Bundle stored under fcmExtra is forwarded to the push service.
        intent.getBundleExtra(KEY_FCM_EXTRA)?.also { fcmBundle ->
            PushRouterFacade.getService()?.handlePushMessage(fcmBundle)
        }
    }

    private fun initPlaceholder() {
    }

    //首页初始化tab
    private fun setupTabs() {
        (RouterProvider.getInstance().build("/home/home_tab").navigation() as? Fragment)
            ?.let { fragment ->
                tabFragments.add(fragment)
                // Each tab is added only if the router returns a Fragment for its path, and the
                // fragment and its bar item are added together to keep indexes aligned.
                binding.lottieBottomBar.addView(
                    createTabItem(
                        HomeTabKey.TabHomeKey.tabType(),
                        getStringRes(R.string.str_navigation_tab_home),
                        "tab_lottie_home.json"
                    )
                )
            }
        // 印尼和泰国显示店铺tab页
        if (RegionInputValidator.isIndonesia(this) || RegionInputValidator.isThailand(this)) {
            (RouterProvider.getInstance().build("/user/mine_shop_list_path").navigation() as? Fragment)
                ?.let { fragment ->
                    tabFragments.add(fragment)
                    binding.lottieBottomBar.addView(
                        createTabItem(
                            HomeTabKey.TabStoreKey.tabType(),
                            getStringRes(R.string.str_store),
                            "tab_lottie_stop.json"
                        )
                    )
                }
        }
        (RouterProvider.getInstance().build("/user/favourite").navigation() as? Fragment)
            ?.let { fragment ->
                tabFragments.add(fragment)
                binding.lottieBottomBar.addView(
                    createTabItem(
                        HomeTabKey.TabOtherKey.tabType(),
                        getStringRes(R.string.str_favourite),
                        "tab_lottie_collect.json"
                    )
                )
            }
        (RouterProvider.getInstance().build("/order/order_tab")
            .navigation() as? Fragment)?.let { fragment ->
                tabFragments.add(fragment)
                binding.lottieBottomBar.addView(
                    createTabItem(
                        HomeTabKey.TabOrderKey.tabType(),
                        getStringRes(R.string.str_navigation_tab_order),
                        "tab_lottie_order.json"
                    )
                )
            }
        (RouterProvider.getInstance().build("/user/user_tab").navigation() as? Fragment)
            ?.let {
                tabFragments.add(it)
                binding.lottieBottomBar.addView(
                    createTabItem(
                        HomeTabKey.TabMineKey.tabType(),
                        getStringRes(R.string.str_navigation_tab_mine),
                        "tab_lottie_me.json"
                    )
                )
            }
        // refreshLayout is called after all items are added, before the pager is attached.
        binding.lottieBottomBar.refreshLayout()
        val tabAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // The adapter reads the live list, so its count is whatever setupTabs added, from zero
            // to five.
            override fun getCount(): Int = tabFragments.size

            override fun getItem(position: Int): Fragment {
                return this@HomePageActivity.tabFragments[position]
            }
        }
        // Setting the limit to the tab count keeps every tab page retained by the ViewPager; with
        // five tabs the limit is 5.
        binding.vpTabs.offscreenPageLimit = tabFragments.size
        binding.vpTabs.setAdapter(tabAdapter)
        binding.vpTabs.setCanScroll(false)
        binding.lottieBottomBar.setViewPager(binding.vpTabs)
        // The first item's visibility state depends on the home app bar: it is forced visible when
        // another tab is selected, and hidden on returning home if the bar is collapsed.
        binding.lottieBottomBar.setOnItemSelectedListener { item, _, index ->
            updateCurrentTab(item)
            if (index != 0) {
                binding.lottieBottomBar.getItem(0).setTabVisibility(true)
            } else {
                // Index 0 is cast to HomeTabFragment, so the home tab must stay first.
                val firstFragment = tabFragments[0] as HomeTabFragment
                if (firstFragment.isAppBarCollapsed())
                    binding.lottieBottomBar.getItem(0).setTabVisibility(false)
            }
        }
    }

    private fun scrollTabToTop(activity: HomePageActivity) {
        (activity.tabFragments[0] as HomeTabFragment).setAppBarExpanded(true)
    }

    private fun registerEventObservers() {
        LiveEventBusHelper.observeEvent(
            "login_or_exit_refresh_event",
            Boolean::class.java,
            this
        ) { loginSuccess ->
            if (!loginSuccess) {
                // Only a false value, meaning logout, resets the SandBoxHelper state; a login
                // event does nothing here.
                SandBoxHelper.onLogout()
            }
        }
        LiveEventBusHelper.observeEvent(
            "user_update_user_bar_badge",
            Boolean::class.java,
            this
        ) { showBadge ->
            if (showBadge) {
                showMineBadge()
            } else {
                hideMineBadge()
            }
        }
        // Lets the home fragment drive the first item's visibility as its app bar changes state.
        LiveEventBusHelper.observeEvent(
            "home_appbar_status_layout",
            Boolean::class.java,
            this
        ) { visible ->
            binding.lottieBottomBar.getItem(0).setTabVisibility(visible)
        }
        //切换到首页指定tab
        LiveEventBusHelper.observeEvent(
            "garronia_switch_tab_to_name",
            String::class.java,
            this
        ) { tabName ->
            if (tabName.isNotEmpty()) {
                // An empty name is ignored, and an unknown name finds no item, so nothing is
                // clicked.
                findTabItem(tabName)?.performClick()
            }
        }
    }

    private fun showMineBadge() {
        // Does nothing when the mine tab failed to load, because findTabItem then returns null.
        findTabItem(HomeTabKey.TabMineKey.tabType())?.showBadge()
    }

    private fun hideMineBadge() {
        findTabItem(HomeTabKey.TabMineKey.tabType())?.hideBadge()
    }

    private fun notifyTabResume() {
        reloadTabs()
        // postDelay delivers the resume signal 500 ms after reloadTabs has started the view model
        // work.
        LiveEventBus.get<Boolean>(
            "home_notify_home_tab_resume"
        ).postDelay(true, 500L)
    }

    private fun findTabItem(tabName: String): LottieBarItem? {
        // A linear scan returns the first LottieBarItem whose tab_types tag equals the name.
        // Outside Indonesia and Thailand no store item exists, so store lookups return null.
        for (index in 0 until binding.lottieBottomBar.getChildCount()) {
            val tabItem = binding.lottieBottomBar.getChildAt(index)
            if (tabItem is LottieBarItem
                && tabItem.getTag(R.id.tab_types) == tabName
            ) {
                return tabItem
            }
        }
        return null
    }

    private fun createTabItem(
        tabName: String,
        title: String,
        lottieFile: String
    ): LottieBarItem {
        val tabItem = LottieBarItem(this)
        // A width of 0 with weight 1 splits the bar evenly, so with five items each gets one
        // fifth.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
        }
        tabItem.setLayoutParams(layoutParams)
        // Dimensions are read in pixels and truncated to Int by toInt().
        tabItem.setmIconWidth(getDimension(R.dimen.dp30).toInt())
        tabItem.setmIconHeight(getDimension(R.dimen.dp30).toInt())
        tabItem.setTabTitle(title)
        tabItem.setTabTitleSelectTextColor(getColorRes(R.color.home_color_tab_select))
        tabItem.setTabTitleUnSelectTextColor(getColorRes(R.color.home_color_tab_unselect))
        tabItem.setTabTitleTextSize(getDimension(R.dimen.sp10).toInt())
        tabItem.setLottieDataJson(lottieFile)
        // findTabItem and updateCurrentTab identify tabs only by this tag.
        tabItem.setTag(R.id.tab_types, tabName)
        tabItem.setup()
        return tabItem
    }

    private fun updateCurrentTab(barItem: LottieBarItem) {
        // A missing or non-String tag falls through to else and resets currentTab to the home tab.
        when (barItem.getTag(R.id.tab_types) as? String) {
            HomeTabKey.TabHomeKey.tabType() -> {
                currentTab = HomeTabKey.TabHomeKey
                // 非印尼地区关闭 Google 支付
                if (!RegionInputValidator.isIndonesia(this)) {
                    // Outside Indonesia, selecting the home tab disables Google Pay; nothing here
                    // turns it back on.
                    GooglePayRouterFacade.getService()?.setGooglePayEnabled(false)
                }
            }

            HomeTabKey.TabStoreKey.tabType() -> currentTab = HomeTabKey.TabStoreKey
            HomeTabKey.TabOtherKey.tabType() -> {
                // Opens login when no token is cached, but the tab is still selected and
                // currentTab is still updated.
                requireLogin(
                    JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                    "收藏列表页-登陆/注册"
                )
                currentTab = HomeTabKey.TabOtherKey
            }
            HomeTabKey.TabOrderKey.tabType() -> {
                requireLogin(
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    "订单列表页-登陆/注册"
                )
                currentTab = HomeTabKey.TabOrderKey
            }
            HomeTabKey.TabMineKey.tabType() -> {
                currentTab = HomeTabKey.TabMineKey
                // 非印尼地区关闭 Google 支付
                if (!RegionInputValidator.isIndonesia(this)) {
                    GooglePayRouterFacade.getService()?.setGooglePayEnabled(false)
                }
            }
            else -> currentTab = HomeTabKey.TabHomeKey
        }
    }

    private fun reloadTabs() {
        // Called from notifyTabResume, so handleNewIntent(false) is how extras on the launching
        // intent get applied, after setupTabs has built the bar.
        viewModel.onInitialize()
        viewModel.checkUserToken()
        handleNewIntent(false)
    }

    private fun isSplashShown(): Boolean {
        return fromSplash
    }

    private fun requireLogin(
        eventCategory: JJEventAnalytics.EventCategory,
        eventName: String
    ) {
        // An empty cached user_token counts as logged out.
        if (userCache.string("user_token")
                .isEmpty()
        ) {
            LoginServiceHolder.getService()?.openPhoneLoginActivity(eventCategory, eventName)
        }
    }

    override fun getViewBinding(): ActivityHomepageMainBinding {
        return ActivityHomepageMainBinding.inflate(layoutInflater)
    }

    /**
     * Keys of the intent extras read by this activity; callers must use the same strings.
     */
    companion object {

        private const val KEY_LINK_URI = "linkUri"
        private const val FROM_SPLASH = "from_splash"
        private const val KEY_FCM_EXTRA = "fcmExtra"
        private const val KEY_POST_CARD_PATH = "param_postCardPath"
        private const val KEY_POST_CARD_BUNDLE = "param_postCardBundle"
        private const val KEY_TAB = "tab"

    }
}
