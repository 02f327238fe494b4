/*
 * Runs a phone-card top-up screen: it loads the activity details and the payment-method list
 * through RechargeVM, lets the user pick a card operator and an amount from two grids, and submits
 * the card serial and PIN through the pay service. initEvent wires the data path: payment methods
 * go to buildRechargeMethods, which fills the operator grid and rate text, and activity details go
 * to bindActiveBean, which fills the banner and amount grid. A submit runs doRecharge, then the
 * pay-service callback, then viewModel.doRechargeInfo; the recharge-info observer then calls
 * loopRequestRechargeStatus, and values arriving on rechargeResult end in onRechargeResult.
 * selectedOperator and rechargeAmount are set by the grid taps and read only when the user
 * submits.
 */
package com.quamedex.moduleactive.pay.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.OperatorInfoBean
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.RechargeConfig
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActivityZeroRechargeBinding
import com.quamedex.moduleactive.pay.adapter.OperatorAdapter
import com.quamedex.moduleactive.pay.adapter.RechargeAdapter
import com.quamedex.moduleactive.pay.vm.RechargeLoopingVM
import com.quamedex.moduleactive.pay.vm.RechargeVM
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.moduleactive.zero.ui.ZeroRuleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import shape.ShapeDrawableUtils
import kotlinx.coroutines.delay
import payservice.PayServiceProvider
import router.UserRouterFacade

@Route(path = "/active/zero_recharge")
class ZeroRechargeActivity : BaseAppCompatActivity<RechargeVM, ActivityZeroRechargeBinding>() {
    /**
     * Null until zeroActiveInfo emits a non-null bean; the rule button and the success-screen
     * image both read it.
     */
    private var zeroActiveBean: ZeroActiveBean? = null

    /**
     * Captured when the instance is constructed; onDestroy reports the difference as the time
     * spent on this screen, in milliseconds.
     */
    private var startTime = System.currentTimeMillis()

    private val operatorAdapter by lazy { OperatorAdapter() }
    private val rechargeAdapter by lazy { RechargeAdapter() }
    /**
     * Used until an operator is tapped. The rate list marks its first entry as selected in the
     * adapter and sets this field to it; onOperatorClick changes it afterwards.
     */
    private var selectedOperator: String = "Viettel"
    /**
     * Whole-number string; stays "0" until an amount is tapped, so a submit without choosing an
     * amount sends "0".
     */
    private var rechargeAmount: String = "0"
    /**
     * The same list is handed to operatorAdapter, so its indices match adapter positions;
     * onOperatorClick relies on that. buildRechargeMethods appends to it and nothing here clears
     * it.
     */
    private val operatorList = ArrayList<OperatorInfoBean>()


    /**
     * Read once at construction, defaulting to an empty string, and passed to every
     * reportGoodsToOrder call.
     */
    private val userId = userCache.string("user_id", "")


    /**
     * 轮询充值结果
     */
    private val rechargeLoopingVM by lazy {
        // Scoped to this activity, so the cancel() calls in onRechargeResult reach the same
        // instance that loopRequestRechargeStatus started.
        ViewModelProvider(this).get(RechargeLoopingVM::class.java)
    }

    companion object {
        @JvmStatic
        fun start() {
            // Uses the same path as the @Route annotation and passes no extras, so the screen
            // loads all of its data itself.
            ARouter.getInstance().build("/active/zero_recharge").navigation()
        }
    }

