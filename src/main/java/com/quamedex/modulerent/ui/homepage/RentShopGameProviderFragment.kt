/*
 * Shows a vertical list of rentable accounts for the seat IDs passed in the fragment arguments,
 * loaded page by page through the view model and opened in a detail page when tapped. initView
 * requests the first page, and a pull-refresh event on the bus requests it again; the load-more
 * listener requests later pages. One observer either replaces the whole list (first page) or
 * updates load-more state and appends (later pages). onDataReady builds the adapter and the
 * exposure and browse trackers. initEvent, onVisible and onInvisible use these lateinit
 * properties, so they throw if they run before that assignment.
 */
package com.quamedex.modulerent.ui.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureUtil
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.databinding.FragmentHomeHotGameBinding
import com.quamedex.modulerent.vo.GameFilterParams
import com.ethanhua.skeleton.Skeleton
import router.RouterProvider
import com.ethanhua.skeleton.SkeletonScreen

@Route(path = "/rent/mine_shop_game")
class RentShopGameProviderFragment : QuameDexAppFragment<HotGameVM2, FragmentHomeHotGameBinding>() {
    /**
     * The custom JvmName keeps this property's generated getter from clashing on the JVM with the
     * inherited getBinding() it delegates to.
     */
    private val binding: FragmentHomeHotGameBinding
        @JvmName("rentShopGameProviderFragmentBinding") get() = getBinding()

    private val pageLoadingUI by lazy { UIChange() }
    private val kolInfoId: String? by argString("kolInfoId")
    private val shopName: String? by argString("shopName")
    /**
     * Null when the argument is absent; refreshData and loadNextPage then send no request, so the
     * list stays empty.
     */
    private val accountSeatIds by lazy {
        arguments?.getStringArrayList("accountSeatIds")
    }

    private lateinit var accountAdapter: RentGameAccountStaggerComposingAdapter
    private lateinit var exposureUtil: RVItemExposureUtil<Result>
    private lateinit var browseUtil: RVItemBrowseUtil
    private var skeletonScreen: SkeletonScreen? = null

    private var firstLoad = true

    // 筛选参数
    private val filterParams = GameFilterParams()

    private val accountList = mutableListOf<Result>()

    /**
     * Resets the order fields on filterParams, then asks for the first page; the sort actually
     * sent comes from buildSortParams.
     */
    private fun refreshData() {
        filterParams.orderType = ""
        filterParams.orderWay = ""
        accountSeatIds?.let {
            // The first page is requested with (true, false); loadNextPage uses the reverse pair
            // (false, true) for the same IDs and sort.
            viewModel.syncMineShopAccountList(true, false, it, buildSortParams())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeHotGameBinding {
        return FragmentHomeHotGameBinding.inflate(inflater)
    }

    private fun createEmptyView(): View {
        return EmptyWidget(mContext)
            .apply {
                setEmptyImageAndText(R.drawable.img_data_null, mContext.getString(R.string.sorry_not_to_find))
                setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_gray_level5))
            }
    }

