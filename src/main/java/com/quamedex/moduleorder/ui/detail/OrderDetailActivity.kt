/*
 * Shows one rental order and keeps its screen in step with the order's status. A reload through
 * viewModel.loadOrderDetailData(mOrderId) delivers an OrderDetailBean to the observer in
 * initObserver. That observer stores the bean in orderDetail, then runs renderOrder and
 * renderBottomButton, which set visibility, texts and click actions across progress, account,
 * complaint, download and button areas. The state they share is mOrderId, orderDetail and
 * rentRemainTime, plus a main-thread handler that ticks the rent countdown and reloads when it
 * reaches zero. Storage-permission callbacks and bus events feed into SandBoxHelper's quick login,
 * and several bus events trigger a reload.
 */
package com.quamedex.moduleorder.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.components.ui.dialog.DialogDefaultStyle
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.ComplaintReason
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderdetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.OrderSuccessVM
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.ClearTextPasswordTutorialDialog
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.DomesticGamePasswordTutorialDialog
import com.quamedex.moduleorder.ui.dialog.OperatingNumberDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.quamedex.moduleorder.util.KMoneyTagHandler
import com.quamedex.moduleorder.vo.ComplantListVO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.garronia.box.SandBoxHelper
import com.garronia.box.SandboxDialogManager
import com.garronia.box.StorageAccessHelper
import gamezone.GameZoneIconMap
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import logging.LogUtil
import loginservice.LoginServiceHolder
import orderrouter.OrderRouterLocator
import com.quamedex.libbase.extension.viewModel
import permissions.dispatcher.PermissionRequest
import router.RouterProvider
import shape.ShapeDrawableUtils
import router.UserRouterFacade
import java.text.SimpleDateFormat
import java.util.Timer

/**
 * 订单详情页
 */
