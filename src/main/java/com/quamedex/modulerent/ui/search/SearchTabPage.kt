package com.quamedex.modulerent.ui.search

import android.graphics.Color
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.dimenPx
import com.quamedex.libbase.extension.dp2px
import com.quamedex.libbase.extension.singleClick
import com.quamedex.libbase.extension.statusBarHeight
import com.quamedex.libbase.extension.stringRes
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
import com.hw.ycshareelement.transition.ShareElementInfo
import app.route.RouteUrlHelper
import router.RouterProvider
import shareelement.ShareElementHelper

@Route(path = "/rent/search_tab")
class SearchTabPage : QuameDexAppFragment<GameSearchVM, RentSearchTabBinding>() {
    /**
     * These adapters are assigned in onDataReady, but the observers in initEvent use them. They
     * must be set before any LiveData value arrives, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchRecommendAdapter: SearchRecommendAdapter
    private lateinit var historyAdapter: SearchHistoryTagsAdapter
    private lateinit var searchHotAdapter: SearchHotTagsAdapter

    private val transitionSet = TransitionSet().apply {
        addTransition(Fade())
        addTransition(Slide().apply {
            slideEdge = Gravity.TOP
        })
        ordering = TransitionSet.ORDERING_TOGETHER
    }

    /**
     * With a host activity, inputArea is passed as a shared element so it can animate into the
     * search page. That relies on the transition name set in onDataReady. Without an activity, the
     * page opens with no transition.
     */
    private fun navigateToSearch(keyword: String) {
        val hostActivity = activity
        if (hostActivity != null) {
            val options = ShareElementHelper.buildOptions(hostActivity) {
                buildShareElements()
            }

            RouterProvider.getInstance().build("/rent/game_search")
                .withString("keywords", keyword)
                .withOptionsCompat(options)
                .navigation(hostActivity)
        } else {
            RouterProvider.getInstance().build("/rent/game_search")
                .withString("keywords", keyword)
                .navigation()
        }
    }

