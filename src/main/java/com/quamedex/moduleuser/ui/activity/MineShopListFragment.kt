/*
 * Shows a searchable, pull-to-refresh, paged list of shops, and opens /user/mine_shop_game_path
 * for a tapped shop. First visibility, the search button, the keyboard search action,
 * pull-to-refresh and load-more all call viewModel.loadShopList. A single observer in initEvent
 * applies whatever shopList emits: first pages replace the adapter contents, and later pages
 * update the load-more footer and append items. submittedKeyWord is the shared state that ties a
 * first-page query to the pages that follow it.
 */
package com.quamedex.moduleuser.ui.activity

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentMineShopListBinding
import com.quamedex.moduleuser.ui.adapter.ShopListAdapter
import com.quamedex.moduleuser.ui.vm.MineShopVM
import router.RouterProvider

@Route(path = "/user/mine_shop_list_path")
class MineShopListFragment :
    QuameDexAppFragment<MineShopVM, UserFragmentMineShopListBinding>(),
    QMUIPullRefreshLayout.RefreshListener,
    OnLoadMoreListener,
    OnItemClickListener
{
    private val binding: UserFragmentMineShopListBinding
        // A distinct JVM name is needed because this property's getter would otherwise compile to
        // getBinding() and clash with the inherited getBinding() it delegates to.
        @JvmName("mineShopListFragmentBinding") get() = getBinding()


    // Built on first access, so the empty view and the item-click and load-more listeners are
    // attached exactly once, when the adapter is first used.
    private val adapterLazy = lazy { ShopListAdapter().apply {
        setEmptyView(emptyView)
        setOnItemClickListener(this@MineShopListFragment)
        // load more
        loadMoreModule.setOnLoadMoreListener(this@MineShopListFragment)
    } }

    private val shopAdapter: ShopListAdapter
        get() = adapterLazy.value

    // Creates a new EmptyWidget on every read; it is read only once, inside the adapter's lazy
    // setup.
    private val emptyView: View
        get() = createEmptyView()

    // The keyword of the last first-page request, so later pages keep that query's filter.
    private var submittedKeyWord: String = ""

    override fun onLoadMore() {
        // Uses refresh = false and the keyword of the last submitted query, so the request keeps
        // the filter of the results already shown.
        viewModel.loadShopList(isFirstPage = false, keyWord = submittedKeyWord)
    }

    override fun initEvent() {
        // Observed with the fragment as lifecycle owner, so emissions are delivered only while it
        // is active.
        viewModel.shopList.observe(this) {
                shopList ->

            if (shopList.isFirstPage) {
                // A first page always ends the refresh spinner and replaces the whole list,
                // whatever its loadState. Null or empty data leaves the list empty.
                binding.pullRefreshLayout.finishRefresh()
                shopAdapter.setList(shopList.data)
                return@observe
            }

            // For later pages the footer follows loadState: SUCCESS completes the current
            // load-more, NO_MORE shows the end state and FAIL shows the failed state. Any other
            // state leaves the footer unchanged.
            when (shopList.loadState) {
                DataLoadState.SUCCESS -> {
                    shopAdapter.loadMoreModule.loadMoreComplete()
                }
                DataLoadState.NO_MORE -> {
                    shopAdapter.loadMoreModule.loadMoreEnd()
                }
                DataLoadState.FAIL -> {
                    shopAdapter.loadMoreModule.loadMoreFail()
                }
                else -> {

                }
            }
            // Appending runs after the footer update, so a NO_MORE page carrying 3 items still
            // adds those 3. Null or empty data adds nothing.
            shopList.data?.let {
                if (it.isNotEmpty()) {
                    shopAdapter.addData(it)
                }
            }
        }
    }

    override fun onDataReady() {
        binding.pullRefreshLayout.setRefreshListener(this)
        binding.shopList.layoutManager = LinearLayoutManager(requireContext())
        binding.shopList.adapter = shopAdapter
        // The search button and the keyboard search action do the same thing. Each trims the typed
        // text, stores it as the submitted keyword and requests a fresh first page with isLoading
        // = true. For example, "  tea " is sent as "tea".
        binding.searchButton.setOnClickListener {
            submittedKeyWord = searchText
            viewModel.loadShopList(isFirstPage = true, isLoading = true, keyWord = submittedKeyWord)
        }
        binding.searchEditText.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event
                ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        submittedKeyWord = searchText
                        viewModel.loadShopList(isFirstPage = true, isLoading = true, keyWord = submittedKeyWord)
                        // Returning true consumes the search action; other editor actions return
                        // false so their default handling still runs.
                        return@OnEditorActionListener true
                    }
                    else -> return@OnEditorActionListener false
                }
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentMineShopListBinding {
        return UserFragmentMineShopListBinding.inflate(inflater)
    }

    // position indexes the adapter's data, so the kolInfoId sent with the route is the tapped
    // shop's.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        RouterProvider.getInstance()
            .build("/user/mine_shop_game_path")
            .withString("kolInfoId", shopAdapter.getItem(position).kolInfoId)
            .navigation()
    }

    // Pull-to-refresh drops any search: both the text box and the submitted keyword are cleared
    // before page one is requested, so later pages are unfiltered as well. Unlike a search, it
    // does not pass isLoading.
    override fun onRefresh() {
        binding.searchEditText.text?.clear()
        submittedKeyWord = ""
        viewModel.loadShopList(isFirstPage = true)
    }

    // The first load waits for first visibility and carries no keyword.
    override fun onFirstVisible() {
        super.onFirstVisible()
        viewModel.loadShopList(isFirstPage = true, isLoading = true)
    }


    private fun createEmptyView(): View {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndTextRes(R.drawable.img_data_null, R.string.str_no_related_store)
        }
    }

    // Trimmed, so input made only of whitespace submits an empty keyword.
    private val searchText: String
        get() = binding.searchEditText.text.toString().trim()
}
