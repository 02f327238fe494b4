/*
 * Shows the detail page for one account listing, named by the "id" argument, and lets the user
 * rent it, save it as a favourite, share it, read comments and browse its media. The view model
 * loads the detail, and the goodsDetailLiveData observer caches it in goodsDetail and fills in
 * every section: the title widget, the delayed banner, the bottom rent button, the favourite
 * state, the share style and the optional game info. Click handlers read viewModel.goodsDetail,
 * while the dialogs, banner and tracking read the cached field. loadBannerData must run before
 * setupBannerIndicator, because it assigns the lateinit adapter. The lifecycle callbacks reset
 * pageStartTime and report how long the page was viewed.
 */
package com.quamedex.modulerent.ui.rent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.RecommendGame
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.ChinaGameVideoDescAdapter
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.widget.TradeAccountProcessDialog
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.GameVideoNotice2Dialog
import com.quamedex.modulerent.ui.widget.GameVideoNoticeDialog
import com.quamedex.modulerent.util.RentEquipStore
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.hw.ycshareelement.transition.ShareElementInfo
import com.noober.background.drawable.DrawableCreator
import com.youth.banner.listener.OnPageChangeListener
import shape.ShapeDrawableUtils
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator
import com.hw.ycshareelement.transition.IShareElements
import com.hw.ycshareelement.YcShareElement
import router.UserRouterFacade
import java.util.ArrayList
import kotlin.math.abs
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.ccj.client.android.analytics.e_2

/**
 * 租号-账号交易-购买详情
 */
