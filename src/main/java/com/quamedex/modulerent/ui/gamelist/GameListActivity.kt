/*
 * Shows one game's rentable accounts in a staggered list, with sort tabs, a price-range panel,
 * topic banners and a coupon float ball around it. Every list request goes through
 * buildQueryParams, which reads the shared state in filterParams, requestType and
 * selectedPriceBeans, and hands the map to viewModel.syncRentAccountList. The rentAccountList
 * observer then replaces the list for a first page or appends for later pages. Price ranges arrive
 * from hotGameViewModel and become at most six GoodsPriceFilterBean buttons, each with two flags:
 * isSelected for a pending tap and isConfirmed for what the list was last requested with. Topic
 * data loads as a chain: initView requests the account and attribute topics, and each non-empty
 * result requests the back logo. LiveEventBus keys drive app bar collapse, filter reset, filter
 * bar colour and scroll-to-top, and analytics events are reported on clicks, item exposure and
 * page exit.
 */
package com.quamedex.modulerent.ui.gamelist

import android.os.Bundle
import com.quamedex.libcommon.extension.toPercent
import router.RouterProvider
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.RentMoneyRange
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameTopicAdapter
import com.quamedex.modulerent.adapter.GoodsPriceFilterAdapter
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.databinding.ActivityGameListBinding
import com.quamedex.modulerent.ui.gamelist.config.NewOrRankListActivity
import com.quamedex.modulerent.ui.homepage.HotGameVM
import com.quamedex.modulerent.vo.CouponFloatBallBean
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.vo.GameItem
import com.quamedex.modulerent.vo.GameTopicBean
import com.quamedex.modulerent.vo.GoodsPriceFilterBean
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import org.json.JSONArray
import org.json.JSONObject
import router.UserRouterFacade
import kotlin.math.abs

/**
 * Registers the screen under this router path, so RouterProvider navigation can open it. gameId
 * and gameName are read as string arguments through argString.
 */
@Route(path = "/rent/game_list")
class GameListActivity : BaseAppCompatActivity<HotGameVM, ActivityGameListBinding>() {
    /**
     * Last float-ball payload, null until the first delivery. Its couponUserReceiveId decides both
     * whether the ball is shown and, in the list scroll listener, whether the to-top button may
     * appear.
     */
    private var couponFloatBall: CouponFloatBallBean? = null
    /**
     * gameId is parsed with toInt for topic and back-logo requests, which throws on a non-numeric
     * value; it is also compared against the reset-price event payload so resets for other games
     * are ignored.
     */
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")

    //搜索筛选字段缓存
    private var searchKeyword = ""

    //游戏或账号专题
    private var gameTopic: GameTopicBean? = null
    /**
     * Horizontal list of attribute topics, filled by bindGameTopic; its click handler reads items
     * back from topicAdapter.data by position.
     */
    private val topicAdapter: GameTopicAdapter by lazy {
        GameTopicAdapter()
    }


    /**
     * Account topic last delivered to bindAccountTopic; the new and rank tiles scan its items on
     * each click, so a null or short item list makes those clicks do nothing.
     */
    private var accountTopic: GameTopicBean? = null

    /**
     * Sort state. sortType picks the sortField in buildQueryParams and orderWay is sent as
     * sortWay; orderType is not sent and is read only by toggleHotSort.
     */
    private val filterParams = GameFilterParams()
    /**
     * Latest money ranges from hotGameViewModel; setupPriceFilter rebuilds the price buttons from
     * it on every delivery.
     */
    private var rentMoneyRanges: List<RentMoneyRange>? = null
    private val rentGameAdapter: RentGameAccountStaggerComposingAdapter by lazy {
        RentGameAccountStaggerComposingAdapter()
    }

    /**
     * Buttons shown in the price panel, at most six. isConfirmed marks the ranges the list was
     * last requested with, while isSelected tracks taps that may not be confirmed yet.
     */
    private val priceFilterBeans = mutableListOf<GoodsPriceFilterBean>()
    /**
     * Beans tapped on, in tap order. They are the same objects held in priceFilterBeans, so
     * indexOf finds them there; buildQueryParams sends every bean in this list.
     */
    private val selectedPriceBeans = mutableListOf<GoodsPriceFilterBean>()
    /**
     * Created in setupPriceFilter when ranges first arrive; updatePriceFilterSelection and
     * resetPriceRangeSelect can run earlier, so they check isInitialized before notifying it.
     */
    private lateinit var mPriceFilterAdapter: GoodsPriceFilterAdapter
    /**
     * True while the price panel (layoutFilter.rootContainer) is open; the arrow icon in
     * ivFilterPrice is kept in step with it.
     */
    private var priceRangeExpanded = false
    /**
     * True while the sort panel (layoutComprehensive.container) is open; ivComprehensive shows the
     * matching arrow.
     */
    private var filterPanelExpanded = false
    private var sortTabSelected = false
    /**
     * Set by a tap on the price tab. The home_appbar_status_layout observer consumes it on a false
     * event, opening the price panel and hiding rentScreeningFragment, then clears it so later
     * events do nothing.
     */
    private var priceFilterPending = false
    /**
     * True when the last bound topic result had items; updateToolbarStyle reads it. Both
     * bindAccountTopic and bindGameTopic write it, so whichever delivery arrives last decides the
     * toolbar style.
     */
    private var hasTopic = false
    //主页viewModel
    private val hotGameViewModel: HotGameVM by viewModel()

    /**
     * Page start time in milliseconds, set in initView; onDestroy reports the elapsed whole
     * seconds from it.
     */
    private var pageStartTime: Long? = null

    //预加载骨架屏
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Last verticalOffset from the app bar listener: 0 when fully expanded and down to minus
     * totalScrollRange when collapsed. isAppbarLayoutCollapsed compares its absolute value, not a
     * live reading.
     */
    private var appBarOffset = 0
    private var appBarState = 1

    /**
     * Main-looper handler used in the shown code only to post the app bar collapse.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Discards all three arguments and always passes true, true and color_fe3f6d to the base
     * class, so the transparent or gray colour that updateToolbarStyle computes does not reach the
     * status bar through this call.
     */
    override fun overrideStatusBar(
        isLightText: Boolean, isKeyboardShow: Boolean, backgroundColor: Int
    ) {
        super.overrideStatusBar(
            true, true, getColorRes(R.color.color_fe3f6d)
        )
    }

    /**
     * Posting with zero delay runs the collapse on a later main-loop turn, after the current click
     * handler returns. setExpanded(false, false) closes the app bar without animation; the offset
     * listener then records the new offset, which makes isAppbarLayoutCollapsed report true.
     */
    fun collapsedAppbarLayout() {
        mainHandler.postDelayed({ binding.appbarLayout.setExpanded(false, false) }, 0)
    }

