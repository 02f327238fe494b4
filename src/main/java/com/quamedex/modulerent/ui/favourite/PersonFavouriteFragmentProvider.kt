/*
 * Shows one user's paged list of saved rental accounts, either favourites or footprints, chosen by
 * the "favorite_status" argument, where "0" means favourites. onDataReady builds the adapter, the
 * spacing, exposure tracking and the back-to-top button, and initEvent then wires refresh,
 * load-more, bus events and clicks and starts the first load. Every load goes through
 * viewModel.loadRecords, and one pageData observer turns each result into a list reset, an
 * appended page or an empty view. Clicks route to the shared detail page and report analytics,
 * each tagged as favourites or footprints by the same status check.
 */
package com.quamedex.modulerent.ui.favourite

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import router.RouterProvider
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.RentFragmentPersonFavouriteBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.shuyu.gsyvideoplayer.utils.CommonUtil

@Route(path = "/rent/person_favourite")
class PersonFavouriteFragmentProvider : QuameDexAppFragment<PersonFavouriteVM, RentFragmentPersonFavouriteBinding>() {
    private val binding: RentFragmentPersonFavouriteBinding
        @JvmName("personFavouriteFragmentProviderBinding") get() = getBinding()

    /**
     * Drives the adapter mode, the detail page's orderSource, and every analytics label; "0" picks
     * the favourites variants and any other value picks the footprint variants.
     */
    private val favoriteStatus: String by argString("favorite_status")
    /**
     * Starts true, so onResume reloads even before any login event arrives; only
     * onLoginStatusChanged changes it.
     */
    private var isLogin: Boolean = true
    /**
     * Assigned in onDataReady; per Kotlin lateinit, any read before that throws, so initEvent and
     * the exposure callback need onDataReady to have run first.
     */
    private lateinit var personFavouriteAdapter: PersonFavouriteAdapter

    companion object {

    }

    /**
     * Resolved on first use in getItemOffsets, so mContext must be available by then; 8dp gives
     * the gap between rows.
     */
    private val itemVerticalSpacing by lazy {
        dpToPx(mContext, 8f)
    }
    private val itemHorizontalSpacing by lazy {
        dpToPx(mContext, 0f)
    }

