/*
 * Runs the bottom-sheet dialog for ordering one game account: it loads the goods detail by the
 * "hid" argument, lets the user pick the hourly rate or a portfolio package, shows the cached
 * balance against the price and submits the order. Control is observer-driven. rentDetailLiveData
 * fills mGoodsDetail and the pricing fields, and the submit button goes through login, sandbox or
 * security checks. Security code 0 calls submitOrder, and the view model answers on submitLiveData
 * with an order id or on orderLackBalanceLiveData with a shortfall. selectedIndex,
 * reservationHours and currentPriceStatus are shared by the price grid's click handler, the
 * summary and payment texts, and the payment bundles.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.PortfolioPrice
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.CompositPriceAdapter
import com.quamedex.moduleorder.databinding.DialogSubmitTradeAccountBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garronia.box.SandBoxHelper
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import loginservice.LoginServiceHolder
import payservice.PayServiceProvider
import router.RouterProvider
import shape.ShapeDrawableUtils

/**
 * ClassName:      OrderTradeAccountDialog
 * Description:    购买、下单页面
 */
class OrderTradeAccountDialog : QuameDexAppDialogFragment<DialogSubmitTradeAccountBinding>() {
    /**
     * Read from the fragment arguments by key; goodsId feeds the detail request, the analytics
     * maps and the bundles handed to later screens.
     */
    private val goodsId: String by argString("hid")
    private val eventCategoryName: String by argString("ecValue")
    /**
     * Kept as text: bindGoodsDetail parses it for the hour count and also compares it as a string
     * with each package's portfolioPriceTime.
     */
    private val reservationHoursText: String by argString("reservation_hours")
    /**
     * 1 makes bindGoodsDetail preselect the package whose time equals reservationHoursText; 0
     * together with autoRent starts the security check right after loading.
     */
    private val portfolioPriceStatus: Int by argInt("portfolioPriceStatus")
    /**
     * When true, loading the detail can start the security check without a button press, and a
     * short balance shows a toast.
     */
    private val autoRent: Boolean by argBoolean("autoRent")
    /**
     * Source 13 adds a video-stream tracking event after a successful order.
     */
    private val orderSource: Int by argInt("orderSource")
    private val submitOrderVm: SubmitOrderVM by viewModel()
    private val securityDefenseVm: SecurityDefenseVM by viewModel()
    /**
     * Set only by the rentDetailLiveData observer; submitOrder and the submit click read it, so
     * they must not run before the detail arrives.
     */
    private lateinit var mGoodsDetail: GoodsDetailBean
    private var priceAdapter: CompositPriceAdapter? = null
    /**
     * Position in the price grid, where 0 is the hourly entry that bindGoodsDetail inserts ahead
     * of the packages.
     */
    private var selectedIndex = 0
    /**
     * Copied from the detail in bindGoodsDetail; rentTimeMin and rentTimeMax bound the hours when
     * the hourly entry is chosen.
     */
    private var rentMoney = 0.0
    private var rentTimeMin = 1
    private var rentTimeMax = 1
    /**
     * Hours forwarded in the payment bundles; taken from the argument, from a clicked package's
     * time, or clamped to the rent range.
     */
    private var reservationHours = 1
    /**
     * 0 for hourly and 1 for a package; starts from the argument and is forwarded as
     * portfolioPriceStatus to the payment screens.
     */
    private var currentPriceStatus = 0
    private val categoryNames = LinkedHashMap<Int, String>().apply {
        put(1, "search")
        put(2, "homeRecommend")
        put(3, "gameAccountList")
        put(4, "accountDetailRecommend")
        put(5, "accountCollect")
        put(6, "footprint")
        put(7, "order")
        put(8, "activity")
        put(9, "sellerShare")
        put(13, "gameVideo")
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    /**
     * An outside tap would close the dialog without the cancel event that the close icon and the
     * collapse callback log, so it is disabled.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSubmitTradeAccountBinding =
        DialogSubmitTradeAccountBinding.inflate(inflater, container, false)

    override fun initData() {
        currentPriceStatus = portfolioPriceStatus
        // The button starts disabled with the generic label; updateRentButtonState enables it only
        // after the detail arrives, so a click can rely on mGoodsDetail.
        val mTvSubmit = binding.submitButton
        val title = dialogContext.getStringRes(R.string.str_rent_disable)
        mTvSubmit.isEnabled = false
        mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
        mTvSubmit.text = title
        mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))

        val mBehavior = BottomSheetBehavior.from<View>(binding.contentLayout)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior.peekHeight = 0
        mBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // with a peek height of 0 the collapsed sheet is no longer visible
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Logs the same cancel event as the close icon, with the goods id, before
                    // dismissing.
                    JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVm.jjEventCategory,
                        mapOf("status" to "取消", "hid" to goodsId)
                    )
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Each delivery refreshes the payment text, which reads the balance from userCache rather
        // than from the delivered object. Before the detail loads, rentMoney is 0.0, so the text
        // takes the normal branch and the still-disabled button keeps its label.
        submitOrderVm.getUserInfo()
        submitOrderVm.userInfoLiveData.observe(this) { userInfo ->
            userInfo?.let {
                updatePaymentText()
            }
        }
        // The eventCategory getter re-parses the argument on each read; the view model keeps this
        // value for its own analytics calls.
        submitOrderVm.jjEventCategory = eventCategory
        binding.closeImage.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVm.jjEventCategory,
                mapOf("status" to "取消", "hid" to goodsId)
            )
            dismiss()
        }
        binding.submitButton.clickWithTrigger {
            // The checks run in order. With no token, the phone login opens. A sandbox game
            // submits directly once the sandbox is ready and otherwise shows its guide. Any other
            // game goes through the security check, whose result arrives on securityCodeLiveData.
            val mUserToken = userCache.string("user_token")
            if (mUserToken.isEmpty()) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(eventCategory, "帐号详情页-下单")
            } else if (SandBoxHelper.isSandboxGame(mGoodsDetail.gameId)) {
                if (SandBoxHelper.isSandBoxReady()) {
                    submitOrder()
                } else {
                    NavigationHelper.openSandboxGuide(dialogContext)
                }
            } else {
                securityDefenseVm.startSecurityDefenseCheck(mGoodsDetail.gameId)
            }
        }
        // Code 0 submits the order and 10 opens verification; any other code does nothing here.
        securityDefenseVm.securityCodeLiveData.observe(this) { code ->
            when (code) {
                0 -> submitOrder()
                10 -> NavigationHelper.openSecurityVerify(requireContext())
            }
        }
        submitOrderVm.submitLiveData.observe(this) { orderId ->
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200)
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("2", 200)
            // Shown through this fragment's child fragment manager, so the success dialog is
            // hosted inside this dialog.
            PaymentSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString("goodsId", this@OrderTradeAccountDialog.goodsId)
                    putString("id", orderId)
                }
            }.show(childFragmentManager)
            // java.util.Timer runs the task on its own background thread 1000 ms later, leaving
            // the success dialog visible for a second. The dismissal is posted to the main looper
            // because fragment transactions belong on the main thread, and
            // dismissAllowingStateLoss avoids the exception raised once state is saved after the
            // new activity starts.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    //跳转订单详情页
                    val intent = Intent(dialogContext, SaleOrderDetailActivity::class.java)
                    intent.putExtra("id", orderId)
                    intent.putExtra("goodsId", goodsId)
                    dialogContext.startActivity(intent)
                    Handler(Looper.getMainLooper()).post { dismissAllowingStateLoss() }
                }

            }, 1000)
            if (orderSource == 13) {
                EventTracking.videoStreamMiddleSuccessCreateOrder(
                    mutableMapOf("accountSeatId" to mGoodsDetail.accountSeatId, "flowNodeRemark" to "21212")
                )
            }
        }
        // payViaCode 9006 goes straight to the billing recharge route. From the rent-detail
        // category, a payment sheet opens for the shortfall. Otherwise, the pay recharge route
        // receives a return path and bundle. Every case ends by dismissing this dialog.
        submitOrderVm.orderLackBalanceLiveData.observe(this) { payCode ->
            if (payCode.payViaCode == 9006) {
                if (autoRent) showToast(R.string.order_fail_no_money)
                RouterProvider.getInstance().build("/billing/pay_recharge_path").navigation()
            } else if (eventCategory == JJEventAnalytics.EventCategory.EC_RENT_DETAIL) {
                try {
                    if (autoRent) showToast(R.string.order_fail_no_money)
                    // Vietnam uses the coupon sheet, and other regions use the discount sheet,
                    // which also receives balanceAmount. The first amount is the shortfall:
                    // orderAmount 50.0 with balanceAmount 20.0 asks for 30.0.
                    if (RegionInputValidator.isVietnam(requireContext())) {
                        PayServiceProvider.getService()?.openPayWithCoupon(parentFragmentManager,
                            payCode.orderAmount - payCode.balanceAmount,
                            payCode.minAmount,
                            payCode.orderAmount,
                            currentPriceStatus,
                            "/rent/game_video_rent_detail",
                            Bundle().apply {
                                putString("id", goodsId)
                                putString("reservation_hours", "$reservationHours")
                                putBoolean("autoShow", true)
                                putInt("portfolioPriceStatus", currentPriceStatus)
                                putBoolean("quick_recharge", true)
                            })
                    } else {
                        PayServiceProvider.getService()?.openPayWithDiscount(parentFragmentManager,
                            payCode.orderAmount - payCode.balanceAmount,
                            payCode.minAmount,
                            payCode.orderAmount,
                            payCode.balanceAmount,
                            currentPriceStatus,
                            "/rent/game_video_rent_detail",
                            Bundle().apply {
                                putString("id", goodsId)
                                putString("reservation_hours", "$reservationHours")
                                putBoolean("autoShow", true)
                                putInt("portfolioPriceStatus", currentPriceStatus)
                                putBoolean("quick_recharge", true)
                            })
                    }
                } catch (ex: Exception) {
                    // Reached when opening a payment sheet throws; uses the same recharge route as
                    // the last branch, whose bundle has no quick_recharge flag.
                    RouterProvider.getInstance().build("/pay/pay_recharge_path")
                        .withString("param_postCardPath", "/rent/game_video_rent_detail")
                        .withBundle("param_postCardBundle", Bundle().apply {
                            putString("id", goodsId)
                            putString("reservation_hours", "$reservationHours")
                            putInt("portfolioPriceStatus", currentPriceStatus)
                            putBoolean("autoShow", true)
                        })
                        .navigation()
                }
            } else {
                RouterProvider.getInstance().build("/pay/pay_recharge_path")
                    .withString("param_postCardPath", "/rent/game_video_rent_detail")
                    .withBundle("param_postCardBundle", Bundle().apply {
                        putString("id", goodsId)
                        putString("reservation_hours", "$reservationHours")
                        putInt("portfolioPriceStatus", currentPriceStatus)
                        putBoolean("autoShow", true)
                    })
                    .navigation()
            }
            dismiss()
        }
        // Each delivery rebinds prices and button state, then makes the content layout visible.
        submitOrderVm.rentDetailLiveData.observe(this) { bean ->
            mGoodsDetail = bean
            onGoodsDetailLoaded()
            binding.contentLayout.visibility = View.VISIBLE
        }
        submitOrderVm.getRentDetail(goodsId)

        priceAdapter = CompositPriceAdapter()
        // The price options sit in a three-column grid backed by the adapter that bindGoodsDetail
        // fills.
        binding.root.findViewById<RecyclerView>(R.id.rv_composit_price)!!.apply { layoutManager = GridLayoutManager(context, 3); adapter = priceAdapter }
        priceAdapter!!.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            priceAdapter!!.selectItem(position)
            // A package sets the hours to its portfolioPriceTime; a null item or time, or
            // non-numeric text, throws here.
            if (position > 0) {
                reservationHours = priceAdapter?.getItem(position)?.portfolioPriceTime?.toInt()!!
                currentPriceStatus = 1
            }
            // Returning to the hourly entry clamps the hours left from before. With rentTimeMin 2
            // and rentTimeMax 8, a previous 12-hour package becomes 8 and a value of 1 becomes 2.
            // If min exceeded max, the max check runs last and wins.
            if (position == 0) {
                if (reservationHours <= rentTimeMin) {
                    reservationHours = rentTimeMin
                }
                if (reservationHours >= rentTimeMax) {
                    reservationHours = rentTimeMax
                }
                currentPriceStatus = 0
            }
            updatePaymentText()
            updatePriceSummary()
        }
    }

    /**
     * Handles the autoRent case with status 0, which starts the check at once; the package case is
     * handled inside bindGoodsDetail after a match. This path skips the token and sandbox checks
     * that the submit button performs.
     */
    private fun onGoodsDetailLoaded() {
        bindGoodsDetail()
        if (portfolioPriceStatus == 0 && autoRent) {
            securityDefenseVm.startSecurityDefenseCheck(mGoodsDetail.gameId)
        }
    }

    // index 0 is the hourly price entry
    private fun getTotalPrice(): Double {
        // getPortfolioPrice also returns rentMoney, so the total equals rentMoney whichever entry
        // is selected.
        if (selectedIndex == 0) {
            return rentMoney
        }
        return getPortfolioPrice()
    }

    /**
     * Sends the seat id, total and game id with an empty last argument; the submitLiveData and
     * orderLackBalanceLiveData observers react to the outcome.
     */
    private fun submitOrder() {
        val mTotalPrice = getTotalPrice()
        submitOrderVm.submitOrderBuyAccount(mGoodsDetail.accountSeatId, mTotalPrice, mGoodsDetail.gameId, "")
    }

    private fun getPortfolioPrice(): Double {
        return rentMoney
    }

    private fun bindGoodsDetail() {
        updateRentButtonState(mGoodsDetail)
        rentMoney = mGoodsDetail.rentMoney
        rentTimeMin = mGoodsDetail.rentTimeMin
        rentTimeMax = mGoodsDetail.rentTimeMax

        // "6" gives 6, while text that does not parse falls back to rentTimeMin; the value is not
        // clamped to rentTimeMax here.
        reservationHours = if (reservationHoursText.isNotEmpty())
            reservationHoursText.toIntOrNull() ?: rentTimeMin
        else rentTimeMin

        SpanFactory.createSpan(mGoodsDetail.rentMoney, 14, R.color.sp_color_333333, 14)
        SpanFactory.createSpan(mGoodsDetail.depositMoney, 14, R.color.sp_color_333333, 14)

        try {
            // portfolio prices are only offered without a marketing activity
            if (mGoodsDetail.marketingActivityType == 0 && mGoodsDetail.portfolioPrice != null) {
                // A synthetic hourly entry with time "0" goes first, so adapter positions are
                // offset by one from the portfolioPrice list.
                val mData = mutableListOf<PortfolioPrice>()
                mData.add(0, PortfolioPrice("0", getText(R.string.according_to_hour) as String, true))
                mGoodsDetail.portfolioPrice!!.forEach { item -> mData.add(item) }
                priceAdapter?.setList(mData)
                priceAdapter?.notifyDataSetChanged()
                priceAdapter!!.selectItem(0)
                // The match is an exact string comparison, so "6" matches "6" but not "06". Every
                // matching index runs the block, so duplicate times leave the last match selected
                // and, with autoRent, start the check once per match.
                if (portfolioPriceStatus == 1) {
                    mData.forEachIndexed { index, item ->
                        if (item.portfolioPriceTime == reservationHoursText) {
                            priceAdapter!!.selectItem(index)
                            currentPriceStatus = portfolioPriceStatus
                            selectedIndex = index
                            updatePriceSummary()
                            updatePaymentText()
                            if (autoRent) {
                                securityDefenseVm.startSecurityDefenseCheck(mGoodsDetail.gameId)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
        // Runs whether or not the package list was built or an exception was swallowed above.
        updatePaymentText()
        updatePriceSummary()
    }

    /**
     * Game status takes precedence: 1 or 2 disables the button whatever the seat status. Among
     * seat codes, -10 and 0 enable the button with buy and rent labels, and 1 shows renting.
     * Unknown codes get the generic disabled label. updatePaymentText may later replace an enabled
     * label with price text.
     */
    private fun updateRentButtonState(bean: GoodsDetailBean) {
        val mTvSubmit = binding.submitButton
        when (bean.gameStatus) {
            // game under maintenance
            1 -> {
                mTvSubmit.isEnabled = false
                mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
                mTvSubmit.setText(R.string.str_state_maintenance)
                mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
            }
            // game removed
            2 -> {
                mTvSubmit.isEnabled = false
                mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
                mTvSubmit.setText(R.string.str_state_removed)
                mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
            }
            else -> when (bean.accountSeatStatus) {
                -10 -> {
                    mTvSubmit.isEnabled = true
                    mTvSubmit.background = ShapeDrawableUtils.enabledShape(dialogContext)
                    mTvSubmit.setText(R.string.str_buy_now)
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_white))
                }
                11 -> {
                    mTvSubmit.isEnabled = false
                    mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
                    mTvSubmit.setText(R.string.str_sold)
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
                }
                -1 -> {
                    mTvSubmit.isEnabled = false
                    mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
                    mTvSubmit.setText(R.string.str_state_removed)
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
                }
                0 -> {
                    mTvSubmit.isEnabled = true
                    mTvSubmit.background = ShapeDrawableUtils.enabledShape(dialogContext)
                    mTvSubmit.setText(R.string.str_rent_now)
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_white))
                }
                1 -> {
                    mTvSubmit.isEnabled = false
                    mTvSubmit.background = ShapeDrawableUtils.activeShape(dialogContext)
                    mTvSubmit.setText(R.string.str_state_renting)
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_white))
                    // Repurchase status 1 overrides the renting state set just above and
                    // re-enables the button.
                    if (bean.repurchaseStatus == 1) {
                        mTvSubmit.isEnabled = true
                        mTvSubmit.background = ShapeDrawableUtils.enabledShape(dialogContext)
                        mTvSubmit.setText(R.string.str_rent_now)
                        mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_white))
                    }
                }
                else -> {
                    val disableText = dialogContext.getStringRes(R.string.str_rent_disable)
                    mTvSubmit.isEnabled = false
                    mTvSubmit.background = ShapeDrawableUtils.disabledShape(dialogContext)
                    mTvSubmit.text = disableText
                    mTvSubmit.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
                }
            }
        }
    }

    /**
     * Both branches show rentMoney as the order amount; the package branch reads the adapter item
     * at selectedIndex, so it needs the list built in bindGoodsDetail.
     */
    private fun updatePriceSummary() {
        if (selectedIndex == 0) {
            val rentMoneyResult = SpanFactory.createSpan(rentMoney, 14, R.color.sp_color_333333, 14)
            binding.orderMoneyText.text = SpanUtils().append(rentMoneyResult.create()).create()
            SpanFactory.createSpan(reservationHours * rentMoney, 14, R.color.sp_color_333333, 14).create()
            SpanFactory.createSpan(0.0, 14, R.color.color_fe3f6d, 14).create().toString()
        } else {
            val rentMoneyResult = SpanFactory.createSpan(getPortfolioPrice(), 14, R.color.sp_color_333333, 14)
            binding.orderMoneyText.text = SpanUtils().append(rentMoneyResult.create()).create()
            val item = priceAdapter!!.getItem(selectedIndex) as PortfolioPrice
            val itemReservationHours = (item.portfolioPriceTime ?: "0").toInt()
            val itemDiscount = (item.portfolioPriceOff ?: "0.0").toDouble()
            SpanFactory.createSpan(itemReservationHours * rentMoney * itemDiscount / 100, 14, R.color.color_fe3f6d, 14)
                .create().toString()
        }
    }

    private fun updatePaymentText() {
        val totalPrice = getTotalPrice()
        // An equal balance counts as enough. A balance of 12.5 against a total of 30.0 takes the
        // second branch, which shows 17.5 as the amount still needed in both the description and
        // the button.
        if (userCache.double("user_money") >= totalPrice) {
            val userMoney = SpanFactory.createSpan(userCache.double("user_money"), color = R.color.color_ff8468, textSize = 14)
            val totalMoney = SpanFactory.createSpan(totalPrice, textSize = 14)
            binding.orderDescriptionText.text = SpanUtils()
                .append(getText(R.string.order_description_normal1))
                .append(" ")
                .append(userMoney.create())
                .append(",")
                .append(getText(R.string.order_description_normal2))
                .create()
            // On an enabled button this replaces the label set by updateRentButtonState; a disabled
            // one keeps the status that says why.
            if (binding.submitButton.isEnabled) binding.submitButton.text = SpanUtils()
                .append(getText(R.string.order_submit_normal))
                .append(" ")
                .append(totalMoney.create())
                .append(")")
                .create()
        } else {
            binding.orderDescriptionText.text = SpanUtils()
                .append(getText(R.string.order_description_less1))
                .append(" ")
                .append(SpanFactory.createSpan(userCache.double("user_money"), color = R.color.color_ff8468, textSize = 14).create())
                .append(" ")
                .append(getText(R.string.order_description_less2))
                .append(" ")
                .append(SpanFactory.createSpan(totalPrice - userCache.double("user_money"), color = R.color.color_ff8468, textSize = 14).create())
                .create()
            if (binding.submitButton.isEnabled) binding.submitButton.text = SpanUtils()
                .append(getText(R.string.order_submit_less))
                .append(" ")
                .append(SpanFactory.createSpan(totalPrice - userCache.double("user_money"), textSize = 14).create())
                .append(")")
                .create()
        }
    }

    /**
     * valueOf throws for any name that is not an enum constant, and the catch turns that into
     * EC_SUBMIT_ORDER.
     */
    private fun resolveEventCategory(): JJEventAnalytics.EventCategory {
        return try {
            JJEventAnalytics.EventCategory.valueOf(eventCategoryName)
        } catch (ex: Exception) {
            JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
        }
    }

    /**
     * Recomputed on every read and compared with EC_RENT_DETAIL when the balance is short.
     */
    private val eventCategory: JJEventAnalytics.EventCategory
        get() = resolveEventCategory()
}