@Route(path = "/rent/account_trade_detail")
class AccountTradeDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(),
    OnLazyClickListener,
    IShareElements {
    /**
     * Rent id read from the intent extra "id". It serves as the detail and comment load key, the
     * tracking id, the RentEquipStore session key and part of the shared-element transition name.
     */
    internal val idArg: String by argString("id")

    @Autowired(
        name = "id",
        desc = "货架ID"
    )
    @JvmField
    var idByARouter: String = ""

    /**
     * Source page read from the "from_page" extra; onDestroy sends it as "source" in the
     * browse-duration event.
     */
    private val fromPageArg: String by argString("from_page")

    @Autowired(
        name = "from_page",
        desc = "页面来源"
    )
    @JvmField
    var fromPageByARouter: String = ""

    /**
     * When true, the order sheet opens through openOrderByHid each time the detail observer runs
     * with a non-empty seat id.
     */
    private val autoShowArg: Boolean by argBoolean("autoShow")

    @Autowired(
        name = "autoShow",
        desc = "是否自动弹出下单弹窗"
    )
    @JvmField
    var autoShowByARouter: Boolean = false

    /**
     * Passed only to the automatic openOrderByHid call; an absent extra comes through as whatever
     * argString yields.
     */
    private val reservationHoursArg: String by argString("reservation_hours")
    /**
     * When true, initView hides the rent button and bottom control card and shows the share
     * container.
     */
    private val accountListPageArg: Boolean by argBoolean("accountListPage")
    /**
     * A non-empty value selects the shop-detail tracking events instead of the plain goods events,
     * and it is forwarded as the source to the order calls.
     */
    private val kolInfoIdArg: String by argString("kolInfoId")
    private val orderSourceArg: Int by argInt("orderSource")
    /**
     * Scroll offset below which the title bar stays transparent (mode 1).
     */
    private val titleBarHeight: Int by lazy { getDimension(R.dimen.toolbar_height).toInt() }
    /**
     * Scroll offset at or above which the title bar turns fully white (mode 3); offsets between
     * the two thresholds use mode 2.
     */
    private val dp110: Int by lazy { getDimension(R.dimen.dp110).toInt() }

    /**
     * Interpolates between transparent and white for the colour handed to updateTitleBar in mode
     * 2.
     */
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    /**
     * Mirrors the expand or contract state of the game description: the text view's listener
     * updates it and the container click reads it to pick the opposite state.
     */
    private var statusType: StatusType = StatusType.STATUS_CONTRACT
    /**
     * Banner items: videos first, then each banner image wrapped as VideoUrls(1, url, "").
     * loadBannerData clears and rebuilds the list.
     */
    private val videoUrlList = mutableListOf<VideoUrls>()

    private val rentDetailTag = "RentDetailActivity"

    /**
     * Assigned only in loadBannerData; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBannerAdapter: GameVideoBannerAdapter
    private val itemSpacing: Int by lazy { dpToPx(8f) }
    /**
     * Reset in initView, onStart and onResume; onStop subtracts it from the current time to get
     * the stay time in milliseconds.
     */
    private var pageStartTime: Long = 0
    /**
     * Latest bean from goodsDetailLiveData, null until the first emission. Dialogs, sharing, the
     * banner and tracking read it.
     */
    private var goodsDetail: GoodsDetailBean? = null
    var context: Activity = this
    /**
     * Recreated on every non-null gameRateLiveData result; the commentsLiveData observer shows it
     * or feeds it pages.
     */
    var commentsDialog: CommentsDialog? = null

    /**
     * Always passes translucent = true whatever the caller asks for, so content draws under the
     * status bar. setupTitleBarPadding pushes the top bar below it, and the page starts in
     * transparent mode 1.
     */
    override fun overrideStatusBar(translucent: Boolean, lightText: Boolean, statusColor: Int) {
        setupTitleBarPadding()
        super.overrideStatusBar(true, lightText, statusColor)
        updateTitleBar(1, Color.TRANSPARENT)
    }

    /**
     * Any "pay_recharge_success" event closes the page with a fade transition, whatever its
     * Boolean payload.
     */
    private fun handleRechargeSuccess(isSuccess: Boolean?) {
        finish()
        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }

    /**
     * 充值成功且需要立即下单
     */
    private fun handleOrderAfterRecharge(bundle: Bundle) {
        // Uses the view model's detail. Nothing opens until it has a non-empty accountSeatId.
        // Missing bundle keys become "" for reservation_hours and 0 for portfolioPriceStatus (the
        // getInt default). Unlike the auto-show call, the flag argument here is true.
        val data = viewModel.goodsDetail
        val accountSeatId = data?.accountSeatId ?: ""
        if (accountSeatId.isNotEmpty()) {
            OrderRouterLocator.getService()?.openOrderByHid(
                supportFragmentManager,
                accountSeatId,
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                bundle.getString("reservation_hours") ?: "",
                bundle.getInt("portfolioPriceStatus"),
                true,
                orderSourceArg,
                kolInfoIdArg,
            )
        }
    }

    private fun showRecommendation(recommend: RecommendGame) {
        // imgType 0 selects the three-picture widget; any other value uses the single display
        // widget. Only the chosen widget is made visible, and neither is hidden again.
        if (recommend.imgType == 0) {
            binding.rentAccountDisplay3PicWidget.visibility = View.VISIBLE
            binding.rentAccountDisplay3PicWidget.setRentRecomendationData2(recommend)
        } else {
            binding.rentAccountDisplayWidget.visibility = View.VISIBLE
            binding.rentAccountDisplayWidget.setRentRecomendationData2(recommend)
        }
    }

    private fun updateRentButton(bean: GoodsDetailBean) {
        // Fades the bottom bar in only if it is not already visible. Visibility flips to VISIBLE
        // at animation start, so the fade runs on a shown view.
        if (binding.bottomActions.visibility != View.VISIBLE) {
            binding.bottomActions.animate().alpha(1f)
                .setDuration(200).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.bottomActions.visibility = View.VISIBLE
                    }
                }).start()
        }

        // gameStatus is checked before the seat status: 1 shows maintenance and 2 shows removed,
        // both disabled. For example, gameStatus 2 with accountSeatStatus 0 still gives a disabled
        // "removed" button.
        if (bean.gameStatus == 1) {
            binding.rentText.isEnabled = false
            binding.rentText.background = ShapeDrawableUtils.disabledShape(this)
            binding.rentText.setText(R.string.str_state_maintenance)
            binding.rentText.setTextColor(getColorRes(R.color.color_df_gray_disable_text))
            binding.rentCountdownContainer.visibility = View.GONE
        } else if (bean.gameStatus == 2) {
            binding.rentText.isEnabled = false
            binding.rentText.background = ShapeDrawableUtils.disabledShape(this)
            binding.rentText.setText(R.string.str_state_removed)
            binding.rentText.setTextColor(getColorRes(R.color.color_df_gray_disable_text))
            binding.rentCountdownContainer.visibility = View.GONE
        } else {
            val itemAccountInfoBean = bean
            // Seat status decides the button only when the game is neither in maintenance nor
            // removed. Only status 0 enables it.
            when (itemAccountInfoBean.accountSeatStatus) {
                0 -> // 账号状态0:可正常使用
                {
                    binding.rentText.isEnabled = true
                    binding.rentText.background = ShapeDrawableUtils.enabledShape(this)
                    binding.rentText.setText(R.string.str_rent_now)
                    binding.rentText.setTextColor(getColorRes(R.color.color_df_white))
                    binding.rentCountdownContainer.visibility = View.GONE
                }
                1 -> // 1:租赁中
                {
                    binding.rentText.isEnabled = false
                    binding.rentText.background = ShapeDrawableUtils.activeShape(this)
                    binding.rentText.setText(R.string.str_state_renting)
                    binding.rentText.setTextColor(getColorRes(R.color.color_df_white))
                    // The countdown appears only for a positive remaining time, given in seconds
                    // and multiplied to milliseconds, so 90 becomes 90000 ms. When it finishes,
                    // the detail reloads and the observer rebuilds the button from the new status.
                    if (itemAccountInfoBean.rentRemainTime > 0L) {
                        binding.rentCountdownContainer.visibility = View.VISIBLE
                        binding.easyCountDownTimer.setEasyCountDownListener(object : EasyCountDownTextureView.CountDownListener2 {
                            override fun onStart() {}

                            override fun onCancel() {}

                            override fun onFinish() {
                                viewModel.loadRentDetail(idArg)
                            }

                            override fun onTick(millis: Long) {}
                        })
                        // Each call replaces the listener and restarts the timer with the new
                        // remaining time.
                        binding.easyCountDownTimer.setTimeMillisInFuture(itemAccountInfoBean.rentRemainTime * 1000L)
                        binding.easyCountDownTimer.start()
                    } else {
                        binding.rentCountdownContainer.visibility = View.GONE
                    }
                }
                2 -> // 2:投诉中
                {
                    binding.rentText.isEnabled = false
                    binding.rentText.background = ShapeDrawableUtils.disabledShape(this)
                    binding.rentText.setText(R.string.str_state_complaining)
                    binding.rentText.setTextColor(getColorRes(R.color.color_df_gray_disable_text))
                    binding.rentCountdownContainer.visibility = View.GONE
                }
                -1 -> {
                    binding.rentText.isEnabled = false
                    binding.rentText.background = ShapeDrawableUtils.disabledShape(this)
                    binding.rentText.setText(R.string.str_state_removed)
                    binding.rentText.setTextColor(getColorRes(R.color.color_df_gray_disable_text))
                    binding.rentCountdownContainer.visibility = View.GONE
                }
                else -> {
                    val decorationText = getStringRes(R.string.str_rent_disable)
                    binding.rentText.setEnabled(false)
                    binding.rentText.background = ShapeDrawableUtils.disabledShape(this)
                    binding.rentText.text = decorationText
                    binding.rentText.setTextColor(getColorRes(R.color.color_df_gray_disable_text))
                    binding.rentCountdownContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun setTransition(hid: String) {
        // Shared-element matching uses this name, built as "game_icon:" plus the rent id, on the
        // banner view.
        ViewCompat.setTransitionName(binding.banner, "game_icon:$hid")
        YcShareElement.setEnterTransitions(this, this)
    }

    /**
     * 设置标题栏模式
     * - 1：透明模式
     * - 2：渐变过渡
     * - 3：白色模式
     */
    private fun updateTitleBar(mode: Int, color: Int) {
        // Modes 1 and 3 set the bar colour and status-bar icon mode. Mode 2 changes only the title
        // visibility and back icon, leaving the background and status-bar mode as the previous
        // mode set them.
        when (mode) {
            1 -> {
                binding.topBarArea.setBackgroundColor(color)
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                StatusBarUtils.setStatusBarLightMode(this, false)
            }
            2 -> {
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                binding.titleBar.setLeftIcon(drawableOf(R.drawable.icon_back_white1))
            }
            3 -> {
                binding.topBarArea.setBackgroundColor(color)
                binding.titleBar.titleView?.visibility = View.VISIBLE
                binding.titleBar.setLeftIcon(drawableOf(R.drawable.ic_arrow_back_black))
                StatusBarUtils.setStatusBarLightMode(this, true)
            }
        }
    }

    private fun setupBannerIndicator() {
        // This early return also guards the lateinit mBannerAdapter. It runs right after
        // loadBannerData in the same posted block, so the listener goes on the shown adapter.
        if (videoUrlList.isEmpty()) return
        // Starts the counter at "1/N", where N is the adapter's real item count.
        binding.numIndicator.text = SpanUtils().append("1/").append(mBannerAdapter.realCount.toString()).create()
        // Tapping a banner item opens a full-screen browser holding just that item's imgUrl, at
        // position 0, animated from the banner view.
        mBannerAdapter.setOnBannerListener { video: VideoUrls, _ ->
            val urlList: MutableList<String> = ArrayList()
            urlList.add(video.imgUrl)
            com.maning.imagebrowserlibrary.MNImageBrowser.with(this@AccountTradeDetailActivity)
                .setImageEngine(GlideImageLoader())
                .setImageList(ArrayList(urlList))
                .setCurrentPosition(0)
                .setFullScreenMode(true)
                .setIndicatorHide(true)
                .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                .show(binding.banner)
        }
    }

    private fun requestGameInfoIfNeeded(goodsBean: GoodsDetailBean) {
        // Only issuePlace 45 triggers the game info request; its result reaches bindChinaGameInfo
        // through chinaGameInfoLiveData.
        if (goodsBean.issuePlace == 45) {
            viewModel.loadChinaGameInfo(goodsBean.gameId)
        }
    }

    /**
     * Passes the cached accountMemo, which is null while the detail has not arrived.
     */
    fun showGameVideoNotice2Dialog() {
        val noticeMsgDialog = GameVideoNotice2Dialog()
        val argBg = Bundle()
        argBg.putString("accountMemo", goodsDetail?.accountMemo)
        noticeMsgDialog.arguments = argBg
        noticeMsgDialog.setCancelCallback {
        }
        noticeMsgDialog.setConfirmCallback {
        }
        noticeMsgDialog.show(supportFragmentManager)
    }

    private fun showGameVideoNoticeDialog() {
        val noticeMsgDialog = GameVideoNoticeDialog()
        val argBg = Bundle()
        noticeMsgDialog.arguments = argBg
        noticeMsgDialog.setConfirmCallback {
        }
        noticeMsgDialog.setCancelCallback {
        }
        noticeMsgDialog.show(supportFragmentManager)
    }

    /**
     * Records the rent click, and the shop-order event only when jjSource is non-empty, then opens
     * the order sheet by goods id. Precondition: viewModel.goodsDetail must be set, or the !!
     * throws.
     */
    internal fun placeOrder(goodsId: String, jjSource: String?) {
        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
            mapOf("hid" to idArg),
        )

        if (!jjSource.isNullOrEmpty()) {
            EventTracking.eventShopDetailOrder(idArg)
        }

        OrderRouterLocator.getService()?.openOrderByGoods(
            supportFragmentManager,
            goodsId,
            viewModel.goodsDetail!!,
            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
            "",
            0,
            false,
            orderSourceArg,
            jjSource ?: "",
        )
    }

    private fun updateShareImageWithFallback(url: String?) {
    }

    private fun showShareDialog() {
        // Bottom-sheet dialog whose height wraps the share layout.
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        val customView = dialog.customView(R.layout.rent_dialog_share, scrollable = true, noVerticalPadding = true)
        dialog.show()

        val root = customView.getCustomView()
        root.post {
            // Posted so measuredHeight is known after layout. The peek height is twice the content
            // height, larger than the sheet, so it opens fully.
            val half = root.measuredHeight * 2
            dialog.setPeekHeight(half)
        }

        root.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dialog.dismiss()
        }
        root.findViewById<RelativeLayout>(R.id.facebookContainer)?.setOnClickListener {
            // The link is Api.baseUrl followed by "m/", the country string,
            // "/game/account/detail/" and the seat id. Nothing is shared while goodsDetail is
            // null, but the dialog is still dismissed.
            goodsDetail?.let {
                UserRouterFacade.getService()?.shareLink(
                    String.format("PlayHub-%s", it.accountTitle ?: ""),
                    String.format(
                        "%sm/%s/game/account/detail/%s",
                        Api.baseUrl, resources.getString(R.string.app_share_from_country),
                        goodsDetail!!.accountSeatId
                    ),
                    it.accountMemo
                )
            }
            dialog.dismiss()
        }

        root.findViewById<RelativeLayout>(R.id.copyLinkContainer)?.setOnClickListener {
            goodsDetail?.let {
                val shareUrl = String.format(
                    "%sm/%s/game/account/detail/%s",
                    Api.baseUrl,
                    resources.getString(R.string.app_share_from_country),
                    goodsDetail!!.accountSeatId
                )
                // A toast appears only when ClipboardHelper reports the copy succeeded.
                if (ClipboardHelper.copyText(this, shareUrl)) {
                    R.string.str_copy_success.showToast()
                }
            }
            dialog.dismiss()
        }
    }

    private fun showTradeAccountProcessDialog() {
        // "count" goes into the bundle only when dailyNumMax is non-null, so the dialog sees no
        // key otherwise.
        val dailyNumMax: Int? = goodsDetail?.dailyNumMax
        val noticeMsgDialog = TradeAccountProcessDialog()
        val bundle = Bundle().apply {
            putString("hid", goodsDetail?.accountSeatId)
            if (dailyNumMax != null) {
                putInt("count", dailyNumMax)
            }
        }
        noticeMsgDialog.arguments = bundle

        // The dialog's extra callback makes the rent button visible again.
        noticeMsgDialog.setExtraCallback {
            binding.rentText.visibility = View.VISIBLE
        }
        // On confirm, an order opens only for a non-empty seat id. The kol id picks the tracking
        // event, then the order sheet opens by goods id with kolInfoIdArg as the source.
        noticeMsgDialog.setCallback {
            val data = viewModel.goodsDetail
            val alt = data?.accountSeatId ?: ""
            if (alt.isNotEmpty()) {
                if (!kolInfoIdArg.isNullOrEmpty()) {
                    EventTracking.eventShopDetailOrder(idArg)
                } else {
                    EventTracking.eventClickOrderBtn(idArg)
                }

                JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    mapOf("hid" to idArg),
                )

                OrderRouterLocator.getService()?.openOrderByGoods(
                    supportFragmentManager,
                    alt,
                    viewModel.goodsDetail!!,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    "",
                    0,
                    false,
                    orderSourceArg,
                    kolInfoIdArg,
                )
            }
        }

        noticeMsgDialog.show(supportFragmentManager)
    }

    /**
     * Stores the attribute list in RentEquipStore under idArg before starting the equipment
     * screen, which gets that id as "rentId"; onDestroy removes the session. An empty
     * equipmentTypeId leaves that extra out.
     */
    internal fun openEquipmentList(equipmentTypeId: String) {
        val detail = viewModel.goodsDetail
        detail?.gameAttributeList?.let {
            RentEquipStore.setEquip(idArg, it)
        }
        val intent = Intent(this, RentAccountEquipmentActivity::class.java)
        intent.putExtra("rentId", idArg)
        if (equipmentTypeId.isNotEmpty()) {
            intent.putExtra("equipmentTypeId", equipmentTypeId)
        }
        startActivity(intent)
    }

    private fun updateShareButton(bean: GoodsDetailBean) {
        val sellStatus = bean.accountSeatStatus
        // Statuses -3, -2, -1 and 3 get the greyed share style and no click listener. Any other
        // status attaches a listener that opens the share sheet.
        if (sellStatus == -3 || sellStatus == -2 || sellStatus == -1 || sellStatus == 3) {
            val unSelectDrawable: Drawable = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(
                    this,
                    R.drawable.rent_share_btn_unable_bg
                ))
                .build()

            binding.shareContainer.background = unSelectDrawable
            val shareEnableDrawable = ContextCompat.getDrawable(this, R.drawable.rent_ic_share_unable)
            binding.shareText.setCompoundDrawablesWithIntrinsicBounds(shareEnableDrawable, null, null, null)
            binding.shareText.setTextColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
        } else {
            binding.shareContainer.setOnClickListener {
                showShareDialog()
            }
        }
    }

    /**
     * Posted so it runs once the view is laid out; the top padding equals the status-bar height
     * because the window is translucent.
     */
    private fun setupTitleBarPadding() {
        binding.topBarArea.post {
            binding.topBarArea.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    /**
     * Starts the stay-time clock, binds the transition name and applies the list-page layout. It
     * registers the event-bus observers and sends the entry event, a shop event when a kol id is
     * present and a goods-browse event otherwise.
     */
    override fun initView() {
        super.initView()
        pageStartTime = System.currentTimeMillis()
        setTransition(idArg)
        if (accountListPageArg) {
            binding.rentText.visibility = View.GONE
            binding.bottomControlCard.visibility = View.GONE
            binding.shareContainer.visibility = View.VISIBLE
        }
        initLiveDataObservers()
        registerAfterLoginObserver()
        if (!kolInfoIdArg.isNullOrEmpty()) {
            EventTracking.eventEnterShopDetail(idArg)
        } else {
            EventTracking.eventBrowseGoodsDetail(idArg)
        }
    }

    /**
     * Also writes collectStatus back into viewModel.goodsDetail, so the next toggle sends the
     * current state. For example, with status 0 a tap calls toggleCollect(false, id); a true
     * result sets status 1 and plays the animation.
     */
    private fun updateFavoriteState(isFavorite: Boolean) {
        if (isFavorite) {
            binding.collectText.setText(R.string.str_favourite_complete)
            binding.collectAnimation.progress = 1.0f
            binding.collectAnimation.playAnimation()
            val data = viewModel.goodsDetail
            if (data != null) data.collectStatus = 1
        } else {
            binding.collectAnimation.cancelAnimation()
            binding.collectText.setText(R.string.str_favourite)
            binding.collectAnimation.progress = 0.0f
            val data = viewModel.goodsDetail
            if (data != null) data.collectStatus = 0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // Both views go through onLazyClick, which dispatches by view id.
        binding.rentText.setOnClickListener(this)
        binding.collectAnimation.setOnClickListener(this)

        binding.serviceContainer.setOnClickListener {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf("click_element" to "点击详情页客服中心"),
            )

            UserRouterFacade.getService()?.toClientService()
        }
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {}
        })

        // Uses the absolute screen y of contentLayout as the scroll offset. With, for example,
        // titleBarHeight 150 and dp110 330: offset 100 gives mode 1, offset 200 gives mode 2 with
        // fraction 1 - 200/330 ≈ 0.39, and offset 400 gives mode 3. If titleBarHeight is not below
        // dp110, mode 2 never occurs.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            val location = IntArray(2)
            // 获取game_icon_layout在屏幕中的位置
            binding.contentLayout.getLocationOnScreen(location)

            val topMargin = abs(location[1])

            if (topMargin < titleBarHeight) {
                updateTitleBar(1, Color.TRANSPARENT)
            } else {
                if (topMargin < dp110 && titleBarHeight <= (topMargin)) {
                    val fraction = 1 - topMargin * 1.0f / dp110
                    val currentColor = argbEvaluator.evaluate(fraction, Color.TRANSPARENT, Color.WHITE)
                    updateTitleBar(2, currentColor)
                } else if (topMargin >= dp110) {
                    updateTitleBar(3, Color.WHITE)
                }
            }
        }

        // Tracks the insurance click with the seat id when the detail is known, then shows the
        // notice dialog.
        binding.gameVideoNoticeLayout.setOnClickListener {
            goodsDetail?.accountSeatId?.let { hid ->
                EventTracking.eventClickRentDetailInsurance(hid)
            }

            showGameVideoNoticeDialog()
        }

        // Each coupon-reward emission opens the trade process dialog.
        viewModel.couponRewardLiveData.observe(this) {
            showTradeAccountProcessDialog()
        }

        // Runs on every detail emission, including the reload after the countdown finishes, so
        // everything below must tolerate repeating.
        viewModel.goodsDetailLiveData.observe(this) { goodsDetail ->
            this.goodsDetail = goodsDetail
            // videoFreeTrialStatus 1 and 2 report the same browse event; other values report
            // nothing.
            if (this.goodsDetail?.videoFreeTrialStatus == 1) {
                EventTracking.reportGoodsBrowse(
                    mutableMapOf(
                        "accountSeatId" to idArg,
                        "flowNodeRemark" to "浏览激励视频货架详情"
                    )
                )
            } else if (this.goodsDetail?.videoFreeTrialStatus == 2) {
                EventTracking.reportGoodsBrowse(
                    mutableMapOf(
                        "accountSeatId" to idArg,
                        "flowNodeRemark" to "浏览激励视频货架详情"
                    )
                )
            }

            // For status 2, the rent button is shown only when the seat is renting or the user is
            // logged out; otherwise its visibility is left unchanged. All other values show it.
            if (this.goodsDetail?.videoFreeTrialStatus == 2) {
                if (this.goodsDetail?.accountSeatStatus == 1 || !QuameDexApplication.getInstance().isLogin()) {
                    binding.rentText.visibility = View.VISIBLE
                }
            } else {
                binding.rentText.visibility = View.VISIBLE
            }

            // 账号不可租时展示推荐
            val accountSeatStatus = goodsDetail.accountSeatStatus
            // Recommendations appear only for seat statuses 1, 2 and -1, the states in which the
            // account cannot be rented.
            if (accountSeatStatus == 1 || accountSeatStatus == 2 || accountSeatStatus == -1) {
                goodsDetail.recommend?.let { showRecommendation(it) }
            }

            goodsDetail.accountTitle?.let {
                binding.titleBar.setTitle(SpannableString(it))
            }
            // The banner is built 600 ms after the detail arrives, and setupBannerIndicator runs
            // right after it. startTransition below runs first, before mBannerAdapter is assigned.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                loadBannerData()
                setupBannerIndicator()
            }, 600)
            // Starts the pending shared-element transition now that the data is bound.
            YcShareElement.postStartTransition(this)

            binding.rentAccountTitleWidget.setRentData(goodsDetail)
            binding.rentAccountTitleWidget.setGameId(idArg)
            binding.rentAccountTitleWidget.setImageCallback { _, _ ->

            }

            // Button state, favourite state and account info are rebuilt from this emission.
            updateRentButton(goodsDetail)
            // 初始化收藏状态
            updateFavoriteState(goodsDetail.collectStatus == 1)
            binding.rentAccountDescWidget.showAccountInfo(
                goodsDetail,
                { },
                { },
                { },
            )
            // 获取评论
            viewModel.loadGameCommentAndRate(idArg)

            // 进入界面后自动弹出下单弹窗
            if (autoShowArg) {
                // Skipped when the seat id is empty. Otherwise it opens by hid with the
                // reservation hours from the intent, a 0 price status and a false flag.
                val goodsId = goodsDetail.accountSeatId
                if (goodsId.isNotEmpty()) {
                    OrderRouterLocator.getService()?.openOrderByHid(
                        supportFragmentManager,
                        goodsId,
                        JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                        reservationHoursArg,
                        0,
                        false,
                        orderSourceArg,
                        kolInfoIdArg,
                    )
                }
            }
            // 根据状态更新分享按钮样式
            updateShareButton(goodsDetail)
            // 请求游戏信息
            requestGameInfoIfNeeded(goodsDetail)
        }
        // 监听收藏结果
        viewModel.favouriteLiveData.observe(
            this
        ) { isFavorite ->
            updateFavoriteState(isFavorite)
        }
        // The load starts after the observers above are attached, so its result is handled by
        // them.
        viewModel.loadRentDetail(idArg)
        // 设置评论回调
        viewModel.gameRateLiveData.observe(this) { commentAndRateEntity ->
            if (commentAndRateEntity != null) {
                // A fresh dialog per rate result. The bundle uses the cached goodsDetail for the
                // seat id, the count string and avgScore converted to a string.
                commentsDialog = CommentsDialog()
                val bundle = Bundle().apply {
                    putString("accountSeatId", goodsDetail?.accountSeatId)
                    putString("count", commentAndRateEntity.count)
                    putString("avgScore", commentAndRateEntity.avgScore.toString())
                }
                commentsDialog?.arguments = bundle
                commentsDialog?.setLoadCallback {

                }
                binding.rentAccountDescWidget.setCommentAndRate(commentAndRateEntity) {}
            }
        }

        viewModel.commentsLiveData.observe(this) { result ->
            try {
                // The first page goes straight to the dialog if it is already added; otherwise it
                // is stored as pending, and then the dialog is shown. Later pages go only to an
                // existing dialog. Any exception is printed rather than thrown.
                if (result != null && result.isFirstPage) {
                    if (commentsDialog?.isAdded == true) commentsDialog?.onCommentsLoaded(result) else commentsDialog?.setPendingComments(result)
                    commentsDialog?.show(supportFragmentManager)
                }
                if (!result.isFirstPage && commentsDialog != null) {
                    commentsDialog?.onCommentsLoaded(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadBannerData() {

        // Rebuilds the item list from scratch. For example, one video and two banner images give
        // three items, and the counter starts at "1/3".
        videoUrlList.clear()
        if (!goodsDetail?.videoUrls.isNullOrEmpty()) {
            goodsDetail?.videoUrls?.forEach { url ->
                videoUrlList.add(url)
            }
        }
        e_2.c("JJEvent_1.1.0", "imageUrl ${goodsDetail?.bannerImgUrls?.size}")
        if (!goodsDetail?.bannerImgUrls.isNullOrEmpty()) {
            goodsDetail?.bannerImgUrls?.forEach { imageUrl ->
                e_2.c("JJEvent_1.1.0", "imageUrl $imageUrl")
                videoUrlList.add(VideoUrls(1, imageUrl, ""))
            }
        }
        // Ties banner playback to this activity's lifecycle; onDestroy also calls
        // banner.destroy().
        binding.banner.addBannerLifecycleObserver(this)
        mBannerAdapter = GameVideoBannerAdapter(this, videoUrlList, 0)
        binding.banner.setAdapter(mBannerAdapter)

        // 监听页面切换，自动同步指示器
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Tracks each page change with the seat id. When items exist, the counter shows
            // position + 1, so position 2 of 5 reads "3/5", and the title widget selects the same
            // index.
            override fun onPageSelected(position: Int) {
                goodsDetail?.accountSeatId?.let { hid ->
                    EventTracking.eventClickRentDetailSlidePic(hid)
                }
                if (mBannerAdapter.getRealCount() > 0) {
                    val nextPosition = position + 2
                    val nextIndex = if (nextPosition > mBannerAdapter.getRealCount()) {
                        mBannerAdapter.getRealCount()
                    } else if (nextPosition == mBannerAdapter.getRealCount()) {
                        mBannerAdapter.getRealCount()
                    } else {
                        nextPosition % mBannerAdapter.getRealCount()
                    }
                    // 更新计数显示：1/, 2/, 3/...
                    binding.numIndicator.text = SpanUtils().append("${position + 1}/")
                        .append(mBannerAdapter.getRealCount().toString())
                        .create()
                    binding.rentAccountTitleWidget.selectImage(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 初始化时显示 1/
        binding.numIndicator.text = SpanUtils().append("1/")
            .append(mBannerAdapter.getRealCount().toString())
            .create()

    }

    /**
     * Shows the game info block: the logo loaded over https with 8 dp rounded corners, then name,
     * type and the expandable introduction. It ends with a horizontal video list whose items open
     * GameIntroduceVideoActivity with their title and URL.
     */
    private fun bindChinaGameInfo(info: ChinaGameInfoBean) {
        binding.layoutChinaGameDesc.rootContainer.visibility = View.VISIBLE

        val options: RequestOptions = RequestOptions
            .bitmapTransform(RoundedCorners(dpToPx(8f)))

        ImageLoader.load(binding.layoutChinaGameDesc.gameIcon, info.logoUrl.ensureHttps(), options)

        // 设置游戏名称
        binding.layoutChinaGameDesc.gameName.text = info.gameName
        binding.layoutChinaGameDesc.gameType.text = info.gameType
        binding.layoutChinaGameDesc.gameDesc.setContent(info.gameIntroduceText)
        // Loads the typeface from assets on every bind.
        binding.layoutChinaGameDesc.gameDesc
            .setTypeface(
                Typeface.createFromAsset(assets, "Roboto_Regular.ttf")
            )
        binding.layoutChinaGameDesc.gameDesc.setExpandOrContractClickListener { status ->
            statusType = status
        }

        binding.layoutChinaGameDesc.expandTextViewContainer.setOnClickListener {
            // Anything other than expanded expands; expanded contracts. statusType itself changes
            // only through the listener above.
            val targetStatus = if (statusType != StatusType.STATUS_EXPAND) {
                StatusType.STATUS_EXPAND
            } else {
                StatusType.STATUS_CONTRACT
            }
            binding.layoutChinaGameDesc.gameDesc.setCurrStatus(targetStatus)
        }
        binding.layoutChinaGameDesc.downloadGame.clickWithTrigger {
        }

        binding.layoutChinaGameDesc.gameDescRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ChinaGameVideoDescAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = info.gameExtendIntroduces[position]
            val intent = Intent(this, GameIntroduceVideoActivity::class.java).apply {
                putExtra("title", item.videoName)
                putExtra("url", item.videoUrl)
            }
            startActivity(intent)
        }
        // Adds an 8 dp left gap before every item except the one at adapter position 0.
        binding.layoutChinaGameDesc.gameDescRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = itemSpacing
                }
            }
        })
        binding.layoutChinaGameDesc.gameDescRv.adapter = adapter

        adapter.setList(info.gameExtendIntroduces)

        binding.layoutChinaGameDesc.helperAndStrategy.clickWithTrigger {
        }
    }

    /**
     * The banner is the single shared element for the enter transition named in setTransition.
     */
    override fun getShareElements(): Array<ShareElementInfo<Parcelable>> {
        return arrayOf(
            ShareElementInfo<Parcelable>(binding.banner)
        )
    }

    private fun initLiveDataObservers() {

        // Delivers the result of the issuePlace 45 request to bindChinaGameInfo.
        viewModel.chinaGameInfoLiveData.observe(this) { gameInfo ->
            bindChinaGameInfo(gameInfo)
        }
        // Observers are bound to this activity as owner, so they follow its lifecycle.
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success",
            Boolean::class.java,
            this@AccountTradeDetailActivity
        ) { isSuccess ->
            handleRechargeSuccess(isSuccess)
        }
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this@AccountTradeDetailActivity
        ) { bundle ->
            handleOrderAfterRecharge(bundle)
        }
    }

    /**
     * 注册登录成功后的观察者，登录成功后自动下单
     */
    private fun registerAfterLoginObserver() {
        // Only payload 1 places an order, which matches the 1 that onLazyClick passes when opening
        // login. Nothing happens if the detail has not loaded yet.
        LiveEventBusHelper.observeEvent(
            "handleFromAfterLoginSuccess",
            Int::class.java,
            this
        ) {
            Log.e("PBL", "it: $it")
            if (it == 1) {
                goodsDetail?.let {
                    Log.e("PBL", "goodsId: ${it.accountSeatId}")
                    placeOrder(it.accountSeatId, kolInfoIdArg)
                }
            }
        }
    }

    /**
     * Releases the banner, the visible countdown and all video players, and clears the equipment
     * session, before super.onDestroy. The browse duration is then reported with the hid and
     * source.
     */
    override fun onDestroy() {
        binding.banner.destroy()
        if (binding.easyCountDownTimer.visibility == View.VISIBLE) {
            binding.easyCountDownTimer.stop()
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()

        RentEquipStore.removeRentSession(idArg)

        super.onDestroy()
        PageBrowseDurationTracking.finishTracking(AccountTradeDetailActivity::class.java.name) { duration ->
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RENT_DETAIL.browseAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE,
                mapOf(
                    "view_duration" to duration.toString(),
                    "hid" to idArg,
                    "source" to fromPageArg,
                ),
            )
        }
    }

    /**
     * Renting needs a non-empty seat id from the view model. With no stored user token, it opens
     * phone login and returns; otherwise it places the order. A favourite tap toggles from the
     * current collectStatus.
     */
    override fun onLazyClick(view: View?) {
        when (view?.id) {
            R.id.tv_rent -> {
                val data = viewModel.goodsDetail
                val tvRentGoodsId = data?.accountSeatId ?: ""
                if (tvRentGoodsId.isNotEmpty()) {
                    if (userCache.string("user_token").isEmpty()) {
                        LoginServiceHolder.getService()?.openPhoneLoginActivity(
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            "货架详情页-下单",
                            1
                        )
                        return
                    }
                    placeOrder(tvRentGoodsId, kolInfoIdArg)
                }
            }

            R.id.lav_collect -> {
                val data = viewModel.goodsDetail
                if (data != null) {
                    viewModel.toggleCollect(data.collectStatus == 1, data.accountSeatId)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Restarting the clock here and in onStart makes onStop measure from the most recent start or
     * resume.
     */
    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        PageBrowseDurationTracking.pageVisible(AccountTradeDetailActivity::class.java.name)
        pageStartTime = System.currentTimeMillis()
    }

    /**
     * The stay time goes out only once the detail has loaded, measured from the last reset of
     * pageStartTime.
     */
    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(AccountTradeDetailActivity::class.java.name)

        // 埋点：记录页面停留时长
        goodsDetail?.accountSeatId?.let { hid ->
            val deltaTime = System.currentTimeMillis() - pageStartTime
            EventTracking.eventClickRentDetailStayTime(hid, deltaTime)
        }
    }


    /**
     * Inflates the layout binding used as binding throughout the activity.
     */
    override fun getViewBinding(): ActivityGameVideoRentDetailBinding {
        return ActivityGameVideoRentDetailBinding.inflate(layoutInflater)
    }
}
