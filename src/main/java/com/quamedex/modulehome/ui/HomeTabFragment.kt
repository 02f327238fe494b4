/*
 * Builds and drives a home screen: a top ad banner carousel, a horizontal grid of shortcut
 * entries, hot game tabs with pages in a ViewPager2, a flipping list of search hot words, a
 * newcomer activity bar with a countdown, a zero-entry activity entrance, a floating blind box
 * entry, a bottom activity banner and pull-to-refresh. initView sends the first index request,
 * initEvent wires the dialog and entrance observers and the click handlers, and onDataReady adds
 * the app bar listener and the remaining ViewModel and event bus observers. ViewModel LiveData
 * results flow into update methods that create each adapter once and then only refresh its data.
 * Banner taps that need a login store pending flags, and later login, qualification and playmate
 * status events read those flags to finish the tapped action.
 */
package com.quamedex.modulehome.ui

import activeservice.ActiveServiceHolder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.BannerItem
import com.quamedex.entity.ContestCompetitionBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.HotGame
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.PlaymateStatusBean
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getScreenWidth
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.trimWhitespace
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.CustomDrawableIndicator
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.web.WebServiceProvider
import com.quamedex.modulehome.R
import com.quamedex.modulehome.adapter.BtnContentAdapter
import com.quamedex.modulehome.adapter.TopAdsBannerAdapter
import com.quamedex.modulehome.databinding.FragmentHomeTabNewBinding
import com.quamedex.modulehome.databinding.LayoutSearchHotWordViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.ShareElementInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.garronia.box.SandBoxHelper
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import competitionservice.CompetitionServiceHolder
import app.route.JumpRouter
import app.route.RouteUrlHelper
import logging.LogUtil
import loginservice.LoginServiceHolder
import navigator.HotGameNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import orderrouter.OrderRouterLocator
import org.json.JSONObject
import playservice.PlayServiceHolder
import app.rent.RentRouterFacade
import router.RouterProvider
import shape.ShapeDrawableUtils
import span.BadgeSpan
import span.IconSpan
import kotlin.math.abs

/**
 * 首页-标签
 */