    /**
     * Wires the title bars, the LiveData and LiveEventBus observers, the sort and price tabs and
     * their panels, and finally requests app config, whose money ranges build the price buttons.
     */
    override fun initEvent() {
        // Both title bars get the same handlers: back, and the search screen opened with the
        // current searchKeyword, gameId and gameName. searchKeyword is filled from the first item
        // of a first-page result, so before that it is still empty.
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {
                RouterProvider.getInstance()
                    .build("/rent/game_search")
                    .withString("keywords", searchKeyword)
                    .withString("sourceFrom", "3")
                    .withString("gameId", gameId)
                    .withString("gameName", gameName)
                    .navigation()
            }
        })
        binding.titleBar2.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {
                RouterProvider.getInstance()
                    .build("/rent/game_search")
                    .withString("keywords", searchKeyword)
                    .withString("sourceFrom", "3")
                    .withString("gameId", gameId)
                    .withString("gameName", gameName)
                    .navigation()
            }
        })
        // A true login-or-exit event fetches the float ball again for this game; a false value is
        // ignored.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) {
                if (it) {
                    viewModel.getGameFloatBallInfo(gameId)
                }
            }
        // A null payload, or one without couponUserReceiveId, hides the ball. couponType 0 shows
        // discountMoney through formatCount; any other type shows toPercent of it with a "% off"
        // suffix. A missing discountMoney counts as 0.0 in both branches.
        viewModel.floatBallInfo
            .observe(this) {
                if (it != null) {
                    couponFloatBall = it
                    if (it.couponUserReceiveId == null) {
                        binding.couponBallLayout.visibility = View.GONE
                    } else {
                        binding.couponBallLayout.visibility = View.VISIBLE
                        val couponType = it.couponType
                        binding.tvLeastCoupon.text = if (couponType == 0) {
                            (it.discountMoney ?: 0.0).formatCount(this)
                        } else {
                            (it.discountMoney ?: 0.0).toPercent()
                                .toString() + "% off"
                        }
                    }
                } else {
                    binding.couponBallLayout.visibility = View.GONE
                }
            }
        viewModel.accountTopic
            .observe(this) {
                bindAccountTopic(it)
            }
        viewModel.attributeTopic
            .observe(this) {
                bindGameTopic(it)
            }
        // A non-null back logo shows ivBackTopic and loads backgroundImgUrl with a cross-fade,
        // falling back to the placeholder for a null or empty URL or a failed load. A null payload
        // hides the view. Every delivery, null or not, reports the page exposure through
        // reportGame.
        viewModel.backLogoTopic
            .observe(this) {
                if (it != null) {
                    binding.ivBackTopic.visibility = View.VISIBLE
                    val backgroundImgUrl = it.backgroundImgUrl
                    if (backgroundImgUrl != null) {
                        if (!TextUtils.isEmpty(backgroundImgUrl)) {
                            Glide.with(this)
                                .load(backgroundImgUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.drawable.icon_topic_default_placeholder)
                                .error(R.drawable.icon_topic_default_placeholder)
                                .into(binding.ivBackTopic)
                        } else {
                            binding.ivBackTopic.setImageResource(R.drawable.icon_topic_default_placeholder)
                        }
                    } else {
                        binding.ivBackTopic.setImageResource(R.drawable.icon_topic_default_placeholder)
                    }
                } else {
                    binding.ivBackTopic.visibility = View.GONE
                    binding.ivBackTopic.setImageResource(R.drawable.icon_topic_default_placeholder)
                }
                reportGame()
            }

        binding.filterHot.setOnClickListener { onHotSortClick(it) }
        // The filter bar turns white on a true event and gray on false;
        // onFilterBarVisibilityChanged holds the colour choice.
        LiveEventBus.get(
            "home_update_filter_bar",
            Boolean::class.java
        )
            .observe(this) {
                onFilterBarVisibilityChanged(it)
            }
        // Price tab. Collapses the app bar first when it is not already collapsed, marks the price
        // tab active and the hot tab inactive, closes the sort panel, then toggles the price panel
        // and reports the tap.
        binding.rlFilterContainer.clickWithTrigger {
            if (!isAppbarLayoutCollapsed()) {
                collapsedAppbarLayout()
            }
            binding.tvFilter.setTextColor(
                applicationContext.getColorRes(
                    R.color.sp_color_333333
                )
            )
            binding.filterHot.setTextColor(
                applicationContext.getColorRes(
                    R.color.color_86868f
                )
            )
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            // Set before the collapse event is posted, so the home_appbar_status_layout observer
            // finds it when the reply arrives and opens the price panel in place of the filter
            // bar.
            priceFilterPending = true
            LiveEventBus.get<Boolean>("home_collapse_appbar_layout")
                .post(true)
            binding.layoutComprehensive.container.visibility = View.GONE
            filterPanelExpanded = false
            // Toggle: an open price panel closes with a down arrow, a closed one opens with an up
            // arrow. The up arrow set a few lines above is overridden here when the panel closes.
            if (priceRangeExpanded) {
                binding.layoutFilter.rootContainer.visibility = View.GONE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
                priceRangeExpanded = false
            } else {
                priceRangeExpanded = true
                binding.layoutFilter.rootContainer.visibility = View.VISIBLE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            }
            val map = mapOf("gameName" to gameName)
            val bundle = Bundle()
            bundle.putString("gameName", gameName)
            EventTracking.eventReport("ug_click_price_range", map, bundle)
        }
        // Sort tab. The current label in tvComprehensive decides which of the three options in the
        // sort panel is highlighted in color_fe3f6d, with the other two greyed. A label matching
        // none of the three strings leaves the option colours as they were.
        binding.rlComprehensive.clickWithTrigger {
            if (!isAppbarLayoutCollapsed()) {
                collapsedAppbarLayout()
            }

            val text = binding.tvComprehensive.text
            when {
                text == getString(R.string.str_filter_sort_comprehensive) -> {
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_fe3f6d
                        )
                    )
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                }

                text == getString(R.string.str_filter_sort_price_asc) -> {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_fe3f6d
                        )
                    )
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                }

                text == getString(R.string.str_filter_sort_price_desc) -> {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        applicationContext.getColorRes(
                            R.color.color_fe3f6d
                        )
                    )
                }
            }

            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            binding.tvComprehensive.setTextColor(
                applicationContext.getColorRes(
                    R.color.sp_color_333333
                )
            )
            binding.filterHot.setTextColor(
                applicationContext.getColorRes(
                    R.color.color_86868f
                )
            )
            sortTabSelected = true
            // Opening the sort tab always closes the price panel first, then toggles the sort
            // panel, so the two panels are never left open together by this tab.
            binding.layoutFilter.rootContainer.visibility = View.GONE
            priceRangeExpanded = false
            if (filterPanelExpanded) {
                binding.layoutComprehensive.container.visibility = View.GONE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
                filterPanelExpanded = false
            } else {
                filterPanelExpanded = true
                binding.layoutComprehensive.container.visibility = View.VISIBLE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            }
        }

        // Each sort option sets filterParams and requestType, updates the tab label and requests
        // page one; see the three handlers below.
        binding.layoutComprehensive.llComprehensive.setOnClickListener {
            onComprehensiveSortClick(it)
        }
        binding.layoutComprehensive.llPriceDesc.setOnClickListener {
            onPriceDescSortClick(it)
        }
        binding.layoutComprehensive.llPriceAsc.setOnClickListener {
            onPriceAscSortClick(it)
        }
        // Empty click handlers make the panel content consume its own taps, so a tap on a price
        // button area does not reach rootContainer, whose click closes the panel.
        binding.layoutFilter.contentContainer.clickWithTrigger { }
        binding.layoutFilter.contentContainer.clickWithTrigger { }
        // A tap on the price panel backdrop runs onPriceRangeToggleClick, which first drops
        // unconfirmed picks and then toggles the panel.
        binding.layoutFilter.rootContainer.setOnClickListener {
            onPriceRangeToggleClick(it)
        }
        // A tap on the sort panel backdrop runs onFilterPanelClick, which drops unconfirmed price
        // picks and toggles the sort panel.
        binding.layoutComprehensive.container.setOnClickListener {
            onFilterPanelClick(it)
        }
        // Reset clears every selection and confirmation, sets requestType to 0 and requests page
        // one without any rentMoneyList. The price panel stays open.
        binding.layoutFilter.resetContainer.clickWithTrigger {
            resetPriceRangeSelect()
            requestType = 0
            viewModel.syncRentAccountList(
                this, true, false, buildQueryParams()
            )
        }
        // Confirm copies pending taps into isConfirmed: each selected bean is confirmed and every
        // unselected bean is unconfirmed. With nothing selected it falls back to a full reset. It
        // then reloads with requestType 0, closes the price panel and reports the chosen ranges.
        binding.layoutFilter.confirmContainer.clickWithTrigger {
            if (selectedPriceBeans.isNotEmpty()) {
                selectedPriceBeans.forEach { bean ->
                    val index = priceFilterBeans.indexOf(bean)
                    priceFilterBeans[index].isConfirmed = true
                }
                priceFilterBeans.forEach { bean ->
                    if (!bean.isSelected) bean.isConfirmed = false
                }
                mPriceFilterAdapter.notifyDataSetChanged()
            } else {
                resetPriceRangeSelect()
            }
            requestType = 0
            viewModel.syncRentAccountList(
                this, true, false, buildQueryParams()
            )
            collapseFilterPanels()
            if (selectedPriceBeans.isNotEmpty()) {
                // Builds the tracking value with one label per selected bean in tap order, joined
                // by ';'. Beans 20-50 and 50-100 give 20-50;50-100; a bean flagged
                // isWithoutEndPrice contributes a fixed label instead of its numbers.
                val priceRangeBuilder = StringBuilder()
                selectedPriceBeans.forEachIndexed { index, bean ->
                    if (bean.isWithoutEndPrice) {
                        priceRangeBuilder.append("10000以上")
                    } else {
                        priceRangeBuilder.append(bean.beginPrice.toString() + "-" + bean.endPrice)
                    }
                    if (index != selectedPriceBeans.size - 1) {
                        priceRangeBuilder.append(";")
                    }
                }
                val map = mapOf(
                    "gameName" to gameName,
                    "priceRange" to priceRangeBuilder.toString()
                )
                val bundle = Bundle()
                bundle.putString("gameName", gameName)
                bundle.putString("priceRange", priceRangeBuilder.toString())
                EventTracking.eventReport("ug_select_price_range", map, bundle)
            }
        }
        // A false app bar event with priceFilterPending set opens the price panel and hides the
        // filter bar, then clears the flag; true events and events without a pending tap change
        // nothing.
        LiveEventBus.get(
            "home_appbar_status_layout",
            Boolean::class.java
        )
            .observe(this) {
                if (!it) {
                    if (priceFilterPending) {
                        priceFilterPending = false
                        binding.layoutFilter.rootContainer.visibility = View.VISIBLE
                        binding.rentScreeningFragment.visibility = View.GONE
                    }
                }
            }
        // App config is requested on the second view model; each rentMoneyRanges delivery stores
        // the ranges and rebuilds the price buttons.
        hotGameViewModel.getAppConfig()
        hotGameViewModel.rentMoneyRanges
            .observe(this) { rentMoneyRangesVo ->
                rentMoneyRanges = rentMoneyRangesVo
                setupPriceFilter()
            }
    }

    /**
     * Builds three parallel lists from rentMoneyRanges: begin, end and label. A range with a
     * positive end gets the label begin-end and its own end; otherwise the label is the "above"
     * string plus the begin and the end is a fixed large value. Example: ranges (0,50), (50,100),
     * (100,0) give labels 0-50, 50-100 and the above text with 100. A null or empty list yields no
     * buttons.
     */
    private fun setupPriceFilter() {
        val priceRange = ArrayList<String>()
        val endPoints = ArrayList<String>()
        val showTextPriceRanges = ArrayList<String>()
        if (rentMoneyRanges != null && rentMoneyRanges!!.isNotEmpty()) {
            for (i in rentMoneyRanges!!.indices) {
                priceRange.add(
                    rentMoneyRanges!![i].rentMoneyBegin.toString()
                )
                if (rentMoneyRanges!![i].rentMoneyEnd > 0) {
                    showTextPriceRanges.add(
                        rentMoneyRanges!![i].rentMoneyBegin.toString() + "-" + rentMoneyRanges!![i].rentMoneyEnd
                    )
                    endPoints.add(
                        rentMoneyRanges!![i].rentMoneyEnd.toString()
                    )
                } else {
                    showTextPriceRanges.add(
                        resources.getString(R.string.str_number_above) + " " + rentMoneyRanges!![i].rentMoneyBegin
                    )
                    endPoints.add("10000000")
                }
            }
        }
        // At most six ranges become buttons, in server order. The sixth is always flagged as
        // having no end price, whatever its own end value is. A new delivery replaces them.
        priceFilterBeans.clear()
        for (i in 0 until minOf(6, priceRange.size)) {
            val bean = GoodsPriceFilterBean(
                priceRange[i].toInt(),
                endPoints[i].toInt(),
                showTextPriceRanges[i],
                false,
                i == 5,
                false
            )
            priceFilterBeans.add(bean)
        }
        // A new adapter is made on each delivery over the same priceFilterBeans list. A tap flips
        // isSelected and adds the bean to or removes it from selectedPriceBeans, then redraws only
        // that cell; nothing is requested until confirm.
        mPriceFilterAdapter = GoodsPriceFilterAdapter(priceFilterBeans)
        mPriceFilterAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = priceFilterBeans[position]
            if (bean.isSelected) {
                bean.isSelected = false
                selectedPriceBeans.remove(bean)
            } else {
                bean.isSelected = true
                selectedPriceBeans.add(bean)
            }
            adapter.notifyItemChanged(position)
        }
        // Buttons are laid out three per row, so six ranges fill two rows.
        binding.layoutFilter.filterPriceRv.layoutManager = GridLayoutManager(this, 3)
        binding.layoutFilter.filterPriceRv.addItemDecoration(SpaceItemDecoration(0, 12, 0, 12))
        binding.layoutFilter.filterPriceRv.adapter = mPriceFilterAdapter
    }

    /**
     * Sizes the banner, installs the app bar listener, requests topics for a non-empty gameId,
     * styles the title bars, wires the topic and coupon clicks, and then builds the account list,
     * whose setup issues the first list request.
     */
    override fun initView() {
        pageStartTime = System.currentTimeMillis()
        // Banner height is 0.432 of the screen width, truncated: on a 1080 px wide screen that is
        // 466.56, set as 466 px.
        val screenWidght = CommonUtil.getScreenWidth(this)
        val imgLP = binding.ivBackTopic.layoutParams as FrameLayout.LayoutParams
        val imgHeight = screenWidght * 0.432f
        imgLP.height = imgHeight.toInt()
        binding.ivBackTopic.layoutParams = imgLP
        // The listener records the last offset for isAppbarLayoutCollapsed. Pull-to-refresh is
        // enabled only while the offset is zero. appBarState is 1 when fully expanded, -1 when
        // fully collapsed and 0 in between. Colours change only when the state changes, not on
        // every scroll step.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarOffset = verticalOffset
            binding.pullRefreshLayout.setCanPullRefresh(verticalOffset == 0)
            if (appBarLayout.bottom == appBarLayout.height && verticalOffset == 0) {
                if (appBarState != 1) {
                    appBarState = 1
                    binding.titleBar2.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_gray_level5)
                    )
                    binding.rentScreeningFragment.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_transparent)
                    )
                    window.statusBarColor = ContextCompat.getColor(this, R.color.color_df_transparent)
                }
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (appBarState != -1) {
                    appBarState = -1
                    binding.titleBar2.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_white)
                    )
                    binding.rentScreeningFragment.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_white)
                    )
                    window.statusBarColor = ContextCompat.getColor(this, R.color.color_df_white)
                }
            } else {
                if (appBarState != 0) {
                    appBarState = 0
                    binding.titleBar2.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_white)
                    )
                    binding.rentScreeningFragment.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_df_white)
                    )
                    window.statusBarColor = ContextCompat.getColor(this, R.color.color_df_white)
                }
            }
        })
        // Topic requests need a numeric gameId; with an empty one neither topic nor, as a result,
        // the back logo is ever requested, and the topic views keep their layout defaults.
        if (gameId.isNotEmpty()) {
            viewModel.getGameAccountTopic(
                this, gameId.toInt()
            )
            viewModel.getGameAttributeTopic(
                this, gameId.toInt()
            )
        }
        binding.titleBar.setTitle(gameName)
        binding.titleBar2.setTitle(gameName)
        binding.titleBar2.setBackgroundColor(
            ContextCompat.getColor(this, R.color.color_df_gray_level5)
        )
        binding.titleBar2.setTitleColor(
            ContextCompat.getColor(this, R.color.color_es_countdown_bg)
        )
        binding.titleBar2.setLeftIconColor(
            ContextCompat.getColor(this, R.color.color_es_countdown_bg)
        )
        binding.titleBar2.setRightIconColor(
            ContextCompat.getColor(this, R.color.color_es_countdown_bg)
        )
        // Opens the topic list for every account-topic item whose accountTopicType is 0, after
        // reporting its title and caching topic_type 1 and topic_id as the type number. At least
        // one item is needed; accountTopic.gameId is force-unwrapped, so a null id throws here.
        binding.upNewLayout.clickWithTrigger {
            if (accountTopic != null) {
                if (accountTopic!!.items == null) {
                    return@clickWithTrigger
                }
                if (accountTopic!!.items!!.size <= 0) {
                    return@clickWithTrigger
                }
                for (s in accountTopic!!.items!!) {
                    if (s.accountTopicType == null) {
                        continue
                    }
                    if (s.accountTopicType != 0) {
                        continue
                    }
                    reportName(s.topicTitle ?: "")
                    appCache.put("topic_type", 1)//账号类型的专题
                    appCache.put("topic_id", s.accountTopicType.toString())
                    NewOrRankListActivity.open(
                        this,
                        1, s.accountTopicType,
                        accountTopic?.gameId!!,
                        s.topicTitle ?: "",
                        searchKeyword,
                        s.gameAttributeDataId ?: "",
                        s.configType ?: 0,
                        GoodsSource.Companion.TOPIC_NEW,
                        GoodsSource.Companion.PROVIDE_NEW_GOODS_LIST
                    )

                }
            }
        }
        // Same flow for items of accountTopicType 1, but it needs at least two items before
        // scanning, matching the rank tile being filled only from the second bound item or later.
        binding.ranksLayout.clickWithTrigger {
            if (accountTopic != null) {
                if (accountTopic!!.items == null) {
                    return@clickWithTrigger
                }
                if (accountTopic!!.items!!.size <= 1) {
                    return@clickWithTrigger
                }
                for (s in accountTopic!!.items!!) {
                    if (s.accountTopicType == null) {
                        continue
                    }
                    if (s.accountTopicType != 1) {
                        continue
                    }
                    reportName(s.topicTitle ?: "")
                    appCache.put("topic_type", 1)//账号类型的专题
                    appCache.put("topic_id", s.accountTopicType.toString())
                    NewOrRankListActivity.open(
                        this,
                        1, s.accountTopicType,
                        accountTopic?.gameId!!,
                        s.topicTitle ?: "",
                        searchKeyword,
                        s.gameAttributeDataId ?: "", s.configType ?: 0,
                        GoodsSource.Companion.TOPIC_RANK,
                        GoodsSource.Companion.RANK_GOODS_LIST
                    )

                }
            }
        }
        //游戏/账号专题
        binding.topicRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = topicAdapter
            // Clicks are handled only while gameTopic is non-null. markId is the cached user id,
            // or the device code when none is stored. topic_type 0 and the item's
            // gameAttributeDataId go into appCache before the list opens with config type -1 and
            // the topic's gameId, or 0 when that is null.
            topicAdapter.setOnItemClickListener { _, _, position ->
                if (gameTopic != null) {
                    val item = topicAdapter.data[position]
                    val userId = userCache.string("user_id", "")
                    val map = mapOf(
                        "equipmentName" to (item.attributeDataName ?: ""),
                        "markId" to (userId.ifEmpty { AppComponent.deviceInfo.deviceCode() })
                    )
                    val bundle = Bundle()
                    bundle.putString("equipmentName", item.attributeDataName ?: "")
                    bundle.putString("markId", userId.ifEmpty { AppComponent.deviceInfo.deviceCode() })
                    EventTracking.eventReport(
                        "ugm_click_gamelist_equipment",
                        map,
                        bundle
                    )
                    appCache.put("topic_type", 0)
                    appCache.put(
                        "topic_id",
                        item.gameAttributeDataId ?: ""
                    )
                    NewOrRankListActivity.open(
                        this@GameListActivity,
                        0,
                        0,
                        gameTopic!!.gameId ?: 0,
                        item.attributeDataName ?: "",
                        searchKeyword,
                        item.gameAttributeDataId ?: "",
                        -1,
                        GoodsSource.Companion.EQUIPMENT,
                        GoodsSource.Companion.HOT_EQUIPMENT_GOODS_LIST
                    )
                }
            }
        }
        // A stored user id triggers the first float-ball fetch; without one the ball stays hidden
        // until a login-or-exit event asks for it.
        val userId = userCache.string("user_id")

        //用户是否已经登入
        if (userId.isNotEmpty()) {
            viewModel.getGameFloatBallInfo(
                gameId
            )
        }
        // useScope 0 closes this screen; useScope 1 asks the user router service to bind the
        // account with the receive id and coupon id, each empty when missing. Other values and a
        // null payload do nothing.
        binding.couponBallLayout.clickWithTrigger {
            couponFloatBall?.let {
                when (it.useScope) {
                    0 -> {
                        finish()
                    }

                    1 -> {
                        val userRouterService = UserRouterFacade.getService()
                        userRouterService?.bindAccount(
                            couponFloatBall?.couponUserReceiveId ?: "",
                            couponFloatBall?.couponId ?: ""
                        )
                    }
                }
            }
        }
        initListView()
    }

    /**
     * Sent as requestType. Starts at 6, which the first load from toggleHotSort uses.
     * Comprehensive sort and the reset event set it back to 6; price sorts, hot sort, price
     * confirm and price reset set 0.
     */
    private var requestType = 6

    /**
     * Sets up scrolling, the list layout, skeleton, load-more, click and exposure tracking, the
     * list observer and pull-to-refresh, and ends by issuing the first list request.
     */
    private fun initListView() {
        // Hides the button and jumps to the top without animation.
        binding.toTopActionButton.setOnClickListener {
            binding.toTopActionButton.visibility = View.INVISIBLE
            binding.recyclerView.scrollToPosition(0)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The to-top button shows once the scroll offset plus 70 dp passes the screen
                // height, but only while no coupon ball is shown; every other case hides it.
                // Example: a 2400 px screen at 3x density has 70 dp as 210 px, so the button
                // appears past 2190 px of scroll.
                if (recyclerView.computeVerticalScrollOffset() + applicationContext.dpToPx(70f) > CommonUtil.getScreenHeight(applicationContext)) {
                    if (couponFloatBall == null || couponFloatBall!!.couponUserReceiveId == null) {
                        if (binding.toTopActionButton.getVisibility() != View.VISIBLE) {
                            binding.toTopActionButton.setVisibility(View.VISIBLE)
                        }
                        return
                    }

                }
                if (binding.toTopActionButton.getVisibility() != View.GONE) {
                    binding.toTopActionButton.setVisibility(View.GONE)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Any value on this event jumps the list to the top; the payload is not read.
        LiveEventBus.get(
            "home_scroll_top_hot_games",
            Boolean::class.java
        )
            .observe(this) {
                binding.recyclerView.scrollToPosition(0)
            }

        // 设置瀑布流布局管理器
        val manager = StaggeredGridLayoutManager(
            1, StaggeredGridLayoutManager.VERTICAL
        )
        // A single-column staggered layout; GAP_HANDLING_NONE keeps the manager from shifting
        // items to fill gaps between columns.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.addItemDecoration(
            RentStaggerSpacingItemDecoration(
                getDimension(R.dimen.dp12).toInt(),
                getDimension(R.dimen.dp8).toInt(),
                getDimension(R.dimen.dp12).toInt(),
                getDimension(R.dimen.dp1).toInt()
            )
        )
        binding.recyclerView.adapter = rentGameAdapter
        // While loading, a skeleton with ten placeholder rows replaces the adapter; false hides
        // the last skeleton shown. A second true before a false replaces the reference, so only
        // the newest skeleton is hidden.
        viewModel.skeletonLoading.observe(this) { loading ->
            if (loading) {
                skeletonScreen = Skeleton.bind(binding.recyclerView)
                    .adapter(rentGameAdapter)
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
        // Load-more asks for the next page with the current sort and price params.
        rentGameAdapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            loadMoreData()
        }
        rentGameAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Reports the click, opens the detail screen with the item's accountSeatId and an order
        // source, and records the conversion and click events for that same item.
        rentGameAdapter.setOnItemClickListener { _, _, position ->
            val item = rentGameAdapter.data[position]
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
                JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf("hid" to item.accountSeatId)
            )
            RouterProvider
                .getInstance()
                .build("/rent/game_video_rent_detail")
                .withString("id", item.accountSeatId)
                .withString("from_page", "首页-$gameName")
                .withInt(
                    "orderSource",
                    GoodsSource.Companion.JIN_GANG_AREA_GOODS_LIST
                )
                .navigation()
            EventTracking.goodsToOrderStatistic(
                DFContextPotion.currentContext,
                GoodsToOrderReportBean(
                    item.accountSeatId,
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_GAME.code,
                    pageLocation = "游戏货架列表页"
                )
            )
            val map = mapOf(
                "goodsId" to item.accountSeatId,
                "exposure" to "游戏货架列表页"
            )
            EventTracking.eventReport("ug_click_acc", map)
            EventTracking.eventReport("ug_click_goods_list", map)
        }
        // Exposure callbacks for positions at or beyond the current data size are ignored, so
        // skeleton rows or a list that has since shrunk report nothing. Each valid item is both
        // cached through EventReportManager and reported as an event.
        val exposureTrack = RVItemExposureTrack(binding.recyclerView)
        exposureTrack.mExposureCallback = { position, timeMillis ->
            if (position < rentGameAdapter.data.size) {
                val item = rentGameAdapter.data[position]
                val report = EventAnalyticsBean()
                report.gameId = item.gameId
                report.goodsId = item.accountSeatId
                report.eventCode =
                    EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_GAME.code
                report.pageName = "游戏货架列表页"
                report.timestamp = timeMillis
                EventReportManager.cacheGoodsExposure(report)

                val map =
                    mapOf("goodsId" to item.accountSeatId, "exposure" to "游戏货架列表页")
                EventTracking.eventReport("ug_acc_exposure", map)
            }
        }
        exposureTrack.startTrack(this.lifecycle)
        //租号账号逻辑
        viewModel.rentAccountList
            .observe(this) {
                // The refresh spinner is stopped on every delivery, including failures. NO_NETWORK
                // clears the list and shows the network error view, whatever the page.
                binding.pullRefreshLayout.finishRefresh()
                if (it.loadState == DataLoadState.NO_NETWORK) {
                    rentGameAdapter.setList(null)
                    rentGameAdapter.setEmptyView(createNetworkErrorView())
                } else {
                    // A non-empty first page sets searchKeyword to the first item's gameName,
                    // flags each item's system label, shows the list and scrolls to the top. An
                    // empty or null first page clears the list and shows the empty view.
                    if (it.isFirstPage) {
                        val resultsdata = it.data
                        if (resultsdata != null && resultsdata.isNotEmpty()) {
                            if (resultsdata.size > 0) {
                                searchKeyword = resultsdata[0].gameName
                            }
                            for (i in resultsdata) {
                                i.showSystemLable = true
                            }
                            // The filter bar stays hidden while the price panel is open, since the
                            // home_appbar_status_layout path hid it to show that panel.
                            if (binding.layoutFilter.rootContainer.visibility != View.VISIBLE) {
                                binding.rentScreeningFragment.visibility = View.VISIBLE
                            }
                            binding.recyclerView.visibility = View.VISIBLE
                            rentGameAdapter.setList(resultsdata)
                            binding.recyclerView.scrollToPosition(0)
                        } else {
                            rentGameAdapter.setList(null)
                            rentGameAdapter.setEmptyView(createEmptyView())
                        }
                    } else {
                        // Later pages map their load state onto the load-more footer: SUCCESS
                        // completes, FAIL shows retry, NO_MORE ends. Data is appended even on FAIL
                        // or NO_MORE when the result carries items.
                        when (it.loadState) {
                            DataLoadState.SUCCESS -> {
                                rentGameAdapter.loadMoreModule.loadMoreComplete()
                            }

                            DataLoadState.FAIL -> {
                                rentGameAdapter.loadMoreModule.loadMoreFail()
                            }

                            DataLoadState.NO_MORE -> {
                                rentGameAdapter.loadMoreModule.loadMoreEnd()
                            }

                            else -> {}
                        }
                        val resultsdata = it.data
                        if (resultsdata != null) {
                            for (i in resultsdata) {
                                i.showSystemLable = true
                            }
                            if (resultsdata.isNotEmpty()) {
                                rentGameAdapter.addData(resultsdata)
                            }
                        }
                    }
                }
            }
        // Pull-to-refresh requests page one with the current sort and price params; the observer
        // stops the spinner when the result arrives.
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                viewModel.syncRentAccountList(
                    this@GameListActivity,
                    isShowDialog = true,
                    false,
                    buildQueryParams()
                )
            }
        })
        resetFilterParams()
        // Registers the reset-event observer, then toggleHotSort issues the first list request.
        observeResetPriceFilter()
        toggleHotSort()
    }

    /**
     * The only caller in the shown code that passes true as the third argument to
     * syncRentAccountList; every other call passes false and gets first-page handling in the
     * observer.
     */
    fun loadMoreData() {
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = false,
            true,
            buildQueryParams()
        )
    }

    /**
     * The event carries a game id; only one equal to this screen's gameId clears the price filter,
     * closes the panels and restores default sort.
     */
    private fun onResetPriceFilterEvent(it: String) {
        if (it == gameId) {
            resetPriceRangeSelect()
            collapseFilterPanels()
            resetSortAndReload()
        }
    }

    private fun observeResetPriceFilter() {
        LiveEventBus.get(
            "home_reset_price_range_filter",
            String::class.java
        ).observe(this) {
            onResetPriceFilterEvent(it)
        }
    }

    /**
     * Restores the default sort: empty orderType and orderWay, sortType 0, requestType 6 and the
     * comprehensive label, then requests page one. Price beans must be cleared before this call,
     * as onResetPriceFilterEvent does, or the old ranges are sent again.
     */
    private fun resetSortAndReload() {
        filterParams.orderType = ""
        filterParams.orderWay = ""
        filterParams.sortType = 0
        requestType = 6
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
    }

    /**
     * Uses the last recorded offset rather than a live reading. Before the first offset callback
     * appBarOffset is 0, so this reports expanded unless totalScrollRange is also 0, in which case
     * 0 >= 0 reports collapsed.
     */
    fun isAppbarLayoutCollapsed(): Boolean {
        return abs(appBarOffset) >= binding.appbarLayout.totalScrollRange
    }

    /**
     * Shown when a first page has no items.
     */
    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(this)
        emptyWidget.setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.sorry_not_to_find))
        emptyWidget.setEmptyBackgroundColor(
            getColorRes(
                R.color.color_df_gray_level5
            )
        )
        return emptyWidget
    }

    /**
     * Shown on NO_NETWORK; its refresh button requests page one again with the current params and
     * a dialog.
     */
    private fun createNetworkErrorView(): EmptyWidget {
        val emptyWidget = EmptyWidget(this)
        emptyWidget.run {
            setEmptyBackgroundColor(
                context.getColorRes(
                    R.color.color_df_transparent
                )
            )
            setEmptyImageAndText(
                imageResId = R.drawable.img_network_null,
                emptyDes = getString(R.string.str_no_network)
            )
            setEmptyButton(
                btnLabel = context.getStringRes(
                    R.string.str_refresh
                ),
                click = View.OnClickListener {
                    viewModel.syncRentAccountList(
                        this@GameListActivity,
                        isShowDialog = true,
                        false,
                        buildQueryParams()
                    )
                }
            )
        }
        return emptyWidget
    }

    /**
     * Builds the list request from the shared state. Example: price ascending sets sortType 1 and
     * orderWay asc, giving sortField rentMoney, sortWay asc and requestType 0. Hot sort gives
     * rentNum and desc; comprehensive gives empty sortField and sortWay with requestType 6.
     */
    private fun buildQueryParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        var sortField = ""
        if (filterParams.sortType == 1) {
            sortField = "rentMoney"
        } else if (filterParams.sortType == 2) {
            sortField = "rentNum"
        }
        params["gameId"] = gameId
        params["sortWay"] = filterParams.orderWay
        params["recommendStatus"] = 0
        params["sortField"] = sortField
        params["requestType"] = requestType
        // Every bean in selectedPriceBeans is sent and marked isConfirmed here, so a refresh or
        // load-more while picks are still pending sends and confirms them too. A bean flagged
        // isWithoutEndPrice sends only rentMoneyBegin; the rest send both bounds.
        if (selectedPriceBeans.isNotEmpty()) {
            val priceRangeArray = JSONArray()
            selectedPriceBeans.forEachIndexed { index, bean ->
                val priceIndex = priceFilterBeans.indexOf(bean)
                priceFilterBeans[priceIndex].isConfirmed = true
                val jsonObject = JSONObject()
                jsonObject.put("rentMoneyBegin", bean.beginPrice)
                if (!bean.isWithoutEndPrice) {
                    jsonObject.put("rentMoneyEnd", bean.endPrice)
                }
                priceRangeArray.put(jsonObject)
            }
            params["rentMoneyList"] = priceRangeArray
        }
        return params
    }

    /**
     * Reverts pending taps to the confirmed state: isSelected copies isConfirmed and
     * selectedPriceBeans is rebuilt from the confirmed beans in list order. Example: with 0-50
     * confirmed, a tap on 50-100 without confirm is dropped when a panel backdrop is tapped.
     */
    private fun updatePriceFilterSelection() {
        priceFilterBeans.forEach { it.isSelected = it.isConfirmed }
        selectedPriceBeans.apply {
            clear()
            addAll(priceFilterBeans.filter { it.isConfirmed })
        }
        if (::mPriceFilterAdapter.isInitialized) {
            mPriceFilterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Closes the price panel and resets both arrows, and shows the filter bar again. The sort
     * panel's visibility and filterPanelExpanded are left as they are.
     */
    private fun collapseFilterPanels() {
        binding.layoutFilter.rootContainer.visibility = View.GONE
        priceRangeExpanded = false
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        binding.rentScreeningFragment.visibility = View.VISIBLE
    }

    /**
     * Drops unconfirmed price picks, toggles the sort panel and always shows the filter bar.
     */
    private fun onFilterPanelClick(v: View) {
        updatePriceFilterSelection()
        if (filterPanelExpanded) {
            binding.layoutComprehensive.container.visibility = View.GONE
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            filterPanelExpanded = false
        } else {
            filterPanelExpanded = true
            binding.layoutComprehensive.container.visibility = View.VISIBLE
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
        }
        binding.rentScreeningFragment.visibility = View.VISIBLE
    }

    /**
     * Drops unconfirmed price picks, toggles the price panel and always shows the filter bar.
     */
    private fun onPriceRangeToggleClick(v: View) {
        updatePriceFilterSelection()
        if (priceRangeExpanded) {
            binding.layoutFilter.rootContainer.visibility = View.GONE
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            priceRangeExpanded = false
        } else {
            priceRangeExpanded = true
            binding.layoutFilter.rootContainer.visibility = View.VISIBLE
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
        }
        binding.rentScreeningFragment.visibility = View.VISIBLE
    }

    /**
     * Returns early when nothing is selected or confirmed. The adapter check
     * covers calls made before setupPriceFilter has run.
     */
    fun resetPriceRangeSelect() {
        // Nothing selected and nothing confirmed means there is nothing to clear or redraw, so it
        // returns at once.
        if (selectedPriceBeans.size == 0 && priceFilterBeans.none { it.isConfirmed }) {
            return
        }
        selectedPriceBeans.clear()
        for (item in priceFilterBeans) {
            item.isSelected = false
            item.isConfirmed = false
        }
        if (::mPriceFilterAdapter.isInitialized) {
            mPriceFilterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores the default sort with requestType 6, empty orderWay and sortType 0, so sortField
     * goes out empty. Both panels are hidden and their flags cleared before page one is requested.
     */
    private fun onComprehensiveSortClick(v: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        priceRangeExpanded = false
        filterPanelExpanded = false
        requestType = 6
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
        binding.layoutComprehensive.container.visibility = View.GONE
        binding.layoutFilter.rootContainer.visibility = View.GONE
        filterParams.orderType = ""
        filterParams.orderWay = ""
        filterParams.sortType = 0
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
    }

    /**
     * Sorts by rentMoney descending with requestType 0. Only the sort panel is hidden; the price
     * panel view is not touched, though its flag is cleared.
     */
    private fun onPriceDescSortClick(v: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        priceRangeExpanded = false
        filterPanelExpanded = false
        requestType = 0
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_desc)
        binding.layoutComprehensive.container.visibility = View.GONE
        filterParams.orderType = "p"
        filterParams.orderWay = "desc"
        filterParams.sortType = 1
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
        val map = mapOf("gameName" to gameName)
        val bundle = Bundle()
        bundle.putString("gameName", gameName)
        EventTracking.eventReport("ug_click_sort_by_price", map, bundle)
    }

    /**
     * Sorts by rentMoney ascending with requestType 0; panel handling matches the descending sort.
     */
    private fun onPriceAscSortClick(v: View) {
        priceRangeExpanded = false
        filterPanelExpanded = false
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        requestType = 0
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_asc)
        binding.layoutComprehensive.container.visibility = View.GONE
        filterParams.orderType = "p"
        filterParams.orderWay = "asc"
        filterParams.sortType = 1
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
        val map = mapOf("gameName" to gameName)
        val bundle = Bundle()
        bundle.putString("gameName", gameName)
        EventTracking.eventReport("ug_click_sort_by_price", map, bundle)
    }

    /**
     * Hot sort collapses the app bar if needed, resets the sort tab label to comprehensive and
     * greys it, highlights the hot tab, closes both panels and requests page one sorted by rentNum
     * descending with requestType 0.
     */
    private fun onHotSortClick(v: View) {
        if (!isAppbarLayoutCollapsed()) {
            collapsedAppbarLayout()
        }
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
        binding.tvComprehensive.setTextColor(
            applicationContext.getColorRes(
                R.color.color_86868f
            )
        )
        binding.filterHot.setTextColor(
            applicationContext.getColorRes(
                R.color.sp_color_333333
            )
        )
        binding.layoutFilter.rootContainer.visibility = View.GONE
        binding.layoutComprehensive.container.visibility = View.GONE
        priceRangeExpanded = false
        filterPanelExpanded = false
        requestType = 0
        filterParams.orderType = "s"
        filterParams.orderWay = "desc"
        filterParams.sortType = 2
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
        val map = mapOf("gameName" to gameName)
        val bundle = Bundle()
        bundle.putString("gameName", gameName)
        EventTracking.eventReport("ug_click_sort_by_hot", map, bundle)
    }

    /**
     * Called once from initListView for the first load. If orderType is s it clears the sort;
     * otherwise it sets c with desc. sortType is 0 either way, so sortField is empty, and sortWay
     * is desc only in the c case. It then requests page one with requestType still at its starting
     * value.
     */
    private fun toggleHotSort() {
        if (filterParams.orderType == "s") {
            filterParams.orderType = ""
            filterParams.orderWay = ""
            filterParams.sortType = 0
        } else {
            filterParams.orderType = "c"
            filterParams.orderWay = "desc"
            filterParams.sortType = 0
        }
        resetFilterParams()
        viewModel.syncRentAccountList(
            this@GameListActivity,
            isShowDialog = true,
            false,
            buildQueryParams()
        )
    }

    /**
     * true paints the filter bar white, false paints it gray.
     */
    private fun onFilterBarVisibilityChanged(it: Boolean) {
        if (it) {
            binding.rentScreeningFragment.setBackgroundColor(
                getColorRes(
                    R.color.color_df_white
                )
            )
        } else {
            binding.rentScreeningFragment.setBackgroundColor(
                getColorRes(
                    R.color.color_df_gray_level5
                )
            )
        }
    }

    /**
     * Loads a topic tile image, using the placeholder while loading and on failure; an empty URL
     * ends on the error placeholder.
     */
    fun loadImage(imgurl: String, intoView: ImageView) {
        Glide.with(this)
            .load(imgurl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.icon_topic_placeholder)
            .error(R.drawable.icon_topic_placeholder)
            .into(intoView)
    }

    /**
     * A non-empty account topic requests the back logo, shows the topic layout and binds at most
     * the first two items, each routed by accountTopicType. Two items of the same type both go to
     * the same slot, so the second overwrites the first. A null or empty topic hides the layout.
     */
    private fun bindAccountTopic(account: GameTopicBean?) {
        accountTopic = account
        if (account != null && !account.items.isNullOrEmpty()) {
            viewModel.getGameBackLogoTopic(
                this,
                gameId.toInt()
            )
            hasTopic = true
            binding.topicLayout.visibility = View.VISIBLE
            when {
                account.items!!.size == 1 -> {
                    bindTopicItem(account.items!![0])
                }

                account.items!!.size >= 2 -> {
                    bindTopicItem(account.items!![0])
                    bindTopicItem(account.items!![1])
                }
            }
            updateToolbarStyle()
        } else {
            hasTopic = false
            binding.topicLayout.visibility = View.GONE
        }
    }

    /**
     * Type 0 fills the new tile and type 1 the rank tile; any other type, or a null one, binds
     * nothing. Missing titles, subtitles or URLs become empty strings.
     */
    private fun bindTopicItem(item: GameItem) {
        when (item.accountTopicType) {
            0 -> {
                binding.tvTitleNew.text = item.topicTitle ?: ""
                binding.tvTitleNewCount.text = item.topicSubtitle ?: ""
                loadImage(
                    item.imgUrl ?: "",
                    binding.upNewLogo
                )
            }

            1 -> {
                binding.tvTitleRank.text = item.topicTitle ?: ""
                binding.tvTitleRankDesc.text = item.topicSubtitle ?: ""
                loadImage(
                    item.imgUrl ?: "",
                    binding.rankLogo
                )
            }
        }
    }

    /**
     * A non-empty attribute topic requests the back logo, shows the horizontal topic list and
     * hands it the items; a null or empty one hides the list. With both topics non-empty the back
     * logo is requested twice.
     */
    private fun bindGameTopic(game: GameTopicBean?) {
        gameTopic = game
        if (game != null && !game.items.isNullOrEmpty()) {
            viewModel.getGameBackLogoTopic(
                this,
                gameId.toInt()
            )
            hasTopic = true
            binding.topicRecyclerView.visibility = View.VISIBLE
            topicAdapter.setList(game.items)
            updateToolbarStyle()
        } else {
            hasTopic = false
            binding.topicRecyclerView.visibility = View.GONE
        }
    }

    /**
     * With a topic the main title bar goes transparent with white title and icons; without one it
     * is gray with the countdown-colour title and black icons. The status bar call passes a
     * colour, but the overrideStatusBar override replaces it.
     */
    private fun updateToolbarStyle() {
        binding.titleBar.setBackgroundColor(
            if (hasTopic) ContextCompat.getColor(this, R.color.color_df_transparent)
            else ContextCompat.getColor(this, R.color.color_df_gray_level5)
        )
        binding.titleBar.setTitleColor(
            if (hasTopic) ContextCompat.getColor(this, R.color.color_df_white)
            else ContextCompat.getColor(this, R.color.color_es_countdown_bg)
        )
        binding.titleBar.setLeftIconColor(
            if (hasTopic) ContextCompat.getColor(
                this,
                R.color.color_df_white
            ) else ContextCompat.getColor(this, R.color.color_df_black)
        )
        binding.titleBar.setRightIconColor(
            if (hasTopic) ContextCompat.getColor(
                this,
                R.color.color_df_white
            ) else ContextCompat.getColor(this, R.color.color_df_black)
        )
        overrideStatusBar(
            hasTopic,
            true,
            if (hasTopic) getColorRes(
                R.color.color_df_transparent
            ) else getColorRes(R.color.color_df_gray_level5)
        )
    }

    private fun resetFilterParams() {
    }

    /**
     * Resets the title bar icons to black and reports time on page in whole seconds using integer
     * division: 65,400 ms gives 65. Nothing is reported if pageStartTime was never set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding.titleBar != null) {
            binding.titleBar.setLeftIconColor(resources.getColor(R.color.color_df_black))
            binding.titleBar.setRightIconColor(resources.getColor(R.color.color_df_black))
        }
        pageStartTime?.let { it ->
            val calculatorDuration: Long =
                (System.currentTimeMillis() - it) / 1000
            val map = mapOf(
                "duration" to calculatorDuration
            )
            val bundle = Bundle()
            bundle.putLong("duration", calculatorDuration)
            EventTracking.eventReport("ug_browse_goods_list_duration", map, bundle)
        }
    }

    /**
     * Reapplies the title bar style on each return to the screen, using the current hasTopic.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarStyle()
    }

    override fun getViewBinding() = ActivityGameListBinding.inflate(layoutInflater)

    /**
     * Reports the game list exposure with markId as the cached user id, or the device code when
     * none is stored.
     */
    fun reportGame() {
        val id = userCache.string("user_id", "")
        val markId = id.ifEmpty {
            AppComponent.deviceInfo.deviceCode()
        }

        val map = mapOf("gameName" to gameName, "markId" to markId)
        val bundle = Bundle()
        bundle.putString("gameName", gameName)
        bundle.putString("markId", markId)
        EventTracking.eventReport("ugm_gamelist_exposure", map, bundle)
    }

    /**
     * Reports a topic tile click with its title, using the same markId rule as reportGame.
     */
    fun reportName(themeName: String) {
        val id = userCache.string("user_id", "")
        val markId = id.ifEmpty {
            AppComponent.deviceInfo.deviceCode()
        }

        val map = mapOf("themeName" to themeName, "markId" to markId)
        val bundle = Bundle()
        bundle.putString("themeName", themeName)
        bundle.putString("markId", markId)
        EventTracking.eventReport("ugm_click_gamelist_theme", map, bundle)
    }
}
