/*
 * Presents the search landing tab: saved search history, hot keywords and recommended categories,
 * each in its own section that hides itself when it has nothing to show. History comes from
 * SearchHistory, and the other lists come from view-model LiveData observed in initEvent; each
 * observer toggles its section and fills an adapter. Those adapters are lateinit and assigned in
 * onDataReady, so they must exist before any observer delivers a value. Taps on the input, the
 * search button and the history or hot tags all go through navigateToSearch, which opens the game
 * search route with a shared-element transition on the input area. onVisible and onInvisible
 * report how long the tab was browsed.
 */
package com.quamedex.modulerent.ui.search

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.SearchHistory
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.SearchHistoryTagsAdapter
import com.quamedex.modulerent.adapter.SearchHotTagsAdapter
import com.quamedex.modulerent.adapter.SearchRecommendAdapter
import com.quamedex.modulerent.databinding.RentSearchTabBinding
import com.quamedex.modulerent.widget.SearchHistoryFlexItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.ShareElementInfo
import app.route.RouteUrlHelper
import router.RouterProvider

@Route(path = "/rent/search_tab")
class SearchTabPage : QuameDexAppFragment<GameSearchVM, RentSearchTabBinding>() {
    private val binding: RentSearchTabBinding
        @JvmName("searchTabPageBinding") get() = getBinding()

    /**
     * Assigned in onDataReady; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchRecommendAdapter: SearchRecommendAdapter
    private lateinit var historyAdapter: SearchHistoryTagsAdapter
    private lateinit var searchHotAdapter: SearchHotTagsAdapter

    /**
     * A fade and a slide in from the top edge, played at the same time.
     */
    private val transitionSet = TransitionSet().apply {
        addTransition(Fade())
        addTransition(Slide().apply {
            slideEdge = Gravity.TOP
        })
        ordering = TransitionSet.ORDERING_TOGETHER
    }

    /**
     * Opens the game search route with the keyword; an empty keyword opens it for manual entry.
     * With a host activity, the input area is animated across as a shared element. Without one, it
     * falls back to plain routing with no transition.
     */
    private fun navigateToSearch(keyword: String) {
        val hostActivity = activity
        if (hostActivity != null) {
            val options = YcShareElement.buildOptionsCompat(hostActivity) {
                buildShareElements()
            }

            val postcard = RouterProvider.getInstance().build("/rent/game_search")
                .withString("keywords", keyword)
            // ARouter's withOptionsCompat takes the support library's ActivityOptionsCompat, which
            // this build does not have, so the route is resolved and started with the options here.
            LogisticsCenter.completion(postcard)
            hostActivity.startActivity(
                Intent(hostActivity, postcard.destination).putExtras(postcard.extras),
                options.toBundle()
            )
        } else {
            // No activity to start from or build options with, so navigation goes through the
            // router without any shared-element options.
            RouterProvider.getInstance().build("/rent/game_search")
                .withString("keywords", keyword)
                .navigation()
        }
    }

