/*
 * Shows reward shelf items in a two-column staggered list below a header picture, loading them
 * page by page through RewardActiveVM. Every onResume and every tap on the title bar's right
 * button reloads the list, and reaching the end of the list asks for the next page. Results arrive
 * through shelfData, where the callback either replaces the list for a first page or appends items
 * and sets the load-more state. Scrolling switches the title bar between a transparent top style
 * and a white style. Tapping an item opens the rent detail route and reports tracking events, and
 * an "order_success" event closes the screen.
 */
package com.quamedex.ads.ui.reward

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.ads.R
import com.quamedex.ads.adpter.ActiveGameStaggerComposeAdapter
import com.quamedex.ads.databinding.ActivityRewardActiveListBinding
import com.quamedex.ads.databinding.ProviderHeaderPicViewBinding
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import router.RouterProvider

/**
 * 激励广告列表（游戏账号货架列表）
 */
@Route(
    path = "/ads/active_list",
    extras = 2
)
class RewardActiveListActivity :

    BaseAppCompatActivity<RewardActiveVM, ActivityRewardActiveListBinding>() {

    /**
     * Created lazily, and this one instance is shared by the list setup, the data observer and the
     * click handler.
     */
    private val activeGameAdapter: ActiveGameStaggerComposeAdapter by lazy { ActiveGameStaggerComposeAdapter() }

    /**
     * Null when the intent has no such extra; the value is passed unchanged to every page load.
     */
    private val accountSetIds: ArrayList<String>? by lazy { intent.getStringArrayListExtra(PARAM_ACCOUNT_SET_IDS) }


    override fun getViewBinding(): ActivityRewardActiveListBinding {
        return ActivityRewardActiveListBinding.inflate(layoutInflater)
    }

    /**
     * Ignores the isEnable and isOverlay values it is given and always passes true for both,
     * keeping only statusColor.
     */
    override fun overrideStatusBar(
        isEnable: Boolean,
        isOverlay: Boolean,
        statusColor: Int
    ) {
        super.overrideStatusBar(true, true, statusColor)
    }

    override fun initEvent() {
        observeListData()
        observeOrderSuccess()
    }

    override fun initView() {
        super.initView()
        resetUiState()
        initTitleBar()
        setupListView()
    }

    /**
     * Reloads on every resume, so the list is also fetched again when the screen comes back from
     * another one.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun resetUiState() {
        viewModel.uiChange = UIChange()
    }

    private fun initTitleBar() {
        val clickListener = object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                // Posts "refresh_video_request" with true before closing, on every left-button
                // tap.
                LiveEventBusHelper.postEvent("refresh_video_request", true)
                finish()
            }

            override fun onRightClick(v: View) {
                loadData()
            }
        }
        binding.titleBar.setOnTitleBarClickListener(clickListener)
    }

    /**
     * Returns a new empty map on each call, so first-page and next-page loads send no extra
     * parameters.
     */
    private fun createRequestParams(): Map<String, Any?> {
        return mutableMapOf()
    }
    /**
     * Differs from loadNextPage only in its two boolean flags, true/false here against false/true
     * there.
     */
    private fun loadData() {
        viewModel.loadRewardShelfList(this,true, false, createRequestParams(), getAccountSetIds())
    }

    /**
     * Top-of-list style: white title, light back and refresh icons, transparent bar background.
     */
    fun configTitleBarDown() {
        binding.titleBar.setTitleColor(resources.getColor(R.color.color_df_white))
        binding.titleBar.setLeftIcon(resources.getDrawable(R.mipmap.ic_back))
        binding.titleBar.setRightIcon(resources.getDrawable(R.mipmap.ic_refresh))
        binding.titleBarLayout.setBackgroundColor(resources.getColor(R.color.color_df_transparent))
    }

    /**
     * Scrolled style: dark title and icons on a white bar background.
     */
    fun configTitleBarUp() {

        binding.titleBar.setTitleColor(resources.getColor(R.color.color_es_countdown_bg))
        binding.titleBar.setLeftIcon(resources.getDrawable(R.mipmap.ic_black_back))
        binding.titleBar.setRightIcon(resources.getDrawable(R.mipmap.ic_black_refresh))
        binding.titleBarLayout.setBackgroundColor(resources.getColor(R.color.color_df_white))
    }

    private fun setupListView() {
        val mRecycleView = binding.rewardListView
        // Uses two vertical columns; GAP_HANDLING_NONE stops the layout manager from rearranging
        // items on its own, so the scroll listener calls invalidateSpanAssignments at every scroll
        // state change.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        mRecycleView.layoutManager = layoutManager
        mRecycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Gives every child, the header included, 9dp above and 5dp on each side; the
                // dimensions are read again on each call.
                outRect.top = mRecycleView.resources.getDimension(R.dimen.dp9).toInt()
                outRect.left = mRecycleView.resources.getDimension(R.dimen.dp5).toInt()
                outRect.right = mRecycleView.resources.getDimension(R.dimen.dp5).toInt()
            }
        })
        mRecycleView.adapter = getActiveGameAdapter()
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (mRecycleView.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (dy > 0) switches to the white style at once, while scrolling up
                // restores the transparent style only once the list cannot scroll up any further;
                // dy == 0 changes nothing.
                if (dy > 0) {
                    configTitleBarUp()
                } else if (dy < 0) {
                    if (!mRecycleView.canScrollVertically(-1)) {
                        configTitleBarDown()
                    }
                }
            }
        })
        // Passes the parent only for layout params and does not attach the view; the adapter adds
        // it as a header.
        val mHeaderBinding: ProviderHeaderPicViewBinding = ProviderHeaderPicViewBinding.inflate(
            LayoutInflater.from(this),
            binding.rewardListView.parent as ViewGroup?,
            false
        )
        getActiveGameAdapter().addHeaderView(mHeaderBinding.root)
        getActiveGameAdapter().loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        getActiveGameAdapter().loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        getActiveGameAdapter().setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun loadNextPage() {
        viewModel.loadRewardShelfList(this,false, true, createRequestParams(), getAccountSetIds())

    }

    @JvmName("getActiveGameAdapterOfPage")
    private fun getActiveGameAdapter() = activeGameAdapter

    @JvmName("getAccountSetIdsOfPage")
    private fun getAccountSetIds() = accountSetIds

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position of -1 returns before any navigation or tracking.
        if (position == -1) {
            return
        }
        val gameAccountShelves = getActiveGameAdapter().data[position]


        // Opens the detail route with the item's accountSeatId as "id" and ADS_REWARD_VIDEO as the
        // order source.
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", gameAccountShelves.accountSeatId)
            .withInt(
                "orderSource",
                GoodsSource.ADS_REWARD_VIDEO
            ).navigation()
        // Reports entry into the detail screen for the same accountSeatId.
        EventTracking.goodsToOrderStatistic(
            DFContextPotion.currentContext, GoodsToOrderReportBean(
                businessId = gameAccountShelves.accountSeatId,
                eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_GAME.code,
                pageLocation = "游戏货架列表页"
            )
        )


        // The same goodsId/exposure map is sent with both click events below.
        val paramsClick = mapOf(
            Pair("goodsId", gameAccountShelves.accountSeatId),
            Pair("exposure", "游戏货架列表页")
        )
        EventTracking.eventReport("ug_click_acc", paramsClick)

        //游戏货架商品列表点击 激励广告点击
        EventTracking.eventReport("ug_click_goods_list", paramsClick)
    }

    companion object {
        const val PARAM_ACCOUNT_SET_IDS: String = "accountSetIds"
    }

    private fun createEmptyView(): View {
        return EmptyWidget(this).apply {
            setEmptyImageAndText(
                R.drawable.img_data_null,
                getString(R.string.sorry_not_to_find)
            )
            setEmptyBackgroundColor(getColorRes(R.color.color_df_gray_level5))
        }
    }

    private fun observeOrderSuccess() {
        LiveEventBusHelper.observeEvent(
            "order_success",
            Boolean::class.java,
            this
        ) { isSuccess ->
            onOrderSuccess(isSuccess)
        }
    }

    /**
     * Only true closes the screen; false is ignored.
     */
    private fun onOrderSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            finish()
        }
    }

    private fun observeListData() {
        // Only calls the function it is given with the data; the observer passes callback through
        // it.
        fun dispatchObserverCall(
            observer: (PaginationDataWrapper<Result>) -> Unit,
            data: PaginationDataWrapper<Result>
        ) {
            observer(data)
        }

        fun callback(data: PaginationDataWrapper<Result>) {
            // With no network the list is cleared whatever the page, and no empty view is set on
            // this path.
            if (data.loadState == DataLoadState.NO_NETWORK) {
                getActiveGameAdapter().setList(null)
            } else {
                if (data.isFirstPage) {
                    // An empty or null first page clears the list and shows the empty widget;
                    // otherwise the list is replaced, scrolled to position 0, and the title bar is
                    // reset to its top style to match.
                    if (data.data.isNullOrEmpty()) {
                        getActiveGameAdapter().setList(null)
                        getActiveGameAdapter().setEmptyView(createEmptyView())
                    } else {
                        getActiveGameAdapter().setList(data.data)
                        binding.rewardListView.scrollToPosition(
                            0
                        )
                        configTitleBarDown()
                    }
                } else {
                    // For later pages, SUCCESS, FAIL and NO_MORE set the matching load-more state,
                    // and any other state leaves it as it is.
                    when (data.loadState) {
                        DataLoadState.SUCCESS -> {
                            getActiveGameAdapter().loadMoreModule.loadMoreComplete()
                        }

                        DataLoadState.FAIL -> {
                            getActiveGameAdapter().loadMoreModule.loadMoreFail()
                        }

                        DataLoadState.NO_MORE -> {
                            getActiveGameAdapter().loadMoreModule.loadMoreEnd()
                        }

                        else -> {}
                    }
                    // Non-empty data is appended even when the state was FAIL or NO_MORE; null or
                    // empty data adds nothing.
                    data.data?.let {
                        if (it.isNotEmpty()) {
                            getActiveGameAdapter().addData(it)
                        }
                    }
                }
            }

        }
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        viewModel.shelfData.observe(this, Observer { data ->
            dispatchObserverCall(::callback, data)
        })
    }
}
