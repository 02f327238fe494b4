/*
 * Bottom-sheet dialog where a user picks rental hours or a discounted hour package, applies a
 * coupon, sees the total against the cached balance, and places the rental order. initView
 * registers the observers and requests the goods detail. When the detail arrives, bindGoodsDetail
 * fills the prices, the package list and the submit button, then asks for the best coupon. Hour
 * changes, package changes and coupon results all go through computeRentTotal or
 * computePortfolioTotal and the two refresh methods, which share price fields such as rentHours,
 * deposit and couponDiscount. Submitting passes login, sandbox and security checks before
 * submitRentOrder, and view-model results then open the success, recharge or forbid dialogs.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponParam
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.PortfolioPrice
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.toPercent
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.CompositPriceAdapter
import com.quamedex.moduleorder.databinding.DialogSubmitCompositPriceBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garronia.box.SandBoxHelper
import loginservice.LoginServiceHolder
import payservice.PayServiceProvider
import shape.ShapeDrawableUtils
import java.util.Timer

class OrderCompositPriceDialog : QuameDexAppDialogFragment<DialogSubmitCompositPriceBinding>() {
	companion object {
		/**
		 * Argument keys read by the delegates below; the order source key is written inline where
		 * it is read.
		 */
		private const val KEY_HID = "hid"
		private const val KEY_EC = "ecValue"
		private const val KEY_RESERVATION_TIME = "reservation_hours"
		private const val KEY_PORTFOLIO_PRICE_STATUS = "portfolioPriceStatus"
		private const val KEY_KOL_INFO_ID = "kolInfoId"
		private const val KEY_AUTO_rENT = "autoRent"
	}

	/**
	 * Maps the numeric order source argument to the channel name sent with the order; a source
	 * missing from the map sends null for that parameter.
	 */
	private val orderSourceNames = mutableMapOf<Int, String>().apply {//下单渠道名称
		put(1, "search")
		put(2, "homeRecommend")
		put(3, "gameAccountList")
		put(4, "accountDetailRecommend")
		put(5, "accountCollect")
		put(6, "footprint")
		put(7, "order")
		put(8, "activity")
		put(9, "sellerShare")
		put(13,"gameVideo")
		put(17,"accountDetailUserLike")
	}
	/**
	 * Receives the current coupon receive id and rental amount when the coupon row is tapped; it
	 * is read only through getPriceListener.
	 */
	private var priceListener: ((CouponParam) -> Unit)? = null
	/**
	 * Adapter position of the chosen price row. 0 is the hourly row that bindGoodsDetail inserts,
	 * and any larger index is a package, which makes every total use computePortfolioTotal.
	 */
	private var selectedPriceIndex = 0
	/**
	 * Sent with the order as portfolioPriceStatus: it starts from the argument, becomes 1 when a
	 * package row is tapped and 0 when the hourly row is tapped.
	 */
	private var portfolioStatus = 0
	/**
	 * Rental amount without deposit or coupon, rewritten by refreshPriceViews and sent with every
	 * coupon request, so it has to be refreshed before getBestCouponDiscount runs.
	 */
	private var totalRent: Double = 0.00
	private var rentHours: Int = 1
	private var rentPricePerHour: Double = 0.0
	private var priceTimeDescription = ""
	/**
	 * Hourly price after the package discount; only computePortfolioTotal writes it, and it is
	 * sent as portfolioPrice.
	 */
	private var discountedUnitPrice: Double = 0.0
	/**
	 * Lower bound for the hour stepper, taken from the goods detail; maxRentHours below is the
	 * upper bound.
	 */
	private var minRentHours: Int = 1
	private var maxRentHours: Int = 1
	private var deposit: Double = 0.0
	/**
	 * Coupon amount subtracted in both total computations, but only when the rental part alone
	 * covers it.
	 */
	private var couponDiscount = 0.0
	/**
	 * Shown on the discount line in hourly mode; computePortfolioTotal sets it and tapping the
	 * hourly row clears it.
	 */
	private var portfolioSavings = 0.0
	private var activityId = 0L

	private val hidArgument: String by argString(KEY_HID)
	private val ecValueArgument: String by argString(KEY_EC)
	private val reservationHoursArgument: String by argString(KEY_RESERVATION_TIME)
	private val portfolioStatusArgument: Int by argInt(KEY_PORTFOLIO_PRICE_STATUS)
	private val autoRentArgument: Boolean by argBoolean(KEY_AUTO_rENT)
	private val kolInfoIdArgument: String by argString(KEY_KOL_INFO_ID)
	private val orderSourceArgument: Int by argInt("orderSource")//下单渠道

	private val submitOrderVm: SubmitOrderVM by viewModel()
	private val securityDefenseVm: SecurityDefenseVM by viewModel()
	private val compositPriceAdapter by lazy { CompositPriceAdapter() }
	private lateinit var goodsDetail: GoodsDetailBean
	private var couponId = ""
	private var couponUserReceiveId = ""
	/**
	 * While true, refreshPriceViews also reloads the coupon list. The row-click and stepper
	 * handlers set it around their refresh calls, and the coupon result handlers set it false.
	 */
	private var priceUpdating: Boolean = false
	override fun initDialogStyle() {
		setGravity(Gravity.BOTTOM)
		setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): DialogSubmitCompositPriceBinding {
		return DialogSubmitCompositPriceBinding.inflate(inflater, container, false)
	}

	override fun onStart() {
		super.onStart()
		// Outside touches and cancel are turned off, so the dialog closes only through the close
		// icon, a collapsed sheet or the order flows that call dismiss.
		dialog?.setCanceledOnTouchOutside(false)
		dialog?.setCancelable(false)
	}

	/**
	 * Runs when the goods detail arrives. It binds the detail first, then starts the security
	 * check at once for an hourly auto-rent; in the package case bindGoodsDetail starts the check
	 * only after the reserved package is matched.
	 */
	private fun checkSecurityDefense() {
		bindGoodsDetail()
		if (getPortfolioStatus() == 0) {
			if (isAutoRent()) {
				securityDefenseVm.startSecurityDefenseCheck(goodsDetail.gameId)
			}
		}
	}

	/**
	 * Despite its name, this requests the order coupon list for the current totalRent;
	 * refreshPriceViews calls it only while priceUpdating is set.
	 */
	private fun submitOrderRequest() {
		submitOrderVm.getOrderCouponList(
			requireContext(), getHid(), getKolInfoId(), totalRent, false, false
		)
	}

	/**
	 * 提交订单
	 */
	private fun submitRentOrder() {
		// Package orders send the package total. For example, the hourly row with 3 hours at 10,
		// deposit 50 and a coupon of 5 sends 75.
		val orderMoney = if (selectedPriceIndex == 0) computeRentTotal() else computePortfolioTotal()
		// A non-empty kol info id is sent as isFromKol and also decides which tracking and refresh
		// events fire elsewhere in this dialog.
		val needCommission = getKolInfoId().isNotEmpty()
		submitOrderVm.submitOrder(
			goodsDetail.accountSeatId,
			rentHours.toString(),
			orderMoney,
			goodsDetail.gameId,
			orderSourceNames[getOrderSource()],
			repurchaseStatus = goodsDetail.repurchaseStatus,
			portfolioPriceStatus = portfolioStatus,
			portfolioPrice = discountedUnitPrice,   //传递单小时折扣金额
			kolInfoId = getKolInfoId(),
			couponUserReceiveId = couponUserReceiveId,
			portfolioPriceText = priceTimeDescription,
			portfolioPriceActivityId = activityId,         //活动id
			isFromKol = needCommission
		)
	}

	private fun initLiveDataObserver() = with(submitOrderVm) {
		// An order result from either view model opens the forbid tips dialog with that result and
		// then closes this dialog.
		orderResultLiveData.observe(this@OrderCompositPriceDialog) {
			OrderForbidTipsDialog.newInstance(it)
				.show(parentFragmentManager)
			dismiss()
		}
		//检测下单结果
		securityDefenseVm.orderResultLiveData.observe(this@OrderCompositPriceDialog) {
			OrderForbidTipsDialog.newInstance(it)
				.show(parentFragmentManager)
			dismiss()
		}
		// A loaded user only triggers a refresh of the balance line, and that line reads the
		// balance from userCache.
		userInfoLiveData.observe(this@OrderCompositPriceDialog) {
			if (it != null) {
				refreshBalanceText()
			}
		}
	}


	private fun getPortfolioStatus() = portfolioStatusArgument
	private fun isAutoRent() = autoRentArgument
	private fun getEcValue() = ecValueArgument
	private fun getReservationHours() = reservationHoursArgument
	private fun getHid() = hidArgument
	private fun getKolInfoId() = kolInfoIdArgument
	private fun getPriceAdapter() = compositPriceAdapter
	private fun getOrderSource() = orderSourceArgument //下单渠道
	fun getPriceListener() = priceListener

	override fun initView() {

		initLiveDataObserver()
		portfolioStatus = getPortfolioStatus()
		val rentDisableText = dialogContext.getStringRes(R.string.str_rent_disable)
		// The button stays disabled until bindRentButton sets it from the goods status.
		binding.submitButton.isEnabled = false
		binding.submitButton.background = ShapeDrawableUtils.disabledShape(dialogContext)
		binding.submitButton.text = rentDisableText
		binding.submitButton.setTextColor(dialogContext.getColorRes(R.color.color_df_gray_disable_text))
		// With peek height 0 and the sheet expanded, a downward drag collapses the sheet
		// completely. That collapse is handled like the close icon: a cancel event is tracked and
		// the dialog is dismissed.
		val bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLayout)
		bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
		bottomSheetBehavior.peekHeight = 0
		bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVm.jjEventCategory, mapOf(
							"status" to "取消", "hid" to getHid()
						)
					)
					dismiss()
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		})
		submitOrderVm.getUserInfo()
		// Set before any click handler runs, because the tracking calls in those handlers read
		// this category.
		submitOrderVm.jjEventCategory = getEventCategory()
		binding.closeImage.clickWithTrigger {
			JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVm.jjEventCategory, mapOf(
					"status" to "取消", "hid" to getHid()
				)
			)
			dismiss()
		}
		// clickWithTrigger is given 1000L here. The handler reports tracking events first and only
		// then checks login.
		binding.submitButton.clickWithTrigger(1000L) {//确认下单
			submitOrderVm.reportGoodsToOrder(getHid(), EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CONFIRMED_ORDER)//积分打点
			EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.confirmOrder, getHid(), null, getOrderSource())//漏斗打点
			if (getKolInfoId().isNotEmpty()) {//博主推荐 游戏主页点击下单按钮
				EventTracking.eventShopConfirmOrder(getHid())
			} else {
				EventTracking.eventClickOrderBtnConfirm(getHid())//普通推荐
			}
			val token = userCache.string("user_token")
			// An empty token opens phone login and stops here, so no order is placed.
			if (token.isEmpty()) {
				LoginServiceHolder.getService()?.openPhoneLoginActivity(getEventCategory(), "帐号详情页-下单")
				return@clickWithTrigger
			}
			// Non-sandbox games go through the security check, whose result code arrives in
			// securityCodeLiveData. Sandbox games need a connected VPN, otherwise the intercept
			// tips are shown; with a VPN the order is submitted directly.
			if (!SandBoxHelper.isSandboxGame(goodsDetail.gameId)) {
				securityDefenseVm.startSecurityDefenseCheck(goodsDetail.gameId)
			} else {
				if (!SandBoxHelper.isVpnConnected()) {
					InterceptPlaceOrderDialog.showInterceptTips(dialogContext)
					return@clickWithTrigger
				} else {
					submitRentOrder()
				}
			}
		}
		binding.minusImage.setOnClickListener { onMinusClick(it) }
		binding.plusImage.setOnClickListener { onPlusClick(it) }
		// Posts the current coupon receive id and rental amount on "select_coupon" and passes the
		// same param to priceListener; a chosen coupon comes back through "select_coupon_info".
		binding.couponChooseLayout.clickWithTrigger {
			val selectParamsCoupon = CouponParam(couponUserReceiveId, totalRent)
			LiveEventBusHelper.postEvent("select_coupon", selectParamsCoupon)
			getPriceListener()?.invoke(selectParamsCoupon)
		}
		securityDefenseVm.securityCodeLiveData.observe(this@OrderCompositPriceDialog) {
			// Security check codes: 0 submits the order, 10 shows the uninstall tips, and any
			// other code leaves the dialog open without doing anything.
			when (it) {
				0 -> {
					submitRentOrder()
				}

				10 -> {
					InterceptPlaceOrderDialog.showUninstallTips(requireContext())
				}

				else -> {

				}
			}
		}
		// On a created order, two status refresh events are posted with a 200 ms delay, and the
		// rent id refresh is posted only for non-kol orders. The success dialog is shown as a
		// child, and SuccessTask runs on a new Timer after 1000 ms.
		submitOrderVm.submitLiveData.observe(this@OrderCompositPriceDialog) { orderId ->
			LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200L)
			LiveEventBus.get<String>("order_refresh_for_status").postDelay("2", 200L)
			if (getKolInfoId().isEmpty()) {
				LiveEventBus.get<String>("order_refresh_with_rent_id").post(getHid())
			}
			val successDialog = PaymentSuccessDialog()
			successDialog.arguments = Bundle().apply {
				putString("goodsId", getHid())
				putString("orderId", orderId)
			}
			successDialog.show(childFragmentManager)
			Timer().schedule(SuccessTask(this@OrderCompositPriceDialog, orderId), 1000L)
			// Source 13 is the entry mapped to "gameVideo" in orderSourceNames.
			if (getOrderSource() == 13) {
				EventTracking.videoStreamMiddleSuccessCreateOrder(
					hashMapOf(
						"accountSeatId" to goodsDetail.accountSeatId,
						"flowNodeRemark" to "21212"
					)
				)
			}
		}
		// 余额不足时打开充值
		submitOrderVm.orderLackBalanceLiveData.observe(this@OrderCompositPriceDialog) {
			// Only the rent detail category opens the pay service from here; every other category
			// goes to the recharge route. All paths pass "/rent/game_video_rent_detail" with the
			// hid, the chosen hours and the portfolio status, and this dialog is dismissed
			// afterwards.
			if (getEventCategory() == JJEventAnalytics.EventCategory.EC_RENT_DETAIL) {
				try {
					if (isAutoRent()) {
						showToast(R.string.order_fail_no_money)
					}
					// Vietnam selects openPayWithCoupon; otherwise openPayWithDiscount is used,
					// which also receives the balance. The first amount is the shortfall:
					// orderAmount 120 and balanceAmount 80 give 40.
					val isPhone = RegionInputValidator.isVietnam(requireContext())
					if (isPhone) {
						val payService = PayServiceProvider.getService()
						payService?.openPayWithCoupon(parentFragmentManager, it.orderAmount - it.balanceAmount,
							it.minAmount, it.orderAmount, portfolioStatus, "/rent/game_video_rent_detail", Bundle().apply {
								putString("id", getHid())
								putString("reservation_hours", getRentHours().toString())
								putBoolean("autoShow", true)
								putInt("portfolioPriceStatus", portfolioStatus)
								putBoolean("quick_recharge", true)
							})
					} else {
						val payService = PayServiceProvider.getService()
						payService?.openPayWithDiscount(parentFragmentManager, it.orderAmount - it.balanceAmount, it.minAmount, it.orderAmount, it.balanceAmount, portfolioStatus, "/rent/game_video_rent_detail", Bundle()
							.apply {//自动打开
								putString("id", getHid())
								putString("reservation_hours", getRentHours().toString())
								putBoolean("autoShow", true)
								putInt("portfolioPriceStatus", portfolioStatus)
								putBoolean("quick_recharge", true)
							})
					}
				} catch (e: Exception) {
					// Any exception in the pay service path falls back to the recharge route with
					// the same bundle, except that quick_recharge is left out.
					val postCard = ARouter.getInstance().build("/pay/pay_recharge_path")
						.withString("param_postCardPath", "/rent/game_video_rent_detail")
						.withBundle("param_postCardBundle", Bundle().apply {
							putString("id", getHid())
							putString("reservation_hours", getRentHours().toString())
							putInt("portfolioPriceStatus", portfolioStatus)
							putBoolean("autoShow", true)
						})
					postCard.navigation()
				}
			} else {
				val postCard = ARouter.getInstance().build("/pay/pay_recharge_path")
					.withString("param_postCardPath", "/rent/game_video_rent_detail")
					.withBundle("param_postCardBundle", Bundle().apply {
						putString("id", getHid())
						putString("reservation_hours", getRentHours().toString())
						putInt("portfolioPriceStatus", portfolioStatus)
						putBoolean("autoShow", true)
					})
				postCard.navigation()
			}
			dismiss()
		}
		submitOrderVm.reportLiveData.observe(this@OrderCompositPriceDialog) {
			// The first element of the list has to parse as an Int for toInt; the second is passed
			// on as it is.
			securityDefenseVm.reportOrderSuccessLog("", false, it[1], it[0].toInt())
		}

		submitOrderVm.rentDetailLiveData.observe(this@OrderCompositPriceDialog) {
			// goodsDetail is lateinit and is assigned only here, before checkSecurityDefense reads
			// it. The submit button stays disabled until bindRentButton runs from this path, so
			// click-handler reads of goodsDetail happen after this assignment.
			goodsDetail = it
			checkSecurityDefense()
			binding.contentLayout.visibility = View.VISIBLE
		}
		// Issued after the observers above are registered, so the detail result is observed when
		// it arrives.
		submitOrderVm.getRentDetail(getHid())
		// Position 0 clamps rentHours into the min to max range and clears the package state. Any
		// other position sets rentHours to the package hours, sets status 1 and builds a text such
		// as 5, the hour text and "20%off". The refresh runs with priceUpdating set, so the coupon
		// list reloads, and then the best coupon is requested for the new totalRent.
		getPriceAdapter().setOnItemClickListener { _, _, position ->
			selectedPriceIndex = position
			getPriceAdapter().selectItem(position)
			val selected = getPriceAdapter().getItem(position)
			selected?.let { model ->
				priceUpdating = true
				if (position > 0) {
					// Null package hours give 0 hours.
					rentHours = model.portfolioPriceTime?.toInt() ?: 0
					portfolioStatus = 1
					val selectPriceTime = model.portfolioPriceTime ?: "0"
					val selectPriceDiscount = model.portfolioPriceOff ?: "0.0"
					priceTimeDescription = "${selectPriceTime}${requireContext().resources.getText(R.string.hour)}${selectPriceDiscount}%off"
				}
				if (position == 0) {
					if (rentHours <= minRentHours) rentHours = minRentHours
					if (rentHours >= maxRentHours) rentHours = maxRentHours
					portfolioSavings = 0.0
					portfolioStatus = 0
					priceTimeDescription = ""
				}
				updateQuantityButtons()
				refreshBalanceText()
				refreshPriceViews()
				priceUpdating = false
				submitOrderVm.getBestCouponDiscount(getHid(), getKolInfoId(), totalRent)
			}
		}
		binding.compositPriceList.adapter = getPriceAdapter()
		// Price rows are laid out three per line, with the hourly row first.
		binding.compositPriceList.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
		binding.compositPriceList.addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
		binding.compositPriceList.setHasFixedSize(true)
		binding.compositPriceList.visibility = View.VISIBLE

		//已选择的优惠券
		LiveEventBusHelper.observeEvent("select_coupon_info", CouponBean::class.java, this, Observer<CouponBean> { bean ->
			if (bean != null) {
				couponUserReceiveId = bean.couponUserReceiveId ?: ""
				couponId = bean.couponId ?: ""
				couponDiscount = 0.0
				// Type 1 is a rate on the rental part. For example, an origin of 80 with deposit
				// 50 leaves 30; a rate of 0.1 gives 3, a limit of 2 caps it at 2, and a limit of 0
				// means no cap. Type 0 is a fixed amount, and any other type gives 0.
				couponDiscount = if (bean.couponType == 1) {
					val originPrice = if (selectedPriceIndex == 0) computeRentTotal() else computePortfolioTotal()
					val eligibleAmount = originPrice - deposit
					val discount = eligibleAmount * (bean.discountMoney ?: 0.0)
					val limit = bean.discountLimitMoney ?: 0.0
					if (limit > 0 && limit < discount) limit else discount
				} else if (bean.couponType == 0) {
					bean.discountMoney ?: 0.0
				} else {
					0.0
				}
				// Both coupon types fill the same full-discount template with the condition
				// amount: type 0 adds the fixed amount and type 1 adds the rate as a percent.
				val couponInfo = when (bean.couponType) {
					0 -> (bean.conditionMoney ?: 0.0).formatCount(requireContext(), false).let { cond ->
						String.format(
							resources.getString(R.string.str_full_discount), cond, (bean.discountMoney
								?: 0.0).formatCount(requireContext(), false)
						)
					}

					1 -> {
						String.format(
							resources.getString(R.string.str_full_discount), (bean.conditionMoney ?: 0.0).formatCount(requireContext(), false), "${(bean.discountMoney
								?: 0.0).toPercent()}%"
						)
					}

					else -> ""
				}
				val endImge = ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_arrow)
				endImge?.setBounds(
					0,
					0,
					resources.getDimension(R.dimen.dp12).toInt(),
					resources.getDimension(R.dimen.dp12).toInt()
				)
				binding.tvCouponValue.setCompoundDrawables(null, null, endImge, null)
				binding.couponChooseLayout.isEnabled = true
				// An empty receive id means no coupon is in use; the row stays enabled so another
				// coupon can be chosen.
				if (couponUserReceiveId.isNotEmpty()) {
					binding.tvCouponDesc.visibility = View.VISIBLE
					binding.tvCouponDesc.text = couponInfo
					binding.tvCouponValue.text = TextUtils.concat("-", SpanFactory.createSpan(
						couponDiscount
					).create())
					binding.tvCouponValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE3F6D))
				} else {
					binding.tvCouponDesc.visibility = View.GONE
					binding.tvCouponValue.text = getString(R.string.str_not_use_coupon)
					binding.tvCouponValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_605f66))
				}
				priceUpdating = false
				refreshBalanceText()
				refreshPriceViews()
			}
		})
		// An empty list disables the coupon row and shows it as unavailable. A non-empty list only
		// re-enables the row with its arrow and leaves the text to the coupon handlers.
		submitOrderVm.couponListLiveData.observe(this@OrderCompositPriceDialog) {
			it?.apply {
				if (data.isNullOrEmpty()) {
					binding.tvCouponDesc.visibility = View.GONE
					binding.tvCouponValue.setCompoundDrawables(null, null, null, null)
					binding.couponChooseLayout.isEnabled = false
					binding.tvCouponValue.text = getString(R.string.str_currently_unavailable)
					binding.tvCouponValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_c0bfcc))
				} else {
					val endImge = ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_arrow)
					endImge?.setBounds(
						0,
						0,
						resources.getDimension(R.dimen.dp12).toInt(),
						resources.getDimension(R.dimen.dp12).toInt()
					)
					binding.couponChooseLayout.isEnabled = true
					binding.tvCouponValue.setCompoundDrawables(null, null, endImge, null)
				}
			}
		}
		// Applies the best coupon the same way as a chosen one, including the reset to 0 before a
		// type 1 rate is computed, then refreshes both views for the new discount.
		submitOrderVm.bestCouponLiveData.observe(this@OrderCompositPriceDialog) { bean ->
			if (bean != null) {
				binding.tvCouponDesc.visibility = View.VISIBLE
				couponUserReceiveId = bean.couponUserReceiveId ?: ""
				couponId = bean.couponId ?: ""
				couponDiscount = 0.0
				couponDiscount = if (bean.couponType == 1) {
					val originPrice = if (selectedPriceIndex == 0) computeRentTotal() else computePortfolioTotal()
					val eligibleAmount = originPrice - deposit
					val discount = eligibleAmount * (bean.discountMoney ?: 0.0)
					val limit = bean.discountLimitMoney ?: 0.0
					if (limit > 0 && limit < discount) limit else discount
				} else if (bean.couponType == 0) {
					bean.discountMoney ?: 0.0
				} else {
					0.0
				}
				val couponInfo = when (bean.couponType) {
					0 -> (bean.conditionMoney ?: 0.0).formatCount(requireContext(), false).let { cond ->
						String.format(
							resources.getString(R.string.str_full_discount), cond, (bean.discountMoney
								?: 0.0).formatCount(requireContext(), false)
						)
					}

					1 -> {
						String.format(
							resources.getString(R.string.str_full_discount), (bean.conditionMoney ?: 0.0).formatCount(requireContext(), false), "${(bean.discountMoney
								?: 0.0).toPercent()}%"
						)
					}

					else -> ""
				}
				binding.tvCouponDesc.text = couponInfo
				binding.couponChooseLayout.isEnabled = true
				val endImge = ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_arrow)
				endImge?.setBounds(
					0,
					0,
					resources.getDimension(R.dimen.dp12).toInt(),
					resources.getDimension(R.dimen.dp12).toInt()
				)
				binding.tvCouponValue.setCompoundDrawables(null, null, endImge, null)
				binding.tvCouponValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE3F6D))
				binding.tvCouponValue.text = TextUtils.concat("-", SpanFactory.createSpan(
					couponDiscount
				).create())
			} else {
				// No best coupon: the applied coupon is cleared, and the row is disabled and shown
				// as unavailable.
				couponUserReceiveId = ""
				couponId = ""
				couponDiscount = 0.0
				binding.tvCouponDesc.visibility = View.GONE
				binding.couponChooseLayout.isEnabled = false
				binding.tvCouponValue.setCompoundDrawables(null, null, null, null)
				binding.tvCouponValue.text = getString(R.string.str_currently_unavailable)
				binding.tvCouponValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_c0bfcc))
			}
			refreshBalanceText()
			refreshPriceViews()
		}
	}

	private fun onPriceChangedHook() {}

	/**
	 * Copies the prices, limits and deposit from the detail into the fields, sets rentHours from
	 * the reservation argument, builds the package list and selects the reserved package, then
	 * refreshes the views and requests the best coupon. It has to run before any total is
	 * computed, because both compute methods read these fields.
	 */
	private fun bindGoodsDetail() {
		bindRentButton(goodsDetail)
		deposit = goodsDetail.depositMoney
		binding.orderDepositText.text = SpanFactory.createSpan(deposit, isBold = false).create()
		rentPricePerHour = goodsDetail.rentMoney
		totalRent = goodsDetail.rentMoney
		minRentHours = goodsDetail.rentTimeMin
		maxRentHours = goodsDetail.rentTimeMax
		// An empty or non-numeric reservation argument falls back to minRentHours; for example,
		// "abc" gives the minimum.
		rentHours = if (getReservationHours().isNotEmpty()) getReservationHours().toIntOrNull() ?: minRentHours else minRentHours
		val rentPrice = SpanFactory.createSpan(goodsDetail.rentMoney, 14, R.color.sp_color_333333, 14, false)
		binding.rentMoneyText.text = rentPrice.create()
		val depositPrice = SpanFactory.createSpan(goodsDetail.depositMoney, 14, R.color.sp_color_333333, 14, false)
		binding.orderDepositText.text = depositPrice.create()
		activityId = goodsDetail.portfolioPriceActivityId ?: 0
		// An exception in this block is caught and ignored, so the refresh calls and the coupon
		// request below still run.
		try {
			// The package list is built only when marketingActivityType is 0 and the detail
			// carries packages.
			if (goodsDetail.marketingActivityType == 0) {
				if (goodsDetail.portfolioPrice != null) {
					binding.tvPortfolioTitle.visibility = View.VISIBLE
					binding.compositPriceList.visibility = View.VISIBLE
					binding.viewPortfolioLine.visibility = View.VISIBLE
					val updatedList = mutableListOf<PortfolioPrice>()
					// The hourly row is inserted first, so adapter index 0 always stands for
					// per-hour rent and package indexes start at 1.
					updatedList.add(
						0, PortfolioPrice(
							"0", getText(R.string.according_to_hour) as String, true
						)
					)
					goodsDetail.portfolioPrice?.forEach {
						updatedList.add(it)
					}
					getPriceAdapter().setList(updatedList)
					getPriceAdapter().notifyDataSetChanged()
					getPriceAdapter().selectItem(0)
					// With package status 1, the package whose hours string equals the reservation
					// argument is selected. rentHours already holds those hours when that string
					// is a plain integer, since both values come from the same argument.
					if (getPortfolioStatus() == 1) {
						updatedList.forEachIndexed { index, portfolioPrice ->
							if (portfolioPrice.portfolioPriceTime == getReservationHours()) {
								getPriceAdapter().selectItem(index)
								portfolioStatus = getPortfolioStatus()
								selectedPriceIndex = index
								refreshPriceViews()
								refreshBalanceText()
								if (isAutoRent()) {
									securityDefenseVm.startSecurityDefenseCheck(goodsDetail.gameId)
								}
							}
						}
					}
				}
			}
		} catch (e: Exception) {
		}
		onPriceChangedHook()
		refreshBalanceText()
		refreshPriceViews()
		submitOrderVm.getBestCouponDiscount(getHid(), getKolInfoId(), totalRent)
	}

	/**
	 * The branches are checked in order, so a game in maintenance or removed disables the button
	 * whatever the seat status. Seat status -1 counts as removed, 0 is rentable, and 1 is renting
	 * unless repurchaseStatus is 1, which makes it rentable; any other status disables the button.
	 */
	private fun bindRentButton(goodsDetail: GoodsDetailBean) = with(binding) {
		val context = dialogContext
		when {
			goodsDetail.gameStatus == 1 -> {
				this.submitButton.isEnabled = false
				this.submitButton.background = ShapeDrawableUtils.disabledShape(context)
				this.submitButton.setText(R.string.str_state_maintenance)
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
			}

			goodsDetail.gameStatus == 2 -> {
				this.submitButton.isEnabled = false
				this.submitButton.background = ShapeDrawableUtils.disabledShape(context)
				this.submitButton.setText(R.string.str_state_removed)
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
			}

			goodsDetail.accountSeatStatus == -1 -> {
				this.submitButton.isEnabled = false
				this.submitButton.background = ShapeDrawableUtils.disabledShape(context)
				this.submitButton.setText(R.string.str_state_removed)
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
			}

			goodsDetail.accountSeatStatus == 0 -> {
				this.submitButton.isEnabled = true
				this.submitButton.background = ShapeDrawableUtils.enabledShape(context)
				this.submitButton.setText(R.string.str_rent_now)
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_white))
			}

			goodsDetail.accountSeatStatus == 1 -> {
				this.submitButton.isEnabled = false
				this.submitButton.background = ShapeDrawableUtils.activeShape(context)
				this.submitButton.setText(R.string.str_state_renting)
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_white))
				if (goodsDetail.repurchaseStatus == 1) {
					this.submitButton.isEnabled = true
					this.submitButton.background = ShapeDrawableUtils.enabledShape(context)
					this.submitButton.setText(R.string.str_rent_now)
					this.submitButton.setTextColor(context.getColorRes(R.color.color_df_white))
				}
			}

			else -> {
				val rentDisableText = context.getStringRes(R.string.str_rent_disable)
				this.submitButton.isEnabled = false
				this.submitButton.background = ShapeDrawableUtils.disabledShape(context)
				this.submitButton.text = rentDisableText
				this.submitButton.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
			}
		}
	}

	/**
	 * Hours times price plus deposit, minus the coupon only when the rental part covers it. For
	 * example, 3 hours at 10 with deposit 50 and coupon 5 gives 75; with a coupon of 40 the coupon
	 * is ignored and the result is 80.
	 */
	private fun computeRentTotal() = (rentHours * rentPricePerHour)
		.let { t ->
			if (t >= couponDiscount) t + deposit - couponDiscount else t + deposit
		}


	/**
	 * Reads the selected package and, as side effects, sets portfolioSavings and
	 * discountedUnitPrice. For example, 5 hours at 10 with 20% off gives savings of 10, a unit
	 * price of 8 and 40 plus deposit 50 = 90, less a coupon of 5 = 85. A coupon above 40 is
	 * skipped.
	 */
	private fun computePortfolioTotal(): Double {
		val selected = getPriceAdapter().getItem(selectedPriceIndex) as PortfolioPrice
		val portfolioHours = (selected.portfolioPriceTime ?: "0").toInt()
		val portfolioDiscountRate = (selected.portfolioPriceOff ?: "0.0").toDouble()
		portfolioSavings = portfolioHours.times(rentPricePerHour).times(portfolioDiscountRate / 100)
		discountedUnitPrice = rentPricePerHour * ((100 - portfolioDiscountRate) / 100)
		val totalString = portfolioHours * discountedUnitPrice + deposit
		return if ((portfolioHours * discountedUnitPrice) >= couponDiscount) totalString - couponDiscount else totalString
	}

	/**
	 * Hourly mode shows the stepper and sets totalRent to hours times price; package mode hides
	 * the stepper and shows the package hours. The two hourly branches differ only in the discount
	 * line, which shows portfolioSavings or 0.
	 */
	private fun refreshPriceViews() {
		binding.orderHoursText.text = rentHours.toString()
		binding.tvPortfolioHours.text = rentHours.toString()
		if (selectedPriceIndex == 0) {
			binding.minusImage.visibility = View.VISIBLE
			binding.plusImage.visibility = View.VISIBLE
			binding.orderHoursText.visibility = View.VISIBLE
			binding.tvPortfolioHours.visibility = View.GONE
			totalRent = rentHours * rentPricePerHour
			if ((rentHours * rentPricePerHour) >= couponDiscount) {
				binding.orderMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(computeRentTotal(), 14, R.color.sp_color_333333, 14).create()
				).create()
				binding.rentMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(rentHours * rentPricePerHour, 14, R.color.sp_color_333333, 14, false)
						.create()
				).create()
				binding.discountText.text = TextUtils.concat("-", SpanFactory.createSpan(portfolioSavings + 0.0, 14, R.color.color_fe3f6d, 14, false).create())
			} else {
				binding.orderMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(computeRentTotal(), 14, R.color.sp_color_333333, 14).create()
				).create()
				binding.rentMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(rentHours * rentPricePerHour, 14, R.color.sp_color_333333, 14, false).create()
				).create()
				binding.discountText.text = TextUtils.concat("-", SpanFactory.createSpan(0.00, 14, R.color.color_fe3f6d, 14, false).create())
			}
		} else {
			binding.minusImage.visibility = View.INVISIBLE
			binding.plusImage.visibility = View.INVISIBLE
			binding.orderHoursText.visibility = View.INVISIBLE
			binding.tvPortfolioHours.visibility = View.VISIBLE
			val selected = getPriceAdapter().getItem(selectedPriceIndex) as PortfolioPrice
			val packageHours = (selected.portfolioPriceTime ?: "0").toInt()
			val packageDiscountRate = (selected.portfolioPriceOff ?: "0.0").toDouble()
			binding.orderMoneyText.text = SpanUtils().append(
				SpanFactory.createSpan(computePortfolioTotal(), 14, R.color.sp_color_333333, 14)
					.create()
			).create()

			// In package mode, totalRent is the hours times the undiscounted price when the
			// discounted rent covers the coupon, otherwise the package total less the deposit. The
			// discount line always shows package hours times price times the rate.
			if ((packageHours * rentPricePerHour * ((100 - packageDiscountRate) / 100)) >= couponDiscount) {
				binding.rentMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(rentHours * rentPricePerHour, 14, R.color.sp_color_333333, 14, false).create()
				).create()
				totalRent = rentHours * rentPricePerHour
				binding.discountText.text = TextUtils.concat("-", SpanFactory.createSpan(
					(packageHours * rentPricePerHour) * (packageDiscountRate / 100), 14, R.color.color_fe3f6d, 14, false
				).create())
			} else {
				binding.rentMoneyText.text = SpanUtils().append(
					SpanFactory.createSpan(computePortfolioTotal() - deposit, 14, R.color.sp_color_333333, 14, false)
						.create()
				).create()
				totalRent = computePortfolioTotal() - deposit
				binding.discountText.text = TextUtils.concat("-", SpanFactory.createSpan(
					(packageHours * rentPricePerHour) * (packageDiscountRate / 100), 14, R.color.color_fe3f6d, 14, false
				).create())
			}
		}

		// User changes to hours or packages reload the coupon list here. Refreshes triggered by
		// coupon results do not, because those results leave priceUpdating false.
		if (priceUpdating)
			submitOrderRequest()
	}

	/**
	 * Compares the cached "user_money" with the total for the active mode. With enough balance it
	 * shows the balance; otherwise it shows both the balance and the shortfall. For example, a
	 * total of 85 with a balance of 60 shows 25 in the tips and on the button.
	 */
	private fun refreshBalanceText() {
		val money = if (selectedPriceIndex == 0) computeRentTotal() else computePortfolioTotal()
		if (userCache.double("user_money") >= money) {
			binding.tvBalanceTips.text = SpanUtils()
				.append(getText(R.string.order_description_normal1))
				.append(" ")
				.append(SpanFactory.createSpan(userCache.double("user_money"), color = R.color.color_ff8468, unitTextSize = 14).create())
				.append(",")
				.append(getText(R.string.order_description_normal2))
				.create()

			// A disabled button keeps the status that bindRentButton gave it.
			if (binding.submitButton.isEnabled) binding.submitButton.text = SpanUtils()
				.append(getText(R.string.order_submit_normal))
				.append(" ")
				.append(SpanFactory.createSpan(money, unitTextSize = 14).create())
				.append(")")
				.create()
		} else {
			binding.tvBalanceTips.text = SpanUtils()
				.append(getText(R.string.order_description_less1))
				.append(" ")
				.append(SpanFactory.createSpan(userCache.double("user_money"), color = R.color.color_ff8468, unitTextSize = 14)
					.create()).append(" ")
				.append(getText(R.string.order_description_less2))
				.append(" ")
				.append(SpanFactory.createSpan(money - userCache.double("user_money"), color = R.color.color_ff8468, unitTextSize = 14)
					.create())
				.create()

			if (binding.submitButton.isEnabled) binding.submitButton.text = SpanUtils()
				.append(getText(R.string.order_submit_less))
				.append(" ")
				.append(SpanFactory.createSpan(money - userCache.double("user_money"), unitTextSize = 14).create())
				.append(")")
				.create()
		}
	}

	/**
	 * Plus stays enabled only while one more hour fits: with a maximum of 5, 4 hours enables it
	 * and 5 hours disables it. Minus is disabled at or below the minimum.
	 */
	private fun updateQuantityButtons() {
		binding.plusImage.setImageResource(R.drawable.ic_submit_plus_enable)
		if (rentHours <= minRentHours) {
			binding.minusImage.setImageResource(R.drawable.ic_submit_minus_disable)
		} else {
			binding.minusImage.setImageResource(R.drawable.ic_submit_minus_enable)
		}
		if ((rentHours + 1) <= maxRentHours) {
			binding.plusImage.setImageResource(R.drawable.ic_submit_plus_enable)
		} else {
			binding.plusImage.setImageResource(R.drawable.ic_submit_plus_disable)
		}
	}

	private fun getRentHours() = rentHours //用户选择的时长
	/**
	 * An ec value that names no EventCategory constant makes valueOf throw, and EC_SUBMIT_ORDER is
	 * used instead.
	 */
	private fun getEventCategory(): JJEventAnalytics.EventCategory {
		return try {
			JJEventAnalytics.EventCategory.valueOf(getEcValue())
		} catch (e: Exception) {
			JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
		}
	}

	/**
	 * Steps down but never below minRentHours. The views refresh with priceUpdating set, so the
	 * coupon list reloads, and the best-coupon request comes after refreshPriceViews has updated
	 * totalRent.
	 */
	private fun onMinusClick(view: View) {
		priceUpdating = true
		binding.plusImage.setImageResource(R.drawable.ic_submit_plus_enable)
		if (rentHours > minRentHours) {
			--rentHours
		}
		if (rentHours <= minRentHours) {
			binding.minusImage.setImageResource(R.drawable.ic_submit_minus_disable)
		}
		refreshBalanceText()
		refreshPriceViews()
		priceUpdating = false
		submitOrderVm.getBestCouponDiscount(getHid(), getKolInfoId(), totalRent)
	}

	/**
	 * At the maximum, nothing changes and no refresh runs, but the best coupon is still requested
	 * for the unchanged totalRent. The plus icon is then set from whether one more hour still
	 * fits.
	 */
	private fun onPlusClick(view: View) {
		priceUpdating = true
		if (rentHours < maxRentHours) {
			binding.minusImage.setImageResource(R.drawable.ic_submit_minus_enable)
			++rentHours
			refreshBalanceText()
			refreshPriceViews()
		}
		priceUpdating = false
		submitOrderVm.getBestCouponDiscount(getHid(), getKolInfoId(), totalRent)
		if ((rentHours + 1) <= maxRentHours) {
			binding.plusImage.setImageResource(R.drawable.ic_submit_plus_enable)
		} else {
			binding.plusImage.setImageResource(R.drawable.ic_submit_plus_disable)
		}
	}
}