    /**
     * The dialog cannot be dismissed, and its only button finishes the activity. It is shown when
     * polling ends without a result or when loopRequestRechargeStatus gets no order id or status.
     */
    private fun dealRechargeException() {
        val dialog = DialogBasicStyle.generate {
            setContent(getStringRes(this@ZeroRechargeActivity, R.string.str_query_recharge_result_timeout))
            setPositiveButton(getStringRes(this@ZeroRechargeActivity, R.string.str_ok)) {
                finish()
            }
            setCancelable(false)
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * The PIN is checked before the serial, so with both fields empty only the PIN toast appears.
     * The click event is reported before the pay service is asked, so it is logged even if no
     * provider exists.
     */
    private fun doRecharge() {
        val cardSecret = binding.etPhoneCardPin.text.toString()
        val cardNumber = binding.etPhoneCardSerial.text.toString()
        if (cardSecret.isEmpty()) {
            showToast(R.string.input_phone_card_secret)
            return
        }
        if (cardNumber.isEmpty()) {
            showToast(R.string.input_phone_card_number)
            return
        }
        val params = mutableMapOf<String, String>()
        params["rechargeAmount"] = this.rechargeAmount //充值的金额
        params["from"] = "VND"//充值的货币类型
        val bundle = Bundle()
        bundle.putString("rechargeAmount", this.rechargeAmount)
        bundle.putString("from", "VND")
        EventTracking.eventReport("ugm_recharge_confirm_click", params, bundle)

        // The chosen amount fills two fields, and the currency is fixed to VND to match the
        // tracking parameters.
        val payInfo = PhonecardPayInfo(
            selectedOperator, rechargeAmount, cardNumber, cardSecret, "", "VND", rechargeAmount
        )
        val provider = PayServiceProvider.getService()
        // If getService returns null, nothing happens after the tracking event. The callback casts
        // its argument to PhonecardPayInfo, reports the order-creation event, and hands the info
        // to the view model to create the recharge.
        provider?.openPhonecardPay(supportFragmentManager, payInfo) {
            viewModel.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER)
            viewModel.doRechargeInfo(it as PhonecardPayInfo)
        }
    }

    /**
     * Any value that is not a RechargeSuccessBean, null included, is treated as a failure. Both
     * branches stop polling and hide the loading indicator, so neither outcome leaves a query loop
     * running.
     */
    private fun onRechargeResult(payResult: Any?) {
        if (payResult is RechargeSuccessBean) {
            setResult(234)
            //关闭轮询
            rechargeLoopingVM.cancel()
            viewModel.defUI.dismissDialogEvent().call()
            LiveEventBus.get<Boolean>("active_pay_recharge_success").post(true)
            // Stores a rechargeSuccess flag in the "pppoe" preferences; apply() writes it
            // asynchronously.
            val pppoe = getSharedPreferences("pppoe", MODE_PRIVATE)
            pppoe?.apply {
                val edit = edit()
                edit?.putBoolean("rechargeSuccess", true)
                edit?.apply()
            }

            val params = mapOf(
                "rechargeId" to payResult.transactionId, //充值的唯一标识id
                "recharge_money" to payResult.incomeAmount, //充值给用户的金额
                "from" to payResult.payViaCode
            )
            val bundle = Bundle()
            bundle.putString("rechargeId", payResult.transactionId) //充值的唯一标识id
            bundle.putString("recharge_money", payResult.incomeAmount.toString()) //充值给用户的金额
            bundle.putString("from", payResult.payViaCode.toString())
            EventTracking.eventReport("ugm_recharge_success", params, bundle)

            // The handling fee is rechargeTotal minus incomeAmount; a total of 100000 with an
            // income of 90000 passes 10000. The activity then finishes, so Back from the success
            // screen does not return here.
            val intent = Intent(this, ActiveRechargeSuccessActivity::class.java)
                .putExtra("recharge_money", payResult.incomeAmount)
                .putExtra("handling_fee", payResult.rechargeTotal - payResult.incomeAmount)
                .putExtra("success_img", zeroActiveBean?.rechargeSuccessImgUrl ?: "")
            startActivity(intent)
            finish()
        } else {
            rechargeLoopingVM.cancel()
            viewModel.defUI.dismissDialogEvent().call()
            showNonEmptyToast(getStringRes(this, R.string.str_transaction_failed))
        }
    }

    /**
     * Each watcher re-reads both fields, so the submit button is enabled only while both the
     * serial and the PIN are non-empty, whichever field changed.
     */
    private fun bindAmountWatchers() {
        binding.etPhoneCardSerial.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton(binding.etPhoneCardPin.text.isNotEmpty() && binding.etPhoneCardSerial.text.isNotEmpty())
            }
        })
        binding.etPhoneCardPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton(binding.etPhoneCardPin.text.isNotEmpty() && binding.etPhoneCardSerial.text.isNotEmpty())
            }
        })
    }

    /**
     * Updates the adapter's highlight and the operator name used by the next submit; it indexes
     * operatorList by adapter position.
     */
    private fun onOperatorClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        operatorAdapter.selectItem(position)
        val operatorInfoBean = operatorList[position]
        selectedOperator = operatorInfoBean.uiName
    }

    private fun onRechargeRangeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        rechargeAdapter.selectItem(position)
        val rechargeRanges = rechargeAdapter.data[position]
        // A null amount becomes 0, and the value is converted with toInt before it is stored as a
        // string.
        rechargeRanges?.let { this.rechargeAmount = (it.rechargeMoney ?: 0).toInt().toString() }
    }


    /**
     * 循环主动轮询充值结果
     *
     * @param orderId 商户订单ID
     * @param platformOrderId 平台订单ID
     * @param status 订单状态
     */
    fun loopRequestRechargeStatus(orderId: String?, platformOrderId: String?, status: String?) {
        // Only orderId and status are checked, and platformOrderId is not used. initEvent passes
        // "" as the status, which is non-null, so polling starts whenever tradeNo is non-null.
        if (orderId != null && status != null) {
            showNonEmptyToast(getStringRes(this, R.string.str_please_wait_for_recharge_result))
            viewModel.defUI.showDialogEvent().call()
            // The finish block hides the loading indicator before showing the dialog, so the spinner is
            // not left running behind the non-cancelable dialog.
            rechargeLoopingVM.startLooping(30,
                2000L,
                { _ -> viewModel.pollingQueryPurchaseResult(orderId) }, //主动查询充值结果
                {
                    viewModel.defUI.dismissDialogEvent().call()
                    dealRechargeException()
                })
        } else {
            dealRechargeException()
        }
    }

    /**
     * Parses the method's payViaConfig JSON into a RechargeConfig through GsonUtils.
     */
    private fun parseRechargeConfig(methodItem: RechargeMethodItem): RechargeConfig? {
        return GsonUtils.fromJson<RechargeConfig>(methodItem.payViaConfig, RechargeConfig::class.java)
    }

    /**
     * Code 9002 adds one copy per recognised sub-type listed in its config, matched ignoring case;
     * unrecognised entries and a null config add nothing. Code 9003 adds one entry. Code 9004 adds
     * one entry and also builds the rate text and the operator grid. Other codes are skipped.
     */
    private fun buildRechargeMethods(payWayList: List<RechargeMethodItem>) {
        val methodList = arrayListOf<RechargeMethodItem>()

        payWayList.forEach { methodItem ->
            when (methodItem.payViaCode) {
                9002 -> {
                    val rechargeConfig = parseRechargeConfig(methodItem)
                    val pyooPaymentType = rechargeConfig?.PyooPaymentType
                    pyooPaymentType?.forEach {
                        when {
                            it.equals("momo_wallet", true) -> {
                                methodList.add(methodItem.copy(subPayCode = "momo_wallet"))
                            }

                            it.equals("atm_card", true) -> {
                                methodList.add(methodItem.copy(subPayCode = "atm_card"))
                            }

                            it.equals("vnpay", true) -> {
                                methodList.add(methodItem.copy(subPayCode = "vnpay"))
                            }

                            it.equals("zalo_wallet", true) -> {
                                methodList.add(methodItem.copy(subPayCode = "zalo_wallet"))
                            }
                        }
                    }
                }

                9003 -> {
                    methodList.add(methodItem.copy(subPayCode = "appota_card"))
                }

                9004 -> {
                    methodList.add(methodItem.copy(subPayCode = "PhoneCard"))
                    val rechargeConfig = parseRechargeConfig(methodItem)
                    // The text is the notice, then a newline, then each rate entry as name, space,
                    // rate, space on one line; rates for A and B give "A <rate> B <rate> " after
                    // the notice.
                    val rateBuilder = StringBuilder()
                    rateBuilder.append(getText(R.string.phone_card_deposit_notice))
                    rateBuilder.append("\n")
                    rechargeConfig?.PhoneCardRate?.forEachIndexed { index, phoneCardRate ->
                        rateBuilder.append(phoneCardRate.name)
                        rateBuilder.append(" ")
                        rateBuilder.append(phoneCardRate.rate)
                        rateBuilder.append(" ")
                        // Only the first entry is created selected, so the grid opens with one
                        // operator highlighted.
                        val item = OperatorInfoBean(phoneCardRate.name, index == 0)
                        if (index == 0) selectedOperator = item.uiName
                        operatorList.add(item)
                    }
                    binding.tvRate.text = rateBuilder.toString()
                    operatorAdapter.setList(operatorList)
                }

            }
        }
        if (methodList.isEmpty()) {

        }
    }

    /**
     * The amount section is hidden when the ranges list is null or empty; a null banner URL is
     * passed as an empty string.
     */
    private fun bindActiveBean(activeBean: ZeroActiveBean) {
        binding.ivRechargeBg.loadImage(this, activeBean.rechargeBannerImgUrl ?: "", 0)
        val rechargeRanges = activeBean.rechargeRanges
        if (rechargeRanges.isNullOrEmpty()) {
            binding.rechargeSelectLayout.visibility = View.GONE
        } else {
            rechargeAdapter.setList(rechargeRanges)
            binding.rechargeSelectLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles both the enabled state and the background shape, so the button's look matches
     * whether it can be tapped.
     */
    private fun updateSubmitButton(enable: Boolean) {
        binding.tvRecharge.isEnabled = enable
        if (enable) {
            binding.tvRecharge.background = ShapeDrawableUtils.enabledShape(this)
            binding.tvRecharge.setTextColor(getColorRes(this, R.color.color_df_white))
        } else {
            binding.tvRecharge.background = ShapeDrawableUtils.disabledShape(this)
            binding.tvRecharge.setTextColor(getColorRes(this, R.color.color_df_white))
        }
    }

    override fun getViewBinding(): ActivityZeroRechargeBinding =
        ActivityZeroRechargeBinding.inflate(layoutInflater)

    /**
     * Ignores the dark and isTransparent arguments, always passing true for both, and keeps only
     * the caller's background colour.
     */
    override fun overrideStatusBar(dark: Boolean, isTransparent: Boolean, bgColorRes: Int) {
        super.overrideStatusBar(true, true, bgColorRes)
    }

    /**
     * The first two requests are issued before their observers attach. LiveData delivers the
     * latest value to an observer once it becomes active, so a response that is already stored
     * still reaches these handlers.
     */
    override fun initEvent() {
        viewModel.getRechargePayWayInfo()
        viewModel.getPayWayList().observe(this) {
            buildRechargeMethods(it)
        }
        viewModel.rechargeResult().observe(this) {
            onRechargeResult(it)
        }
        // Polling uses tradeNo as the order id and transactionId as the platform id, with an empty
        // status.
        viewModel.getRechargeInfo().observe(this) { info ->
            UserRouterFacade.getService()?.logoutUser()
            // Because the launch runs in lifecycleScope, it is cancelled if the activity is
            // destroyed during the 500 ms delay, and no polling starts.
            lifecycleScope.safetyLaunch {
                delay(500)
                loopRequestRechargeStatus(info.tradeNo, info.transactionId, "")
            }
        }
        viewModel.getZeroActiveInfoRequest(this)
        viewModel.zeroActiveInfo().observe(this) {
            // Null emissions are ignored, so a previously loaded bean stays in place.
            it ?: return@observe
            zeroActiveBean = it
            bindActiveBean(it)
        }
    }

    /**
     * Reports the page-view event and then wires the title bar, the submit and rule buttons, the
     * input watchers and both grids.
     */
    override fun initView() {
        super.initView()
        viewModel.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_PAGE)
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(titleView: View) {
                val stayTipDialog = StayTipDialog.newInstance(0)
                // The title-bar back button always shows the stay dialog first; only choosing to
                // leave triggers onBackPressed.
                stayTipDialog.onLeave = { onBackPressed() }
                stayTipDialog.show(supportFragmentManager)
            }

            override fun onRightClick(titleView: View) {

            }

            override fun onTitleClick(titleView: View) {
            }
        })
        binding.tvRecharge.clickWithTrigger {
            doRecharge()
        }
        binding.ruleView.clickWithTrigger {
            // Does nothing until the activity bean has loaded; a null rule is passed as an empty
            // string.
            zeroActiveBean?.let { ZeroRuleActivity.navigateToRule(it.rechargeRule ?: "", 1) }
        }
        bindAmountWatchers()
        binding.operatorRView.apply {
            // Both grids use two vertical columns with 8-unit spacing on every side.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
            setHasFixedSize(true)
            adapter = operatorAdapter
            operatorAdapter.setOnItemClickListener { adapter, view, position -> onOperatorClick(adapter, view, position) }
        }
        binding.rechargeListView.apply {
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
            setHasFixedSize(true)
            adapter = rechargeAdapter
            rechargeAdapter.setOnItemClickListener { adapter, view, position -> onRechargeRangeClick(adapter, view, position) }
        }
    }

    /**
     * Reports the dwell time as a string under "time"; a startTime of 1000 and an end time of 6500
     * report "5500".
     */
    override fun onDestroy() {
        super.onDestroy()
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        val params = mutableMapOf<String, String>()
        params["time"] = "$time" //停留的时间
        val bundle = Bundle()
        bundle.putString("time", "$time") //停留的时间
        EventTracking.eventReport("ugm_recharge_exposure", params, bundle)
    }
}
