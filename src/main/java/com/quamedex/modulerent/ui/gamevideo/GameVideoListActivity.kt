/*
 * Shows a vertical feed of rentable account videos: the first page is requested by seat id and
 * later pages through the adapter's load-more hook, and both come back through the view model's
 * paginationData. initView builds the layout manager, adapter, spacing and exposure tracking,
 * registers observers and starts the first load. initEvent then wires the title bar, load-more,
 * scroll tracking and item taps, so it relies on mAdapter already existing. A rent tap checks for
 * a login token, records tracking, requests an automatic coupon and opens the order dialog, and a
 * recharge-success bus event reopens that dialog for the last tapped account. Lifecycle callbacks
 * pause, resume and finally release the shared GSY video player and report how long the page was
 * open.
 */
package com.quamedex.modulerent.ui.gamevideo

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import router.RouterProvider
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.quamedex.entity.CouponParam
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoListBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator
import router.UserRouterFacade

/**
 * 视频流页面
 */
@Route(path = "/rent/game_video_list2")
class GameVideoListActivity :
    BaseAppCompatActivity<GameVideoVM, ActivityGameVideoListBinding>() {

    /**
     * Launch arguments bound by key through delegates; the activity's gameId feeds only load-more
     * requests, while accountSeatId feeds the first load and the flow-tracking calls.
     */
    private val gameId:               String by argString("gameId")
    private val categoryType:         Int    by argInt("categoryType")
    private val accountSeatId:        String by argString("accountSeatId")
    private val isFirstTab:           Boolean by argBoolean("isFirstTab")
    private val gameName:             String by argString("gameName")
    private val goodType:             String by argString("good_type")
    private val sourceName:           String by argString("source_name")
    private val orderSource:          Int    by argInt("orderSource")
    /**
     * Lazy, so the dp16 dimension is first read during the first decoration pass, then truncated
     * to whole pixels.
     */
    private val itemSpacing:          Int    by lazy { this.getDimension(R.dimen.dp16).toInt() }
    /**
     * Set in initView; if it stays null, onDestroy skips the duration report.
     */
    private var  browseStartTime:     Long? = null
    /**
     * Latest account passed to listenAutoOrder; the recharge observer reads it when the event
     * fires, so a later rent tap changes which account the dialog reopens for.
     */
    private var  autoOrderAccount:    Result? = null
    /**
     * Keeps the bus observer to a single registration, however many rent taps happen.
     */
    private var  autoOrderObserved:   Boolean = false


    private lateinit var mAdapter:      GameVideoAdapter
    /**
     * Assigned in initView and read on every scroll callback, so it must exist before the list can
     * scroll.
     */
    lateinit var mLinearLayoutManager: LinearLayoutManager

    override fun getViewBinding(): ActivityGameVideoListBinding {
        return ActivityGameVideoListBinding.inflate(layoutInflater)
    }

    /**
     * Ignores the values passed in and always asks the base class for a non-light, non-transparent
     * black status bar.
     */
    override fun overrideStatusBar(statusBarLight: Boolean, statusBarTransparent: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(
            false,
            false,
            getColorRes(this, R.color.color_df_black)
        )
    }


    /**
     * Used for load-more pages; it calls syncGameVideoAccountList with gameId, while the first
     * load in initData calls syncGameVideoAccountList2 with accountSeatId.
     */
    private fun reloadOnRefresh() =
        viewModel.syncGameVideoAccountList(
            this, false, true, gameId,
            false, categoryType
        )

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) { onBackPressed() }
            override fun onTitleClick(v: View) { }
            override fun onRightClick(v: View) {
                RouterProvider.getInstance().build("/rent/game_search")
                    .withString("keywords", "").navigation()
            }
        })

        // Each load-more trigger sends a new request, and the paginationData observer later ends
        // the load-more state according to the result.
        mAdapter.loadMoreModule.setOnLoadMoreListener { reloadOnRefresh() }

        // Offsets of 180dp above and below the screen's midline; e.g. a 2400px screen at density 3
        // gives 1200 - 540 = 660 and 1200 + 540 = 1740, passed with the player view id to the
        // scroll tracker.
        val bannerH   = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 180f)
        val adapterBH = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180f)
        val scrollTracker = VideoBannerScrollTracker(R.id.bannerVideo, bannerH, adapterBH)

        binding.rvVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollTracker.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first   = mLinearLayoutManager.findFirstVisibleItemPosition()
                val last    = mLinearLayoutManager.findLastVisibleItemPosition()
                // One less than the number of rows on screen; first 2 and last 4 give 2.
                val visible = last - first

                scrollTracker.onScroll(recyclerView, first, last, visible)
            }
        })

        // Taps that arrive with a position beyond the current data are dropped, which guards
        // against a list that has shrunk since binding.
        mAdapter.clickListener = setClickListener@{ itemView, childView, position ->
            if (position >= mAdapter.data.size) return@setClickListener
            val raw    = mAdapter.data[position]
            val seatId = raw.accountSeatId
            when (childView.id) {
                R.id.tv_rent -> {
                        EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.videoStreamMiddleClickOrderButton, accountSeatId,null,orderSource)

                    // An empty stored token takes the login path and returns, so no order
                    // tracking, coupon request or order dialog happens for a logged-out user.
                    if (userCache.string("user_token").isEmpty()) {

                        LoginServiceHolder.getService()?.openPhoneLoginActivity(
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            "\u89c6\u9891\u5217\u8868\u4e0b\u5355-\u8d27\u67b6ID$seatId-\u767b\u9646/\u6ce8\u518c"
                        )
                        return@setClickListener
                    }

                    EventTracking.goodsToOrderStatistic(
                        DFContextPotion.currentContext, GoodsToOrderReportBean(
                            businessId = seatId,
                            eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER.code,
                            pageLocation = "\u8d27\u67b6\u89c6\u9891\u5217\u8868"
                        )
                    )

                    // Sent for this seat before the auto-order listener and the order dialog are
                    // set up.
                    viewModel.getCouponAuto(seatId)

                    // Records this row as the account to reopen after a recharge, registering the
                    // bus observer on the first rent tap only.
                    listenAutoOrder(raw)
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                        mapOf("hid" to seatId)
                    )
                    // Direct taps pass autoRent = false; the recharge path in
                    // listenAutoOrder passes true. Both use orderSource 13, not the orderSource
                    // argument.
                    OrderRouterLocator.getService()
                        ?.openOrderWithResult(
                        supportFragmentManager,
                        seatId, mAdapter.data[position],
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                        "",
                        portfolioPriceStatus = 0,
                        autoRent = false,
                        orderSource = GoodsSource.GOODS_VIDEO_LIST, callback = { onCouponSelected = { couponParam: CouponParam ->
                        UserRouterFacade.getService()?.showUserInfo(
                            supportFragmentManager, 1, seatId, "",
                            couponParam.couponUserReceiveId,
                            couponParam.rentMoney,
                            null
                        )
                    } })
                }
                // The collect button sends the row and whether its collectStatus equals 1 to the
                // view model; the refreshed row comes back through goodsDetail.
                R.id.lav_collect -> {
                    val result = mAdapter.data[position]
                    EventTracking.goodsToOrderStatistic(
                        DFContextPotion.currentContext, GoodsToOrderReportBean(
                            result.accountSeatId,
                            eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER.code,
                            pageLocation = "\u8d27\u67b6\u89c6\u9891\u5217\u8868"
                        )
                    )
                        viewModel.collectSwitchGameVideo(result, result.collectStatus == 1,result.accountSeatId)
                }
            }
        }

    }

    override fun initView() {
        // Start of the browse timer that onDestroy turns into a duration event.
        browseStartTime = System.currentTimeMillis()

        // When a source name is present it travels as an extra equipmentName field; otherwise the
        // same entry event is sent without extras.
        if (TextUtils.isEmpty(this.sourceName)){
            EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.intoVideoStreamMiddle,accountSeatId,null,orderSource)
        }else{
            val strings = hashMapOf<String, Any>("equipmentName" to sourceName)

            EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.intoVideoStreamMiddle,accountSeatId,null,orderSource,strings)

        }

        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvVideoList.layoutManager = mLinearLayoutManager
        binding.rvVideoList.addItemDecoration(  object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(    outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row except adapter position 0 gets itemSpacing above it, so the first card
                // sits flush at the top.
                val pos = parent.getChildAdapterPosition(view)
                if (pos != 0) {
                    outRect.top = itemSpacing
                }
            }

        })
        mAdapter = GameVideoAdapter()
        binding.rvVideoList.adapter = mAdapter

        // Exposure tracking is tied to the lifecycle in startTrack below and reports a row index
        // with a timestamp.
        val mExposureTrack = RVItemExposureTrack(binding.rvVideoList)
        mExposureTrack.mExposureCallback = { index, time ->
            if(index < mAdapter.data.size) {
                mAdapter.data[index].run {
                    val bean = EventAnalyticsBean().apply {
                        gameId = this@run.gameId
                        goodsId = this@run.accountSeatId
                        eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_VIDEO.code
                        pageName = "\u8d27\u67b6\u89c6\u9891\u5217\u8868"
                        timestamp = time
                    }
                    // Each exposure is cached as a goods-exposure bean, then the same goodsId
                    // parameters are sent as two separate events.
                    EventReportManager.cacheGoodsExposure(bean)
                    val params = hashMapOf(
                        "goodsId" to accountSeatId,
                        "exposure" to "\u8d27\u67b6\u89c6\u9891\u5217\u8868"
                    )

                    EventTracking.eventReport(
                        "ug_goods_exposure",
                        params
                    )

                    EventTracking.eventReport(
                        "ug_acc_exposure",
                        params
                    )
                }
            }
        }
        mExposureTrack.startTrack(this.lifecycle)


        // Observers are attached before initData sends the first request.
        observeViewModel()
        initData()
    }




    private fun observeViewModel() {
        viewModel.paginationData.observe(this) { data ->
            when {
                // With no network the list is cleared and the retry widget becomes the empty view.
                data.loadState == DataLoadState.NO_NETWORK -> {
                    mAdapter.setList(null)
                    mAdapter.setEmptyView(createNoNetworkWidget())
                }
                data.isFirstPage -> {
                    val dataList = data.data
                    // An empty first page clears the list and shows the mask instead of a feed.
                    if (dataList.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        binding.ivMask.isVisible = true
                    } else {
                        binding.rvVideoList.isVisible = true
                        // isOwn sends the whole first page to setList; otherwise the list goes to addData. In
                        // both cases the view then returns to the top.
                        if (data.isOwnAccount) {
                            mAdapter.setList(data.data)
                        } else {
                            val newData = data.data
                            if (!newData.isNullOrEmpty()) {
                                mAdapter.addData(newData)
                            }
                        }
                        binding.rvVideoList.scrollToPosition(0)

                        binding.ivMask.isVisible = false
                    }
                }
                else -> {
                    // For later pages the load-more footer state follows the load state; states
                    // not listed leave the footer unchanged.
                    when (data.loadState) {
                        DataLoadState.SUCCESS -> {
                            mAdapter.loadMoreModule.loadMoreComplete()
                            binding.ivMask.isVisible = false

                        }
                        DataLoadState.FAIL -> {
                            mAdapter.loadMoreModule.loadMoreFail()
                        }
                        DataLoadState.NO_MORE -> {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }

                        else -> {}
                    }
                    // Later pages pass their items to addData whatever the load state, so FAIL or
                    // NO_MORE with data still adds rows.
                    val newData = data.data
                    if (!newData.isNullOrEmpty()) {
                        mAdapter.addData(newData)
                    }
                }
            }
        }
        viewModel.goodsDetail.observe(this){ data->
            // Only the last matching position is refreshed (position 0 when none matches)
            var changedIndex = 0
            // The row is replaced in place and the list size is unchanged, so only one
            // notifyItemChanged call follows.
            mAdapter.data.forEachIndexed { index, result ->
                if(result.accountSeatId==data.accountSeatId){
                    mAdapter.data.set(index, data)
                    changedIndex = index
                }
            }
            mAdapter.notifyItemChanged(changedIndex)
        }
    }


    private fun initData() {
        // First-page request keyed by the launch seat id; also reused by the no-network retry
        // button.
        viewModel.syncGameVideoAccountList2(this, false, false, accountSeatId, true, categoryType)
    }
    /**
     * Each call updates the account, but only the first call registers the observer, which is
     * bound to this activity's lifecycle.
     */
    private fun listenAutoOrder(account: Result) {
        autoOrderAccount = account
        if (autoOrderObserved) return
        autoOrderObserved = true

        // Reopens the order dialog once a recharge triggers automatic ordering
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this,
            Observer { bundle: Bundle ->
                val account = autoOrderAccount ?: return@Observer
                // Hours and price status come from the event's Bundle; a missing reservation_hours
                // becomes an empty string, and autoRent is true here unlike a direct tap.
                val goodsId = account.accountSeatId
                // The order service takes the listed account itself (there is no goods detail here).
                OrderRouterLocator.getService()?.openOrderWithResult(

                    supportFragmentManager, goodsId, account,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    bundle.getString("reservation_hours").orEmpty(),
                    bundle.getInt("portfolioPriceStatus"),autoRent = true,
                    orderSource = GoodsSource.GOODS_VIDEO_LIST,
                    callback = { onCouponSelected = { couponParam: CouponParam ->
                        UserRouterFacade.getService()?.showUserInfo(
                            supportFragmentManager, 1, goodsId, "",
                            couponParam.couponUserReceiveId,
                            couponParam.rentMoney,
                            null
                        )
                    } }
                )
            }
        )
    }

    // 创建无网络空状态部件
    private fun createNoNetworkWidget(): EmptyWidget =
        EmptyWidget(this).apply {
            setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            // The refresh button resends the first-page request through onRetryClick.
            setEmptyButton(getStringRes(context, R.string.str_refresh)) {
                onRetryClick(it)
            }
        }

    private fun onRetryClick(it : View) {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        browseStartTime?.let {
            // Integer division truncates to whole seconds; 125,900 ms gives 125.
            val durationSeconds = (System.currentTimeMillis() - it) / 1000
            val params = hashMapOf(
                "duration" to durationSeconds
            )
            val bundle = Bundle()
            // The same duration travels both as a map entry and as a Long in the Bundle.
            bundle.putLong("duration", durationSeconds)
            EventTracking.eventReport(
                "ug_browse_goods_list_duration",
                params,
                bundle
            )
        }
        // Releases every video held by the shared GSY player once the page is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player whenever the activity leaves the foreground.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shared player paused in onPause.
        GSYVideoManager.onResume()
    }


}