@Route(path = "/home/home_tab")
class HomeTabFragment : QuameDexAppFragment<HomeTabVM, FragmentHomeTabNewBinding>(),
    OnLazyClickListener {

    /**
     * Set by the login observer just before refreshUserData runs; the next reward qualification
     * result consumes it. Only that first result after a login can resume a reward action started
     * before the login.
     */
    private var pendingRewardRefresh = false
    /**
     * Set when a logged-out user taps a play_list banner. It is cleared either when the login page
     * closes, which also drops playmateAuthId, or by the playmate status observer, which then
     * plays or stops playback.
     */
    private var pendingPlayAction = false
    /**
     * Whether iconSpans and badgeSpans were built for the current countdown layout.
     * renderHotWordSpans rebuilds both lists while this is false. tick sets it back to false once,
     * when the text gains a fourth segment.
     */
    private var spanStylesReady = false

    // 切换为带毫秒的倒计时格式时，只重建一次时间样式
    private var millisFormatApplied = false
    /**
     * Both values come from the check_user_playmate_status event and are read when a play_list
     * banner is tapped or a pending play action resumes.
     */
    private var playmateAuthId: String? = null
    private var isPlaymate = false
    /**
     * Set to true only by onRefresh and back to false only by the touch listener on the game
     * pages.
     */
    private var skipAppBarUpdate = false
    /**
     * Posts the delayed rent dialog and the delayed app bar collapse on the main thread. onDestroy
     * removes every callback queued on this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The first handleHomePageAppbar event is dropped, and every later one can collapse the bar.
     */
    private var firstAppBarUpdate = true


    /**
     * Scoped to the fragment rather than its view, so it outlives view recreation.
     * updateNewcomerBanner cancels it before each new countdown, so only one countdown feeds the
     * text.
     */
    private val countDownViewModel by lazy { ViewModelProvider(this)[CountDownViewModel::class.java] }

    /**
     * Length of the " : " separator that tick puts between time groups. For "05 : 07 : 09", group
     * 1 starts at 1*2+3*1 = 5 and group 2 starts at 2*2+3*2 = 10.
     */
    private val spanGap = 3
    /**
     * The span lists are reused across ticks so that spans are not rebuilt 10 times a second.
     * badgeSpans is sized from the non-digit characters and iconSpans from the segment count.
     */
    private val badgeSpans = mutableListOf<BadgeSpan>()
    private val iconSpans = mutableListOf<IconSpan>()


    /**
     * Last verticalOffset from appBarOffsetListener. It is 0 when the bar is fully expanded and
     * grows more negative as the bar collapses.
     */
    private var appBarOffset = 0

    /**
     * 1 means fully expanded, -1 fully collapsed and 0 in between, as set by appBarOffsetListener.
     * Pull-to-refresh can only be on in state 1.
     */
    private var appBarState = 1

    /**
     * Latest reward qualification result, and null until the first one arrives. While it is null,
     * a logged-in tap on an active_list banner does nothing.
     */
    private var rewardVideoBean: RewardVideoBean? = null

    /**
     * First item of the blind box float list. The blinkLayout click handler reads its anchorUrl
     * and title.
     */
    private var firstBanner: BannerItem? = null

    /**
     * Last tapped ad banner. Its title is used when a reward action resumes after login. It is
     * cleared if the login page closes while a reward is pending.
     */
    private var clickedBanner: BannerItem? = null

    /**
     * Created on the first banner list. Later lists go through setDatas, so the listeners and the
     * indicator are attached only once.
     */
    private var topAdsBannerAdapter: TopAdsBannerAdapter? = null

    /**
     * Set only by the bottom dialog config observer, and only while the zero-entry entrance is
     * off. onActiveEntranceClick checks isInitialized because a tap can come before any config has
     * arrived.
     */
    private lateinit var activitiesDialogConfigBean: ActivitiesDialogConfigBean

    /**
     * When enabledStatus is 1, the bottom banner config is ignored and taps on the bottom banner
     * do nothing.
     */
    private var zeroEnterBean: ZeroEnterBean? = null

    /**
     * Set on login. The first playmate status event after that clears it and may run the pending
     * play action.
     */
    private var pendingPlaymateCheck = false
    /**
     * Set when a logged-out user taps an active_list banner. It is cleared either by the next
     * qualification result after login or when the login page closes.
     */
    private var pendingRecordReward: Boolean = false
    /**
     * Last tapped shortcut entry. A stored record_reward_state of true together with a non-null
     * anchor makes the qualification observer start a reward action after login.
     */
    private var clickedAnchor: HotAnchor? = null

    /**
     * Called from onDataReady. Each observer is bound to the fragment's lifecycle.
     * login_or_exit_refresh_event is also observed in initEvent, and both handlers run for each
     * post.
     */
    private fun registerLiveEventObservers() {
        LiveEventBusHelper.observeEvent(
            "handleHomePageAppbar",
            Boolean::class.java,
            this
        ) {
            if (firstAppBarUpdate) {
                firstAppBarUpdate = false
                return@observeEvent
            }
            // Pull-to-refresh sets skipAppBarUpdate, so the events its page loads raise (the old
            // page's reload, the new tabs' first pages) are swallowed and the bar stays expanded
            // until the user touches the pages.
            if (skipAppBarUpdate) return@observeEvent
            // The collapse runs after a delay of 500 ms and is skipped when the offset already
            // equals the full scroll range.
            if (!isAppBarCollapsed()) {
                scheduleAppBarCollapse()
            }
        }

        LiveEventBusHelper.observeEvent(
            "login_or_exit_refresh_event",
            Boolean::class.java,
            this
        ) { loggedIn ->
            if (loggedIn) {
                // Both pending flags are set before the requests go out, so the qualification
                // result and the playmate status event that follow can finish the action the user
                // started before logging in.
                pendingRewardRefresh = true
                refreshUserData()
                pendingPlaymateCheck = true
                syncPlayService()
            }
        }

        LiveEventBusHelper.observeEvent(
            "refresh_video_request",
            Boolean::class.java,
            this
        ) { needRefresh ->
            if (needRefresh) {
                refreshUserData()
            }
        }

        LiveEventBusHelper.observeEvent(
            "check_user_playmate_status",
            PlaymateStatusBean::class.java,
            this
        ) { bean ->
            bean?.let {
                // The status is stored on every event. The pending play action runs only when a
                // login happened first, so an unrelated status event cannot start playback.
                playmateAuthId = it.playmateAuthId
                isPlaymate = it.isPlaymate
                if (pendingPlaymateCheck) {
                    pendingPlaymateCheck = false
                    if (pendingPlayAction) {
                        pendingPlayAction = false
                        if (isPlaymate) {
                            playmateAuthId?.let { PlayServiceHolder.getService()?.playVideo(it) }
                        } else {
                            PlayServiceHolder.getService()?.stopPlayback()
                        }
                    }
                }
            }
        }

        // An ended competition shows a toast. Otherwise the id, when present, is converted to Long
        // and the competition opens by that id.
        LiveEventBusHelper.observeEvent(
            "competition_status_data",
            ContestCompetitionBean::class.java,
            this
        ) { data ->
            if (data.competitionEnd()) {
                showNonEmptyToast("比赛已结束")
            } else {
                data.contestCompetitionId?.toLong()?.let { competitionId ->
                    CompetitionServiceHolder.getService()?.openCompetitionById(competitionId)
                }
            }
        }
    }

    private lateinit var hotGameNavigatorAdapter: HotGameNavigatorAdapter
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter


    /**
     * JvmName gives this getter its own JVM name, so it does not clash with the inherited
     * getBinding() that it delegates to.
     */
    val binding: FragmentHomeTabNewBinding
        @JvmName("homeTabBinding") get() = getBinding()

    /**
     * The view is inflated without a parent, and the fragment machinery attaches it.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeTabNewBinding =
        FragmentHomeTabNewBinding.inflate(inflater)

    /**
     * These observers use the fragment itself as lifecycle owner, so they stay registered across
     * view recreation, unlike most of those in observeViewModels.
     */
    override fun initEvent() {
        LiveEventBus.get(
            "finish_login_page",
            Boolean::class.java
        )
            .observe(this) {
                // When the login page closes with a reward still pending, all reward state is
                // dropped: the tapped banner and anchor, the flag and the stored
                // record_reward_state. Any pending play action is dropped as well, so neither
                // action resumes later.
                if (it) {
                    if (pendingRecordReward) {
                        clickedBanner = null
                        clickedAnchor = null
                        pendingRecordReward = false
                        appCache.put("record_reward_state", false)
                    }
                    if (pendingPlayAction) {
                        playmateAuthId = null
                        pendingPlayAction = false
                    }
                }
            }
        // A false value triggers refreshHomeData, and a true value does nothing.
        LiveEventBus.get("has_entitled", Boolean::class.java)
            .observe(this) {
                if (!it) refreshHomeData()
            }
        // On login, the ViewModel's login state is cleared first. The index data is requested
        // again for both login and logout.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) {
                if (it) {
                    viewModel.clearLoginState()
                }
                viewModel.requestHomeIndexData(mContext, false, true)
            }
        LiveEventBus.get("home_notify_home_tab_resume", Boolean::class.java)
            .observe(this) {
                EventTracking.setUserIdToTrackingLibs()
                // The first-install guide flag starts as true and is written false on the first
                // resume event. After that the check fails and nothing more is written.
                if (appCache.boolean("app_show_home_guide_after_install", true)) {
                    appCache.put("app_show_home_guide_after_install", false)
                }
            }
        binding.pullRefreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullRefreshListener {
            override fun onMoveTarget(offset: Int, percent: Int, offsetHeights: Int) {

            }

            override fun onMoveRefreshView() {

            }

            // Each refresh reloads the index data, the dialog configs, the blind box float, the
            // user data and the play page, then posts homePullRefreshDoing. The spinner stops when
            // the loading or network error observers, or updateHotGameViewPagerView, call
            // finishRefresh.
            override fun onRefresh() {
                // Read by the handleHomePageAppbar observer, so the events raised by this refresh
                // do not collapse the app bar.
                skipAppBarUpdate = true
                if (NetworkUtils.isAvailable(context)) {
                    binding.llNoNetwork.visibility = View.GONE
                }
                viewModel.requestHomeIndexData(mContext, true, false)
                refreshHomeData()
                viewModel.getBlindBoxFloatInfo()
                refreshUserData()
                syncPlayService()
                LiveEventBus.get<Boolean>("homePullRefreshDoing").post(true)
            }
        })
        // A touch on the game pages ends the refresh's hold, so the page loads the user starts
        // there (a filter, load more, a swipe) collapse the bar again.
        (binding.hotCommendViewpager.getChildAt(0) as RecyclerView).addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // getChildAt(0) is the RecyclerView inside ViewPager2. Returning false lets every
            // touch go on to the pages unchanged.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                skipAppBarUpdate = false
                return false
            }
        })

        // The rent dialog is shown remainSeconds after the result arrives. For example, 5 becomes
        // a 5000 ms delay. Nothing happens when canShow is not true or remainSeconds is null.
        // isAdded guards a callback that fires after the fragment has been detached.
        viewModel.dialogConfig.observe(this) { bean ->
            bean.canShow.takeIf { it == true }?.let {
                bean.remainSeconds?.toInt()?.let { seconds ->
                    mainHandler.postDelayed({
                        if (isAdded) {
                            RentRouterFacade.getService()?.openRentDialog(
                                this@HomeTabFragment.childFragmentManager,
                                bean,
                                {},
                                {}
                            )
                        }
                    }, seconds * 1000L)
                }
            }
        }
        // Requested from onFirstVisible when an invite activity id exists. Writing
        // ACTIVITY_INVITE_ID_FIRST as false means later first visits take the refreshHomeData path
        // instead.
        viewModel.diamondConfig.observe(this) { bean ->
            bean.canShow.takeIf { it == true }?.let {
                appCache.put("ACTIVITY_INVITE_ID_FIRST", false)
                RentRouterFacade.getService()?.openRentDialog(
                    childFragmentManager,
                    bean
                )
            }
        }
        binding.ivActiveBottom.setOnClickListener { onActiveEntranceClick(it) }
        // 获取底部浮动弹窗配置，
        // popUpBusiness:（1：web页 2：跳转登陆/注册）
        viewModel.bottomDialogConfig.observe(this) { bean ->
            // 零元入驻屏蔽入口
            if (zeroEnterBean?.enabledStatus == 1) return@observe
            // A null canShow and a false canShow both hide the banner. true shows it with the
            // first page image, or with the placeholder when there is none.
            activitiesDialogConfigBean = bean
            if (bean.canShow == null) {
                binding.activitiesLayoutBottom.visibility = View.GONE
            } else {
                bean.canShow?.let { isShow ->
                    if (isShow) {
                        binding.activitiesLayoutBottom.visibility = View.VISIBLE
                        binding.ivActiveBottom.loadImage(
                            mContext,
                            bean.pageImageUrl?.firstOrNull(),
                            0,
                            R.drawable.image_place_holder
                        )
                    } else {
                        binding.activitiesLayoutBottom.visibility = View.GONE
                    }
                }
            }
        }

        LiveEventBus.get("countdown_finish", Boolean::class.java)
            .observe(this) { it ->
                if (it) {
                    // 刷新首页
                    refreshHomeData()
                }
            }
        /**
         * 零元入驻入口展示
         */
        viewModel.activeEnter.observe(this) { bean ->
            // 入驻入口展示 0：不展示 1：展示
            zeroEnterBean = bean
            // A null or non-1 status hides the entrance and requests both dialog configs. That is
            // the path refreshHomeData depends on for Vietnam. When enabled, the dialog opens by
            // itself at most once per calendar day, tracked by the same_date timestamp. A
            // logged-in user whose remainTime is 0 gets fresh dialog configs instead.
            if (bean.enabledStatus == null || bean.enabledStatus != 1) {
                binding.activitiesLayout.visibility = View.GONE
                viewModel.getDialogConfig()
                viewModel.getBottomDialogConfig()
            } else {
                val savedDate = appCache.long("same_date", 0L)
                val currentTime = System.currentTimeMillis()
                if (userCache.string("user_token").isEmpty()) {
                    // Example: a same_date value from yesterday, or 0, shows the dialog and stores
                    // the current time. A later visit on the same day finds the same day and skips
                    // the dialog.
                    if (savedDate == 0L || !DateTimeUtils.isSameDayMillis(currentTime, savedDate)) {
                        appCache.put("same_date", currentTime)
                        ActiveServiceHolder.getService()
                            ?.showActiveDialog(parentFragmentManager, bean)
                    }
                } else {
                    // 剩余时长为0时，重新请求弹窗配置
                    if (bean.remainTime!! == 0L) {
                        viewModel.getDialogConfig()
                        viewModel.getBottomDialogConfig()
                    } else {
                        if (savedDate == 0L || !DateTimeUtils.isSameDayMillis(
                                currentTime,
                                savedDate
                            )
                        ) {
                            appCache.put("same_date", currentTime)
                            ActiveServiceHolder.getService()
                                ?.showActiveDialog(parentFragmentManager, bean)
                        }
                    }
                }

                // The bottom banner is hidden here, and its observer also returns early while the
                // entrance is enabled, so the two never show together.
                binding.activitiesLayout.visibility = View.VISIBLE
                binding.activitiesLayoutBottom.visibility = View.GONE

                binding.tvActivitiesTitle.text = bean.entranceText ?: ""
                binding.activitiesLayout.clickWithTrigger {
                    ActiveServiceHolder.getService()?.showActiveDialog(parentFragmentManager, bean)
                }
                // With remainTime 0, the not-login image is shown and there is no countdown.
                // Otherwise the login image is shown with a styled countdown that starts from
                // remainTime.
                if (bean.remainTime!! == 0L) {
                    binding.countdownView.visibility = View.GONE
                    bean.entranceNotLoginImgUrl?.let {
                        Glide.with(requireContext()).load(it)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.drawable.image_place_holder).into(binding.ivActiveBg)
                    }
                } else {
                    bean.entranceLoginImgUrl?.let {
                        Glide.with(requireContext()).load(it).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.drawable.image_place_holder).into(binding.ivActiveBg)
                    }
                    binding.tvDes.visibility = View.GONE
                    binding.countdownView.visibility = View.VISIBLE
                    binding.countdownView.setFromTimeVisible(true)
                    binding.countdownView.setColonTextSize(10f)
                    binding.countdownView.setCountTimerTextSize(12f)
                    binding.countdownView.setColonTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_E94E5C))
                    binding.countdownView.setDayStrPadding(
                        resources.getDimension(R.dimen.dp1).toInt(),
                        resources.getDimension(R.dimen.dp5).toInt(),
                        resources.getDimension(R.dimen.dp1).toInt(),
                        resources.getDimension(R.dimen.dp5).toInt()
                    )
                    binding.countdownView.setCountTimerPadding(
                        resources.getDimension(R.dimen.dp1).toInt(),
                        0,
                        resources.getDimension(R.dimen.dp1).toInt(),
                        0
                    )
                    binding.countdownView.resetTypeface()
                    binding.countdownView.setCountTimerTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_df_white
                        )
                    )
                    binding.countdownView.setCountTimerBackend(
                        ShapeDrawableUtils.createGradientDrawable(
                            requireContext(),
                            R.dimen.dp4,
                            R.color.color_FF5941,
                            R.color.color_FF385A
                        )
                    )
                    binding.countdownView.initCountDownTime(bean.remainTime!!.toInt())
                    // The right padding depends on whether the countdown shows a day part after
                    // initialisation. Without one, 20dp of right padding is added. With one, the
                    // padding is removed.
                    if (!binding.countdownView.isDayStrVisible()) {
                        binding.countdownView.setPadding(
                            0,
                            0,
                            resources.getDimension(R.dimen.dp20).toInt(),
                            0
                        )
                    } else {
                        binding.countdownView.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
        // Initial blind box request. Pull-to-refresh repeats it.
        viewModel.getBlindBoxFloatInfo()

        //  跳转webView
        binding.blinkLayout.clickWithTrigger(block = {
            firstBanner?.let {
                // A competition home URL opens through the competition service. Any other URL goes
                // to the web route with the banner title, after the postcard passes through
                // RouteUrlHelper.applyStatusParams with the same URL. A null anchorUrl or a null
                // firstBanner makes the tap do nothing.
                val anchorUrl = it.anchorUrl
                if (anchorUrl != null) {
                    if (anchorUrl.contains("/competition/competition_home")) {
                        openCompetitionHome()
                    } else {
                        RouterProvider.getInstance()
                            .build("/web/system_chage_web")
                            .withString("title", it.title)
                            .withString("url", it.anchorUrl)
                            .also { postcard ->
                                RouteUrlHelper.applyStatusParams(
                                    anchorUrl,
                                    postcard
                                ).navigation()
                            }
                    }
                }
            }
        })

        // Only the first list item is used, and the entry shows only when its imgUrl is non-empty.
        // contentType 1 loads a Lottie animation from the URL, and any other value loads a Glide
        // image. hasBinding is checked because the Lottie result arrives asynchronously and can
        // come after the view is gone. A failed load falls back to the placeholder image.
        viewModel.blindBoxFloats.observe(this) { banners ->
            binding.blinkLayout.visibility = View.GONE
            if (banners.isNullOrEmpty()) {
                binding.blinkLayout.visibility = View.GONE
            } else {
                firstBanner = banners[0]
                if (firstBanner!!.imgUrl.isNotEmpty()) {
                    binding.blinkLayout.visibility = View.VISIBLE
                    if (firstBanner!!.contentType == 1) {
                        binding.lottieView.visibility = View.VISIBLE
                        binding.ivImg.visibility = View.GONE
                        val lottieTask = LottieCompositionFactory.fromUrl(context, firstBanner!!.imgUrl)
                        lottieTask.addListener { composition ->
                            if (composition != null && hasBinding()) {
                                binding.lottieView.setComposition(composition)
                            }
                        }
                        lottieTask.addFailureListener { throwable ->
                            showPlaceholder(throwable)
                        }
                    } else {
                        binding.ivImg.visibility = View.VISIBLE
                        binding.lottieView.visibility = View.GONE
                        Glide.with(this)
                            .load(firstBanner!!.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.lottie_placeholder)
                            .into(binding.ivImg)
                    }
                }
            }
        }
        viewModel.remainHint.observe(this) { }

        // Missing JSON fields fall back to defaults: "" for orderId and gameId, false for
        // isSystemRoot, 0 for interceptStatus and 1 for interceptType.
        LiveEventBus.get("orderSuccessReportLog", JSONObject::class.java)
            .observe(this) { reportOrderSuccess(it) }

        // currentHotWord is the word on the flipper, captured when its in-animation starts. It
        // stays empty until the first flip. The button sends source "2" and the input area sends
        // "1".
        binding.btnSearch.clickWithTrigger(block = {
            openGameSearch(currentHotWord, "2")
        })

        binding.inputArea.clickWithTrigger(block = {
            openGameSearch(currentHotWord, "1")
        })

        // These views go to onLazyClick through the OnLazyClickListener interface.
        binding.btnGo.setOnClickListener(this)

        binding.newcomerActivitiesLogin.setOnClickListener(this)
        binding.activitiesNewcomerLayout.setOnClickListener(this)
    }

    /**
     * The newcomer login view opens phone login tagged with the homepage category. btn_go repeats
     * the index data request. Any other id does nothing.
     */
    override fun onLazyClick(view: View?) {
        when (view?.id) {
            R.id.newcomer_activities_login -> {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                    "首页-拉新活动"
                )
            }

            R.id.btn_go -> {
                viewModel.requestHomeIndexData(mContext, false, true)
            }
        }
    }

    /**
     * The base class calls this once data is ready. adjustBannerHeight shows the skeleton at its
     * final size before the observers can hide it. The listener and observers are registered here
     * rather than in initEvent, and the sandbox starts one second later.
     */
    override fun onDataReady() {
        super.onDataReady()
        adjustBannerHeight()
        // Gives the input area the transition name it carries when openGameSearch passes it as the
        // shared element.
        ViewCompat.setTransitionName(binding.inputArea, "app_game_search_area")
        binding.appbarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        observeViewModels()
        registerLiveEventObservers()
        scheduleSandBoxInit()
    }

    /**
     * The first index request and the hot keyword request, sent once the views exist.
     */
    override fun initView() {
        super.initView()
        viewModel.requestHomeIndexData(mContext, false, true)
        viewModel.getSearchHotKeyword()
    }

    /**
     * Runs each time the tab becomes visible. It re-checks reward qualification for logged-in
     * users and syncs the play page.
     */
    override fun onVisible() {
        super.onVisible()
        refreshUserData()
        syncPlayService()
    }

    override fun onVisibleAgain() {
        refreshHomeData()
    }

    /**
     * On the first visit with an invite activity id that has not been handled, the diamond config
     * is fetched instead of refreshing the dialog configs.
     */
    override fun onFirstVisible() {
        if (AppComponent.inviteActivityId.isNotEmpty()
            && appCache.boolean("ACTIVITY_INVITE_ID_FIRST", true)
        ) {
            viewModel.getDiamondConfigRequest()
        } else {
            refreshHomeData()
        }
    }


    /**
     * Drops any rent dialog or app bar collapse still queued on mainHandler.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The listener is removed while the binding it writes to is still present, so it cannot fire
     * on a destroyed view.
     */
    override fun onDestroyView() {
        binding.appbarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }

    /**
     * The flipper pauses while the fragment is paused and restarts in onResume.
     */
    override fun onPause() {
        super.onPause()
        // 暂停热搜词轮播
        if (binding.hintFlipper.isFlipping) {
            binding.hintFlipper.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // 热搜词轮播
        if (!binding.hintFlipper.isFlipping) {
            binding.hintFlipper.startFlipping()
        }
        // Repeats the single-banner impression report on each resume.
        updateBannerIndicator(adBannerItems)
    }

    /**
     * 展开/收起 AppBarLayout
     */
    fun setAppBarExpanded(expand: Boolean = true) {
        // The same flag is posted to homeRecyclerviewItemScrollToTop, so listeners scroll their
        // lists to the top when the bar expands.
        binding.appbarLayout.setExpanded(expand, true)
        LiveEventBusHelper.postEvent("homeRecyclerviewItemScrollToTop", expand)
    }

    /**
     *  底部浮动入口点击：popUpBusiness=1 时按 type 跳转，popUpBusiness=2 时跳转登陆/注册
     */
    private fun onActiveEntranceClick(view: View) {
        // 零元入驻屏蔽入口
        if (zeroEnterBean?.enabledStatus == 1) return
        // popUpBusiness 1 picks the target by type: 0 routes pageJumpUrl through JumpRouter, and 1
        // opens it with its title in the web service. popUpBusiness 2 opens phone login. Other
        // values, and a tap before any config has arrived, do nothing.
        if (::activitiesDialogConfigBean.isInitialized) {
            val popUpBusiness = activitiesDialogConfigBean.popUpBusiness
            if (popUpBusiness == 1) {
                // web页
                when (activitiesDialogConfigBean.type) {
                    0 -> activitiesDialogConfigBean.pageJumpUrl?.let {
                        JumpRouter.handleJump(it, childFragmentManager)
                    }

                    1 -> WebServiceProvider.getProviderService()?.openUrl(
                        activitiesDialogConfigBean.pageJumpUrl ?: "",
                        activitiesDialogConfigBean.pageTitle ?: ""
                    )
                }
            } else if (popUpBusiness == 2) {
                // 登陆/注册页
                LoginServiceHolder.getService()?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_NEW_ACTIVE_PAGE,
                    "底部横幅-登陆/注册"
                )
            }
        }
    }

    /**
     * Example: with totalScrollRange 300, an offset of -300 counts as collapsed and -120 does not.
     */
    fun isAppBarCollapsed() = abs(appBarOffset) >= binding.appbarLayout.totalScrollRange

    /**
     * 下单通知后台
     */
    private fun reportOrderSuccess(json: JSONObject) {
        // Passes the order fields from the event JSON to the order service, which opens the order.
        OrderRouterLocator.getService()?.openOrderByParams(
            json.optString("orderId", ""),
            json.optBoolean("isSystemRoot", false),
            json.optString("gameId", ""),
            json.optInt("interceptStatus", 0),
            json.optInt("interceptType", 1),
        )
    }

    /**
     * showStatus 1 fades the bar in. Visibility is set at animation start, so the alpha change
     * runs on a visible view. The title is trimmed and cut at the first "{pmoney" marker, then two
     * spaces and the price are appended in a 14-size colored span. Example: "Get {pmoney} now"
     * becomes "Get " followed by the price.
     */
    private fun updateNewcomerBanner(bean: NewComerActivitiesBean) {
        if (bean.showStatus == 1) {
            if (binding.activitiesNewcomerLayout.visibility != View.VISIBLE) {
                binding.activitiesNewcomerLayout.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            binding.activitiesNewcomerLayout.visibility = View.VISIBLE
                        }
                    })
                    .start()
            }
            val leftSpan = bean.activityTitle.trimWhitespace()
            val finalActivityTitle = if (leftSpan.contains("{pmoney")) {
                leftSpan.substring(
                    0,
                    leftSpan.indexOf("{pmoney")
                )
            } else {
                leftSpan
            }
            val rightSpan = SpanFactory.createSpan(
                bean.activityPrice,
                14,
                R.color.color_ffef3e
            ).create()
            binding.tvActivitiesNewcomerTitle.text = SpanUtils().append(finalActivityTitle).append("  ").append(rightSpan)
                .create()
            // A positive remaining time starts a countdown that ticks every 100 ms, and the
            // previous countdown is cancelled first. Zero or less shows the login view instead of
            // the countdown.
            if (bean.activityRemainTime > 0) {
                binding.newcomerActivitiesCountdownLayout.visibility = View.VISIBLE
                binding.newcomerActivitiesLogin.visibility = View.GONE
                binding.tvActivitiesNewcomerCountdown.visibility = View.VISIBLE
                binding.tvActivitiesNewcomerCountdown.movementMethod = LinkMovementMethod.getInstance()
                countDownViewModel.cancel()
                countDownViewModel.startCountDown(
                    bean.activityRemainTime,
                    100L,
                    object : CountDownListener {
                        override fun tick(value: Long) {
                            // splitMillis gives [days, hours, minutes, seconds, millis], and days
                            // are folded into hours. Example: 1 day 3 h 5 m 9 s becomes "27 : 05 :
                            // 09". Under 24 hours in Vietnam, the millis are appended, as in "02 :
                            // 05 : 09 : 3". The first switch to that layout resets
                            // spanStylesReady, so the spans are rebuilt for four segments. Because
                            // millisFormatApplied stays true, that rebuild happens only once.
                            val result = DateTimeUtils.splitMillis(value)
                            val days = result[0]
                            var hours = result[1]
                            val minutes = result[2]
                            val seconds = result[3]
                            val mills = result[4]
                            var showTime: String
                            if (days > 0) {
                                hours += days * 24
                            }
                            if (hours < 24) {
                                showTime = if (RegionInputValidator.isVietnam(requireContext())) {
                                    if (!millisFormatApplied) {
                                        spanStylesReady = false
                                        millisFormatApplied = true
                                    }
                                    "%02d : %02d : %02d : %d".format(
                                        hours, minutes, seconds, mills
                                    )
                                } else {
                                    "%02d : %02d : %02d".format(hours, minutes, seconds)
                                }
                            } else {
                                showTime = "%02d : %02d : %02d".format(hours, minutes, seconds)
                            }
                            renderHotWordSpans(showTime)
                        }

                        // When the countdown ends, the bar fades out over 300 ms and is set GONE
                        // when the animation ends.
                        override fun finish() {
                            if (binding.activitiesNewcomerLayout.visibility != View.GONE) {
                                binding.activitiesNewcomerLayout.animate()
                                    .alpha(0f)
                                    .setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            binding.activitiesNewcomerLayout.visibility = View.GONE
                                        }
                                    })
                                    .start()
                            }
                        }
                    })
            } else {
                binding.newcomerActivitiesCountdownLayout.visibility = View.GONE
                binding.newcomerActivitiesLogin.visibility = View.VISIBLE
            }
        } else {
            // A showStatus other than 1 fades out a visible bar the same way.
            if (binding.activitiesNewcomerLayout.visibility != View.GONE) {
                binding.activitiesNewcomerLayout.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.activitiesNewcomerLayout.visibility = View.GONE
                        }
                    })
                    .start()
            }
        }
    }

    /* 搜索工具栏热词*/
    private var currentHotWord: String = ""

    /**
     * Queued on mainHandler, so onDestroy can cancel it. The collapse is animated.
     */
    private fun scheduleAppBarCollapse() {
        mainHandler.postDelayed({ binding.appbarLayout.setExpanded(false, true) }, 500)
    }

    /**
     * The throwable is not used. hasBinding guards a failure that arrives after the view is
     * destroyed.
     */
    private fun showPlaceholder(throwable: Throwable) {
        if (!hasBinding()) return
        binding.lottieView.visibility = View.GONE
        binding.ivImg.visibility = View.VISIBLE
        binding.ivImg.setImageResource(R.drawable.lottie_placeholder)
    }

    /**
     * Runs one second after onDataReady on the calling thread's looper, and starts the sandbox
     * right after initialising it.
     */
    private fun scheduleSandBoxInit() {
        Handler(Looper.myLooper()!!).postDelayed({
            SandBoxHelper.initSandBox(mContext)
            SandBoxHelper.startSandBox(mContext)
        }, 1000L)
    }

    /**
     * Each branch acts only when appBarState changes, so the status and filter events are posted
     * once per transition, not on every pixel of scroll. appBarState is assigned before
     * setRefreshEnabled runs, because that method reads it. Fully expanded enables refresh, and
     * both partial and collapsed states disable it.
     */
    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarOffset = verticalOffset
            if (appBarLayout.bottom == appBarLayout.height && verticalOffset == 0) {
                if (appBarState != 1) {
                    appBarState = 1
                    binding.ivTopBg.setBackgroundResource(R.drawable.img_home_top_bg)
                    LiveEventBus.get<Boolean>("home_appbar_status_layout").post(true)
                    LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(false)
                    setRefreshEnabled(true)
                }
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (appBarState != -1) {
                    appBarState = -1
                    binding.ivTopBg.setBackgroundResource(R.drawable.iv_top_bg_new)
                    LiveEventBus.get<Boolean>("home_appbar_status_layout").post(false)
                    LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(true)
                    setRefreshEnabled(false)
                }
            } else {
                if (appBarState != 0) {
                    appBarState = 0
                    binding.ivTopBg.setBackgroundResource(R.drawable.img_home_top_bg)
                    LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(false)
                    setRefreshEnabled(false)
                }
            }
        }

    /**
     * Called from onDataReady. Most observers use viewLifecycleOwner. gameTabs, searchHotKeyword
     * and rewardVideoQualification use the fragment itself.
     */
    private fun observeViewModels() {
        viewModel.banners.observe(viewLifecycleOwner) {
            applyBannerList(it)
        }
        viewModel.hotAnchors.observe(viewLifecycleOwner) {
            updateJinGangBanner(it)
        }

        // updateHotGameTabs refills the title and fragment lists before the navigator and the
        // pager build or notify their adapters, which were created with those lists. A null list
        // becomes empty.
        viewModel.gameTabs.observe(this) { gameTabs ->
            updateHotGameTabs(gameTabs.orEmpty())
            updateHotGameNavigatorView()
            updateHotGameViewPagerView()
        }

        viewModel.newcomerActivities.observe(viewLifecycleOwner) {
            updateNewcomerBanner(it)
        }

        // Every loading change stops the refresh spinner. The skeleton shows while loading is
        // true, and the no-network view is hidden at that point.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.pullRefreshLayout.finishRefresh()
            if (loading) {
                binding.ivHomeSkeleton.visibility = View.VISIBLE
                binding.llNoNetwork.visibility = View.GONE
            } else {
                binding.ivHomeSkeleton.visibility = View.GONE
            }
        }

        // On a network error, the content sections are hidden, the no-network view is shown and a
        // toast appears. applyBannerList and the update methods make the sections visible again on
        // the next success.
        viewModel.networkError.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.finishRefresh()
            binding.ivHomeSkeleton.visibility = View.GONE
            binding.llNoNetwork.visibility = View.VISIBLE

            binding.topExpandAdsXBanner.visibility = View.GONE
            binding.blJinGangContainer.visibility = View.GONE
            binding.hotRecommendMagicIndicator.visibility = View.GONE
            binding.hotCommendViewpager.visibility = View.GONE
            ToastUtils.showToast(mContext, mContext.getText(R.string.str_here_no_network_please_check).toString())
        }

        // Each time an incoming flipper view starts animating, the text of the current view's
        // hotWordText is stored as currentHotWord for the search clicks. Every child comes from
        // LayoutSearchHotWordViewBinding, so the view is expected to be found.
        binding.hintFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (binding.hintFlipper.currentView != null) {
                    val decorHotWordTv =
                        binding.hintFlipper.currentView.findViewById<RobotoRegularFontTextView>(R.id.hotWordText)!!
                    currentHotWord = decorHotWordTv.text.toString().trim()
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        viewModel.searchHotKeyword.observe(this, showHotSearchWords())

        viewModel.rewardVideoQualification.observe(this, rewardVideoQualificationOb())
    }


    /**
     * The list is copied into adBannerItems, which onPageSelected and onResume read. On the first
     * call, the adapter, the indicator, the lifecycle observer and both listeners are set up, and
     * a single-banner impression is reported. Later calls only swap in new data. Each selected
     * page reports a conversion-page event for its advertisement.
     */
    private fun applyBannerList(banners: List<BannerItem>) {
        adBannerItems.clear()
        adBannerItems.addAll(banners)
        binding.llNoNetwork.visibility = View.GONE
        binding.topExpandAdsXBanner.visibility = View.VISIBLE
        setRefreshEnabled(true)

        val adapter = topAdsBannerAdapter
        if (adapter != null) {
            adapter.setDatas(banners)
        } else {
            topAdsBannerAdapter = TopAdsBannerAdapter(mContext, banners)
            binding.topExpandAdsXBanner.adapter = topAdsBannerAdapter as BannerAdapter<Any, RecyclerView.ViewHolder>
            updateBannerIndicator(banners)
            binding.topExpandAdsXBanner.indicator =
                CustomDrawableIndicator(mContext, R.drawable.jingang_indicator_white, R.drawable.jingang_indicator_red)

            binding.topExpandAdsXBanner
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(object : OnBannerListener<BannerItem> {
                    override fun OnBannerClick(data: BannerItem, position: Int) {
                        onBannerClick(data, position)
                    }

                })
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        adBannerItems.getOrNull(position)?.let {
                            reportGoodsBannerClick(
                                it.advertisementId,
                                EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        }
    }

    /**
     * Refresh is on only when the caller allows it, the bar is fully expanded and
     * pullRefreshEnabled is true. Example: enabled=true during a partial collapse (state 0) still
     * turns refresh off.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        if (!hasBinding()) return
        binding.pullRefreshLayout.isEnabled =
            enabled && appBarState == 1 && pullRefreshEnabled
    }

    /**
     * Index-aligned with hotGameFragments: title i labels page i. updateHotGameTabs adds to both
     * lists only as a pair.
     */
    private val hotGameTitles = ArrayList<String>()
    private val hotGameFragments = ArrayList<Fragment>()

    // 数据更新==========================================================================
    private fun updateHotGameNavigatorView() {
        // The first call creates the navigator over hotGameTitles, linked to the pager. Later
        // calls notify the adapter and re-select the pager's current item, so the indicator
        // matches after the titles change.
        if (!::hotGameNavigatorAdapter.isInitialized) {
            binding.hotRecommendMagicIndicator.visibility = View.VISIBLE
            hotGameNavigatorAdapter = HotGameNavigatorAdapter(hotGameTitles, binding.hotCommendViewpager)
            binding.hotRecommendMagicIndicator.setNavigator(
                CommonNavigator(context).apply {
                    adapter = hotGameNavigatorAdapter
                }
            )
        } else {
            hotGameNavigatorAdapter.notifyDataSetChanged()
            binding.hotRecommendMagicIndicator.onPageSelected(binding.hotCommendViewpager.currentItem)
        }
    }

    /**
     * offscreenPageLimit is set to the page count, so all game pages stay alive. It is set only
     * when the list is non-empty, because ViewPager2 rejects 0. The callback forwards scroll
     * state, offsets and selection to the magic indicator and posts the selected tab index. Later
     * calls only notify the adapter, and the limit is not updated.
     */
    private fun updateHotGameViewPagerView() {
        if (!::hotGameViewPagerAdapter.isInitialized) {
            binding.hotCommendViewpager.visibility = View.VISIBLE
            hotGameViewPagerAdapter = ViewPager2FragmentAdapter(
                childFragmentManager,
                lifecycle,
                hotGameFragments
            )

            if (hotGameFragments.isNotEmpty()) {
                binding.hotCommendViewpager.offscreenPageLimit = hotGameFragments.size
            }
            binding.hotCommendViewpager.adapter = hotGameViewPagerAdapter
            if (hotGameFragments.size >= 1) {
                binding.hotCommendViewpager.setCurrentItem(0)
                LiveEventBusHelper.postEvent("homeSelectedRecommendGameTab", 0)
            }
            binding.hotCommendViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.hotRecommendMagicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.hotRecommendMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.hotRecommendMagicIndicator.onPageSelected(position)
                    LiveEventBusHelper.postEvent("homeSelectedRecommendGameTab", position)
                }
            })
        } else {
            hotGameViewPagerAdapter.notifyDataSetChanged()
        }
        binding.pullRefreshLayout.finishRefresh()
    }

    /**
     * Wraps renderSearchHotWords as the observer for the hot keyword LiveData.
     */
    private fun showHotSearchWords(): Observer<in SearchHotKeyBean?> {
        return Observer { hotKeyBean ->
            renderSearchHotWords(hotKeyBean)
        }
    }

    /**
     * The bean is stored first, because startRewardActionWithTitle reads it. Only the first result
     * after a login can resume a tapped banner, using its title, or an entry whose
     * record_reward_state was stored, using an empty title. The grid adapter gets the bean
     * whenever it already exists.
     */
    private fun rewardVideoQualificationOb(): Observer<in RewardVideoBean?> {
        return Observer {
            this.rewardVideoBean = it
            if (pendingRewardRefresh) {
                pendingRewardRefresh = false
                if (pendingRecordReward) {
                    pendingRecordReward = false
                    clickedBanner?.let { banner ->
                        startRewardActionWithTitle(banner.title ?: "")
                    }
                }
                val recordReward =
                    appCache.boolean("record_reward_state", false)
                if (recordReward && clickedAnchor != null) {
                    appCache.put("record_reward_state", false)
                    startRewardActionWithTitle("")
                }
            }
            if (binding.rvJinGangRecyclerView.adapter != null) {
                (binding.rvJinGangRecyclerView.adapter as BtnContentAdapter).setRewardVideo(rewardVideoBean)
            }
        }
    }

    /**
     * Third condition of setRefreshEnabled, combined with the caller's flag and appBarState.
     */
    private var pullRefreshEnabled: Boolean = true

    /**
     * The list passed to BtnContentAdapter. It is refilled in place, so the adapter sees new items
     * after notifyDataSetChanged.
     */
    private val btnContentItems = mutableListOf<HotAnchor>()

    /**
     * Copy of the last banner list, read by onPageSelected and onResume.
     */
    private val adBannerItems = ArrayList<BannerItem>()

    /**
     * Reports a conversion-page event for the adapter's first item only when the list has exactly
     * one banner. Nothing happens before the adapter exists.
     */
    private fun updateBannerIndicator(banners: List<BannerItem>) {
        topAdsBannerAdapter?.let {
            if (banners.isNotEmpty() && banners.size == 1) {
                reportGoodsBannerClick(
                    it.getData(0).advertisementId,
                    EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE
                )
            }
        }
    }

    /**
     * A null bean leaves the flipper unchanged. Otherwise every child is replaced: one view per
     * item, or a single default word when the item list is null or empty. The local binding
     * shadows the fragment's, so this.binding reaches the flipper.
     */
    private fun renderSearchHotWords(hotKeyBean: SearchHotKeyBean?) {
        if (hotKeyBean == null) return
        binding.hintFlipper.removeAllViews()
        if (!hotKeyBean.items.isNullOrEmpty()) {
            hotKeyBean.items?.forEach {
                val binding = LayoutSearchHotWordViewBinding.inflate(LayoutInflater.from(requireActivity()))
                binding.hotWordText.text = it.searchContent ?: ""
                this.binding.hintFlipper.addView(binding.root)
            }
            return
        }
        LayoutSearchHotWordViewBinding.inflate(LayoutInflater.from(requireActivity())).let {
            it.hotWordText.setText(R.string.str_wangzhe)
            binding.hintFlipper.addView(it.root)
        }
    }

    /**
     * With an activity available, the input area is passed as a shared element through
     * YcShareElement options. Without one, the search page opens with the same extras but no
     * transition.
     */
    private fun openGameSearch(
        keywords: String,
        source: String,
    ) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val options =
                YcShareElement.buildOptionsCompat(fragmentActivity) {
                    arrayOf(ShareElementInfo<Parcelable>(binding.inputArea))
                }
            RouterProvider.getInstance().build("/rent/game_search")
                .withString("keywords", keywords)
                .withString("sourceFrom", source)
                .withOptionsCompat(options)
                .navigation(fragmentActivity)
        } else {
            RouterProvider.getInstance().build("/rent/game_search").withString("keywords", keywords)
                .withString("sourceFrom", source).navigation()
        }
    }

    /**
     * Shared by the blinkLayout click, banner clicks and shortcut clicks whose link points at the
     * competition home.
     */
    fun openCompetitionHome() {
        CompetitionServiceHolder.getService()?.openCompetitionList()
    }

    /**
     * 刷新首页
     */
    fun refreshHomeData() {
        // Resets the stored zero-entry flag to -1 before requesting again. Vietnam goes through
        // getActiveEnterRequest, whose observer requests the dialog configs itself when the entrance
        // is disabled.
        val SP_ZERO_FLAG = "zero_active"
        // The flag is reset before either request goes out.
        appCache.put(SP_ZERO_FLAG, -1)
        if (RegionInputValidator.isVietnam(requireContext())) {
            viewModel.getActiveEnterRequest()
        } else {
            viewModel.getDialogConfig()
            viewModel.getBottomDialogConfig()
        }
    }

    /**
     * Called on visibility, pull-to-refresh and login.
     */
    fun syncPlayService() {
        PlayServiceHolder.getService()?.openPlayPage()
    }

    /**
     * 已登录时按地区请求数据
     */
    fun refreshUserData() {
        // Nothing is requested for logged-out users. In Indonesia, hot keywords are also fetched
        // again.
        if (userCache.string("user_token").isNotEmpty()) {
            viewModel.checkRewardVideoQualification()
            if (RegionInputValidator.isIndonesia(requireContext())) viewModel.getSearchHotKeyword()
        }
    }

    /**
     * 根据热门游戏生成标签与页面
     */
    private fun updateHotGameTabs(homeGameWrapData: List<HotGame>) {
        // Both lists are cleared and rebuilt from the games in order. The first game's page gets
        // isFirstTab=true. A game whose route does not yield a Fragment gets neither a title nor a
        // page, so the two lists stay aligned.
        hotGameFragments.clear()
        hotGameTitles.clear()

        homeGameWrapData.forEachIndexed { index, hotGame ->
            val fragment = RouterProvider.getInstance().build("/rent/home_hot_game2")
                .withString("gameId", hotGame.gameId)
                .withString("gameName", hotGame.gameName)
                .withBoolean("isFirstTab", index == 0)
                .withBoolean("isSellAccount", false)
                .withParcelable("gameInfo", hotGame)
                .withInt("index", index)
                .navigation() as? Fragment

            fragment?.let {
                hotGameTitles.add(hotGame.gameName.trimWhitespace())
                hotGameFragments.add(it)
            }
        }
    }

    /**
     * The checks run in sequence, so the last one that matches sets the height. Example screen
     * widths: 1080 gives 1242, 2000 gives 2300, 2100 gives 2300, 2300 gives 2450 and 2600 gives
     * 3000. The starting 1800 is always overwritten.
     */
    private fun adjustBannerHeight() {
        binding.ivHomeSkeleton.visibility = View.VISIBLE
        val layoutParams = binding.ivHomeSkeleton.layoutParams
        layoutParams.height = 1800
        if (getScreenWidth() <= 2000) {
            layoutParams.height = (getScreenWidth() * 1.15).toInt()
        }
        if (getScreenWidth() > 2000) {
            layoutParams.height = 2300
        }
        if (getScreenWidth() > 2200) {
            layoutParams.height = 2450
        }
        if (getScreenWidth() > 2500) {
            layoutParams.height = 3000
        }
        binding.ivHomeSkeleton.layoutParams = layoutParams
    }

    /**
     * Does nothing while rewardVideoBean is null. A qualified user gets the incentive event
     * reported and the active list opened, with account set ids only when partShelf is true. Any
     * other user gets the subject web page with the given title.
     */
    private fun startRewardActionWithTitle(title: String) {
        rewardVideoBean?.let {
            if (it.hasQualification()) {
                EventReportManager.reportEvent(
                    requireContext(),
                    "ug_enter_incentive_land",
                    mutableMapOf("useid" to userCache.string("user_id", ""))
                )
                RouterProvider.getInstance().build("/ads/active_list")
                    .withStringArrayList(
                        "accountSetIds",
                        if (it.partShelf()) rewardVideoBean!!.covertStringList() else null
                    )
                    .navigation()
            } else {
                RouterProvider.getInstance()
                    .build("/web/system_web")
                    .withString("title", title)
                    .withString("url", rewardVideoBean!!.subjectUrl ?: "")
                    .also { postcard ->
                        RouteUrlHelper.applyStatusParams(
                            rewardVideoBean!!.subjectUrl ?: "",
                            postcard
                        ).navigation()
                    }
            }
        }
    }

    /**
     * Positions assume equal-length segments joined by spanGap-character separators. A segment of
     * length 1 is pinned to the last character. For example, with segments ["02","05","09","3"] in
     * "02 : 05 : 09 : 3", segment 1 covers 5..7 with a badge on 7..10, and segment 3 covers 15..16
     * with no badge, because 16+3 exceeds the length. Exceptions are logged and the previous text
     * stays.
     */
    private fun renderHotWordSpans(inputText: String) {
        try {
            val hotWordsArray = DateTimeUtils.splitTrimmed(inputText)
            val iconCount = hotWordsArray.size
            val decorHotWordCharArray = DateTimeUtils.toCharArrayWithoutDigits(inputText)
            if (!spanStylesReady) {
                // 初始化 IconSpan 和 BadgeSpan
                badgeSpans.clear()
                iconSpans.clear()
                val drawableRes = ContextCompat.getDrawable(mContext, R.drawable.home_ic_time_coundown)
                // 初始化 IconSpan 集合
                repeat(iconCount) {
                    val iconSpan = IconSpan(drawableRes!!)
                    iconSpan.setSize(
                        mContext.getDimension(R.dimen.dp18).toInt(),
                        mContext.getDimension(R.dimen.dp23).toInt()
                    )
                    iconSpan.setTint(mContext.getColorRes(R.color.color_df_white))
                    iconSpan.setGap(dpToPx(mContext, 12f))
                    iconSpans.add(iconSpan)
                }
                // 初始化 BadgeSpan 集合
                repeat(decorHotWordCharArray.size) {
                    badgeSpans.add(
                        BadgeSpan(
                            Color.parseColor("#FF385A"),
                            dpToPx(mContext, 12f)
                        )
                    )
                }
                spanStylesReady = true // 标记为已初始化
            }
            val spannable = SpannableStringBuilder(inputText)
            // The loop stops at the shorter list, so a segment without a built span is left
            // unstyled.
            for (index in 0 until minOf(iconSpans.size, hotWordsArray.size)) {
                // 每段数字后面跟着 spanGap 个字符的分隔符
                var start: Int =
                    index * hotWordsArray[index].length + spanGap * index
                if (hotWordsArray[index].length == 1) {
                    start = inputText.length - 1
                }
                val end = start + hotWordsArray[index].length
                // 设置 IconSpan
                spannable.setSpan(iconSpans[index], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置 BadgeSpan（分隔符）
                if (index < badgeSpans.size && end + spanGap <= spannable.length) {
                    spannable.setSpan(
                        badgeSpans[index],
                        end,
                        end + spanGap,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvActivitiesNewcomerCountdown.text = spannable
        } catch (e: Exception) {
            LogUtil.e(e, "")
        }
    }

    // ---------------banner轮播点击事件-----------------
    private fun onBannerClick(
        bannerData: BannerItem,
        position: Int,
    ) {
        // Fast repeat taps are dropped before any analytics run. After the click is reported and
        // the banner stored, an empty or null URL ends the handler. The URL is matched by
        // substring in a fixed order: active_list, then play_list, then the competition home, then
        // any other web page.
        if (FastClickGuard.isFastClick()) {
            return
        }
        JJEventAnalytics.EventLabel.EL_CLICK_IN_HOMEPAGE.clickAnalytics(
            JJEventAnalytics.EventCategory.EC_HOMEPAGE,
            mapOf("click_element" to "点击banner")
        )
        EventTracking.eventReport(
            "ug_click_banner",
            mutableMapOf("bannerName" to (bannerData.title ?: "")),
            Bundle().apply { putString("bannerName", bannerData.title ?: "") }
        )
        // banner商品信息统计
        reportGoodsBannerClick(
            bannerData.advertisementId,
            EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_USER_CLICK
        )
        clickedBanner = bannerData
        val url = bannerData.anchorUrl?.takeIf { it.isNotEmpty() } ?: return
        when {
            // 激励页面
            url.contains("active_list") -> {
                // 检查用户是否已登录
                if (userCache.string("user_token").isEmpty()) {
                    pendingRecordReward = true
                    LoginServiceHolder.getService()?.openPhoneLoginActivity(
                        JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                        "banner"
                    )
                } else if (rewardVideoBean != null) {
                    // A logged-in tap with a stored qualification opens the same targets as
                    // startRewardActionWithTitle, using this banner's title. A null bean falls
                    // through with no action.
                    if (rewardVideoBean!!.hasQualification()) {
                        // 激励视频领取埋点
                        EventReportManager.reportEvent(
                            requireContext(),
                            "ug_enter_incentive_land",
                            mutableMapOf("useid" to userCache.string("user_id", ""))
                        )
                        RouterProvider.getInstance().build("/ads/active_list").withStringArrayList(
                            "accountSetIds",
                            if (rewardVideoBean!!.partShelf()) rewardVideoBean!!.covertStringList() else null
                        )
                            .navigation()
                    } else {
                        RouterProvider.getInstance()
                            .build("/web/system_web")
                            .withString("title", bannerData.title ?: "")
                            .withString("url", rewardVideoBean!!.subjectUrl ?: "")
                            .also { postcard ->
                                RouteUrlHelper.applyStatusParams(
                                    rewardVideoBean!!.subjectUrl ?: "",
                                    postcard
                                ).navigation()
                            }
                    }
                }
            }
            // 播放页面
            url.contains("play_list") -> {
                // Logged-out users set pendingPlayAction and go to login. Logged-in users play
                // only when they are a playmate with a known auth id, and everyone else gets
                // playback stopped.
                if (userCache.string("user_token").isEmpty()) {
                    pendingPlayAction = true
                    LoginServiceHolder.getService()?.openPhoneLoginActivity(
                        JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                        "banner"
                    )
                } else {
                    if (isPlaymate) {
                        playmateAuthId?.let { PlayServiceHolder.getService()?.playVideo(it) }
                    } else {
                        PlayServiceHolder.getService()?.stopPlayback()
                    }
                }
            }
            // 赛事主页
            url.contains("/competition/competition_home") -> openCompetitionHome()
            // 其他 WebView 页面
            else -> RouteUrlHelper.openUrl(url, bannerData.title ?: "")
        }
    }

    /**
     * Wraps the advertisement id and event code into a report bean with a fixed page location and
     * sends it using DFContextPotion.currentContext.
     */
    fun reportGoodsBannerClick(
        goodsId: String,
        eventCode: EventCodeEnum,
    ) {
        val bean = GoodsToOrderReportBean(
            businessId = goodsId,
            eventCode = eventCode.code,
            pageLocation = "banner区"
        )
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext, bean)
    }

    private fun updateJinGangBanner(btnBeans: List<HotAnchor>) {
        binding.blJinGangContainer.visibility = if (btnBeans.isEmpty()) View.GONE else View.VISIBLE
        // The indicator shows for more than 4 entries, except for exactly 7 or 8. Example: 3 hides
        // it, 5 shows it, 7 hides it and 9 shows it. The grid uses 2 rows above 6 entries and 1
        // row otherwise.
        if (btnBeans.size > 4 && btnBeans.size !in (7..8)) {
            binding.rlIndicatorContainer.visibility = View.VISIBLE
            binding.indicatorLine.visibility = View.VISIBLE
        } else {
            binding.rlIndicatorContainer.visibility = View.GONE
            binding.indicatorLine.visibility = View.GONE
        }
        // The layout manager, scroll listener and adapter are created only on the first list.
        // Later calls refill btnContentItems, the list handed to the adapter, and only
        // adjust the span count.
        if (binding.rvJinGangRecyclerView.adapter == null) {
            btnContentItems.clear()
            btnContentItems.addAll(btnBeans)
            val gridLayoutManager = GridLayoutManager(context, if (btnContentItems.size > 6) 2 else 1)
            gridLayoutManager.orientation = RecyclerView.HORIZONTAL
            binding.rvJinGangRecyclerView.layoutManager = gridLayoutManager
            binding.rvJinGangRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The line moves in proportion to the scroll. Example: range 2000, extent 1000
                    // and offset 500 give a ratio of 0.5. In a 60 px container with a 20 px line,
                    // that gives translationX 20.
                    val offset = recyclerView.computeHorizontalScrollExtent()
                    val SpanRange = recyclerView.computeHorizontalScrollRange()
                    var ratio: Float = recyclerView.computeHorizontalScrollOffset()
                        .toFloat() / (SpanRange - offset).toFloat()
                    var maxTranslationX = (binding.rlIndicatorContainer.width - binding.indicatorLine.width)
                    binding.indicatorLine.translationX = ratio * maxTranslationX
                }
            })
            val btnContentAdapter = BtnContentAdapter(mContext, btnContentItems, childFragmentManager)
            binding.rvJinGangRecyclerView.adapter = btnContentAdapter
            // Every tap stores the entry as clickedAnchor. Only anchorType 0 entries whose link
            // contains the competition home path open it from here.
            btnContentAdapter.setItemClickListener {
                clickedAnchor = it
                if (it.anchorType == 0) {
                    if (it.jumpLink.contains("/competition/competition_home")) {
                        // 赛事主页
                        openCompetitionHome()
                    }
                }
            }
        } else {
            btnContentItems.clear()
            btnContentItems.addAll(btnBeans)
            val gridLayoutManager = binding.rvJinGangRecyclerView.layoutManager as GridLayoutManager
            if (gridLayoutManager.spanCount !=  if (btnContentItems.size > 6) 2 else 1) {
                gridLayoutManager.spanCount = if (btnContentItems.size > 6) 2 else 1
            }
            binding.rvJinGangRecyclerView.adapter?.notifyDataSetChanged()
        }
        // Hands an already loaded qualification to the adapter, including one that arrived before
        // the adapter was created.
        rewardVideoBean?.let { (binding.rvJinGangRecyclerView.adapter as BtnContentAdapter).setRewardVideo(it) }
    }

}
