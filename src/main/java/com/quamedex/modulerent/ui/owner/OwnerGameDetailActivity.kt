/*
 * Shows the detail screen for one rentable game account: it asks RentDetailVM to load the detail
 * by rentId, and each goodsDetailLiveData emission fills the title bar, guarantee texts,
 * recommendation, description widget and, 600 ms later, the video/image banner. Scrolling the
 * NestedScrollView moves the top bar through three styles, from transparent to white. Comments
 * load in two steps: a rating result wires a click that builds a CommentsDialog and asks for page
 * one, then commentsLiveData feeds that dialog. Login events reload the detail, and lifecycle
 * callbacks report visible time and release the banner, video players and equipment cache on
 * destroy.
 */
package com.quamedex.modulerent.ui.owner

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.BannerImage
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.RecommendGame
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityOwnerGameDetailBinding
import com.quamedex.modulerent.ui.rent.RentAccountEquipmentActivity
import com.quamedex.modulerent.ui.rent.RentDetailVM
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.GameVideoNotice2Dialog
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.modulerent.util.RentEquipStore
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.listener.OnPageChangeListener

import kotlin.math.abs

import com.hw.ycshareelement.YcShareElement
import com.quamedex.libcommon.extension.GlideImageLoader
import com.ccj.client.android.analytics.e_2

/**
 * ✅ 账号详情页面（Activity）
 * - 管理所有 View 的更新逻辑
 * - 接收参数，调用 ViewModel 请求数据
 */