    private fun onAccountClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position indexes the adapter's current data, so it must match the list the adapter
        // is showing.
        val accountSeatId = accountAdapter.data[position].accountSeatId
        // If shopName is null, Kotlin string templates produce "首页-null" as from_page.
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", accountSeatId)
            .withString("from_page", "首页-$shopName")
            .withString("kolInfoId", kolInfoId)
            .withInt("orderSource", 2)
            .navigation(mContext)
        // Two tracking reports follow every tap, both keyed by the same accountSeatId.
        EventTracking.reportGoodsBrowse(
            mutableMapOf(
                "accountSeatId" to accountSeatId,
                "flowNodeRemark" to "店铺账号列表"
            )
        )
        EventTracking.eventReport("ug_click_recommend_goods", mutableMapOf("goodsId" to accountSeatId))

    }

    private fun onPullRefreshChanged(isPullRefresh: Boolean) {
        // Only a true value from the bus triggers a reload; false is ignored.
        if (isPullRefresh) {
            refreshData()
        }
    }

    private fun buildSortParams(): Map<String, Any> {
        // A new map is built on each call, always with ascending sortWay and recommendStatus 0.
        return mutableMapOf<String, Any>().apply {
            put("sortWay", "ASC")
            put("recommendStatus", 0)
        }
    }

    private fun loadNextPage() {
        accountSeatIds?.let {
            viewModel.syncMineShopAccountList(false, true, it, buildSortParams())
        }
    }

    override fun initEvent() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Each true value binds a new skeleton of 10 placeholder rows over the adapter and
                // overwrites the previous handle; hide on false acts only on the latest one.
                skeletonScreen = Skeleton.bind(binding.recyclerView)
                    .adapter(accountAdapter)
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
        accountAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        // Runs once during setup, which can be before any data has arrived.
        accountAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        accountAdapter.setOnItemClickListener(::onAccountClick)
        viewModel.mineShopAccountList.observe(viewLifecycleOwner) {
            // A non-empty first page replaces the data and scrolls to the top; a null or empty one
            // clears the list and shows the empty widget. This branch leaves the load-more state
            // unchanged.
            if (it.isFirstPage){
                val list = it.data
                 if (!list.isNullOrEmpty()){
                     binding.recyclerView.visibility = View.VISIBLE
                     accountAdapter.setList(list)
                     binding.recyclerView.scrollToPosition(0)
                 } else {
                     accountAdapter.setList(null)
                     accountAdapter.setEmptyView(createEmptyView())
                 }
            }else{
                // 处理加载状态
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        accountAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> accountAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> accountAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }

                // 处理数据
                it.data?.takeIf { it.isNotEmpty() }?.let { newData ->
                    accountList.addAll(newData)
                    // New items are appended whatever the load state was, as long as the page is
                    // non-empty.
                    accountAdapter.addData(newData)
                }
            }
        }
        // The lifetime is tied to the fragment itself, not viewLifecycleOwner, so the listener can
        // outlive the view between view recreations.
        LiveEventBusHelper.observeEvent(
            key = "shopPullRefreshDoing",
            classType = Boolean::class.java,
            owner = this@RentShopGameProviderFragment
        ) { onPullRefreshChanged(it) }
    }

    /**
     * Exposure counting is stopped while the fragment is paused, so items are not reported when
     * off screen. It resumes in onVisible.
     */
    override fun onInvisible() {
        super.onInvisible()
        exposureUtil.stop()
    }

    override fun onVisible() {
        super.onVisible()
        // Resumes the exposure counting that onInvisible paused; this throws if onDataReady has
        // not yet assigned exposureUtil.
        exposureUtil.resume()
    }

    override fun initView() {
        super.initView()
       // Starts the first-page request as soon as the view is set up.
       refreshData()
    }

    override fun onDataReady() {
        super.onDataReady()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.isNestedScrollingEnabled = true

        // Every item gets 10dp left and right insets and 8dp below it; the dimensions are resolved
        // again on each getItemOffsets call.
        binding.recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                outRect.left = mContext.getDimension(R.dimen.dp10).toInt()
                outRect.right = mContext.getDimension(R.dimen.dp10).toInt()
                outRect.bottom =  mContext.getDimension(R.dimen.dp8).toInt()
            }
        })

        //初始化商品列表
        accountAdapter = RentGameAccountStaggerComposingAdapter()
        binding.recyclerView.adapter = accountAdapter
        // Items pass the exposure filter unless isSearchNoneRecommend is exactly true, so items
        // with null data are still counted. Each exposed item sends one ug_goods_exposure event.
        exposureUtil = RVItemExposureUtil<Result>(binding.recyclerView).apply {
            exposureFilter = { it.data?.isSearchNoneRecommend != true }
            exposeCallback = { items ->
                items.forEach {
                    EventTracking.eventReport("ug_goods_exposure", mutableMapOf("goodsId" to it.data?.accountSeatId.orDefault(),"exposure" to "店铺账号列表"))
                }
            }
        }
        // The adapter forwards view attach and detach here, which is how the exposure util knows
        // which rows are on screen.
        accountAdapter.attachCallback = { data, position, itemView ->
            exposureUtil.onViewAttachedToWindow(data, position, itemView)
        }
        accountAdapter.detachCallback = { position, itemView ->
            exposureUtil.onViewDetachedFromWindow(position, itemView)
        }
        // Started only after the attach and detach callbacks are wired, so rows attached from then
        // on are tracked.
        exposureUtil.start()
        browseUtil = RVItemBrowseUtil(binding.recyclerView).apply { start() }
        // This assignment comes last, after the list and trackers are built.
        viewModel.uiChange = pageLoadingUI
    }
}