    /**
     * Only the input area is shared; it is matched by the transition name set on it in
     * onDataReady.
     */
    private fun buildShareElements(): Array<ShareElementInfo<*>> {
        return arrayOf(
            ShareElementInfo<Parcelable>(binding.inputArea)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RentSearchTabBinding {
        // Inflated without the container, so the root view is not attached to it here.
        return RentSearchTabBinding.inflate(inflater)
    }

    /**
     * Wires the click handlers and the LiveData observers that drive section visibility.
     */
    override fun initEvent() {
        binding.imgClearHistory.setOnClickListener { showHistoryClearDialog() }

        //点击输入框
        binding.inputArea.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("click_element" to "点击搜索框手动输入")
            )
            // The input box and the search button log the same event and element text, and both
            // open search with no keyword.
            navigateToSearch("")
        }
        //点击搜索按钮
        binding.btnSearch.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("click_element" to "点击搜索框手动输入")
            )
            navigateToSearch("")
        }
        // 显示或隐藏搜索历史
        SearchHistory.getHistory().observe(viewLifecycleOwner) {
            // An empty history hides the whole section; otherwise at most the first 10 entries are
            // shown, so 14 saved terms show as 10 tags.
            if (it.isEmpty()) {
                binding.llHistory.applyVisibility(View.GONE)
            } else {
                binding.llHistory.applyVisibility(View.VISIBLE)
                historyAdapter.setList(it.take(10))
            }
        }

        // 显示热门搜索
        viewModel.getHotKeywords().observe(viewLifecycleOwner) { bean ->
            val words = bean.items.orEmpty().mapNotNull { it.searchContent }
            if (words.isNotEmpty()) {
                binding.llHotSearch.applyVisibility(View.VISIBLE)
                searchHotAdapter.setList(words)
            } else {
                binding.llHotSearch.applyVisibility(View.GONE)
            }
        }
        // 显示热门搜索
        viewModel.getHotSearchContent().observe(viewLifecycleOwner) {
            if (it.keywords.isNotEmpty()) {
                binding.llHotSearch.applyVisibility(View.VISIBLE)
                searchHotAdapter.setList(it.keywords.map { value -> value })
            } else {
                binding.llHotSearch.applyVisibility(View.GONE)
            }
        }

        // 显示推荐搜索
        viewModel.recommendList().observe(viewLifecycleOwner) {
            // An empty recommendation list hides its section; otherwise the list is handed to the
            // adapter as is.
            if (it.isNotEmpty()) {
                binding.llRecommendSearch.applyVisibility(View.VISIBLE)
                searchRecommendAdapter.setList(it)
            } else {
                binding.llRecommendSearch.applyVisibility(View.GONE)
            }
        }
    }

    override fun onDataReady() {
        super.onDataReady()

        // Must match the transition name the search destination uses for the shared input area.
        ViewCompat.setTransitionName(binding.inputArea, "app_game_search_area")

        // 标题栏添加顶部间距
        binding.titleBar.updateLayoutParams<LinearLayout.LayoutParams> {
            // Pushes the title bar below the status bar by that bar's height.
            topMargin = getStatusBarHeight()
        }

        //搜索历史
        historyAdapter = SearchHistoryTagsAdapter(R.layout.rent_rv_item_search_history_tag_bg_f5f5f7)
        // Keeps this list out of nested scrolling with its parent.
        binding.rvSearchHistory.isNestedScrollingEnabled = false
        // Tags flow left to right, wrap onto new lines and are centred vertically within each
        // line.
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvSearchHistory.addItemDecoration(SearchHistoryFlexItemDecoration(
            color = Color.TRANSPARENT,
            itemSpacing = mContext.getDimension(R.dimen.dp4),
            lineSpacing = mContext.getDimension(R.dimen.dp8),
            outerMargin = mContext.getDimension(R.dimen.dp4)
        ))

        binding.rvSearchHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { _, _, position ->
            val keyword = historyAdapter.data[position]
            JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("click_element" to "点击搜索记录", "keyword" to keyword)
            )
            navigateToSearch(keyword)
        }

        //热门搜索
        searchHotAdapter = SearchHotTagsAdapter()
        binding.rvHotSearch.isNestedScrollingEnabled = false
        binding.rvHotSearch.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvHotSearch.adapter = searchHotAdapter
        searchHotAdapter.setOnItemClickListener { _, _, position ->
            val s = searchHotAdapter.data[position]
            JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("click_element" to "点击热门搜索", "keyword" to s)
            )

            navigateToSearch(s)
        }

        //推荐分类
        searchRecommendAdapter = SearchRecommendAdapter()
        binding.rvRecommendSearch.isNestedScrollingEnabled = false
        // Spacing is set up for the same three columns as the grid layout manager on the next
        // line.
        binding.rvRecommendSearch.addItemDecoration(GridSpacingItemDecoration(3, mContext.dpToPx(8f), false))
        binding.rvRecommendSearch.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
        binding.rvRecommendSearch.adapter = searchRecommendAdapter
        searchRecommendAdapter.setOnItemClickListener { _, _, position ->
            val hot = searchRecommendAdapter.data[position]
            // A null url becomes the default value; the click is logged either way, but a route
            // opens only when the url is non-empty.
            val url = hot.url.orDefault()
            JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("click_element" to "点击推荐分类", "url" to url)
            )

            if (url.isNotEmpty()) {
                RouteUrlHelper.openUrl(url, hot.title.orDefault())
            }
        }

    }

    override fun initView() {
        super.initView()
        //初始化搜索历史
        SearchHistory.loadHistory("app_search_goods_history")
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Requests hot search content once, on the first time the tab becomes visible.
        viewModel.loadHotSearchContent("", 0)
    }

    /**
     * Asks before clearing history. The dialog cannot be dismissed without picking a button.
     */
    private fun showHistoryClearDialog() {
        DialogBasicStyle.generate {
            title(mContext.getStringRes(R.string.str_dialog_nicely_title_notice))
            setContent(mContext.getStringRes(R.string.str_clear_search_history_or_not))
            setPositiveButton(mContext.getStringRes(R.string.str_ok)) {
                // The stored history is cleared, and the section is then hidden and the adapter
                // emptied directly rather than left to the history observer.
                SearchHistory.clearHistory("app_search_goods_history")
                binding.llHistory.applyVisibility(View.GONE)
                historyAdapter.setList(emptyList())
            }
            setNegativeButton(mContext.getStringRes(R.string.str_cancel))
            setCancelable(false)
        }.show(childFragmentManager)
    }

    // 仅在可见性变化时才重新设置
    private fun ViewGroup.applyVisibility(visibility: Int) {
        // Skips the assignment when the view already has the requested visibility.
        if (this.visibility == visibility) {
            return
        }
        this.visibility = visibility
    }

    override fun onVisible() {
        super.onVisible()
        // Duration tracking is keyed by the class name, so the visible and invisible calls pair
        // up.
        PageBrowseDurationTracking.pageVisible(this.javaClass.name)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Marks the page hidden, then finishes tracking and reports the browse duration in
        // seconds.
        PageBrowseDurationTracking.pageInvisible(this.javaClass.name)
        PageBrowseDurationTracking.finishTracking(this.javaClass.name) { viewDurationSeconds ->
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_SEARCH_CENTER.browseAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                extraECP = mapOf("view_duration" to viewDurationSeconds.toString())
            )
        }
    }
}
