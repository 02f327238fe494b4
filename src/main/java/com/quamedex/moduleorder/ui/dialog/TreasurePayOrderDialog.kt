/*
 * Bottom-sheet dialog for buying pieces of one treasure, paid from the account balance. When it
 * opens it asks SubmitOrderVM for the user info and the treasure detail. The detail sets the price
 * and the stock limit, then shows the content. The count is held in pieceCount and is changed by
 * the plus and minus buttons or by typing. Each change recomputes totalPrice as price times count
 * and refreshes the balance hint. Submitting checks for a login token and then sends the order;
 * observers then pass the result to onPaySuccessListener, send the user to recharge when the
 * balance is short, or act on a security code.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogTreasurePayOrderBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import loginservice.LoginServiceHolder
import payservice.PayServiceProvider

/**
 * Back presses and outside taps are turned off in onStart, so the dialog closes through the close
 * button or the dismiss calls in this class.
 */
class TreasurePayOrderDialog : QuameDexAppDialogFragment<DialogTreasurePayOrderBinding>() {

    /**
     * Only passed to the funnel reports and the confirm-click tracking; the order request itself
     * does not use it.
     */
    private val hidArg: String by argString("hid")
    /**
     * Used to fetch the detail and to route back to the detail page after recharge; the order
     * takes its treasureId from the loaded detail instead.
     */
    private val treasureIdArg: String by argString("treasureId")

    /** 点击源（页面 EC 埋点值） */
    private val ecValueArg: String by argString("ecValue")

    /** 订单创建来源 */
    private val orderSourceArg: Int by argInt("orderSource")

    private val submitOrderVM: SubmitOrderVM by viewModel()
    private val securityDefenseVM: SecurityDefenseVM by viewModel()

    /** 本地二次弹窗核心状态 */
    private var totalPrice: Double = 0.0
    /**
     * Not reassigned anywhere in this class, so the lower bound stays 1.
     */
    private var minPiece: Int = 1       // 最小购买张数
    /**
     * Set to num minus saleNum when the detail arrives; until then it is 1, so the count can't be
     * raised.
     */
    private var maxPiece: Int = 1       // 最大可购买张数（剩余库存 = num - saleNum）
    /**
     * Starts at 1 and is written by the text watcher, the plus and minus handlers and the
     * source-24 restore; submitOrder sends it as it stands.
     */
    private var pieceCount = 1          // 当前选择张数

    /**
     * Set only by the close button; once true, the next keyboard-hidden event dismisses the dialog
     * instead of posting modify_hours.
     */
    private var submitting = false

    private var treasureDetail: TreasureDetailBean? = null
    /**
     * Kept so onDestroyView can unregister the keyboard listener.
     */
    private var softInputListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** 下单成功回调 */
    var onPaySuccessListener: ((TreasureOrderVO) -> Unit)? = null

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun onStart() {
        super.onStart()
        // With both turned off, closing relies on the close button or the dismiss calls here.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTreasurePayOrderBinding =
        DialogTreasurePayOrderBinding.inflate(inflater, container, false)

    override fun initView() {
        // The response only triggers a hint refresh; refreshBalanceText reads the balance itself
        // from userCache.
        submitOrderVM.getUserInfo()
        submitOrderVM.userInfoLiveData.observe(this) { result ->
            result?.let {
                refreshBalanceText()
            }
        }
        // 按点击源设置埋点事件
        submitOrderVM.jjEventCategory = resolveEventCategory()

        // 关闭按钮
        binding.closeButton.clickWithTrigger {
            // 标记已点击关闭，软键盘收起后关闭弹窗
            submitting = true
            JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVM.jjEventCategory,
                mapOf("status" to "取消", "treasureId" to treasureIdArg)
            )
            // With the keyboard up, the dialog is not dismissed here: hiding the keyboard fires
            // onKeyboardVisibilityChanged with 0, which sees submitting and dismisses.
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                binding.orderHoursInput.clearFocus()
                KeyboardUtils.hideSoftInput(binding.orderHoursInput)
            } else {
                dismiss()
            }
        }

