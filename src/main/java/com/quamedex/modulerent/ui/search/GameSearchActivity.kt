package com.quamedex.modulerent.ui.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.utils.SearchHistory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentSearchListAdapter
import com.quamedex.modulerent.adapter.SearchHistoryTagsAdapter
import com.quamedex.modulerent.adapter.SearchHotTagsAdapter
import com.quamedex.modulerent.databinding.ActivityGamesearchBinding
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import router.RouterProvider

/**
 * Game search: the search history (with clear), the hot search words, and the accounts found for
 * a keyword. Opened with "keywords" (searched at once when not empty), "sourceFrom" ("3" limits
 * the search to the game "gameId" / "gameName").
 */
@Route(path = "/rent/game_search")
class GameSearchActivity : BaseAppCompatActivity<GameSearchVM, ActivityGamesearchBinding>() {
    private val keywords by argString("keywords")
    private val sourceFrom by argString("sourceFrom")
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")

    private val historyAdapter = SearchHistoryTagsAdapter(R.layout.rent_rv_item_search_history_tag_bg_white)
    private val hotAdapter = SearchHotTagsAdapter()
    private val resultAdapter = RentSearchListAdapter()
    private var keyword = ""

    override fun getViewBinding(): ActivityGamesearchBinding = ActivityGamesearchBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(this).apply { flexWrap = FlexWrap.WRAP }
        binding.rvSearchHistory.adapter = historyAdapter
        binding.rvHotSearch.layoutManager = FlexboxLayoutManager(this).apply { flexWrap = FlexWrap.WRAP }
        binding.rvHotSearch.adapter = hotAdapter
        binding.dataRecycler.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.dataRecycler.addItemDecoration(
            RentStaggerSpacingItemDecoration(
                getDimension(R.dimen.dp12).toInt(),
                getDimension(R.dimen.dp8).toInt(),
                getDimension(R.dimen.dp12).toInt(),
                getDimension(R.dimen.dp1).toInt()
            )
        )
        binding.dataRecycler.adapter = resultAdapter
        showSearchPanel()
        SearchHistory.loadHistory(HISTORY_KEY)
        viewModel.getSearchHotKeyword()
        binding.autoView.setText(keywords)
        if (keywords.isNotEmpty()) search(keywords)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
        binding.tvSearch.setOnClickListener { search(binding.autoView.text.toString()) }
        binding.autoView.setOnEditorActionListener { view, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (enter) search(view.text.toString())
            enter
        }
        binding.imgInputdel.setOnClickListener {
            binding.autoView.setText("")
            showSearchPanel()
        }
        binding.imgClearHistory.setOnClickListener { showHistoryClearDialog() }

        historyAdapter.setOnItemChildClickListener { _, view, position ->
            val word = historyAdapter.data[position]
            if (view.id == R.id.iv_delete) {
                SearchHistory.removeKeyword(HISTORY_KEY, word)
            } else {
                search(word)
            }
        }
        hotAdapter.setOnItemClickListener { _, _, position -> search(hotAdapter.data[position]) }
        SearchHistory.getHistory().observe(this) { words ->
            binding.llHistory.visibility = if (words.isNullOrEmpty()) View.GONE else View.VISIBLE
            historyAdapter.setList(words)
        }
        viewModel.getHotKeywords().observe(this) { bean ->
            val words = bean.items.orEmpty().mapNotNull { it.searchContent }.filter { it.isNotEmpty() }
            binding.llHotSearch.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
            hotAdapter.setList(words)
        }

        resultAdapter.setOnItemClickListener { _, _, position ->
            RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", resultAdapter.data[position].accountSeatId)
                .withString("from_page", "搜索结果")
                .withInt("orderSource", GoodsSource.SEARCH)
                .navigation(this)
        }
        resultAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.search(this, false, true, keyword, emptyMap(), sourceFrom, gameId, gameName)
        }
        viewModel.getSearchResult().observe(this) {
            if (it.isFirstPage) {
                if (it.data.isNullOrEmpty()) {
                    resultAdapter.setList(null)
                    resultAdapter.setEmptyView(createEmptyView(it.loadState == DataLoadState.NO_NETWORK))
                } else {
                    it.data?.forEach { item -> item.showSystemLable = true }
                    resultAdapter.setList(it.data)
                    binding.dataRecycler.scrollToPosition(0)
                }
            } else {
                when (it.loadState) {
                    DataLoadState.SUCCESS -> resultAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> resultAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> resultAdapter.loadMoreModule.loadMoreEnd()
                    else -> {}
                }
                it.data?.takeIf { list -> list.isNotEmpty() }?.let { list -> resultAdapter.addData(list) }
            }
        }
    }

    /**
     * Called once the stored history is cleared (HistoryClearConfirmListener).
     */
    fun hideHistoryPanel() {
        binding.llHistory.visibility = View.GONE
        historyAdapter.setList(null)
    }

    private fun search(word: String) {
        val searchWord = word.trim()
        if (searchWord.isEmpty()) return
        keyword = searchWord
        if (binding.autoView.text.toString() != searchWord) binding.autoView.setText(searchWord)
        SearchHistory.addKeyword(HISTORY_KEY, searchWord)
        resultAdapter.keyword = searchWord
        binding.llSearchAction.visibility = View.GONE
        binding.llSearchResult.visibility = View.VISIBLE
        viewModel.search(this, true, false, searchWord, emptyMap(), sourceFrom, gameId, gameName)
    }

    private fun showSearchPanel() {
        binding.llSearchAction.visibility = View.VISIBLE
        binding.llSearchResult.visibility = View.GONE
    }

    private fun showHistoryClearDialog() {
        val onConfirm = HistoryClearConfirmListener(this)
        DialogBasicStyle.generate {
            title(getStringRes(R.string.str_dialog_nicely_title_notice))
            setContent(getStringRes(R.string.str_clear_search_history_or_not))
            setPositiveButton(getStringRes(R.string.str_ok)) { onConfirm(it) }
            setNegativeButton(getStringRes(R.string.str_cancel))
        }.show(supportFragmentManager)
    }

    private fun createEmptyView(noNetwork: Boolean): View = EmptyWidget(this).apply {
        setEmptyBackgroundColor(getColorRes(R.color.color_df_transparent))
        if (noNetwork) {
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            setEmptyButton(getStringRes(R.string.str_refresh)) { search(keyword) }
        } else {
            setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.sorry_not_to_find))
        }
    }

    companion object {
        /** The key the search history is kept under (shared with the search tab). */
        private const val HISTORY_KEY = "app_search_goods_history"
    }
}