    private fun createNoDataView(): View {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
        emptyWidget.setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_data_null))
        return  emptyWidget
    }

    /**
     * Unlike the no-data view, this one carries a refresh button that reloads through
     * onRetryClick.
     */
    private fun createNoNetworkView(): EmptyWidget {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
        emptyWidget.setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
        emptyWidget.setEmptyButton(getStringRes(mContext, R.string.str_refresh)) { onRetryClick(it) }
        return  emptyWidget
    }

    override fun initEvent() {
        // Pull-to-refresh passes the same loadRecords flags as onRetryClick and onResume.
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                viewModel.loadRecords(mContext, false, false, favoriteStatus)
            }
        })
        // Both the favourites and footprint events reload this list whatever favoriteStatus is,
        // and the event value is ignored.
        LiveEventBus.get("favorite_list", String::class.java)
            .observe(viewLifecycleOwner) { onFavoriteListUpdated(it) }
        LiveEventBus.get("footprint_list", String::class.java)
            .observe(viewLifecycleOwner) { onFootprintListUpdated(it) }
        personFavouriteAdapter.loadMoreModule.setOnLoadMoreListener{ onLoadMoreRequested()}
        val pageData = viewModel.pageData
        // No network is checked before the page kind, so a failed later page also clears the whole
        // list and shows the retry view.
        pageData.observe(viewLifecycleOwner) {
            if (it.loadState== DataLoadState.NO_NETWORK){
                binding.pullRefreshLayout.finishRefresh()
                personFavouriteAdapter.setList(null)
                personFavouriteAdapter.setEmptyView(createNoNetworkView())
                ToastUtils.showToast(mContext,getText(R.string.str_here_no_network_please_check).toString())
            }else{
                // A first page replaces the content: old rows are cleared, the spinner stops, and
                // either the new rows, kept in collectList, are shown from the top or the no-data
                // view appears.
                if(it.isFirstPage){
                    if (!personFavouriteAdapter.collectList.isNullOrEmpty()){
                        personFavouriteAdapter.setList(null)
                    }
                    binding.pullRefreshLayout.finishRefresh()
                    val data = it.data
                    if (!data.isNullOrEmpty()){
                        personFavouriteAdapter.setList(data)
                        personFavouriteAdapter.collectList = data
                        binding.rvDetails.scrollToPosition(0)
                    }else{
                        personFavouriteAdapter.setList(null)
                        personFavouriteAdapter.setEmptyView(createNoDataView())
                    }
                }else{
                    // For later pages the load state only sets the load-more footer; rows are
                    // appended afterwards in every case, with null data treated as an empty page.
                    when(it.loadState){
                        DataLoadState.SUCCESS->{
                            personFavouriteAdapter.loadMoreModule.loadMoreComplete()
                        }
                        DataLoadState.FAIL->{
                            personFavouriteAdapter.loadMoreModule.loadMoreFail()
                        }
                        DataLoadState.NO_MORE->{
                            personFavouriteAdapter.loadMoreModule.loadMoreEnd()
                        }
                        else -> {}
                    }
                    personFavouriteAdapter.addData(it.data ?: emptyList())
                }
            }
        }
        personFavouriteAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view,position) }
        // Runs for child views inside a row, but acts only on the rent-now button and only when
        // the row has a non-empty accountSeatId.
        personFavouriteAdapter.listener = { itemView, childView, position ->
            val goodsId = personFavouriteAdapter.data[position].accountSeatId
            if (goodsId.isNotEmpty() && childView.id== R.id.tv_rent_now){
                val eventMap = mapOf("hid" to goodsId)
                JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE, eventMap)
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", goodsId)
                    .withString("from_page", "个人收藏")
                    .withInt("orderSource", if( favoriteStatus=="0") GoodsSource.COLLECT else GoodsSource.FOOTPRINT)
                    .navigation(mContext)
                val payload = mutableMapOf("goodsId" to goodsId)
                val args = Bundle()
                args.putString("goodsId",goodsId)
                EventTracking.eventReport("${if(favoriteStatus=="0") "ug_click_order_from_collect" else "ug_click_order_from_footprint"}",
                    payload,args)
            }

        }
        // First load of the list, with the same flags the bus events use.
        viewModel.loadRecords(mContext, true,false, favoriteStatus)
        LiveEventBus
            .get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) { onLoginStatusChanged(it) }
    }

    private fun onLoginStatusChanged(isLogin:Boolean){
        this.isLogin = isLogin
    }

    /**
     * 收藏列表刷新事件
     *
     * @param event  事件值
     */
    private fun onFavoriteListUpdated(event: String) {
        viewModel.loadRecords(mContext, true,false, favoriteStatus)
    }

    /**
     * 足迹列表刷新事件
     *
     * @param event  事件值
     */
    private fun onFootprintListUpdated(event: String) {
        viewModel.loadRecords(mContext, true,false, favoriteStatus)
    }

    private fun onLoadMoreRequested () {
        // The only caller that passes true as the third flag.
        viewModel.loadRecords(mContext,false,true, favoriteStatus)
    }

    private fun onItemClick (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes from the adapter's click callback and indexes the adapter's current
        // data directly.
        val item = personFavouriteAdapter.data[position]
        val id = item.accountSeatId
        val eventMap = mapOf("hid" to id)
        JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE, eventMap)
        Log.e("xxxxxx111111",favoriteStatus)
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", id)
            .withString("from_page", "个人收藏")
            .withInt("orderSource", if(favoriteStatus == "0") GoodsSource.COLLECT else GoodsSource.FOOTPRINT)
            .navigation(mContext)
        // Label for the browse report: the favourites label when status is "0", otherwise the
        // footprint label.
        val type = if (favoriteStatus == "0") "收藏" else "足迹"
        EventTracking.reportGoodsBrowse(mutableMapOf("accountSeatId" to id,"flowNodeRemark" to type))
        val payload = mutableMapOf("goodsId" to id)
        val args = Bundle()
        args.putString("goodsId",id)
        EventTracking.eventReport("${if(favoriteStatus=="0") "ug_browse_goods_detail_from_collect" else "ug_browse_goods_detail_from_footprint"}",
            payload,args)
    }

    private fun onBackToTopClick(view: View) {
        // Hides the button right away instead of waiting for the scroll listener to update it.
        binding.toTopActionButton.visibility = View.INVISIBLE
        binding.rvDetails.scrollToPosition(0)
    }

    private fun onRetryClick(view: View) {
        viewModel.loadRecords(mContext, false,false, favoriteStatus)
    }
    override fun onDataReady() {
        super.onDataReady()
        Log.e("xxxxxxx===", favoriteStatus)
        // Builds a new adapter and hands it the status, so its mode is fixed when the view is set
        // up.
        personFavouriteAdapter = PersonFavouriteAdapter()
        personFavouriteAdapter.status = favoriteStatus
        binding.rvDetails.layoutManager = LinearLayoutManager(mContext)
        //添加间隔
        binding.rvDetails.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // The first row gets 8dp on top and 4dp below, and every other row gets 4dp above and
            // below, so two neighbours are 8dp apart and the list starts 8dp from the top; the
            // left and right insets are 0dp.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position: Int = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    //设置左间隔
                    outRect.left = itemHorizontalSpacing
                    //设置右间隔
                    outRect.right = itemHorizontalSpacing
                    //设置顶部间隔
                    outRect.top = itemVerticalSpacing
                    //设置底部间隔
                    outRect.bottom = itemVerticalSpacing/2
                }else{
                    //设置左边的间距
                    outRect.left = itemHorizontalSpacing
                    //设置右边间距
                    outRect.right = itemHorizontalSpacing
                    //设置底部间距
                    outRect.bottom = itemVerticalSpacing/2
                    //设置顶部间距
                    outRect.top = itemVerticalSpacing/2
                }

            }
        })
        binding.rvDetails.adapter = personFavouriteAdapter
        val exposureTrack = RVItemExposureTrack(binding.rvDetails)
        // Each exposed position is both cached as a GoodsExposureBean and reported as
        // ug_goods_exposure, and both carry the same favourites or footprint page label.
        exposureTrack.mExposureCallback = { pos: Int, timestamp: Long ->
            if (pos < personFavouriteAdapter.data.size) {
                val item = personFavouriteAdapter.data[pos]
                val id = item.accountSeatId
                LogHelper.log("PFF", "PFF#ExposureItem, pos: $pos, goodsId: $id")
                val exposureBean = GoodsExposureBean().apply {
                    gameId = item.gameId
                    goodsId = id
                    pageName = if (favoriteStatus=="0")  "收藏" else "足迹"
                    this.timestamp = timestamp
                }
                EventReportManager.cacheGoodsExposure(exposureBean)
                val payload = mutableMapOf("goodsId" to item.accountSeatId,
                    "exposure" to if(favoriteStatus=="0") "收藏" else "足迹")
                val args = Bundle()
                args.putString("goodsId",item.accountSeatId)
                args.putString("exposure", if(favoriteStatus=="0") "收藏" else "足迹")
                EventTracking.eventReport("ug_goods_exposure",payload,args)
            }
        }
        // Ties tracking to the fragment lifecycle.
        exposureTrack.startTrack(lifecycle)
        binding.toTopActionButton.setOnClickListener{onBackToTopClick(it)}
        binding.rvDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The button toggles on absolute scroll offset, not direction: with a 2000px
                // screen and 70dp equal to 210px, it shows once the offset passes 1790px and hides
                // again below that.
                val offsetY = recyclerView.computeVerticalScrollOffset()
                Log.e("xyh", "dx: $dx,  dy: $dy,  offsetY: $offsetY screenHeight:${CommonUtil.getScreenHeight(mContext)}")
                if (offsetY + dpToPx(mContext, 70f) > CommonUtil.getScreenHeight(mContext)) {
                    // The visibility is only set when it differs, because this runs on every
                    // scroll frame.
                    if ( binding.toTopActionButton.visibility != View.VISIBLE) {
                        binding.toTopActionButton.visibility = View.VISIBLE
                    }
                }else{
                    if ( binding.toTopActionButton.visibility != View.GONE) {
                        binding.toTopActionButton.visibility = View.GONE
                    }
                }
            }
        })

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RentFragmentPersonFavouriteBinding {
        // Inflates without the parent, so the root view's layout params come from whoever attaches
        // it.
        return RentFragmentPersonFavouriteBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the page resumes, unless the last login event reported logged out.
        if (isLogin){
            viewModel.loadRecords(mContext,false,false,favoriteStatus)
        }
    }
}