@Route(path = "/rent/game_owner_detail")
class OwnerGameDetailActivity :
    BaseAppCompatActivity<RentDetailVM, ActivityOwnerGameDetailBinding>() {

    /**
     * rentId keys every request on this page: the detail and comment loads, the RentEquipStore
     * entry and the equipment screen's launch extra.
     */
    private val rentId by argString("id")// 租号id
    private val fromPage by argString("from_page")
    /**
     * Lower scroll threshold: while the content has moved less than this many pixels, the top bar
     * stays fully transparent. It is resolved lazily, after the activity has a context.
     */
    private val titleBarHeight by lazy {
        getDimension(R.dimen.toolbar_height).toInt()
    }
    /**
     * Upper scroll threshold: from this offset on, the bar is solid white with a visible title.
     * Offsets between the two thresholds get the blended style.
     */
    private val dp110 by lazy { getDimension(R.dimen.dp110).toInt() }
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    private var goodsDetail: GoodsDetailBean? = null // 数据对象
    /**
     * Assigned only inside initBanner, which runs after a delay, so code that can run earlier must
     * check isInitialized before using it.
     */
    private lateinit var   bannerAdapter: GameVideoBannerAdapter;// 轮播图适配器
    /**
     * Start of the current visible span. onStop subtracts it from the current time to get the stay
     * duration it reports.
     */
    private var lastActiveTime = 0L
    private var commentsDialog: CommentsDialog? = null
    private val bannerItems = mutableListOf<VideoUrls>()
    /**
     * Posts the delayed banner setup on the main thread. onDestroy clears its queue so a pending
     * setup never runs on a destroyed page.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when a refresh_comment_list event arrives, so the next rating result only rebinds the
     * widget and reloads page one, and does not build a new dialog.
     */
    private var refreshCommentsPending = false
    private var isLoggedIn = false

    /**
     * 登录状态变更时刷新页面
     */
    private fun observeLoginEvents() {
        // Every login or logout event reloads the detail, which runs the whole goodsDetailLiveData
        // observer again. The success event is reported only when isLogin is true.
        LiveEventBus.get(
            "login_or_exit_refresh_event",
            Boolean::class.java
        ).observe(this) { isLogin: Boolean ->
            isLoggedIn = isLogin
            if (isLogin) EventTracking.eventReport(
                "ugm_login_success",
                mutableMapOf("position" to "账号详情页"),
                Bundle().apply { putString("position", "账号详情页") })
            viewModel.loadRentDetail(rentId)
        }
    }

    /**
     * 延迟状态栏适配
     */
    private fun scheduleStatusBarPadding() {
        // Deferred with post so the status-bar-height padding is applied from the view's queue,
        // after the top bar area is attached.
        binding.top_bar_area.post {
            binding.top_bar_area.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    /**
     * 初始化轮播图
     */
    private fun initBanner() {
        // 添加轮播图 URL
        bannerItems.clear()
        if (goodsDetail?.videoUrls != null && goodsDetail?.videoUrls!!.isNotEmpty()) {
            // The list is cleared first, so each call holds only the current videos
            // and images. Videos come first, then the banner images, each wrapped as
            // VideoUrls(1, url, "").
            goodsDetail?.videoUrls?.forEach {
                bannerItems.add(it)
            }
        }
        // Only the size of the image list is read here; it is used in the following call.
        var imageUrl = goodsDetail?.bannerImgUrls?.size
      com.ccj.client.android.analytics.e_2.c("JJEvent_1.1.0", "imageUrl ${imageUrl}")
        if (goodsDetail?.bannerImgUrls != null && goodsDetail?.bannerImgUrls!!.isNotEmpty()) {
            goodsDetail?.bannerImgUrls!!.forEach {
                val videoUrl = VideoUrls(1, it, "")
             bannerItems.add(videoUrl)
            }
        }
        // Each detail emission rebuilds the adapter over the refreshed bannerItems list.
        binding.banner.addBannerLifecycleObserver(this)
        bannerAdapter =  GameVideoBannerAdapter(this,bannerItems, 0)
        binding.banner.adapter = bannerAdapter
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Records a slide event when an account seat id is known. While there are pages, it
            // sets the counter to position+1 over realCount (page index 2 of 5 shows "3/5") and
            // highlights the matching thumbnail in the title widget.
            override fun onPageSelected(position: Int) {
                goodsDetail?.accountSeatId?.let {
                    EventTracking.eventClickRentDetailSlidePic(it)
                }
                var realPosition = 0
                if (bannerAdapter.realCount > 0) {
                    if (position + 2 > bannerAdapter.realCount) {
                        realPosition = bannerAdapter.realCount
                    } else if (position + 2 == bannerAdapter.realCount) {
                        realPosition = bannerAdapter.realCount
                    } else {
                        realPosition = (position + 2) % bannerAdapter.realCount
                    }
                    //更新底部游标索引显示
                    binding.numIndicator.text = SpanUtils().append((position + 1).toString() + "/")
                        .append(bannerAdapter.realCount.toString())
                        .create()
                    binding.rentAccountTitleWidget.selectImage(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Starts the counter at page one, for example "1/4" for one video and three images.
        binding.numIndicator.text = SpanUtils().append("1/")
            .append(bannerAdapter.realCount.toString())
            .create()


    }

    private fun showRecommend(gameResult: RecommendGame) {
        // Recommendations appear only for tradeType 0. imgType 0 picks the three-picture widget,
        // and any other value picks the single display widget.
        if (goodsDetail?.tradeType == 0) {
            if (gameResult.imgType == 0) {
                binding.rentAccountDisplay3PicWidget.visibility = View.VISIBLE
                binding.rentAccountDisplay3PicWidget.setRentRecomendationData2(gameResult)
            } else {
                binding.rentAccountDisplayWidget.visibility = View.VISIBLE
                binding.rentAccountDisplayWidget.setRentRecomendationData2(gameResult)
            }
        }
    }
    /**
     * Style 1 is the transparent top with light status bar mode on. Style 2 hides the title and
     * shows the white back icon. Style 3 paints the given colour, shows the title, uses the black
     * back icon and turns light mode off. Any other type changes nothing.
     */
    private fun updateTitleBarStyle(type: Int, bgColor: Int) {
        when (type) {
            1 -> {
                binding.top_bar_area.setBackgroundColor(bgColor)
                val titleView = binding.titleBar.titleView
                titleView?.visibility = View.INVISIBLE
                StatusBarUtils.setStatusBarLightMode(this, true)
            }

            2 -> {
                val titleView = binding.titleBar.titleView
                titleView?.visibility = View.INVISIBLE
                val drawable = drawableOf(R.drawable.icon_back_white1)
                binding.titleBar.setLeftIcon(drawable)
            }

            3 -> {
                binding.top_bar_area.setBackgroundColor(bgColor)
                val titleView = binding.titleBar.titleView
                titleView?.visibility = View.VISIBLE
                val drawable = drawableOf(R.drawable.ic_arrow_back_black)
                binding.titleBar.setLeftIcon(drawable)
                StatusBarUtils.setStatusBarLightMode(this, false)
            }
        }
    }

    /**
     * 轮播图点击监听，点击时显示大图
     */
    private fun setupBannerListener() {
        // With no banner items, neither the counter nor the click handler is set.
        if (bannerItems.isEmpty()) return
        binding.numIndicator.text = SpanUtils().append("1/")
            .append(bannerAdapter.realCount.toString())
            .create()
        // A tap opens a full-screen browser with just the tapped item's imgUrl, at index 0 with
        // the indicator hidden, so the user does not page through the other banner items.
        bannerAdapter.setOnBannerListener { data, position ->
            val imageUrls =  ArrayList<String>()
            imageUrls.add(data.imgUrl)
            com.maning.imagebrowserlibrary.MNImageBrowser.with(this).setImageEngine(GlideImageLoader()).setImageList(
                ArrayList(imageUrls))
                .setCurrentPosition(0).setFullScreenMode(true).setIndicatorHide(true).setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                .show(binding.banner)
        }

    }

    /**
     * 交易类型为 1 时，替换保障区的标题文案。
     */
    private fun applyTradeTypeLabels(  goodsDetailBean:GoodsDetailBean) {
        // Any other tradeType keeps the texts that bindGuaranteeContents already set. The detail
        // observer calls this after that method, so for tradeType 1 these resource strings replace
        // the server texts.
        if ( goodsDetailBean.tradeType == 1) {
            binding.rentGuaranteeTitle.text = resources.getText(com.quamedex.modulerent.R.string.str_garronia_trade)
            binding.rentGuaranteeContentTitle1.text = resources.getText(com.quamedex.modulerent.R.string.str_fase_delivery)
            binding.rentGuaranteeContentTitle2.text = resources.getText(com.quamedex.modulerent.R.string.str_comfort_buy)
            binding.rentGuaranteeContentTitle3.text = resources.getText(com.quamedex.modulerent.R.string.str_assit_change)
        }
    }

    /**
     * 显示视频内容须知对话框。
     */
    private fun showVideoNoticeDialog() {
        val dialog = GameVideoNotice2Dialog()

        // 创建传递给 Dialog 的数据
        val args = Bundle()
        // The dialog gets the account memo through its arguments Bundle. Both callbacks are empty,
        // so confirm and cancel trigger nothing more on this page.
        args.putString("accountMemo", goodsDetail?.accountMemo)
        dialog.setArguments(args)

        dialog.setCancelCallback { }
        dialog.setConfirmCallback { }
        dialog.show(supportFragmentManager)
    }

    /** 跳到"装备详情"页，先将商品详情自带的 gameAttributeList 存入 RentEquipStore。 */
    fun openAccountEquipment(equipmentTypeId: String) {
        // Reads the list from the ViewModel's copy of the detail. When the list is null, nothing
        // is stored and the equipment screen starts anyway.
        viewModel.goodsDetail?.gameAttributeList?.also { attrs ->
            RentEquipStore.setEquip(rentId, attrs)
        }
        val intent = Intent(this, RentAccountEquipmentActivity::class.java)
        intent.putExtra("rentId", rentId)
        // An empty id adds no equipmentTypeId extra; the generic entry point from the description
        // widget passes "".
        if (equipmentTypeId.isNotEmpty()) intent.putExtra("equipmentTypeId", equipmentTypeId)
        startActivity(intent)
    }

    /** 将商品详情中的平台保障文案写入标题及三张卡片 TextView */
    private fun bindGuaranteeContents(goodsDetail: GoodsDetailBean) {
        // When the introduction title is null, nothing is written. Only the first three contents
        // fill cards: index 3 and later are ignored, and a null content title leaves that card's
        // text unchanged.
        goodsDetail.platformIntroduction.title?.let {
            binding.rentGuaranteeTitle.text = it
            goodsDetail.platformIntroduction.introductionContents.forEachIndexed { index, content ->
                val title = content.title ?: return@forEachIndexed
                when (index) {
                    0 -> binding.rentGuaranteeContentTitle1.text = title
                    1 -> binding.rentGuaranteeContentTitle2.text = title
                    2 -> binding.rentGuaranteeContentTitle3.text = title
                }
            }
        }
    }

    private fun initData() {
        viewModel.loadRentDetail(rentId)
    }

    /**
     * 始终显示状态栏，并将标题栏重置为透明样式。
     */
    override fun overrideStatusBar(show: Boolean, divider: Boolean, color: Int) {
        scheduleStatusBarPadding()
        // Passes true no matter what show is, so the status bar stays shown, and then resets the
        // bar to the transparent style.
        super.overrideStatusBar(true, divider, color)
        updateTitleBarStyle(1, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {

            }

            override fun onRightClick(view: View) {
            }
        })

        // The offset is the absolute screen Y of the content column. Example: with dp110 at 330
        // px, titleBarHeight at 150 px and an offset of 165 px, fraction = 1 - 165/330 = 0.5,
        // which picks style 2. At 400 px the bar switches to style 3, solid white.
        binding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val location = IntArray(2)
            binding.ll_content.getLocationOnScreen(location)
            val offset = abs(location[1])
            when {
                offset < titleBarHeight -> {
                    updateTitleBarStyle(1, Color.TRANSPARENT)
                }

                offset in titleBarHeight until dp110 -> {
                    val fraction = 1 - offset * 1.0f / dp110
                    val argbColor = argbEvaluator.evaluate(fraction,Color.TRANSPARENT,Color.WHITE) as Int
                    updateTitleBarStyle(2,argbColor)
                }

                offset >= dp110 -> {
                    updateTitleBarStyle(3, Color.WHITE)
                }
            }
        })

        // 商品详情加载成功，更新各UI组件
        viewModel.goodsDetailLiveData.observe(this) {
            // LiveData can deliver while the activity is being torn down; the early return keeps
            // views and dialogs from being touched after destroy.
            if (isDestroyed) return@observe
            goodsDetail = it
            bindGuaranteeContents(it)
            // Statuses 1 and 2 send the same browse report. Any other status sends nothing.
            if (goodsDetail?.videoFreeTrialStatus == 1) {
                EventTracking.reportGoodsBrowse(
                    mutableMapOf("accountSeatId" to rentId, "flowNodeRemark" to "浏览激励视频货架详情")
                )
            }  else if ( goodsDetail?.videoFreeTrialStatus == 2) {
                EventTracking.reportGoodsBrowse(
                    mutableMapOf("accountSeatId" to rentId, "flowNodeRemark" to "浏览激励视频货架详情")
                )
            }
            // 账号状态为 1、2、-1 时展示推荐区
            if (
                it.accountSeatStatus == 1 ||
                it.accountSeatStatus == 2 ||
                it.accountSeatStatus == -1
            ) {
                it.recommend?.let { game ->
                    showRecommend(game)
                }

            }

            it.accountTitle?.let { spannableString ->
                binding.titleBar.setTitle(SpannableString(spannableString))
            }

            // initBanner runs 600 ms later, and setupBannerListener runs right after it on the
            // adapter that initBanner has just built.
            handler.postDelayed({
                initBanner()
                setupBannerListener()
            }, 600)

            // Starts the shared-element transition once the detail has bound, not when the
            // activity is created.
            YcShareElement.postStartTransition(this)


            binding.rentAccountTitleWidget.setRentData(it)
            binding.rentAccountTitleWidget.setGameId(rentId)
            // Tapping a thumbnail jumps the banner without animation. The guard covers taps made
            // before the delayed initBanner has created the adapter.
            binding.rentAccountTitleWidget.setImageCallback(object : Function2<BannerImage, Int, Unit> {
                override fun invoke(image: BannerImage, position: Int) {
                    binding.banner.setCurrentItem(position,false);
                    if (::bannerAdapter.isInitialized) {
                        binding.numIndicator.text = SpanUtils().append((position+1).toString() + "/")
                            .append(bannerAdapter.realCount.toString())
                            .create()
                    }

                }
            })
            // The first lambda passes a specific equipment type id, the second opens the equipment
            // screen with no type, and the third shows the video notice dialog.
            binding.rentAccountDescWidget.showAccountInfo(it,
                { openAccountEquipment(it) } ,
                { openAccountEquipment("") } ,
                { showVideoNoticeDialog() }
            )

            // 加载评论数据
            viewModel.loadGameCommentAndRate(rentId)

            // 评论数据
            viewModel.commentsLiveData.removeObservers(this)
            // The observers are removed first because this block runs on every detail emission,
            // and without that each reload would add another comments observer. A first page
            // refreshes the dialog and shows it only if it is not already added or showing. Later
            // pages are appended to the dialog that already exists.
            viewModel.commentsLiveData.observe(this) { wrapper ->
                // 更新 Dialog 显示的数据
                if (wrapper != null && wrapper.isFirstPage) {
                    commentsDialog?.onCommentsLoaded(wrapper)  // 刷新数据
                    commentsDialog?.takeIf { dialog -> !dialog.isAdded && !dialog.isShowingToUser }
                        ?.show(supportFragmentManager)  // 显示 Dialog
                }
                if (!wrapper.isFirstPage && commentsDialog != null) {
                    commentsDialog?.onCommentsLoaded(wrapper)  // 加载更多数据
                }
            }

            // 切换页面的保障文案标题
            applyTradeTypeLabels( it)
        }

        // When game info arrives, the game is launched by its package name. The name is defaulted
        // through orDefault when the detail or gameName is null.
        viewModel.gameInfoLiveData.observe(this) {
            run {
                GameLauncher.launchGame(
                    this@OwnerGameDetailActivity, it.gamePackage, mapOf("game_name" to goodsDetail?.gameName.orDefault())
                )
            }
        }

        // 评论刷新通知
        LiveEventBus.get("refresh_comment_list", Boolean::class.java)
            .observe(this) { refresh: Boolean ->
                if (refresh) {
                    // The flag is set before the reload so the gameRateLiveData observer can tell
                    // this refresh apart from the first rating load.
                    refreshCommentsPending = true
                    viewModel.loadGameCommentAndRate(rentId)
                }
            }

        viewModel.gameRateLiveData.observe(this) {
            it?.let {
                // In a refresh, the click handler only resets paging and requests page one. The
                // current dialog, if there is one, gets that page through commentsLiveData.
                if (refreshCommentsPending) {
                    refreshCommentsPending = false
                    binding.rentAccountDescWidget.setCommentAndRate(it) {
                        viewModel.resetPaging()
                        viewModel.loadComments(rentId, true)
                    }
                } else {
                    binding.rentAccountDescWidget.setCommentAndRate(it) {

                        // Each click builds a new dialog with the seat id, count and average
                        // score. Its load callback asks for the next page, with false meaning the
                        // page is not the first. The dialog is shown only after page one comes
                        // back.
                        commentsDialog= CommentsDialog()
                        commentsDialog?.apply {
                            this@apply.arguments = Bundle().apply {
                                putString("accountSeatId", goodsDetail?.accountSeatId)
                                putString("count", it.count)
                                putString("avgScore", it.avgScore.toString())
                            }
                            setLoadCallback {
                                viewModel.loadComments(rentId, false)
                            }
                        }
                        viewModel.resetPaging()
                        viewModel.loadComments(rentId, true)
                    }
                    // The report handler is set only in this branch, so a refreshed rating does
                    // not re-register it.
                    binding.rentAccountDescWidget.mReportCallback = {
                        viewModel.reportGoods(this@OwnerGameDetailActivity, it.accountSeatId)
                    }

                }
            }

        }
        // Runs after every observer is registered, so the first detail result is delivered to all
        // of them.
        initData()
    }

    private fun initEmptyHook() {
    }

    override fun getViewBinding(): ActivityOwnerGameDetailBinding {
        return ActivityOwnerGameDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The visible span starts counting here, and again in onStart and onResume.
        lastActiveTime = System.currentTimeMillis()
        initEmptyHook()
        observeLoginEvents()
    }

    override fun onDestroy() {
        // Cancels the pending banner setup before the banner is destroyed, so initBanner never
        // runs on a released banner.
        handler.removeCallbacksAndMessages(null)
        binding.banner.destroy()
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // 页面销毁时清空该 rent 的装备缓存
        com.quamedex.modulerent.util.RentEquipStore.removeRentSession(rentId)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        PageBrowseDurationTracking.pageVisible(OwnerGameDetailActivity::class.java.name)
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(OwnerGameDetailActivity::class.java.name)
        // Reports the time since the last start or resume. Example: resumed at T and stopped at
        // T+45000 gives 45000 ms. Nothing is sent if the detail has no seat id yet.
        goodsDetail?.accountSeatId?.let { accountSeatId ->
            EventTracking.eventClickRentDetailStayTime(
                accountSeatId, System.currentTimeMillis() - lastActiveTime
            )
        }
    }
}