        // 提交按钮
        binding.submitButton.clickWithTrigger {
            submitOrderVM.reportGoodsToOrder(
                hidArg,
                EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_ORDER
            )
            EventTracking.eventClickOrderBtnConfirm(hidArg)
            // Without a token the login screen opens and no order is sent from this click.
            if (userCache.string("user_token").isEmpty()) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(
                    resolveEventCategory(),
                    "夺宝详情页-下单"
                )
            } else {
                submitOrder()
            }
        }

        // 购买小时数输入监听
        binding.orderHoursInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Parses the typed count, clamps it into range, sets the button icons and, once the
            // detail is loaded, writes the normalized number back. With maxPiece 5: typing 0 gives
            // 1 with minus disabled, typing 9 gives 5 with plus disabled, and typing 3 keeps 3
            // with both buttons enabled.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    var str = it.toString()
                    str = if (str.length > 0) {
                        // A number too long for an Int counts as above maxPiece, so it is clamped.
                        pieceCount = str.replace("^0*", "").toIntOrNull() ?: Int.MAX_VALUE
                        //纠正数据
                        if (pieceCount < maxPiece) {
                            binding.plusButton.setImageResource(R.drawable.ic_submit_plus_enable)
                            if (pieceCount > 1) {
                                binding.minusButton.setImageResource(R.drawable.ic_submit_minus_enable)
                            } else {
                                binding.minusButton.setImageResource(R.drawable.ic_submit_minus_disable)
                            }
                            if (pieceCount == 0) {
                                pieceCount = minPiece
                            }
                        } else {
                            // Reached when the count is at or above maxPiece, or when maxPiece
                            // itself is below minPiece.
                            if (pieceCount < minPiece) {
                                pieceCount = minPiece
                                binding.plusButton.setImageResource(R.drawable.ic_submit_plus_enable)
                                binding.minusButton.setImageResource(R.drawable.ic_submit_minus_disable)
                            } else {
                                pieceCount = maxPiece
                                binding.plusButton.setImageResource(R.drawable.ic_submit_plus_disable)
                                binding.minusButton.setImageResource(R.drawable.ic_submit_minus_enable)
                            }
                        }
                        pieceCount.toString()
                    } else {
                        // An empty field leaves pieceCount and totalPrice at their previous
                        // values; only the icons change.
                        binding.plusButton.setImageResource(R.drawable.ic_submit_plus_enable)
                        binding.minusButton.setImageResource(R.drawable.ic_submit_minus_disable)
                        ""
                    }
                    // Without the detail nothing is written back, so the raw text stays in the
                    // field while pieceCount already holds the clamped value.
                    treasureDetail?.let { order ->
                        if (str.length > 0) {
                            val price = order.price ?: 0.0
                            totalPrice = price * pieceCount
                            // The watcher is detached while the text is rewritten; otherwise
                            // setText would run afterTextChanged again on its own output.
                            binding.orderHoursInput.removeTextChangedListener(this)
                            binding.orderHoursInput.setText(str, TextView.BufferType.EDITABLE)
                            //将光标移到末尾
                            binding.orderHoursInput.setSelection(pieceCount.toString().length)
                            binding.orderHoursInput.addTextChangedListener(this)
                            binding.orderMoneyText.text = SpanFactory.createSpan(totalPrice).create()
                        }
                    }
                    // Called for empty input too, so the hint follows whatever totalPrice
                    // currently holds.
                    refreshBalanceText()
                }
            }
        })

        // 监听修改小时数事件
        LiveEventBusHelper.observeEvent("modify_hours", Boolean::class.java, this@TreasurePayOrderDialog) { hasModify ->
            onModifyHoursChanged(hasModify)
        }
        // The keyboard listener is registered on the current activity from DFContextPotion. If
        // there is none, no listener is set, and hiding the keyboard neither dismisses the dialog
        // nor posts modify_hours.
        val curActivity = DFContextPotion.currentActivity()
        curActivity?.let {
            softInputListener = KeyboardUtils.registerSoftInputChangedListener(curActivity) {
                onKeyboardVisibilityChanged(it)
            }
        }
        binding.minusButton.setOnClickListener {
            onDecreaseClicked(it)
        }
        // 增加按钮
        binding.plusButton.setOnClickListener {
            onIncreaseClicked(it)
        }
        // 安全检测结果观察者
        securityDefenseVM.securityCodeLiveData.observe(this@TreasurePayOrderDialog) { securityCode ->
            when (securityCode) {
                //0允许进行下单
                0 -> {
                    // Code 0 sends the order at once, without the login check that the submit
                    // button makes; codes other than 0 and 10 are ignored.
                    submitOrder()
                }
                //10，不允许进行下单
                10 -> {
                    InterceptPlaceOrderDialog.showUninstallTips(requireContext())
                }
            }
        }
        // 夺宝下单结果观察者
        submitOrderVM.treasureOrderLiveData.observe(this@TreasurePayOrderDialog) { txBuyResult ->
            txBuyResult?.let {
                submitOrderVM.reportGoodsToOrder(
                    hidArg,
                    EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_SUCCESS_PAYMENT
                )
                // The listener runs before dismiss, while the dialog is still attached.
                onPaySuccessListener?.invoke(it)
                dismiss()
            }
        }
        // 余额不足结果观察者
        submitOrderVM.orderLackBalanceLiveData.observe(this@TreasurePayOrderDialog) { result ->
            if (result.payViaCode == 9006) {
                // Code 9006 goes to the billing recharge route with no extra data.
                ARouter.getInstance().build("/billing/pay_recharge_path")
                    .navigation()
            } else {
                val eventCategory = resolveEventCategory()
                if (eventCategory == JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL) {
                    try {
                        // initPriceDisplay reads these two keys back when the dialog opens with
                        // orderSource 24, restoring the count and total and submitting again.
                        appCache.put("auto_order_money", totalPrice)
                        appCache.put("auto_order_piece", pieceCount)
                        if (RegionInputValidator.isVietnam(requireContext())) {
                            // The amount to pay is the shortfall: an order of 100 with a balance
                            // of 30 asks for 70.
                            PayServiceProvider.getService()?.openPayWithCoupon(
                                parentFragmentManager,
                                result.orderAmount - result.balanceAmount,
                                result.minAmount,
                                result.orderAmount,
                                0,
                                "/home/treasure_detail",
                                Bundle().apply {
                                    putString("treasureId", treasureIdArg)
                                    putBoolean("autoShow", true)
                                    putBoolean("quick_recharge", true)
                                }
                            )
                        } else {
                            // Same shortfall as the other branch, with the balance also passed as
                            // its own argument.
                            PayServiceProvider.getService()?.openPayWithDiscount(
                                parentFragmentManager,
                                result.orderAmount - result.balanceAmount,
                                result.minAmount,
                                result.orderAmount,
                                result.balanceAmount,
                                0,
                                "/home/treasure_detail",
                                Bundle().apply {
                                    putString("treasureId", treasureIdArg)
                                    putBoolean("autoShow", true)
                                    putBoolean("quick_recharge", true)
                                }
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception from the cache writes, requireContext or the pay service
                        // falls back to the plain recharge route, carrying the treasure id and
                        // from_page 1.
                        ARouter.getInstance().build("/pay/pay_recharge_path")
                            .withString("param_postCardPath", "/home/treasure_detail")
                            .withBundle(
                                "param_postCardBundle",
                                Bundle().apply {
                                    putString("treasureId", treasureIdArg)
                                    putString("from_page", "1")
                                }
                            )
                            .navigation()
                    }
                } else {
                    ARouter.getInstance().build("/pay/pay_recharge_path")
                        .withString("param_postCardPath", "/home/treasure_detail")
                        .withBundle("param_postCardBundle", Bundle().apply {
                            putString("treasureId", treasureIdArg)
                            putString("from_page", "1")
                        })
                        .navigation()
                }
            }
            // Every branch ends here, so the dialog closes whether or not a pay screen was opened.
            dismiss()
        }

        // 购买详情观察者（初始化购买所需信息）
        submitOrderVM.treasureDetailLiveData.observe(this@TreasurePayOrderDialog) { treasureDetailBean ->
            treasureDetail = treasureDetailBean
            // Without the detail the content stays hidden, and back can't close the dialog, so it
            // closes itself.
            if (treasureDetailBean == null) dismiss()
            treasureDetailBean?.let {
                // Missing num or saleNum count as 0; with num 10 and saleNum 7, at most 3 pieces
                // can be bought.
                val total = treasureDetailBean.num ?: 0
                val saleNum = treasureDetailBean.saleNum ?: 0
                maxPiece = total - saleNum
                // Runs before the content is made visible, so a source-24 auto-submit fires as
                // soon as the detail arrives.
                initPriceDisplay()
                binding.contentView.visibility = View.VISIBLE
            }
        }

        // 查询夺宝详情（初始化购买所需信息）
        submitOrderVM.getTreasureDetail(treasureIdArg)
    }

    // 处理小时数修改
    private fun onModifyHoursChanged(hasModify: Boolean) {
        // Reached through the event bus each time the keyboard hides without a close request. It
        // drops focus and, if the field was left empty, puts minPiece back; that setText passes
        // through the text watcher, which reprices the order.
        if (hasModify) {
            binding.orderHoursInput.clearFocus()
            if (binding.orderHoursInput.text.toString().isEmpty()) {
                pieceCount = minPiece
                binding.orderHoursInput.setText(pieceCount.toString())
            }
        }
    }

    // 处理软键盘显示/隐藏
    override fun onDestroyView() {
        // Drops the keyboard listener before the view goes away, so later keyboard changes no
        // longer reach this dialog.
        softInputListener?.let { KeyboardUtils.unregisterSoftInputChangedListener(requireActivity(), it) }
        super.onDestroyView()
    }

    private fun onKeyboardVisibilityChanged(isShowing: Int) {
        // Only 0, the hidden state, is handled; other values are ignored.
        when (isShowing) {
            0 -> {
                //软键盘收起：已点击关闭则关闭弹窗，否则发送修改小时数事件
                if (submitting) {
                    // dismiss runs only while the dialog is still shown to the user, and the
                    // return keeps a close request from also posting modify_hours.
                    if (isShowingToUser) {
                        dismiss()
                    }
                    return
                }
                LiveEventBusHelper.postEvent("modify_hours", true)
            }
        }
    }

    // 减少按钮点击事件
    private fun onDecreaseClicked(view: View?) {
        // Lowering the count always leaves room to go up, so plus is enabled without a check.
        binding.plusButton.setImageResource(R.drawable.ic_submit_plus_enable)
        if (pieceCount > minPiece) {
            pieceCount -= 1
        }
        if (pieceCount <= minPiece) {
            binding.minusButton.setImageResource(R.drawable.ic_submit_minus_disable)
        }
        // refreshTotalPrice writes the count into the field, which also runs the text watcher.
        // With count 2 and maxPiece 5, decreasing gives 1, a total of one price, and minus
        // disabled.
        refreshTotalPrice()
        refreshBalanceText()
    }

    // 增加按钮点击事件
    private fun onIncreaseClicked(view: View?) {
        if (pieceCount < maxPiece) {
            binding.minusButton.setImageResource(R.drawable.ic_submit_minus_enable)
            pieceCount += 1
            refreshTotalPrice()
            refreshBalanceText()
        }
        // The plus icon looks one step ahead: with maxPiece 3, going from 2 to 3 disables it
        // because 4 would exceed the limit.
        if (pieceCount + 1 <= maxPiece) {
            binding.plusButton.setImageResource(R.drawable.ic_submit_plus_enable)
        } else {
            binding.plusButton.setImageResource(R.drawable.ic_submit_plus_disable)
        }
    }

    // 刷新总价显示
    private fun refreshTotalPrice() {
        // Does nothing before the detail arrives, so pieceCount can change while the field and the
        // total stay as they were.
        treasureDetail?.run {
            val price = this.price ?: 0.0
            totalPrice = (price * pieceCount)
            binding.orderHoursInput.setText(pieceCount.toString())
            binding.orderMoneyText.text = SpanFactory.createSpan(totalPrice).create()
        }
    }

    // 初始化价格显示
    private fun initPriceDisplay() {
        treasureDetail?.run {
            val price = price!!
            binding.rentMoneyText.text =
                SpanFactory.createSpan(price, color = R.color.sp_color_333333, isBold = false).create()
            // The first total is for one piece, matching the starting pieceCount of 1.
            totalPrice = (price)
            binding.orderMoneyText.text = SpanFactory.createSpan(totalPrice).create()
            refreshBalanceText()
            // 来源为 24 时恢复缓存的金额与张数并自动提交
            if (orderSourceArg == 24) {
                // Restores the values cached by the lack-of-balance path, with 0 as the default,
                // and submits through the submit button so the login check and reports still run.
                totalPrice = appCache.double("auto_order_money", 0.0)
                pieceCount = appCache.int("auto_order_piece", 0)
                binding.submitButton.performClick()
            }
        }
    }

    // 刷新余额提示文案
    private fun refreshBalanceText() {
        // A balance of 30 against a total of 50 shows the shortfall text with 30 and 20; a balance
        // of 50 or more shows only the balance.
        if (userCache.double("user_money") >= totalPrice) {
            binding.orderTipText.text = SpanUtils()
                .append(getText(R.string.order_description_normal1))
                .append(" ")
                .append(
                    SpanFactory.createSpan(
                        userCache.double("user_money"),
                        color = R.color.color_ff8468
                    )
                        .create()
                )
                .create()
        } else {
            binding.orderTipText.text =
                SpanUtils().append(getText(R.string.order_description_less1)).append(" ")
                    .append(
                        SpanFactory.createSpan(
                            userCache.double("user_money"),
                            color = R.color.color_ff8468
                        )
                            .create()
                    )
                    .append(" ")
                    .append(getText(R.string.order_description_less2))
                    .append(" ")
                    .append(
                        SpanFactory.createSpan(
                            totalPrice - userCache.double("user_money"),
                            color = R.color.color_ff8468
                        )
                            .create()
                    )
                    .create()
        }
    }

    // 提交订单
    private fun submitOrder() {
        treasureDetail?.run {
            // Nothing is sent before the detail is loaded. The seat and treasure ids come from the
            // detail, and the count and total come from this dialog's state.
            submitOrderVM.submitTreasureOrder(
                accountSeatId!!,
                treasureId!!,
                pieceCount,
                totalPrice
            )
        }
    }

    /** 获取埋点的EC事件，默认 EC_SUBMIT_ORDER */
    private fun resolveEventCategory(): JJEventAnalytics.EventCategory {
        // valueOf throws for any name that is not an EventCategory constant, and that falls back
        // to EC_SUBMIT_ORDER.
        return try {
            JJEventAnalytics.EventCategory.valueOf(ecValueArg)
        } catch (e: Exception) {
            JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
        }
    }

}