@Route(extras = 2, path = "/order/detail")
class OrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivityOrderdetailBinding>(),
    View.OnClickListener {
    /**
     * Order id used for every reload. initView fills it from the intent's "id" extra, and
     * onNewIntent can replace it. It is lateinit, so any code that reads it before initView has
     * run throws.
     */
    private lateinit var mOrderId: String
    /**
     * 0 means no background set yet, 1 means white and 2 means gray. Starting at 0 makes the first
     * scroll callback always apply one of the two colors.
     */
    private var titleBarState = 0

    //剩余租用时间，单位s
    private var rentRemainTime: Long = 0
    /**
     * Latest bean from the detail observer, null until the first load arrives. Click handlers, bus
     * callbacks and dialogs return early or skip their work while it is null.
     */
    var orderDetail: OrderDetailBean? = null
    private var timer: Timer? = null
    /**
     * Time of the last tap on the rent tutorial link, in epoch milliseconds. It starts at 0, so
     * the first tap always passes the one-second guard in onClick.
     */
    private var lastClickTime: Long = 0
    private var complaintList: ComplantListVO? = null

    /**
     * @desc  接收其它页面的order_id
     */
    @Autowired(name = "id", desc = "订单ID")
    @JvmField
    var orderIdByARouter: String = ""

    /**
     * 订单投诉原因
     */
    private val complaintReasons = mutableListOf<ComplaintReason>()

    /**
     * Left and right pixel offset for each picture in the complaint grid. It is lazy because
     * resources can only be read once the activity is attached.
     */
    private val item4dpSpacing by lazy {
        getDimenPixelOffset(
            R.dimen.dp4
        )
    }
    /**
     * Scroll distance, in pixels as a Float, beyond which the title bar switches from gray to
     * white.
     */
    private val offsetDiffY by lazy {
        getDimension(
            R.dimen.dp50
        )
    }

    /**
     * Bound to the main looper, so the countdown and the posted quick-login calls run on the UI
     * thread. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True while the complaint progress rows are hidden. collapseComplaintProgress and
     * expandComplaintProgress keep it in step, and the llytWriteTab click reads it to pick which
     * of the two to call.
     */
    private var collapsed = true

    /**
     * Second view model for the start-game flow (IP check, game package lookup) and for the
     * complaint list. It is observed in initEvent.
     */
    private val orderSuccessViewModel: OrderSuccessVM by viewModel()

    // 租用倒计时，每秒刷新一次剩余时间
    private val countdownRunnable: Runnable = object : Runnable {
        // Each tick takes one second off rentRemainTime and splits the rest, reading index 0 as
        // days, 1 as hours and 2 as minutes. The largest non-zero unit picks the string: with days
        // 0 and hours 3, the hour-and-minute string is shown.
        override fun run() {
            rentRemainTime -= 1
            val units = DateTimeUtils.splitSeconds(rentRemainTime)
            val days = units[0]
            val hours = units[1]
            val minutes = units[2]
            if (days > 0) {
                // Text is only written while the order is still in status "0". Once days, hours
                // and minutes are all zero, no branch matches and the previous text stays on
                // screen.
                if (orderDetail?.orderStatus.toString() == "0") {
                    binding.tvDayMinutes.text = getStringRes(
                        R.string.str_order_time_day_hour_minutes, days, hours, minutes
                    )
                }
            } else if (hours > 0) {
                if (orderDetail?.orderStatus.toString() == "0") {
                    binding.tvDayMinutes.text = getStringRes(
                        R.string.str_order_time_hour_minutes, hours, minutes
                    )
                }
            } else if (minutes > 0) {
                //显示分钟
                if (orderDetail?.orderStatus.toString() == "0") {
                    binding.tvDayMinutes.text = getStringRes(
                        R.string.str_order_time_minutes, minutes
                    )
                }
            }
            // The runnable reschedules itself once a second while time is left. At zero it reloads
            // the order, so the server's new status replaces the countdown. renderOrderProgress
            // removes pending callbacks before posting again, so a reload does not start a second
            // chain of ticks.
            if (rentRemainTime > 0) {
                handler.postDelayed(this, 1000)
            } else {
                viewModel.loadOrderDetailData(mOrderId)
            }
        }
    }

    /**
     * Inflates the generated binding for this layout. The base class uses it as the content view.
     */
    override fun getViewBinding(): ActivityOrderdetailBinding {
        return ActivityOrderdetailBinding.inflate(layoutInflater)
    }

    /**
     * Always passes true for both isInitTitleBar and isFullScreen, whatever the caller asked.
     * Because the content then runs under the status bar, initView pads flTitle by the status bar
     * height.
     */
    override fun overrideStatusBar(
        isInitTitleBar: Boolean,
        isFullScreen: Boolean,
        gravity: Int
    ) {
        super.overrideStatusBar(true, true, gravity)
    }

    override fun initView() {
        // Base setup runs first, so binding is ready for the storage callbacks and the padding
        // below.
        super.initView()

        // Registers two storage-access result callbacks with StorageAccessHelper. The
        // OBB-directory callback starts quick login without checking a grant flag. The
        // data-directory callback does so only when isGranted is true. Both use the orderDetail
        // current at callback time and do nothing while it is still null.
        StorageAccessHelper.apply {
            registerObbAccess(this@OrderDetailActivity) {
                // rentGiveMinute is nullable, so 0 is passed when the bean has none. The same
                // default is used in every quick-login call in this class.
                orderDetail?.let { order ->
                    SandBoxHelper.startQuickLogin(
                        this@OrderDetailActivity,
                        supportFragmentManager,
                        order.gameId,
                        order.accountDataUrl,
                        order.orderId,
                        order.hijackerType,
                        order.rentGiveMinute ?: 0,
                        order.accountSeatId
                    )
                    // Tracking is reported right after quick login starts. Null ids become empty
                    // strings inside the statistic helper.
                    statisticUserAction4OderObbDirPermissionSuccessGrant(
                        order.accountSeatId, order.orderId
                    )
                }
            }
            registerDataAccess(this@OrderDetailActivity) { isGranted ->
                if (isGranted) {
                    orderDetail?.let { order ->
                        handler.post {
                            SandBoxHelper.startQuickLogin(
                                this@OrderDetailActivity,
                                supportFragmentManager,
                                order.gameId,
                                order.accountDataUrl,
                                order.orderId,
                                order.hijackerType,
                                order.rentGiveMinute ?: 0,
                                order.accountSeatId
                            )
                        }
                        statisticUserAction4OderDataDirPermissionSuccessGrant(
                            order.accountSeatId,
                            order.orderId
                        )
                    }
                }
            }
            checkUnzipStateOnResume(this@OrderDetailActivity)

        }

        // The screen requires a string extra "id". If it is missing, the !! throws a
        // NullPointerException during setup.
        mOrderId = intent.getStringExtra("id")!!
        // Top padding equal to the status bar height keeps the title below the system bar in
        // full-screen mode.
        binding.flTitle.setPadding(0, getStatusBarHeight(), 0, 0)

        // Both helpers tie their observers to this activity's lifecycle, so callbacks stop when it
        // is destroyed.
        initObserver()
        registerEvents()
    }

    /**
     * Reports a quickLogin flow node after the OBB-directory grant. A null seat id or order id is
     * sent as an empty string.
     */
    private fun statisticUserAction4OderObbDirPermissionSuccessGrant(
        accountSeatId: String?,
        orderId: String?
    ) {
        EventTracking.reportStatistic(
            mutableMapOf(
                "accountSeatId" to accountSeatId.orEmpty(),
                "flowNodeType" to "quickLogin4OderObbDirPermissionSuccessGrant",
                "flowNodeRemark" to orderId.orEmpty(),
            )
        )
    }

    /**
     * Same report as the OBB version, with a flow node type for the data-directory grant.
     */
    private fun statisticUserAction4OderDataDirPermissionSuccessGrant(
        accountSeatId: String?,
        orderId: String?
    ) {
        EventTracking.reportStatistic(
            mutableMapOf(
                "accountSeatId" to accountSeatId.orEmpty(),
                "flowNodeType" to "quickLogin4OderDataDirPermissionSuccessGrant",
                "flowNodeRemark" to orderId.orEmpty(),
            )
        )
    }

    /**
     * Entry point for the storage permission grant below API 33. It forwards to
     * onSdcardPermissionGranted and passes nothing else on.
     */
    fun requestSdcardPermission(
        allGranted: Boolean,
        forceRequest: Boolean,
        gamePkg: String,
        showDialog: Boolean
    ) {
        onSdcardPermissionGranted(forceRequest, gamePkg, showDialog)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun requestSdcardPermission33(
        allGranted: Boolean,
        forceRequest: Boolean,
        gamePkg: String,
        showDialog: Boolean
    ) {
        onSdcardPermissionGranted(forceRequest, gamePkg, showDialog)
    }

    /**
     * Two flags and one package check decide what happens. The sandbox starts only when
     * forceRequest is true and the package is not the isMlbb one. The loading dialog shows when
     * showDialog is true or for that package. For example, the bus event passes forceRequest false
     * and showDialog true, so only the dialog appears. For the isMlbb package the sandbox never
     * starts here and the dialog always appears.
     */
    private fun onSdcardPermissionGranted(
        forceRequest: Boolean,
        gamePkg: String,
        showDialog: Boolean
    ) {
        val isMlbb = gamePkg == "com.mobile.legends"
        if (forceRequest && !isMlbb) {
            SandBoxHelper.startSandBox(this)
        }
        if (showDialog || isMlbb) {
            orderDetail?.let { order ->
                SandboxDialogManager.showStartGameLoadingDialog(
                    supportFragmentManager,
                    order.gameId,
                    gamePkg,
                    order.accountDataUrl,
                    false,
                    order.orderId
                )
            }
        }
        // Unlike the other statistic helpers, this map uses the bean's fields directly, without
        // orEmpty.
        orderDetail?.let { order ->
            EventTracking.reportStatistic(
                mutableMapOf(
                    "accountSeatId" to order.accountSeatId,
                    "flowNodeType" to "quickLogin4OderStoragePermissionSuccessGrant",
                    "flowNodeRemark" to order.orderId,
                )
            )
        }
    }

    /**
     * Below API 33 a denial leads straight to the settings prompt.
     */
    fun onSdcardPermissionDenied() {
        onSdcardPermissionDeniedDialog()
    }

    /**
     * API 33 denial, which shows the same prompt.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun onSdcardPermissionDenied33() {
        onSdcardPermissionDeniedDialog()
    }

    /**
     * 存储权限被拒绝：引导去系统设置开启
     */
    private fun onSdcardPermissionDeniedDialog() {
        // Builds a non-cancelable two-button dialog. Cancel does nothing; the other button opens
        // this app's system settings page.
        DialogDefaultStyle.generate {
            setContent(getStringRes(R.string.sandbox_open_sdcard_permission))
            setGravity(Gravity.START)
            setNegativeButton(getStringRes(R.string.str_cancel)) {}
            setPositiveButton(getStringRes(R.string.str_go_setting)) {
                // The "package" scheme URI with this packageName makes
                // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                )
            }
            // A non-cancelable dialog forces an explicit choice. Back or an outside tap cannot
            // dismiss it.
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    /**
     * Subscribes to app-wide bus events tied to this lifecycle: auto-cancel,
     * recharge-then-reorder, game resource copy finished, and storage permission requests.
     */
    private fun registerEvents() {
        // When an order is auto-cancelled, this screen reloads. The payload is not inspected, so
        // any order's cancel event causes a reload.
        LiveEventBusHelper.observeEvent(
            "order_auto_cancel_order",
            OrderComplaintBean::class.java,
            this
        ) {
            viewModel.loadOrderDetailData(mOrderId)
        }

        // 充值成功后自动重新下单
        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this
        ) { bundle ->
            OrderRouterLocator.getService()?.openRentOrderPage(
                supportFragmentManager,
                orderDetail!!.accountSeatId,
                null,
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                bundle.getString("reservation_hours"),
                bundle.getInt("portfolioPriceStatus"),
                true,
                7,
                ""
            )
        }

        // Resource copy has finished: the sandbox loading dialog closes first, then quick login
        // starts with the current order. If no order is loaded yet, only the dialog closes.
        LiveEventBusHelper.observeEvent(
            "gameResourceCopySuccess", Boolean::class.java, this
        ) {
            SandboxDialogManager.dismissLoadingDialog()
            // The copy result flag in the event is not read; only the current order matters.
            val order = orderDetail ?: return@observeEvent
            SandBoxHelper.startQuickLogin(
                this,
                supportFragmentManager,
                order.gameId,
                order.accountDataUrl,
                order.orderId,
                order.hijackerType,
                order.rentGiveMinute ?: 0,
                order.accountSeatId
            )
        }
        // Receives a raw List, so element types are checked only by the casts below. An empty list
        // makes first() throw NoSuchElementException.
        LiveEventBusHelper.observeEvent(
            "requestSdcardPermission", List::class.java, this
        ) { params ->
            // 参数：第一个为是否已授权，最后一个为游戏包名
            val allGranted = params.first() as Boolean
            // For a one-element list, first and last are the same element, so the casts to Boolean
            // and to String cannot both succeed.
            val packageName = params.last() as String

            // API 33 and later takes the 33-suffixed request path. Both branches pass forceRequest
            // false and showDialog true, which leads to the loading dialog once the grant arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestSdcardAccess33(
                    allGranted, false, packageName, true
                )
            } else {
                requestSdcardAccess(
                    allGranted, false, packageName, true
                )
            }

        }
    }

    /**
     * The detail observer sets orderDetail before rendering. Helpers that read orderDetail rather
     * than their argument therefore see the new bean, such as collapseComplaintProgress inside
     * bindComplaintInfo.
     */
    private fun initObserver() {
        viewModel.orderDetailData.observe(this) {
            orderDetail = it
            renderOrder(it)
            renderBottomButton(it)
        }
        // Replaces the list in place with the latest reasons instead of appending, so repeated
        // deliveries do not duplicate entries.
        viewModel.complaintReasons.observe(this) {
            complaintReasons.clear()
            complaintReasons.addAll(it)
        }
        // A successful complaint changes the order's status, so the whole page is reloaded from
        // the server.
        viewModel.complaintSuccess.observe(this) {
            //触发"投诉成功",刷新页面
            viewModel.loadOrderDetailData(mOrderId)
        }
    }

    /**
     * Order matters. renderOrderProgress sets rentRemainTime before updateOrderStatusView and
     * renderBottomButton apply the 900-second threshold. renderEndGame runs last, so its llyt1 and
     * llRentTimes settings for category 2 override the earlier ones.
     */
    private fun renderOrder(bean: OrderDetailBean) {
        renderOrderProgress(bean)
        updateOrderStatusView(bean)
        bindOrderInfo(bean)
        renderComplaint(bean)
        renderEndGame(bean)
    }

    /**
     * 准备中：显示订单开始时间
     */
    private fun renderReadyToBegin(order: OrderDetailBean) {
        // Status "-1" reuses the progress block, the running-state icon and the rent time rows.
        binding.rlProcess.visibility = View.VISIBLE
        binding.tvOrderState.setText(R.string.order_ready_begin)
        binding.ivOrderStateIcon.setImageDrawable(
            drawableOf(
                R.drawable.ic_order_rate
            )
        )
        binding.tvDayMinutes.visibility = View.VISIBLE
        binding.llRentTimes.visibility = View.VISIBLE
        // Only index 2 (minutes) of the split start time is shown. Hours and days do not appear in
        // this text. When no time remains, the previous text is left as it was.
        if (order.rentBeginRemainTime > 0) {
            val units = DateTimeUtils.splitSeconds(order.rentBeginRemainTime)
            binding.tvDayMinutes.text = getStringRes(
                R.string.begin_after_n_minutes, units[2]
            )
        }
        // Each timestamp is formatted with dateTimeFormat and parsed back, so it carries minute
        // precision. It is then reformatted into separate "HH:mm" time and "yyyy-MM-dd" day
        // strings for the start and end columns.
        try {
            val beginDate = dateTimeFormat.parse(
                DateTimeUtils.formatMillis(order.beginTime, dateTimeFormat)
            )
            val endDate = dateTimeFormat.parse(
                DateTimeUtils.formatMillis(order.endTime, dateTimeFormat)
            )
            val beginTime = timeFormat.format(beginDate)
            val beginDay = dateFormat.format(beginDate)
            val endTime = timeFormat.format(endDate)
            val endDay = dateFormat.format(endDate)

            // Rent length is shown as the bean's hours followed by the localized hour unit.
            val rentTimes = order.hours.toString() + getStringRes(
                R.string.str_unit_hour
            )

            binding.tvRentHours.text = rentTimes
            binding.tvStartTime.text = beginTime
            binding.tvStartDay.text = beginDay
            binding.tvEndTime.text = endTime
            binding.tvEndDay.text = endDay

        } catch (e: Exception) {
            // A parse failure is only logged. The rent time texts keep what they showed before.
            LogUtil.e(e, "")
        }
    }


    /**
     * Opens the account's rent detail page with from_page and orderSource set, so the target can
     * tell where the click came from. Nothing happens when the order has no accountSeatId.
     */
    private fun navigateToRentDetail(data: OrderDetailBean) {
        val hid = data.accountSeatId ?: return

        // The click is tracked under the order-detail category, with the seat id as "hid".
        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
            mapOf("hid" to hid),
        )
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", hid)
            .withString(
                "from_page", "订单详情"
            )
            .withInt("orderSource", GoodsSource.ORDER_DETAIL).navigation(this)
    }

    /**
     * Both service handlers ignore the clicked view and open the client service page through
     * UserRouterFacade. If no service is registered, nothing happens.
     */
    private fun onContactServiceClick(view: View) {
        UserRouterFacade.getService()?.toClientService()
    }

    private fun onCustomerServiceClick(view: View) {
        UserRouterFacade.getService()?.toClientService()
    }

    /**
     * 绑定订单基础信息（游戏 logo、标题、区服、金额等）
     */
    private fun bindOrderInfo(bean: OrderDetailBean) {
        binding.ivHomeList.loadImage(this, bean.logoUrl.ensureHttps(), 0)
        val titleStr = bean.accountTitle.orDefault()
        binding.tvGoodsTitle.text = SpannableString(Html.fromHtml(titleStr))
        binding.tvRentWay.setCompoundDrawableSized(
            GameZoneIconMap.getIconRes(bean.firstGameZoneName), 16f, 16f
        )
        val gameZone = GameZoneIconMap.displayNameOf(bean.firstGameZoneName)
        gameZone?.let { binding.tvRentWay.text = it }
        // The order number row shows the localized label, a colon and mOrderId.
        binding.tvOrderId.text = SpanUtils()
            .append("${getStringRes(R.string.str_order_number)}: ")
            .append(mOrderId).create()
        binding.tvRentRealPrice.text =
            SpanFactory.createSpan(bean.price, isBold = false).create()
        binding.tvRentTime.text = bean.hours.toString()
        binding.tvDepositMoney.text =
            SpanFactory.createSpan(bean.depositMoney, isBold = false).create()
        // The discount is shown negated by putting a literal "-" in front of a span colored with
        // color_fe3f6d.
        binding.tvOrderDiscount.text = TextUtils.concat("-", SpanFactory.createSpan(
            bean.discountMoney_2, color = R.color.color_fe3f6d, isBold = false
        ).create())
        val couponMoney = bean.couponMoney ?: 0.0
        // The coupon row appears only for a positive couponMoney. When it is 0 or null,
        // tvCouponTip is hidden and tvUseCoupon is left as it was.
        if (couponMoney > 0.0) {
            binding.tvCouponTip.visibility = View.VISIBLE
            binding.tvUseCoupon.text =
                TextUtils.concat("-", SpanFactory.createSpan(bean.couponMoney ?: 0.0, isBold = false).create())
        } else {
            binding.tvCouponTip.visibility = View.GONE
        }
        // The total is the paid amount plus the deposit. For example, paidMoney 12.5 and
        // depositMoney 20.0 show 32.5. The coupon and discount are not subtracted here.
        val totalMoney = bean.paidMoney + bean.depositMoney
        binding.tvRentTotalPrice.text =
            SpanFactory.createSpan(totalMoney).create()
    }

    /**
     * 根据订单状态显示/隐藏账号密码区域
     */
    private fun updateOrderStatusView(bean: OrderDetailBean) {
        // Status "0" shows account details only with at least 900 seconds left (600 hides them,
        // 1200 shows them). Status "-1" always shows them, and every other status hides them. The
        // check at the end hides them for password games whatever the status.
        when (bean.orderStatus.toString()) {
            "0" -> {
                // 剩余时间不足 15 分钟时不显示账号信息
                if (rentRemainTime < 900) {
                    binding.llyt1.visibility = View.GONE
                } else {
                    bindAccountInfo(bean)
                }
            }

            "-1" -> {
                binding.llyt1.visibility = View.VISIBLE
                bindAccountInfo(bean)
            }

            else -> {
                binding.llyt1.visibility = View.GONE
            }
        }
        if (SandBoxHelper.isPasswordGame(bean.gameId)) {
            binding.llyt1.visibility = View.GONE
        }
    }

    /**
     * 绑定账号密码区域
     */
    private fun bindAccountInfo(bean: OrderDetailBean) {
        // isFacebookLogin already requires loginType 1, so the first branch covers a subset of the
        // second. The only difference is that it does not make llyt1 visible. Copy buttons appear
        // only in the last branch, which shows the decrypted credentials.
        if (isFacebookLogin(bean)) {
            binding.tvAccount.text = "******"
            binding.tvPwd.text = "******"
            binding.tvCopyZh.visibility = View.GONE
            binding.tvCopyPwd.visibility = View.GONE
        } else if (bean.loginType == 1) {
            binding.llyt1.visibility = View.VISIBLE
            binding.tvAccount.text = "******"
            binding.tvPwd.text = "******"
            binding.tvCopyZh.visibility = View.GONE
            binding.tvCopyPwd.visibility = View.GONE
        } else {
            binding.llyt1.visibility = View.VISIBLE
            binding.tvAccount.text = decryptAccount(bean)
            binding.tvPwd.text = decryptPassword(bean)
            binding.tvCopyZh.visibility = View.VISIBLE
            binding.tvCopyPwd.visibility = View.VISIBLE
        }
    }

    /**
     * Decrypts the account with CipherUtils and a fixed key. orDefault covers both a null field
     * and a null result.
     */
    private fun decryptAccount(bean: OrderDetailBean): String {
        return CipherUtils.decrypt(bean.account.orDefault(), "YOUR_16_CHAR_KEY").orDefault()
    }

    /**
     * Same decryption as decryptAccount, applied to the password field.
     */
    private fun decryptPassword(bean: OrderDetailBean): String {
        return CipherUtils.decrypt(bean.password.orDefault(), "YOUR_16_CHAR_KEY").orDefault()
    }

    /**
     * 判断是否为 Facebook 登录方式
     */
    private fun isFacebookLogin(bean: OrderDetailBean): Boolean {
        // True only for loginType 1 combined with the mapped zone display name "Facebook".
        // displayNameOf returning null makes this false.
        return bean.loginType == 1 &&
                GameZoneIconMap.displayNameOf(bean.firstGameZoneName) == "Facebook"
    }

    /**
     * 显示开始游戏 / 获取密码 按钮，并绑定点击事件
     */
    private fun showStartGameButton(bean: OrderDetailBean) {
        // Makes the bottom bar visible. The label depends on whether the game is a password game.
        binding.btnYellow.visibility = View.VISIBLE

        val shouldShowPassword = SandBoxHelper.isPasswordGame(bean.gameId)
        binding.btnNext.setText(
            if (shouldShowPassword) R.string.get_password else R.string.str_launch_game
        )

        // The click block is built from this bean and this activity. A later render installs a new
        // listener carrying the newer bean.
        binding.btnNext.clickWithTrigger(block = CanBeginGameClickHandler(bean, this))
    }

    /**
     * 显示国服密码教程（含账号密码）
     */
    private fun showPasswordTutorial(bean: OrderDetailBean) {
        // Passes the decrypted account and password to the tutorial dialog through its arguments,
        // together with the game's id, name and download URL.
        val dialog = DomesticGamePasswordTutorialDialog()
        val args = Bundle()
        args.putString("account", decryptAccount(bean))
        args.putString("password", decryptPassword(bean))
        args.putString("gameId", bean.gameId)
        args.putString("gameName", bean.gameName)
        args.putString("downloadUrl", bean.downloadUrl)
        dialog.arguments = args
        dialog.show(supportFragmentManager)
    }

    /**
     * 显示操作号码弹窗（下载地址 + 解锁码）
     */
    private fun showOperatingNumberDialog() {
        // Uses orderDetail rather than an argument, and passes empty strings for a missing
        // download URL or unlock code.
        val order = orderDetail ?: return
        OperatingNumberDialog.newInstance(
            order.hijackerDownloadUrl ?: "", order.unlockCode ?: ""
        ).show(supportFragmentManager)
    }

    /**
     * 显示投诉方式选择弹窗
     */
    private fun showComplaintMethodDialog() {
        // The dialog receives the order id, the game id (null while no order is loaded) and the
        // fixed source "order_detail". It is shown under the tag "complaint_method".
        val dialog = ChooseComplaintMethodDialog()
        val args = Bundle()
        args.putString("orderId", mOrderId)
        args.putString("gameId", orderDetail?.gameId)
        args.putString("fromPage", "order_detail")
        dialog.arguments = args
        dialog.show(supportFragmentManager, "complaint_method")
    }

    /**
     * 显示明文密码教程（含账号密码）
     */
    private fun showClearTextPasswordTutorial(bean: OrderDetailBean) {
        // Same as the domestic tutorial but without a download URL.
        val dialog = ClearTextPasswordTutorialDialog()
        val args = Bundle()
        args.putString("account", decryptAccount(bean))
        args.putString("password", decryptPassword(bean))
        args.putString("gameId", bean.gameId)
        args.putString("gameName", bean.gameName)
        dialog.arguments = args
        dialog.show(supportFragmentManager)
    }

    /**
     * Picks one of three start paths. A "Facebook" login runs the IP check, and the ipCheckResult
     * observer in initEvent then queries the game. Zones "aaaa" and "AndroidC" show the password
     * tutorial. Any other non-1 loginType queries the game package directly. A loginType 1 order
     * outside the "Facebook" zone does nothing. The last two checks read orderDetail, not the bean
     * argument.
     */
    internal fun onStartGameRequested(bean: OrderDetailBean) {
        val isFacebook = isFacebookLogin(bean)
        if (isFacebook) {
            orderSuccessViewModel.checkIpIsProhibited()
        } else if (orderDetail?.firstGameZoneName == "aaaa" || orderDetail?.firstGameZoneName == "AndroidC") {
            showPasswordTutorial(orderDetail!!)
        } else if (orderDetail?.loginType != 1) {
            orderSuccessViewModel.queryGameInfo(true, bean.gameId)
        }
    }

    /**
     * 绑定投诉信息（进度 + 内容）
     */
    private fun bindComplaintInfo(bean: OrderDetailBean) {
        // Any complaint binding makes both complaint containers visible. renderComplaint decides
        // when this is called at all.
        binding.llyt2.visibility = View.VISIBLE
        binding.llyt0.visibility = View.VISIBLE
        // 投诉单号
        bean.complainCode?.let {
            binding.tvComplaintNumber.text = SpanUtils()
                .append(getStringRes(R.string.str_complaint_id_number) + ": " + it)
                .create()
        }

        // The deal icon is 16dp with the finish drawable once the complaint is handled, and 20dp
        // with the running drawable while it is pending. llyt00 with the deal details is shown
        // only in the handled case.
        val complaintStatus = bean.complainStatus
        if (complaintStatus != 0) { // 已处理
            binding.llyt00.visibility = View.VISIBLE
            binding.tvDealTime.text =
                DateTimeUtils.formatDateTime(bean.dealTime, this)
            // The refund memo goes through KMoneyTagHandler.wrapMoneyTags and then Html.fromHtml
            // with a tag handler built from color_df_text.
            binding.tvHandlingNotice.text = bean.complainResultMemo
            binding.tvSkillsNotice.text =
                Html.fromHtml(
                    KMoneyTagHandler.wrapMoneyTags(bean.complainRefundMemo),
                    null, KMoneyTagHandler(getColorRes(R.color.color_df_text))
                )

            binding.tvDealResult.text = bean.dealContent
            binding.tvDealExplain.text = bean.dealMemo
            binding.ivProgressDeal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = getDimenPixelOffset(R.dimen.dp16)
                height = getDimenPixelOffset(R.dimen.dp16)
            }
            binding.ivProgressDeal.setImageResource(R.drawable.ic_order_complaint_cskh_process_finish_icon)
        } else { // 处理中
            binding.llyt00.visibility = View.GONE
            binding.ivProgressDeal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = getDimenPixelOffset(R.dimen.dp20)
                height = getDimenPixelOffset(R.dimen.dp20)
            }
            binding.ivProgressDeal.setImageResource(R.drawable.ic_order_complaint_cskh_process_running_icon)
        }

        // 前半句文本 + 可点击的处理规则 + 后半句文本
        val arr = (getStringRes(R.string.handle_complaint_in_a_day)).split("\$_\$")
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps; without it the
        // rules text is drawn but not clickable.
        binding.tvComplaintSubmitted.movementMethod = LinkMovementMethod.getInstance()
        // Kotlin's split never returns an empty list, so this check always passes. The string must
        // contain the "$_$" marker, otherwise arr has one element and arr[1] throws.
        if (arr.isNotEmpty()) {
            binding.tvComplaintSubmitted.text = SpanUtils()
                .append(arr[0])
                .append(getStringRes(R.string.str_complaint_cskh_dealing_rules)).setClickSpan(object : ClickableSpan() {
                    // Tapping the rules text opens client service at Api.complaintRulesUrl().
                    override fun onClick(widget: View) {
                        UserRouterFacade.getService()?.toClientService(Api.complaintRulesUrl())
                    }

                    // Removes the link underline and colors the span with color_3385ff.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColorRes(R.color.color_3385ff)
                    }
                }).append(arr[1]).create()
        }

        // 投诉时间（格式化）
        binding.tvComplaintTime.text =
            DateTimeUtils.formatDateTime(bean.complainCreateTime, this)
        // Complaint content is written only when present, so a null leaves the old text. The memo
        // below is written even when null.
        bean.complainContent?.let { binding.complaintDetail.text = it }
        binding.acetComplaintExplain.text = bean.complainMemo
        val urls = bean.complainImgUrl
        // The image field holds one URL or several joined by "|". "a.jpg|b.jpg" becomes two grid
        // items and "a.jpg" becomes one.
        if (!urls.isNullOrEmpty()) {
            val picUrlList: MutableList<String> =
                if (urls.contains("|")) urls.split("|").toMutableList() else mutableListOf(urls)
            // The grid has five columns. The layout manager and adapter are replaced on every
            // bind.
            binding.rvPicList.layoutManager =
                GridLayoutManager(this, 5)
            // bindComplaintInfo runs on every reload. Without this check, the spacing decoration
            // would be added again each time and the offsets would pile up.
            if (binding.rvPicList.itemDecorationCount == 0) {
                binding.rvPicList.addItemDecoration(
                    object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            outRect.left = item4dpSpacing
                            outRect.right = item4dpSpacing
                        }
                    })
            }
            // A fresh adapter per bind means the click listener below always refers to the current
            // list.
            val picAdapter = ReasonPicAdapter()
            binding.rvPicList.adapter = picAdapter
            picAdapter.setList(picUrlList)
            // Only taps on the registered ivPics child open the browser. It starts at the tapped
            // position and receives a copy of the adapter's data.
            picAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivPics) {
                    MNImageBrowser.with(this)
                        .setImageEngine(GlideImageLoader())
                        .setImageList(ArrayList(picAdapter.data))
                        .setCurrentPosition(position)
                        .setFullScreenMode(true)
                        .setIndicatorHide(true)
                        .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                        .show(view)
                }
            }
        }
        // Each bind resets the progress section to collapsed, whatever the user had expanded.
        collapseComplaintProgress()
    }

    /**
     * Inner class so it can use the activity's resources. It loads each complaint image URL into
     * one grid cell.
     */
    inner class ReasonPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.rv_item_order_complaint_pics
    ) {
        init {
            // Registering ivPics is what lets setOnItemChildClickListener receive taps on the
            // image.
            addChildClickViewIds(R.id.ivPics)
        }

        /**
         * Images are center-cropped, then rounded to 4dp corners, in that order, with a
         * placeholder shown until loading finishes.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).apply(
                RequestOptions().transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(
                            context.dpToPx(
                                4f
                            )
                        )
                    )
                ).placeholder(R.drawable.ic_complaint_placeholder_img)
            ).into(holder.getView<ImageView>(R.id.ivPics))
        }
    }

    /**
     * Explains the storage permission before asking. Cancel calls request.cancel(), and the other
     * button calls request.proceed() to continue the system request. The dialog is not cancelable,
     * so one of the two is always called.
     */
    private fun showRationaleForSdcardDialog(request: PermissionRequest) {
        // 展示权限授权说明弹窗
        DialogDefaultStyle.generate {
            setContent(getStringRes(R.string.sandbox_open_sdcard_permission))
            setGravity(Gravity.START)
            setNegativeButton(
                getStringRes(
                    R.string.str_cancel
                )
            ) { request.cancel() }
            setPositiveButton(
                getStringRes(
                    R.string.sandbox_go_to_open_permission
                )
            ) { request.proceed() }
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    /**
     * API 33 and later entry for the same rationale dialog.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showRationaleForSdcard33(request: PermissionRequest) {
        showRationaleForSdcardDialog(request)
    }

    /**
     * Rationale entry below API 33.
     */
    fun showRationaleForSdcard(request: PermissionRequest) {
        showRationaleForSdcardDialog(request)
    }

    private fun updateTitleBarBackground(scrollY: Int) {
        // Compares the current scroll position with offsetDiffY. If offsetDiffY is 150 px, scrollY
        // 200 turns the bar white and scrolling back to 100 turns it gray again. titleBarState
        // stops the color from being reset on every scroll event within the same zone.
        if (scrollY > offsetDiffY) {
            if (titleBarState != 1) {
                titleBarState = 1
                binding.flTitle.setBackgroundColor(
                    getColorRes(R.color.color_df_white)
                )
            }
        } else if (titleBarState != 2) {
            titleBarState = 2
            binding.flTitle.setBackgroundColor(
                getColorRes(
                    R.color.color_df_gray_level5
                )
            )
        }
    }

    /**
     * super is not called, so default back handling does not run here. Back goes through
     * HomeRouterFacade to the order tab of the home menu.
     */
    override fun onBackPressed() {
        HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabOrderKey)
    }

    /**
     * A null or empty "id" in a new intent is ignored and the current order stays. Otherwise the
     * id is replaced and the order reloaded. The activity's own intent property is not updated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val orderId = intent?.getStringExtra("id")
        if (TextUtils.isEmpty(orderId)) {
            return
        }
        mOrderId = orderId!!
        viewModel.loadOrderDetailData(mOrderId)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // After the base handling, the result also goes to the two-argument
        // onRequestPermissionsResult with the request code and grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Removes the countdown runnable, then every other pending message and post, including
     * quick-login launches posted from the storage callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(countdownRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    /**
     * Hides the detail rows of the complaint progress and switches the toggle to the down arrow
     * and the "more" label. The refund connectors and the deal icon stay visible only while the
     * complaint is pending (status 0). If no order is loaded, those three views keep their
     * previous visibility.
     */
    private fun collapseComplaintProgress() {
        binding.llyt3.visibility = View.GONE
        binding.tvDealResult.visibility = View.GONE
        binding.tvReasonTitle.visibility = View.GONE
        binding.tvDealExplain.visibility = View.GONE
        orderDetail?.let {
            if (it.complainStatus != 0) {
                binding.viewRefundTop.visibility = View.GONE
                binding.viewRefundBottom.visibility = View.GONE
                binding.ivProgressDeal.visibility = View.GONE
            } else {
                binding.viewRefundTop.visibility = View.VISIBLE
                binding.viewRefundBottom.visibility = View.VISIBLE
                binding.ivProgressDeal.visibility = View.VISIBLE
            }
        }
        binding.tvDealDate.visibility = View.GONE
        binding.tvComplaintTime.visibility = View.GONE
        binding.groupProgressCx.visibility = View.GONE
        binding.ivProgressComplaint.visibility = View.GONE
        binding.llytWriteTab.visibility = View.VISIBLE
        binding.tvLookmore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_down, null),
            null,
            null,
            null
        )
        binding.tvLookmore.text = getStringRes(R.string.str_more_offers)
        collapsed = true
    }

    /**
     * A toast appears only when ClipboardHelper reports a successful copy. A null text is passed
     * to the helper as is.
     */
    private fun copyText(textToCopy: String?, tips: String) {
        if (ClipboardHelper.copyText(this, textToCopy)) {
            showNonEmptyToast(tips)
        }
    }

    /**
     * Same as copyText, but always with the generic copy-success message.
     */
    private fun copyToClipboard(textToCopy: String) {
        if (ClipboardHelper.copyText(this, textToCopy)) {
            showNonEmptyToast(getStringRes(R.string.str_copy_success))
        }
    }

    /**
     * Handles the views registered with this listener in initEvent. The copy buttons decrypt from
     * orderDetail at tap time, so nothing is copied before an order is loaded.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_copy_zh -> {
                copyText(orderDetail?.let { decryptAccount(it) }, getStringRes(R.string.str_copy_success))
            }

            R.id.tv_copy_pwd -> {
                copyText(orderDetail?.let { decryptPassword(it) }, getStringRes(R.string.str_copy_success))
            }

            // 查看租号教程
            R.id.tv_look_rent_process -> {
                val order = orderDetail ?: return
                // Taps within 1000 ms of the last one are dropped, and they also move
                // lastClickTime forward. With taps at 0, 800 and 1600 ms, only the first runs,
                // because each blocked tap restarts the one-second window.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()
                // Zones "aaaa" and "AndroidC" get the password tutorial with download URL. Any
                // other loginType except 1 gets the clear-text tutorial. A loginType 1 order in
                // other zones gets nothing.
                if (orderDetail?.firstGameZoneName == "aaaa" || orderDetail?.firstGameZoneName == "AndroidC") {
                    showPasswordTutorial(orderDetail!!)
                } else if (orderDetail?.loginType != 1) {
                    showClearTextPasswordTutorial(order)
                }
            }

            // 提交投诉
            R.id.btn_complaint -> {
                showComplaintMethodDialog()
            }

            // 查看商品详情
            R.id.ll_goods_info -> {
                // Same navigation as navigateToRentDetail, but tracked with the game-account label
                // instead of the rent-account label.
                val order = orderDetail ?: return
                val hid = order.accountSeatId ?: return
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
                    mapOf("hid" to hid),
                )
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", hid)
                    .withString("from_page", "订单详情")
                    .withInt("orderSource", GoodsSource.ORDER_DETAIL)
                    .navigation(this)
            }

            // 复制订单编号
            R.id.ll_order_number -> {
                // Copies the order id with its own success message.
                copyText(mOrderId, getStringRes(R.string.str_copy_order_number_success))
            }

            R.id.ll_complaint_number_root -> { }

            // 去评价
            R.id.btn_comment -> {
                // The comment dialog opens only when FastClickGuard does not flag the tap as a
                // repeat.
                if (!FastClickGuard.isFastClick()) {
                    sendComment()
                }
            }
        }
    }

    /**
     * 弹出订单评价弹窗，评价提交后更新底部按钮
     */
    private fun sendComment() {
        // Opens the comment dialog for the loaded order and does nothing without one. Missing
        // fields in the parameter bean become empty strings, 0L times or 0 hours.
        if (orderDetail != null) {
            val param = CommentParamBean(
                orderDetail?.logoUrl ?: "",
                orderDetail?.accountTitle ?: "",
                orderDetail?.firstGameZoneName ?: "",
                orderDetail?.accountSeatId ?: "",
                orderDetail?.orderId ?: "",
                orderDetail?.beginTime ?: 0L,
                orderDetail?.endTime ?: 0L,
                orderDetail?.hours ?: 0
            )
            val dialog = OrderCompletionCommentDialog.newInstance(param)
            // Only a non-null result counts. The result dialog then opens, and the buttons
            // collapse to a single btnNext with the same 45dp margins as layoutSingleButton. The
            // order is not reloaded, so a later reload redraws the buttons from server data.
            dialog.setCloseCallback { isSuccess ->
                if (isSuccess != null) {
                    CommentStateDialog.newInstance(isSuccess, orderDetail?.accountSeatId ?: "")
                        .show(supportFragmentManager)
                    binding.btnComplaint.visibility = View.GONE
                    binding.btnComment.visibility = View.GONE
                    binding.btnNext.updateLayoutParams<LinearLayout.LayoutParams> {
                        weight = 1f
                        leftMargin = getDimenPixelOffset(R.dimen.dp45)
                        rightMargin = getDimenPixelOffset(R.dimen.dp45)
                    }
                    binding.btnNext.visibility = View.VISIBLE
                }
            }
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * 投诉区域：按订单状态显示投诉信息
     */
    private fun renderComplaint(bean: OrderDetailBean) {
        // Statuses "0" and "2" show the complaint only when complainContent is non-empty. Statuses
        // "1" and "3" always show it and hide the progress block. For example, status "2" with
        // empty content hides both containers. Any other status falls through to the hiding lines
        // at the end.
        when (bean.orderStatus.toString()) {
            "0" -> {
                if (!TextUtils.isEmpty(bean.complainContent)) {
                    bindComplaintInfo(bean)
                    return
                }
                binding.llyt2.visibility = View.GONE
                binding.llyt0.visibility = View.GONE
                return
            }

            "1" -> {
                binding.rlProcess.visibility = View.GONE
                bindComplaintInfo(bean)
                return
            }

            "2" -> {
                if (!TextUtils.isEmpty(bean.complainContent)) {
                    binding.rlProcess.visibility = View.GONE
                    bindComplaintInfo(bean)
                    return
                }
                binding.llyt2.visibility = View.GONE
                binding.llyt0.visibility = View.GONE
                return
            }

            "3" -> {
                binding.rlProcess.visibility = View.GONE
                bindComplaintInfo(bean)
                return
            }
        }
        binding.llyt2.visibility = View.GONE
        binding.llyt0.visibility = View.GONE
    }

    /**
     * 操作号类订单：显示下载地址与解锁码
     */
    private fun renderEndGame(bean: OrderDetailBean) {
        // Category 2 orders show download info only while status is "0". In any other status the
        // info is hidden and the rent time rows are forced visible. Account rows are always hidden
        // for this category, which overrides updateOrderStatusView because this runs last in
        // renderOrder.
        if (bean.categoryType == 2) {
            if (bean.orderStatus.toString() == "0") {
                binding.endGameDownloadInfo.clEndGameRoot.visibility = View.VISIBLE
            } else {
                binding.endGameDownloadInfo.clEndGameRoot.visibility = View.GONE
                binding.llRentTimes.visibility = View.VISIBLE
            }
            binding.llyt1.visibility = View.GONE
            // Both copy buttons get a 12dp rounded background in color FFF0F3.
            binding.endGameDownloadInfo.tvCopyUnlockCode.background =
                ShapeDrawableUtils.createRoundDrawable(this, R.dimen.dp12, R.color.FFF0F3)
            binding.endGameDownloadInfo.tvCopyDownloadUrl.background =
                ShapeDrawableUtils.createRoundDrawable(this, R.dimen.dp12, R.color.FFF0F3)
            binding.endGameDownloadInfo.tvDownloadUrl.text = bean.hijackerDownloadUrl ?: ""
            binding.endGameDownloadInfo.tvUnlockCode.text = bean.unlockCode ?: ""
            // The listeners are installed again on every render and capture this bean, so they
            // copy the values of the latest load. A missing value copies as an empty string.
            binding.endGameDownloadInfo.tvCopyUnlockCode.clickWithTrigger {
                copyToClipboard(bean.unlockCode ?: "")
            }
            binding.endGameDownloadInfo.tvCopyDownloadUrl.clickWithTrigger {
                copyToClipboard(bean.hijackerDownloadUrl ?: "")
            }
        } else {
            binding.endGameDownloadInfo.clEndGameRoot.visibility = View.GONE
        }
    }

    /**
     * 操作号类订单的底部按钮，其它订单交给 renderOtherStateBottomButton
     */
    private fun renderBottomButton(bean: OrderDetailBean) {
        // Category 2 orders route btnNext by its current label, read at tap time. The label chosen
        // by the status switch below therefore decides the action: the operating number dialog,
        // client service, or rent again. Other categories go to renderOtherStateBottomButton.
        if (bean.categoryType == 2) {
            binding.btnNext.clickWithTrigger {
                val text = binding.btnNext.text.toString()
                if (text == resources.getString(R.string.str_sign_number_proc)) {
                    showOperatingNumberDialog()
                } else if (text == resources.getString(R.string.str_contace_customer_service)) {
                    UserRouterFacade.getService()?.toClientService()
                } else if (text == resources.getString(R.string.str_rent_again)) {
                    // accountSeatId may be null. It is tracked and passed to the order page as is.
                    val hid = bean.accountSeatId
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
                        mapOf("hid" to hid),
                    )
                    // An empty stored token counts as logged out. The user is sent to phone login
                    // instead of ordering.
                    if (userCache.string("user_token").isEmpty()) {
                        LoginServiceHolder.getService()?.openPhoneLoginActivity(
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "订单详情页-下单"
                        )
                    } else {
                        OrderRouterLocator.getService()?.openRentOrderPage(
                            supportFragmentManager,
                            hid,
                            null,
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            null,
                            0,
                            false,
                            7,
                            ""
                        )
                    }
                }
            }
            binding.btnComplaint.clickWithTrigger {
                showComplaintMethodDialog()
            }
            binding.btnComment.clickWithTrigger {
                if (!FastClickGuard.isFastClick()) {
                    sendComment()
                }
            }
            binding.btnYellow.visibility = View.VISIBLE
            // For each status the switch sets the labels and chooses a layout. An unmatched status
            // hides the whole bottom bar and the rent control tip.
            when (bean.orderStatus.toString()) {
                "0" -> {
                    // A running order also triggers a renew-state check and shows the rent control
                    // tip.
                    viewModel.checkRenewState(mOrderId)
                    binding.clRentControlTip.visibility = View.VISIBLE
                    // With under 900 seconds left, only "rent again" is offered, as a single
                    // centered button.
                    if (rentRemainTime < 900) {
                        binding.btnComment.visibility = View.GONE
                        binding.btnComplaint.visibility = View.GONE
                        binding.btnNext.setText(R.string.str_rent_again)
                        layoutSingleButton()
                        return
                    }
                    if (orderDetail?.firstGameZoneName == "Facebook") {
                        // For the "Facebook" zone, the order id is stored under "orderId" in the
                        // "pppoe" preferences. commit writes it synchronously before rendering
                        // goes on.
                        val editor = getSharedPreferences("pppoe", Context.MODE_PRIVATE).edit()
                        editor.putString("orderId", orderDetail?.orderId)
                        editor.commit()
                    }
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.VISIBLE
                    // This label sends clicks to the operating number dialog. The complaint button
                    // is laid out beside it.
                    binding.btnNext.setText(R.string.str_sign_number_proc)
                    showComplaintAndOrderStartGame()
                    return
                }

                "1" -> {
                    binding.clRentControlTip.visibility = View.GONE
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    binding.btnNext.setText(R.string.str_contace_customer_service)
                    layoutSingleButton()
                    return
                }

                "2" -> {
                    binding.clRentControlTip.visibility = View.GONE
                    // An order without a submitted comment (submitStatus 0) shows the comment
                    // button beside "rent again". Otherwise "rent again" stands alone.
                    if (bean.submitStatus == 0) {
                        binding.btnComment.visibility = View.VISIBLE
                        binding.btnComplaint.visibility = View.GONE
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnNext.setText(R.string.str_rent_again)
                        layoutSecondaryButtonPair()
                        return
                    }
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    binding.btnNext.setText(R.string.str_rent_again)
                    layoutSingleButton()
                    return
                }

                "3" -> {
                    binding.clRentControlTip.visibility = View.GONE
                    // Same comment rule as status "2", but the main button contacts customer
                    // service.
                    if (bean.submitStatus == 0) {
                        binding.btnComment.visibility = View.VISIBLE
                        binding.btnComplaint.visibility = View.GONE
                        binding.btnNext.setText(R.string.str_contace_customer_service)
                        layoutSecondaryButtonPair()
                        return
                    }
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    binding.btnNext.setText(R.string.str_contace_customer_service)
                    layoutSingleButton()
                    return
                }
            }
            binding.clRentControlTip.visibility = View.GONE
            binding.btnYellow.visibility = View.GONE
        } else {
            renderOtherStateBottomButton(bean)
        }
    }

    /**
     * 按订单状态渲染底部按钮
     */
    private fun renderOtherStateBottomButton(bean: OrderDetailBean) {
        bean.orderStatus.toString() == "0"
        // The status is compared as a string, so a numeric orderStatus such as 2 matches the "2"
        // branch.
        when (bean.orderStatus.toString()) {
            "0" -> {
                viewModel.checkRenewState(mOrderId)
                binding.clRentControlTip.visibility = View.VISIBLE

                // 剩余不足 15 分钟：只显示"再次租用"
                if (rentRemainTime < 900) {
                    // With under 900 seconds left, the layout becomes a single rent-again button
                    // tied to onRentAgainClick.
                    layoutSingleButton()
                    binding.btnYellow.visibility = View.VISIBLE
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    binding.btnNext.setText(R.string.str_rent_again)
                    // Each branch installs its own btnNext listener. The one set last wins,
                    // including clickWithTrigger from showStartGameButton.
                    binding.btnNext.setOnClickListener {
                        onRentAgainClick(bean, it)
                    }
                } else {
                    // With enough time left, the complaint button sits beside the main button.
                    // showStartGameButton then sets the label and the start-game listener.
                    binding.btnComment.visibility = View.GONE
                    showComplaintAndOrderStartGame()
                    if (orderDetail?.firstGameZoneName == "Facebook") {
                        // Same stored order id as the category 2 path, but written with apply,
                        // which saves asynchronously.
                        val editor = getSharedPreferences("pppoe", Context.MODE_PRIVATE).edit()
                        editor.putString("orderId", orderDetail?.orderId)
                        editor.apply()
                    }
                    showStartGameButton(bean)
                }
            }

            "1" -> {
                // A complaint-state order offers only the customer service contact, drawn with the
                // enabled shape background.
                binding.clRentControlTip.visibility = View.GONE
                binding.btnYellow.visibility = View.VISIBLE
                binding.btnComment.visibility = View.GONE
                binding.btnComplaint.visibility = View.GONE
                layoutSingleButton()
                binding.btnNext.setText(R.string.str_contact_cskh)
                binding.btnNext.background = ShapeDrawableUtils.enabledShape(applicationContext)
                binding.btnNext.setOnClickListener { onContactServiceClick(it) }
            }

            "2" -> {
                binding.clRentControlTip.visibility = View.GONE
                // An order without a submitted comment shows the comment button in the paired
                // layout. Otherwise only the main button shows. In both cases "rent again" opens
                // the rent detail page, not the order flow.
                if (bean.submitStatus == 0) {
                    binding.btnComplaint.visibility = View.GONE
                    layoutSecondaryButtonPair()
                } else {
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    layoutSingleButton()
                }
                binding.btnYellow.visibility = View.VISIBLE
                binding.btnComment.text = resources.getString(R.string.str_write_comment)
                binding.btnNext.setText(R.string.str_rent_again)
                binding.btnNext.setOnClickListener {
                    navigateToRentDetail(bean)
                }
            }

            "3" -> {
                // Same comment rule as status "2", but the main button opens customer service.
                binding.clRentControlTip.visibility = View.GONE
                binding.btnYellow.visibility = View.VISIBLE
                binding.btnNext.visibility = View.VISIBLE
                if (bean.submitStatus == 0) {
                    binding.btnComplaint.visibility = View.GONE
                    layoutSecondaryButtonPair()
                } else {
                    binding.btnComment.visibility = View.GONE
                    binding.btnComplaint.visibility = View.GONE
                    layoutSingleButton()
                }
                binding.btnComment.text = resources.getString(R.string.str_write_comment)
                binding.btnNext.setText(R.string.str_contace_customer_service)
                binding.btnNext.setOnClickListener { onCustomerServiceClick(it) }
            }

            "-1" -> {
                // A not-yet-started order already shows the start-game button, laid out as a
                // single button.
                binding.clRentControlTip.visibility = View.GONE
                layoutSingleButton()
                showStartGameButton(bean)
            }

            else -> {
                // Unknown statuses hide the entire bottom bar.
                binding.btnYellow.visibility = View.GONE
                binding.clRentControlTip.visibility = View.GONE
            }
        }

        if (orderDetail?.firstGameZoneName == "aaaa" || orderDetail?.firstGameZoneName == "AndroidC" || orderDetail?.loginType == 1) {
            binding.viewBottomLine.visibility = View.GONE
            binding.clRechargeOne.visibility = View.GONE
        }
    }

    /**
     * 单按钮占位：左右各 45dp
     */
    private fun layoutSingleButton() {
        binding.btnNext.updateLayoutParams<LinearLayout.LayoutParams> {
            weight = 1f
            leftMargin = getDimenPixelOffset(R.dimen.dp45)
            rightMargin = getDimenPixelOffset(R.dimen.dp45)
        }
        binding.btnNext.visibility = View.VISIBLE
    }

    /**
     * 去评价 + 主按钮并排显示
     */
    private fun layoutSecondaryButtonPair() {
        binding.btnComment.visibility = View.VISIBLE
        binding.btnNext.updateLayoutParams<LinearLayout.LayoutParams> {
            weight = 1f
            leftMargin = getDimenPixelOffset(R.dimen.dp8)
            rightMargin = getDimenPixelOffset(R.dimen.dp12)
        }
        binding.btnNext.visibility = View.VISIBLE
    }

    /**
     * 显示"申请投诉" + 主按钮，主按钮占 2/3
     */
    fun showComplaintAndOrderStartGame() {
        binding.btnComplaint.updateLayoutParams<LinearLayout.LayoutParams> {
            weight = 1f
            leftMargin = getDimenPixelOffset(R.dimen.dp12)
            rightMargin = getDimenPixelOffset(R.dimen.dp12)
        }
        binding.btnComplaint.visibility = View.VISIBLE

        binding.btnNext.updateLayoutParams<LinearLayout.LayoutParams> {
            weight = 2f
            leftMargin = 0
            rightMargin = getDimenPixelOffset(R.dimen.dp12)
        }
        binding.btnNext.visibility = View.VISIBLE
    }

    /**
     * Tracks the click, then sends a logged-out user (empty token) to phone login and stops.
     * Otherwise it records the rent-again action for this seat and opens the order flow with an
     * empty completion callback.
     */
    private fun onRentAgainClick(data: OrderDetailBean, view: View) {
        val hid = data.accountSeatId
        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
            mapOf("hid" to hid),
        )
        val userToken = userCache
            .string("user_token")
        if (userToken.isEmpty()) {
            LoginServiceHolder.getService()?.openPhoneLoginActivity(
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "订单详情页-下单"
            )
            return
        }

        viewModel.recordRentAgain(hid)
        OrderRouterLocator.getService()?.openOrderWithCallback(
            supportFragmentManager,
            hid,
            null,
            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
            null,
            0,
            false,
            7,
            ""
        ) {

        }
    }

    /**
     * Wires the title bar, the complaint toggle, scroll tracking, onClick targets and view-model
     * observers. It then starts the first detail load and the complaint list query. It reads
     * mOrderId, so initView must already have set it.
     */
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                // The left title button goes through onBackPressed, so it also opens the home
                // order tab instead of finishing.
                onBackPressed()
            }

            override fun onRightClick(view: View) {}

            override fun onTitleClick(view: View) {}
        })
        // Toggles the complaint progress between its collapsed and expanded row sets based on
        // collapsed.
        binding.llytWriteTab.clickWithTrigger {
            if (collapsed) {
                expandComplaintProgress()
            } else {
                collapseComplaintProgress()
            }
        }

        // 滚动时切换标题栏背景
        binding.orderScrollView.setScrollViewListener { _, _, _, _, _ ->
            updateTitleBarBackground(binding.orderScrollView.scrollY)
        }

        // These views are dispatched through onClick(view) by their id.
        binding.tvCopyZh.setOnClickListener(this)
        binding.tvCopyPwd.setOnClickListener(this)
        binding.tvLookRentProcess.setOnClickListener(this)
        binding.llGoodsInfo.setOnClickListener(this)
        binding.btnComplaint.setOnClickListener(this)
        binding.btnComment.setOnClickListener(this)
        binding.llOrderNumber.setOnClickListener(this)
        binding.llComplaintNumberRoot.setOnClickListener(this)
        // The IP check of a Facebook order: unless the address is banned (1), the game is launched.
        orderSuccessViewModel.ipCheckResult.observe(this) {
            if (it != 1) orderDetail?.let { order -> orderSuccessViewModel.queryGameInfo(true, order.gameId) }
        }
        // Once the game package is known, the game is launched with the order's game name passed
        // as "game_name". Nothing happens if the order has gone.
        orderSuccessViewModel.gamePackage.observe(this) { gp ->
            val bean = orderDetail ?: return@observe
            GameLauncher.launchGame(
                this,
                gp.gamePackage,
                mapOf("game_name" to bean.gameName.orDefault())
            )
        }

        // Another screen can ask for a reload after a complaint through this bus key. The Boolean
        // payload is not read.
        LiveEventBus.get(
            "order_refresh_after_complaint",
            Boolean::class.java
        ).observe(this) {
            viewModel.loadOrderDetailData(mOrderId)
        }

        // First load of the order. Its result comes back through the orderDetailData observer set
        // up in initObserver.
        viewModel.loadOrderDetailData(mOrderId)
        orderSuccessViewModel.queryComplaintList(false)
        // The observer is registered after the query starts. LiveData delivers its latest value
        // when an observer becomes active, so the result is not lost.
        orderSuccessViewModel.complaintList.observe(this) {
            complaintList = it
        }
    }

    /**
     * Shows every progress row, the connectors and both progress icons, and switches the toggle to
     * the up arrow and the collapse label.
     */
    private fun expandComplaintProgress() {
        binding.llyt3.visibility = View.VISIBLE
        binding.tvDealResult.visibility = View.VISIBLE
        binding.tvReasonTitle.visibility = View.VISIBLE
        binding.tvDealExplain.visibility = View.VISIBLE
        binding.viewRefundTop.visibility = View.VISIBLE
        binding.viewRefundBottom.visibility = View.VISIBLE
        binding.tvDealDate.visibility = View.VISIBLE
        binding.tvComplaintTime.visibility = View.VISIBLE
        binding.groupProgressCx.visibility = View.VISIBLE
        binding.ivProgressDeal.visibility = View.VISIBLE
        binding.ivProgressComplaint.visibility = View.VISIBLE
        binding.tvLookmore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_up, null),
            null,
            null,
            null
        )
        binding.tvLookmore.text = getStringRes(R.string.collapse)
        collapsed = false
    }

    /**
     * 订单状态、倒计时及租用起止时间
     */
    private fun renderOrderProgress(order: OrderDetailBean) {
        // Status "0" caches the order as JSON under "orderInfo" in userCache and takes
        // rentRemainTime from the bean. Below 900 seconds the countdown text is hidden and the
        // short icon is shown. Otherwise the countdown restarts one second later. For example,
        // 3600 seconds starts ticking, while 600 shows only the start and end times.
        when (order.orderStatus.toString()) {
            "0" -> { // 租用中
                binding.rlProcess.visibility = View.VISIBLE
                binding.tvOrderState.setText(R.string.str_order_running)
                userCache.put(
                    "orderInfo", GsonUtils.toJson(order)
                )
                rentRemainTime = order.rentRemainTime
                if (rentRemainTime < 900) {
                    binding.tvDayMinutes.visibility = View.GONE
                    binding.ivOrderStateIcon.setImageDrawable(
                        drawableOf(
                            R.drawable.ic_order_rate_short
                        )
                    )
                    binding.llRentTimes.visibility = View.VISIBLE
                    fillRentTimes(order)
                    return
                }
                if (rentRemainTime > 0) {
                    // Removing before posting keeps just one pending tick when reloads arrive
                    // while a countdown is already running.
                    handler.removeCallbacks(countdownRunnable)
                    handler.postDelayed(countdownRunnable, 1000)
                }
                binding.ivOrderStateIcon.setImageDrawable(
                    drawableOf(
                        R.drawable.ic_order_rate
                    )
                )
                binding.tvDayMinutes.visibility = View.VISIBLE
                binding.llRentTimes.visibility = View.VISIBLE
                fillRentTimes(order)
            }

            "2" -> { // 已完成
                // A completed order shows its start and end times without a countdown.
                binding.rlProcess.visibility = View.VISIBLE
                binding.tvOrderState.setText(R.string.str_order_complete)
                binding.tvDayMinutes.visibility = View.GONE
                binding.ivOrderStateIcon.setImageDrawable(
                    drawableOf(
                        R.drawable.ic_order_rate_short
                    )
                )
                binding.llRentTimes.visibility = View.VISIBLE
                fillRentTimes(order)
            }

            "1", "3" -> {
                // Statuses "1" and "3" share the cancelled-or-complaint label and the short icon.
                binding.rlProcess.visibility = View.VISIBLE
                binding.tvOrderState.setText(R.string.str_cancel_order_complaint)
                binding.tvDayMinutes.visibility = View.GONE
                binding.ivOrderStateIcon.setImageDrawable(
                    drawableOf(
                        R.drawable.ic_order_rate_short
                    )
                )
                binding.llRentTimes.visibility = View.VISIBLE
                fillRentTimes(order)
            }

            "-1" -> { // 准备中，显示订单开始时间
                renderReadyToBegin(order)
            }

            else -> {
                // Unknown statuses hide the progress block and the rent time rows.
                binding.rlProcess.visibility = View.GONE
                binding.llRentTimes.visibility = View.GONE
            }
        }
    }


    /**
     * Same date split as in renderReadyToBegin. Timestamps are round-tripped through
     * dateTimeFormat, which keeps minute precision, then split into "HH:mm" and "yyyy-MM-dd"
     * strings. A failure only logs and leaves the old texts.
     */
    private fun fillRentTimes(order: OrderDetailBean) {
        try {
            val beginDate = dateTimeFormat.parse(
                DateTimeUtils.formatMillis(order.beginTime, dateTimeFormat)
            )
            val endDate = dateTimeFormat.parse(
                DateTimeUtils.formatMillis(order.endTime, dateTimeFormat)
            )
            val beginTime = timeFormat.format(beginDate)
            val beginDay = dateFormat.format(beginDate)
            val endTime = timeFormat.format(endDate)
            val endDay = dateFormat.format(endDate)
            val rentTimes = order.hours.toString() + getStringRes(
                R.string.str_unit_hour
            )

            binding.tvRentHours.text = rentTimes
            binding.tvStartTime.text = beginTime
            binding.tvStartDay.text = beginDay
            binding.tvEndTime.text = endTime
            binding.tvEndDay.text = endDay

        } catch (e: Exception) {
            LogUtil.e(e, "")
        }
    }

    /**
     * Shared formatters using the default locale and time zone. dateTimeFormat's minute precision
     * fixes what the parse round trip in fillRentTimes and renderReadyToBegin keeps.
     */
    companion object {
        private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        private val timeFormat = SimpleDateFormat("HH:mm")
    }

}
