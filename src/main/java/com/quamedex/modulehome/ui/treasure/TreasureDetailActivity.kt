/*
 * Shows one treasure's detail page, loaded by treasureId through the view model and rebuilt on
 * every detail emission: title, status area, bottom button, description widgets and, 600 ms later,
 * the image and video banner. Scrolling moves the title bar between three styles based on how far
 * the header has left the screen. The bottom button either starts an order after a login check or
 * shows the won account. fromPage "1" opens the pay dialog on each detail load except the reload
 * right after a payment, which skipPayDialog swallows. fromPage "2" opens the prize account dialog
 * once prize data arrives. A successful payment reloads the detail and can show the lottery codes,
 * after which the pay dialog reopens.
 */
package com.quamedex.modulehome.ui.treasure

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.entity.TreasurePrizeCodeBean
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityTreasureDetailBinding
import com.quamedex.modulehome.ui.treasure.dialog.PrizeAccountDialog
import com.quamedex.modulehome.ui.treasure.vm.TreasureRecordVM
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.ui.rent.RentAccountEquipmentActivity
import com.quamedex.modulerent.ui.widget.GameVideoNotice2Dialog
import com.quamedex.modulerent.util.RentEquipStore
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import homerouter.HomeRouterFacade
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator

@Route(path = "/home/treasure_detail")
class TreasureDetailActivity : BaseAppCompatActivity<TreasureRecordVM, ActivityTreasureDetailBinding>(),
    OnLazyClickListener {

    /**
     * Selects the automatic dialog: "1" opens the pay dialog on detail loads, "2" opens the prize
     * account dialog when prizes arrive, and any other value opens neither. It is also sent as
     * "source" in the browse event.
     */
    private val fromPage by argString("from_page")
    /**
     * Sent as "hid" in the click and browse events, passed to the equipment screen as "rentId",
     * and used as the RentEquipStore key that onDestroy clears.
     */
    private val gameId by argString("id")
    /**
     * Used for the detail request and the prize request. Order creation reads
     * detailBean.treasureId instead.
     */
    private val treasureId by argString("treasureId")
    private val orderSourceArg by argInt("orderSource")
    /**
     * Both thresholds are in pixels. A header distance below titleBarHeight gives style 1, a
     * distance from titleBarHeight up to dp110 gives style 2, and a distance of dp110 or more
     * gives style 3.
     */
    private val titleBarHeight by lazy { getDimension(R.dimen.toolbar_height) }
    private val dp110 by lazy { getDimension(R.dimen.dp110) }
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    private var detailBean: TreasureDetailBean? = null

    /**
     * Set by orderRefreshSuccess so the detail reload it triggers does not reopen the pay dialog.
     * tryPayDialog resets it after skipping exactly one load.
     */
    private var skipPayDialog: Boolean = false
    /**
     * Null until treasurePrizes emits. While it is null, the "see prizes" button does nothing.
     */
    private var prizeCode: TreasurePrizeCodeBean? = null

    /**
     * Shared with the banner adapter and cleared and refilled on each setupBanner call: videos
     * first, then images.
     */
    private val bannerItems = ArrayList<VideoUrls>()
    /**
     * Assigned only in setupBanner, so code that may run earlier must check isInitialized.
     */
    lateinit var mBannerAdapter: GameVideoBannerAdapter
    /**
     * The activity is created on the main thread, so this handler posts to the main looper.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)
    private var stayStartTime: Long = 0L

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        binding.tvRent.setOnClickListener(this)
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
            }
        })
        // Reads the header's on-screen y on every scroll. The absolute value grows as the header
        // moves up past the screen top.
        binding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val topViewLocation = IntArray(2)
            binding.headerLayout.getLocationOnScreen(topViewLocation)
            val distance = Math.abs(topViewLocation[1])
            if (distance < titleBarHeight) {
                updateTitleBarStyle(1, Color.TRANSPARENT)
            } else if (titleBarHeight <= distance && distance < dp110) {
                // The fraction falls as the header scrolls away. For example, with dp110 = 330 px
                // and distance = 165 px, fraction = 1 - 165/330 = 0.5. The colour is blended
                // between Color.TRANSPARENT and Color.WHITE.
                val fraction = 1 - distance * 1.0f / dp110
                val titleBarColor = argbEvaluator.evaluate(
                    fraction,
                    Color.TRANSPARENT,
                    Color.WHITE
                ) as Int
                updateTitleBarStyle(2, titleBarColor)
            } else if (distance >= dp110) {
                updateTitleBarStyle(3, Color.WHITE)
            }
        })
        // Fires for the first load and for every reload after payment, so each step below runs
        // again each time. A null detail is stored but changes nothing on screen.
        viewModel.treasureDetail.observe(this) { detail ->
            detailBean = detail
            if (detail != null) {
                // For a winning user this also starts the prize request.
                updateTreasureStatus(detail)
                //加载标题
                detail.accountTitle?.let { title ->
                    binding.titleBar.setTitle(SpannableString(title))
                }
                // The banner and its indicator are built 600 ms after the detail arrives.
                // onDestroy removes this callback, so it never runs on a destroyed activity.
                mainHandler.postDelayed({
                    setupBanner()
                    setupBannerIndicator()
                }, 600)
                loadingState.value = false
                with(binding.rentAccountTitleWidget) {
                    setTreasureData(detail)
                    setGameId(this@TreasureDetailActivity.gameId.toString())
                    // Tapping a thumbnail jumps the banner without animation. Until the delayed
                    // banner setup has run, only the jump happens and the indicator is not
                    // updated.
                    setImageCallback { _, position ->
                        binding.banner.setCurrentItem(position, false)
                        if (::mBannerAdapter.isInitialized) {
                            val spaceBuilder = SpanUtils()
                                .append("${position + 1}/")
                            binding.numIndicator.text = spaceBuilder.append(mBannerAdapter.realCount.toString())
                                .create()
                        }
                    }
                }
                // "View all" passes an empty type id, which openEquipmentActivity turns into a
                // launch without the equipmentTypeId extra.
                binding.rentAccountDescWidget.showTreasureAccountInfo(
                    detail,
                    onEquipmentDetailClick = { equipmentTypeId ->
                        openEquipmentActivity(equipmentTypeId)
                    },
                    viewAllEquipmentClick = {
                        openEquipmentActivity("")
                    },
                    showAccountIntroductionClick = {
                        showGameVideoNotice()
                    },
                )
                binding.rentAccountDescWidget.mTreasureReportCallback = { bean ->
                    viewModel.reportGoods(this@TreasureDetailActivity, bean.accountSeatId ?: "")
                }
                // Reported on every detail emission, so a reload after payment counts as another
                // page view.
                viewModel.reportGoodsToOrderStatistic(
                    detail.accountSeatId.toString(),
                    EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_PAGE_VIEW
                )
                // Runs last, so goPayDialog sees detailBean already updated.
                tryPayDialog(detail)
            }
        }
        // Stores the prize data first, so the button can still show it when fromPage is not "2".
        viewModel.treasurePrizes.observe(this@TreasureDetailActivity) { data ->
            data?.let {
                prizeCode = it
                showPrizeAccount(prizeCode!!)
            }
        }
        requestData()
    }

    /**
     * Registers the pay bus observers against this activity's lifecycle.
     */
    override fun initView() {
        super.initView()
        registerPayObservers()
    }

    /**
     * Forces the status bar colour flag to true whatever the caller passed, then starts in the
     * transparent style.
     */
    override fun overrideStatusBar(
        statusBarColor: Boolean,
        navigationBarColor: Boolean,
        color: Int
    ) {
        postStatusBarPadding()
        super.overrideStatusBar(true, navigationBarColor, color)
        updateTitleBarStyle(1, Color.TRANSPARENT)
    }

    /**
     * The action depends on the button's current text, which updateTreasureStatus sets. Status 0
     * gives "buy now"; status 1 with a winning user gives "see prizes". Any other text does
     * nothing.
     */
    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.tv_rent -> {
                val buttonText = binding.tvRent.text.toString().trim()
                if (buttonText == getStringRes(R.string.str_buy_now)) {
                    createOrder()
                } else if (buttonText == getStringRes(R.string.str_see_prizes)) {
                    prizeCode?.let {
                        showPrizeAccountDialog(it.account ?: "", it.password ?: "")
                    }
                }
            }
        }
    }

    //处理收银台dialog弹窗逻辑
    private fun tryPayDialog(detail: TreasureDetailBean?) {
        // Example: with fromPage "1", the first load opens the dialog. After a payment,
        // skipPayDialog is true, so the reload only clears it, and the next load opens the dialog
        // again.
        if (fromPage == "1") {
            if (!skipPayDialog) {
                goPayDialog(detail)
            } else {
                skipPayDialog = false
            }
        }
    }

    //处理开奖账号dialog弹窗
    private fun showPrizeAccount(prizeCode: TreasurePrizeCodeBean) {
        if (fromPage == "2") {
            val account = prizeCode.account ?: ""
            val password = prizeCode.password ?: ""
            showPrizeAccountDialog(account, password)
        }
    }

    /**
     * Posted so the padding is applied after the view is attached. It pushes the title bar below
     * the status bar.
     */
    private fun postStatusBarPadding() {
        binding.topBarArea.post {
            binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    /**
     * If the order service is absent, only the click event is sent. A successful payment routes to
     * orderRefreshSuccess.
     */
    private fun showTreasurePayDialog(treasureId: String, orderSource: Int) {
        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
            JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL,
            mapOf("hid" to gameId)
        )
        val orderService = OrderRouterLocator.getService()
        orderService?.openOrderWithCategory(
            supportFragmentManager,
            hid = detailBean?.accountSeatId ?: "",
            treasureId = treasureId,
            ec = JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL,
            orderSource = orderSource,
            callback = { onPaySuccess = { bean -> orderRefreshSuccess(bean) } }
        )
    }

    /**
     * Type 1 is the transparent top state with dark status bar icons. Type 3 is the white bar with
     * the visible title, black back icon and light status bar mode.
     */
    private fun updateTitleBarStyle(type: Int, titleBarColor: Int) {
        when (type) {
            1 -> {
                binding.topBarArea.setBackgroundColor(titleBarColor)
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                StatusBarUtils.setStatusBarLightMode(this, false)
            }
            // Type 2 only hides the title and sets the white back icon. Background and status bar
            // mode stay as the last type 1 or 3 call left them.
            2 -> {
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                binding.titleBar.setLeftIcon(drawableOf(R.drawable.icon_back_white1))
            }
            3 -> {
                binding.topBarArea.setBackgroundColor(titleBarColor)
                binding.titleBar.titleView?.visibility = View.VISIBLE
                binding.titleBar.setLeftIcon(drawableOf(R.drawable.ic_arrow_back_black))
                StatusBarUtils.setStatusBarLightMode(this, true)
            }
        }
    }


    private fun setupBannerIndicator() {
        // Runs right after setupBanner in the same posted block, so the listener goes on the
        // shown adapter. An empty banner gets no indicator or listener.
        if (bannerItems.isEmpty()) return
        val spaceBuilder = SpanUtils()
            .append("1/")
        binding.numIndicator.text = spaceBuilder.append(mBannerAdapter.realCount.toString()).create()
        // Tapping a banner item previews that item's image.
        mBannerAdapter.setOnBannerListener(OnBannerListener<VideoUrls> { data, position ->
            openImagePreview(data, position)
        })
    }

    /**
     * Rebuilds bannerItems from the current detailBean. Non-null videos come first, then each
     * image is wrapped as VideoUrls(1, url, ""), with a null url becoming "". Example: 2 videos
     * and 3 images give 5 items in that order.
     */
    private fun setupBanner() {
        bannerItems.clear()
        detailBean?.videoUrls?.also {
            if (it.isNotEmpty()) {
                bannerItems.addAll(it.filterNotNull())
            }
        }
        detailBean?.bannerImgUrls?.also {
            if (it.isNotEmpty()) {
                it.forEach { image ->
                    val videoUrls = VideoUrls(1, image ?: "", "")
                    bannerItems.add(videoUrls)
                }
            }
        }
        binding.banner.addBannerLifecycleObserver(this)
        mBannerAdapter = GameVideoBannerAdapter(this, bannerItems, 0)
        binding.banner.setAdapter(mBannerAdapter)
        //滑动当前
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Example: selecting position 2 sets the indicator to "3/" plus realCount and
            // highlights thumbnail 2 in the title widget.
            override fun onPageSelected(position: Int) {

                detailBean?.accountSeatId?.also {
                    EventTracking.eventClickRentDetailSlidePic(goodsId = it)
                }
                if (mBannerAdapter.realCount > 0) {
                    val realPosition = when {
                        position + 2 > mBannerAdapter.realCount -> {
                            mBannerAdapter.realCount
                        }
                        position + 2 == mBannerAdapter.realCount -> {
                            mBannerAdapter.realCount
                        }
                        else -> {
                            (position + 2) % mBannerAdapter.realCount
                        }
                    }

                    val spaceBuilder = SpanUtils()
                        .append("${position + 1}/")
                    binding.numIndicator.text = spaceBuilder.append(mBannerAdapter.realCount.toString()).create()
                    binding.rentAccountTitleWidget.selectImage(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        val spaceBuilder = SpanUtils()
            .append("1/")
        // Resets the indicator to the first page for the newly set adapter.
        binding.numIndicator.text = spaceBuilder.append(mBannerAdapter.realCount.toString()).create()
    }

    /**
     * The browser gets a one-item list holding only the tapped item's imgUrl, so it opens at index
     * 0 with its indicator hidden.
     */
    private fun openImagePreview(data: VideoUrls, position: Int) {
        val images = ArrayList<String?>()
        images.add(data.imgUrl)
        val context = this
        MNImageBrowser.with(context)
            .setImageEngine(GlideImageLoader())
            .setImageList(ArrayList(images))
            .setCurrentPosition(0)
            .setFullScreenMode(true)
            .setIndicatorHide(true)
            .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
            .show(binding.banner)
    }

    /**
     * Both layouts are made visible first, so each reload starts from the same state before the
     * status branches hide parts.
     */
    private fun updateTreasureStatus(detail: TreasureDetailBean?) {
        if (detail == null) {
            return
        }
        binding.lotteryStateLayout.visibility = View.VISIBLE
        binding.bottomActions.visibility = View.VISIBLE
        when (detail.treasureStatus) {
            0 -> {
                binding.lotteryStateLayout.visibility = View.GONE
                binding.tvRent.text = getStringRes(R.string.str_buy_now)
                // Null counts are treated as 0. Example: num 10 and saleNum 10 give remain 0,
                // which hides the bottom actions.
                val remain = (detail.num ?: 0) - (detail.saleNum ?: 0)
                if (remain > 0) {
                    binding.bottomActions.visibility = View.VISIBLE
                } else {
                    binding.bottomActions.visibility = View.GONE
                }
            }

            1 -> {
                val title = getStringRes(R.string.str_winning_users)
                val name = detail.lotteryUserName ?: ""
                val spannable = SpannableStringBuilder(title + name)
                // userLotteryStatus 1 shows the losing state, 2 the winning state with the "see
                // prizes" button, and any other value the not-yet-drawn state.
                when (detail.userLotteryStatus) {
                    1 -> {
                        binding.tvTipStateDesc.visibility = View.VISIBLE
                        binding.winLayout.visibility = View.GONE
                        binding.bottomActions.visibility = View.GONE
                        binding.lotteryState.setImageDrawable(resources.getDrawable(R.drawable.icon_detail_state_lose))
                        binding.tvTipStateDesc.text = getStringRes(R.string.str_sorry_no_win)
                    }
                    2 -> {
                        binding.tvTipStateDesc.visibility = View.GONE
                        binding.winLayout.visibility = View.VISIBLE
                        binding.lotteryState.setImageDrawable(resources.getDrawable(R.drawable.icon_detail_state_win))
                        binding.tvRent.text = getStringRes(R.string.str_see_prizes)
                        // Colours only the name part. Example: a 5-character title and the name
                        // "abc" give the span [5, 8).
                        spannable.setSpan(
                            ForegroundColorSpan(getColorRes(R.color.color_ff5c83)),
                            title.length,
                            name.length + title.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    else -> {
                        binding.lotteryInfoLayout.visibility = View.GONE
                        binding.bottomActions.visibility = View.GONE
                        binding.lotteryState.setImageDrawable(resources.getDrawable(R.drawable.icon_detail_state_no_open))
                    }
                }
                binding.winCodeTv.text = getStringRes(R.string.str_winning_code) + detail.lotteryCode
                binding.winUserTv.text = spannable
            }
        }
        // Uses the treasureId argument rather than the one in the detail.
        if (detail.treasureStatus == 1 && detail.userLotteryStatus == 2) {
            //当前用户中奖，请求获取开奖账号
            viewModel.getTreasurePrizes(treasureId)
        }
    }

    /**
     * The attribute list goes into RentEquipStore under gameId before launching, for the equipment
     * screen to use with the "rentId" extra.
     */
    private fun openEquipmentActivity(equipmentTypeId: String) {
        detailBean?.let { gameDetail ->
            gameDetail.gameAttributeList?.let {
                RentEquipStore.setEquip(gameId.toString(), it)
            }
        }
        val intent = Intent(this@TreasureDetailActivity, RentAccountEquipmentActivity::class.java)
        intent.putExtra("rentId", gameId)
        if (equipmentTypeId.isNotEmpty()) {
            intent.putExtra("equipmentTypeId", equipmentTypeId)
        }
        startActivity(intent)
    }

    /**
     * Pending banner callbacks are removed before the banner is destroyed, and the equipment
     * session for gameId is cleared. The browse event is sent through the duration tracker after
     * super.onDestroy.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        binding.banner.destroy()
        GSYVideoManager.releaseAllVideos()
        RentEquipStore.removeRentSession(gameId)
        super.onDestroy()
        PageBrowseDurationTracking.finishTracking(TreasureDetailActivity::class.java.name) { milliseconds ->
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RENT_DETAIL.browseAnalytics(
                JJEventAnalytics.EventCategory.EC_RECHARGE,
                mapOf("hid" to gameId, "source" to fromPage)
            )
        }
    }

    override fun getViewBinding(): ActivityTreasureDetailBinding {
        return ActivityTreasureDetailBinding.inflate(layoutInflater)
    }

    //创建订单
    private fun createOrder(orderSource: Int = 21) {
        // The fallback "0" is non-empty, so the statistic is skipped only when accountSeatId is an
        // empty string.
        val accountSeatId = detailBean?.accountSeatId ?: "0"
        if (accountSeatId.isNotEmpty()) {
            viewModel.reportGoodsToOrderStatistic(
                accountSeatId,
                EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_CLICK_CREATE_ORDER
            )
        }
        val accessToken = userCache.string("user_token")
        if (!accessToken.isNullOrEmpty()) {
            val treasureId = detailBean?.treasureId ?: "0"
            showTreasurePayDialog(treasureId, orderSource)
        } else {
            LoginServiceHolder.getService()
                ?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL,
                    "夺宝详情页-下单",
                    1
                )
        }
    }

    /**
     * The statistic uses detailBean, while the order uses the passed detail. A missing id or
     * treasureId is sent as "0".
     */
    fun goPayDialog(treasureDetail: TreasureDetailBean?, orderSource: Int = 21) {
        val accountSeatId = detailBean?.accountSeatId ?: "0"
        if (accountSeatId.isNotEmpty()) {
            viewModel.reportGoodsToOrderStatistic(
                accountSeatId,
                EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_CLICK_CREATE_ORDER
            )
        }
        val orderService = OrderRouterLocator.getService()
        orderService?.openOrderByDate(
            supportFragmentManager,
            hid = treasureDetail?.accountSeatId ?: "0",
            treasureId = treasureDetail?.treasureId ?: "0",
            ec = JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL.name,
            orderSource = orderSource,
            callback = {
                onPaySuccess = { orderVO ->
                    orderRefreshSuccess(orderVO)
                }
            }
        )
    }

    /**
     * The detail is always reloaded. The codes dialog appears only when lotteryCodes is non-null,
     * and its callback reopens the pay dialog with the latest detailBean.
     */
    fun orderRefreshSuccess(orderVO: TreasureOrderVO) {
        skipPayDialog = true
        viewModel.getTreasureDetail(this@TreasureDetailActivity, treasureId)
        orderVO.lotteryCodes?.let { codes ->
            val homeService = HomeRouterFacade.getService()
            homeService?.showHomeDialog(
                supportFragmentManager,
                codes.to()
            ) {
                if (detailBean != null) {
                    goPayDialog(detailBean)
                }
            }
        }
    }

    /**
     * Passes the detail's accountMemo to the notice dialog. Both of its callbacks are empty.
     */
    fun showGameVideoNotice() {
        val dialog = GameVideoNotice2Dialog()
        val bundle = Bundle()
        bundle.putString("accountMemo", detailBean?.accountMemo)
        dialog.arguments = bundle
        dialog.setCancelCallback {

        }
        dialog.setConfirmCallback {
        }
        dialog.show(supportFragmentManager)
    }

    fun requestData() {
        viewModel.getTreasureDetail(this@TreasureDetailActivity, treasureId)
    }

    /**
     * Builds a new dialog from the given account and password on each call.
     */
    private fun showPrizeAccountDialog(account: String, password: String) {
        val dialog = PrizeAccountDialog.newInstance(account, password)
        if (!dialog.isShowingToUser) {
            dialog.show(supportFragmentManager)
        }
    }

    override fun onStart() {
        super.onStart()
        PageBrowseDurationTracking.pageVisible(TreasureDetailActivity::class.java.name)
        stayStartTime = System.currentTimeMillis()
    }

    /**
     * Example: onStart at 10_000 ms and onStop at 25_000 ms report a stay of 15_000 ms. Nothing is
     * reported before a detail with accountSeatId has loaded.
     */
    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(TreasureDetailActivity::class.java.name)
        detailBean?.accountSeatId?.also {
            EventTracking.eventClickRentDetailStayTime(
                goodsId = it,
                inTime = System.currentTimeMillis() - stayStartTime
            )
        }
    }

    /**
     * A member extension, usable only inside this class. It copies the list into a new ArrayList
     * for showHomeDialog.
     */
    fun List<String>.to(): ArrayList<String> {
        return ArrayList(this)
    }

    /**
     * Both observers are tied to this activity's lifecycle. Only the second event leads to an
     * action.
     */
    private fun registerPayObservers() {
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success", Boolean::class.java, this,
            Observer {
                onRechargeSuccess(it)
            }
        )
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this,
            Observer {
                onOrderAutoRecharge(it)
            }
        )
    }

    private fun onRechargeSuccess(success: Boolean?) {
    }

    /**
     * The bundle is ignored; it always creates an order with source 24.
     */
    private fun onOrderAutoRecharge(bundle: Bundle?) {
        createOrder(24)
    }

}