    private fun buildShareElements(): Array<ShareElementInfo<*>> {
        return arrayOf(
            ShareElementInfo(binding.inputArea)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RentSearchTabBinding {
        // Inflated without the container, so layout params declared on the root view are not
        // resolved against a parent.
        return RentSearchTabBinding.inflate(inflater)
    }

    override fun initEvent() {
        binding.clearHistory.setOnClickListener { showHistoryClearDialog() }

        //点击输入框
        binding.inputArea.singleClick {
            clickAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("click_element" to "点击搜索框手动输入")
            )
            // Both the input area and the search button open the search page with an empty keyword
            // and send the same click event.
            navigateToSearch("")
        }
        //点击搜索按钮
        binding.searchButton.singleClick {
            clickAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("click_element" to "点击搜索框手动输入")
            )
            navigateToSearch("")
        }
        // 显示或隐藏搜索历史
        SearchHistory.historyList().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.llHistory.applyVisibility(View.GONE)
            } else {
                binding.llHistory.applyVisibility(View.VISIBLE)
                // Only the first 10 stored entries are shown; the stored list itself is not
                // trimmed.
                historyAdapter.d0(it.take(10))
            }
        }

        // 显示热门搜索
        viewModel.hotSearchWords().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.llHotSearch.applyVisibility(View.VISIBLE)
                searchHotAdapter.d0(it)
            } else {
                binding.llHotSearch.applyVisibility(View.GONE)
            }
        }
        // 显示热门搜索
        viewModel.hotKeyWords().observe(viewLifecycleOwner) {
            if (it.keywords.isNotEmpty()) {
                binding.llHotSearch.applyVisibility(View.VISIBLE)
                // This observer and the hotSearchWords one above both fill llHotSearch and
                // searchHotAdapter, so whichever emits last decides what the hot section shows.
                searchHotAdapter.d0(it.keywords.map { value -> value })
            } else {
                binding.llHotSearch.applyVisibility(View.GONE)
            }
        }

        // 显示推荐搜索
        viewModel.recommendList().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.llRecommendSearch.applyVisibility(View.VISIBLE)
                searchRecommendAdapter.d0(it)
            } else {
                binding.llRecommendSearch.applyVisibility(View.GONE)
            }
        }
    }

    override fun onDataReady() {
        super.onDataReady()

        // The shared-element options in navigateToSearch use inputArea, so this name must be set
        // before any navigation can start.
        ViewCompat.setTransitionName(binding.inputArea, "app_game_search_area")

        // 标题栏添加顶部间距
        binding.titleBar.updateLayoutParams<LinearLayout.LayoutParams> {
            // The title bar is pushed below the status bar. updateLayoutParams casts to
            // LinearLayout.LayoutParams, so this throws if titleBar's parent is not a
            // LinearLayout.
            topMargin = statusBarHeight()
        }

        //搜索历史
        historyAdapter = SearchHistoryTagsAdapter(R.layout.rent_rv_item_search_history_tag_bg_f5f5f7)
        // Disabling nested scrolling passes scrolling to the enclosing scroll container instead of
        // this list.
        binding.searchHistoryRv.isNestedScrollingEnabled = false
        binding.searchHistoryRv.layoutManager = FlexboxLayoutManager(fragmentContext).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        }
        binding.searchHistoryRv.addItemDecoration(SearchHistoryFlexItemDecoration(
            color = Color.TRANSPARENT,
            itemSpacing = fragmentContext.dimenPx(R.dimen.dp4),
            lineSpacing = fragmentContext.dimenPx(R.dimen.dp8),
            outerMargin = fragmentContext.dimenPx(R.dimen.dp4)
        ))

        binding.searchHistoryRv.adapter = historyAdapter
        historyAdapter.i0 { _, _, position ->
            val keyword = historyAdapter.data[position]
            clickAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("click_element" to "点击搜索记录", "keyword" to keyword)
            )
            navigateToSearch(keyword)
        }

        //热门搜索
        searchHotAdapter = SearchHotTagsAdapter()
        binding.hotSearchRv.isNestedScrollingEnabled = false
        binding.hotSearchRv.layoutManager = FlexboxLayoutManager(fragmentContext).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        }
        binding.hotSearchRv.adapter = searchHotAdapter
        searchHotAdapter.i0 { _, _, position ->
            val s = searchHotAdapter.data[position]
            clickAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("click_element" to "点击热门搜索", "keyword" to s)
            )

            navigateToSearch(s)
        }

        //推荐分类
        searchRecommendAdapter = SearchRecommendAdapter()
        binding.recommendSearchRv.isNestedScrollingEnabled = false
        // The span count of 3 must match the GridLayoutManager below, or spacing is computed for
        // the wrong column count.
        binding.recommendSearchRv.addItemDecoration(GridSpacingItemDecoration(3, fragmentContext.dp2px(8f), false))
        binding.recommendSearchRv.layoutManager = GridLayoutManager(fragmentContext, 3, RecyclerView.VERTICAL, false)
        binding.recommendSearchRv.adapter = searchRecommendAdapter
        searchRecommendAdapter.i0 { _, _, position ->
            val hot = searchRecommendAdapter.data[position]
            val url = hot.url.orDefault()
            clickAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_IN_SEARCH_PAGE,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("click_element" to "点击推荐分类", "url" to url)
            )

            // The click is tracked even with an empty url, but nothing opens.
            if (url.isNotEmpty()) {
                RouteUrlHelper.open(url, hot.title.orDefault())
            }
        }

    }

    override fun initView() {
        super.initView()
        //初始化搜索历史
        SearchHistory.initHistory("app_search_goods_history")
    }

    override fun onLoadData() {
        super.onLoadData()
        viewModel.loadSearchData("", 0)
    }

    private fun showHistoryClearDialog() {
        DialogBasicStyle.generate {
            title(fragmentContext.stringRes(R.string.str_dialog_nicely_title_notice))
            setContent(fragmentContext.stringRes(R.string.str_clear_search_history_or_not))
            setPositiveButton(fragmentContext.stringRes(R.string.str_ok)) {
                SearchHistory.clearHistory("app_search_goods_history")
                // Hides and empties the list right away rather than waiting for the historyList
                // observer to deliver the cleared list.
                binding.llHistory.applyVisibility(View.GONE)
                historyAdapter.d0(emptyList())
            }
            setNegativeButton(fragmentContext.stringRes(R.string.str_cancel))
            // The dialog cannot be dismissed by back or an outside tap, only by its buttons.
            setCancelable(false)
        }.show(childFragmentManager)
    }

    // 仅在可见性变化时才重新设置
    private fun ViewGroup.applyVisibility(visibility: Int) {
        // Assigns only when the value changes, so repeated emissions with the same state do not
        // reset visibility.
        if (this.visibility == visibility) {
            return
        }
        this.visibility = visibility
    }

    override fun onVisible() {
        super.onVisible()
        PageBrowseDurationTracking.pageVisible(this.javaClass.name)
    }

    override fun onInvisible() {
        super.onInvisible()
        PageBrowseDurationTracking.pageInvisible(this.javaClass.name)
        // pageInvisible is called before finishTracking, and the measured duration is reported in
        // seconds as a string.
        PageBrowseDurationTracking.finishTracking(this.javaClass.name) { viewDurationSeconds ->
            browseAnalytics(
                eventLabel = JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_SEARCH_CENTER,
                eventCategory = JJEventAnalytics.EventCategory.EC_SEARCH_CENTER,
                eventDetail = mapOf("view_duration" to viewDurationSeconds.toString())
            )
        }
    }
}
