/*
 * Shows a bottom dialog that lists recharge methods, lets the user pick one, creates a recharge
 * order for it and then polls until the recharge outcome arrives. Data flows through rechargeVM:
 * payWayLiveData fills the adapter via populateRechargeWays, and a click on a wallet row asks for
 * an order. orderLiveData then either opens a web page with request 16 or starts polling, and
 * resultLiveData ends polling and then closes the dialog or reports failure. Polling starts from
 * three places: the order observer for card rows, the web notification event, and the confirm
 * prompt shown when the web page returns without that event. selectedMethod, minAmount and
 * createRechargeBean are set by earlier steps and read by later ones, while webNotifyReceived
 * keeps the web event and the returning page from both acting.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RouteNavigator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogQuickRecharge2Binding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeLoopingVM
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import router.UserRouterFacade
import recharge.RechargeConfigHelper
import app.state.AppState

class QuickRechargeDialog : QuameDexAppDialogFragment<DialogQuickRecharge2Binding>() {

    /**
     * Resolved lazily on first use inside the item decoration, and halved there to give the gap
     * above every row after the first.
     */
    private val dp14Px: Int by lazy {
        dialogContext.getDimenPixelOffset(R.dimen.dp14)
    }
    /**
     * Top offset used only for the first row.
     */
    private val dp12Px: Int by lazy {
        dialogContext.getDimenPixelOffset(R.dimen.dp12)
    }

    private val rechargeVM by viewModel<RechargeVM>()
    private val rechargeLoopingVM by viewModel<RechargeLoopingVM>()

    /**
     * Read from the fragment arguments under these keys. rechargeAmount is compared with minAmount
     * to pick the wallet order amount and tips, and orderAmount appears only in the appota_card
     * tip.
     */
    private val orderAmount: Double by argDouble("order_amount")
    private val rechargeAmount: Double by argDouble("recharge_amount")

    private lateinit var rechargeWayAdapter: QuickRechargeWayAdapter

    /**
     * Set to the first row when the list loads and replaced on each row click. While it is null,
     * updatePayTips and the order observer do nothing.
     */
    private var selectedMethod: RechargeMethodItem? = null

    /**
     * Minimum amount of the selected method, read from RechargeConfigHelper; it stays 0.0 until a
     * method is selected.
     */
    private var minAmount = 0.0
    /**
     * Dismissed, if set, just before polling starts for a card order.
     */
    private var phoneCardDialog: PhoneCardRechargeDialog? = null
    /**
     * Last order received from orderLiveData; its tradeNo is the key every polling path passes on.
     */
    private var createRechargeBean: CreateRechargeBean? = null
    /**
     * Set by the first web notification event. It is checked one second after the web page
     * returns, so the confirm prompt appears only when no notification came in.
     */
    private var webNotifyReceived = false

    /**
     * Shows a non-cancelable prompt whose single button closes this dialog. It is used both when
     * the polling keys are missing and when the polling loop finishes.
     */
    private fun dealRechargeException() {
        DialogBasicStyle.generate {
            setContent(getStringRes(dialogContext, R.string.str_query_recharge_result_timeout))
            setPositiveButton(getStringRes(dialogContext, R.string.str_ok)) {
                dismiss()
            }
            setCancelable(false)
        }.show(childFragmentManager)
    }

    /**
     * Checks the keys, shows the wait toast and loading dialog, then lets rechargeLoopingVM run
     * repeated status queries. The resultLiveData observer cancels the loop when a result arrives;
     * otherwise the finish block runs.
     */
    private fun loopRequestRechargeStatus(
        tradeNo: String?,
        transactionId: String?,
        payCode: String?
    ) {
        // Without a trade number there is nothing to query, so the timeout prompt appears at once
        // and no loop starts.
        if (tradeNo == null || payCode == null) {
            dealRechargeException()
            return
        }

        showNonEmptyToast(getStringRes(dialogContext, R.string.str_please_wait_for_recharge_result))
        rechargeVM.defUI.showDialogEvent().call()

        // With looping 30 and interval 2000, a result is waited for over a window of roughly
        // 60 s before the finish block shows the timeout prompt.
        rechargeLoopingVM.startLooping(
            30,
            2000L,
            {
                // Each tick only sends the query; the outcome is handled by the resultLiveData
                // observer, which also cancels the loop.
                rechargeVM.pollingQueryPurchaseResult(tradeNo)
            },
            {
                // Closes the loading dialog opened above before showing the timeout prompt.
                rechargeVM.defUI.dismissDialogEvent().call()
                dealRechargeException()
            }
        )
    }

    /**
     * Rewrites the amount text under the list for the selected method. Rows with other sub codes,
     * such as atm_card and vnpay, leave the previous text as it was.
     */
    private fun updatePayTips() {
        val method = selectedMethod ?: return
        when {
            method.subPayCode == "appota_card" -> {
                // The resource is split on the capital letter X and the highlighted amount is
                // placed between the first two parts. The text needs at least one X, or index 1 is
                // out of range.
                val tipsArray = getStringRes(dialogContext, R.string.str_recharge_for_appota_tips).split("X")
                binding.tvRechargeAmount.text = SpanUtils()
                    .append(tipsArray[0])
                    .append(
                        SpanFactory.createSpan(
                            orderAmount,
                            color = R.color.color_f6194f
                        ).create()
                    )
                    .append(tipsArray[1])
                    .create()
            }

            method.subPayCode == "momo_wallet" ||
                    method.subPayCode == "zalo_wallet" -> {
                // Example: with rechargeAmount 80000 and minAmount 50000 the requested 80000 is
                // shown. With rechargeAmount 30000 the 50000 minimum is shown, followed by the
                // 20000 difference.
                if (rechargeAmount > minAmount) {
                    binding.tvRechargeAmount.text = SpanUtils()
                        .append(getStringRes(dialogContext, R.string.str_recharge_min_limit))
                        .append(
                            SpanFactory.createSpan(
                                rechargeAmount,
                                color = R.color.color_f6194f
                            ).create()
                        )
                        .create()
                } else {
                    val minLimitSpan = SpanFactory.createSpan(
                        minAmount,
                        color = R.color.color_f6194f
                    ).create()
                    // Extra amount gained by paying the minimum. It is 0 when the two amounts are
                    // equal, because equality falls into this branch.
                    val subValue = minAmount - rechargeAmount
                    val subSpan = SpanFactory.createSpan(
                        subValue,
                        color = R.color.color_f6194f
                    ).create()
                    val tips = SpanUtils()
                        .append(minLimitSpan)
                        .append(",")
                        .append(subSpan)
                        .append(getStringRes(dialogContext, R.string.str_recharge_you_can_gain))
                        .create()
                    binding.tvRechargeAmount.text = tips
                }
            }

            method.subPayCode == "PhoneCard" -> {
                // Uses the same X split as the appota_card tip, but highlights the method minimum
                // instead of orderAmount.
                val tipsArray = getStringRes(dialogContext, R.string.phone_card_confirm_deposit).split("X")
                binding.tvRechargeAmount.text = SpanUtils()
                    .append(tipsArray[0])
                    .append(
                        SpanFactory.createSpan(
                            minAmount,
                            color = R.color.color_f6194f
                        ).create()
                    )
                    .append(tipsArray[1])
                    .create()
            }
        }
    }

    /**
     * Expands the server methods into one row per payable sub code, fills the adapter and
     * preselects the first row together with its minimum. An empty input, or one with no
     * recognised codes, leaves the adapter, selection and minimum unchanged.
     */
    private fun populateRechargeWays(methods: List<RechargeMethodItem>) {
        if (methods.isEmpty()) return
        val list = mutableListOf<RechargeMethodItem>()
        methods.forEach { method ->
            // 9002 按 Pyoo 支付类型拆分, 9003 为 Appota 卡, 9004 为电话卡
            when (method.payViaCode) {
                9002 -> {
                    // One method can yield several rows, one per matching Pyoo type, compared
                    // case-insensitively. A type repeated in the list adds a repeated row, while
                    // unknown types and a null list add nothing. Each row is a copy carrying its
                    // own sub code, which the rest of the dialog switches on.
                    RechargeConfigHelper.load(method).PyooPaymentType?.forEach {
                        when {
                            it.equals("momo_wallet", ignoreCase = true) -> {
                                list.add(method.copy(subPayCode = "momo_wallet"))
                            }

                            it.equals("atm_card", ignoreCase = true) -> {
                                list.add(method.copy(subPayCode = "atm_card"))
                            }

                            it.equals("vnpay", ignoreCase = true) -> {
                                list.add(method.copy(subPayCode = "vnpay"))
                            }

                            it.equals("zalo_wallet", ignoreCase = true) -> {
                                list.add(method.copy(subPayCode = "zalo_wallet"))
                            }
                        }
                    }
                }

                9003 -> {
                    list.add(method.copy(subPayCode = "appota_card"))
                }

                9004 -> {
                    list.add(method.copy(subPayCode = "PhoneCard"))
                }
            }
        }

        if (list.isNotEmpty()) {
            rechargeWayAdapter.setList(list)
        }

        // Preselection does not refresh the tips itself; the payWayLiveData observer calls
        // updatePayTips right after this returns.
        if (list.isNotEmpty()) {
            selectedMethod = list.first()
            minAmount = RechargeConfigHelper.load(list.first()).amountMin.toDouble()
            rechargeWayAdapter.selectPosition(0)
        }
    }

    /**
     * Anchors the dialog to the bottom of the screen and gives it a bottom slide animation.
     */
    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // 16 is the request code passed to navigateForResult when the wallet web page opens,
            // so this branch runs when that page closes.
            16 -> {
                lifecycleScope.safetyLaunch {
                    // Waits one second so a web notification sent as the page closes can set
                    // webNotifyReceived first. If it does, that handler has already started
                    // polling and no prompt is shown.
                    delay(1000L)
                    if (!webNotifyReceived) {
                        UserRouterFacade.getService()?.logoutUser()
                        DialogBasicStyle.generate {
                            setContent(getStringRes(dialogContext, R.string.str_query_recharge_result_statue_tips))
                            setPositiveButton(getStringRes(dialogContext, R.string.str_purchase_success)) {
                                // Confirm starts polling with the stored order. Cancel only
                                // records a click event and leaves this dialog open.
                                loopRequestRechargeStatus(
                                    tradeNo = createRechargeBean?.tradeNo,
                                    transactionId = createRechargeBean?.transactionId,
                                    payCode = selectedMethod?.payViaCode.toString()
                                )
                            }
                            setNegativeButton(getStringRes(dialogContext, R.string.str_purchase_cancel)) {
                                JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                                    JJEventAnalytics.EventCategory.EC_RECHARGE,
                                    mapOf("status" to "取消")
                                )
                            }
                            setCancelable(false)
                        }.show(childFragmentManager)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog do not close it, so closing goes through the close icon or
        // the result handling.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Declared as an inner class so convert can reach the fragment's resources. The selection
     * lives in each item's select flag, not in the adapter.
     */
    inner class QuickRechargeWayAdapter :
        BaseQuickAdapter<RechargeMethodItem, BaseViewHolder>(
            R.layout.pay_rv_thin_item_recharge_way2,
            mutableListOf()
        ) {

        private var itemClickListener: ((Int) -> Unit)? = null

        fun clearSelection() {
            data.forEach { it.select = false }
            notifyDataSetChanged()
        }

        /**
         * Marks exactly one item, and an index outside the list clears every flag.
         * notifyDataSetChanged rebinds all rows, so every checkbox follows the flags.
         */
        fun selectPosition(index: Int) {
            val size = data.size
            for (i in 0 until size) {
                data[i].select = (i == index)
            }
            notifyDataSetChanged()
        }

        fun setItemClickListener(listener: (Int) -> Unit) {
            itemClickListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: RechargeMethodItem) {
            // Icon and title come from the sub code set in populateRechargeWays. atm_card and
            // vnpay rows fall to the else branch with no icon and an empty title.
            when (item.subPayCode) {
                "zalo_wallet" -> {
                    holder.setImageResource(
                        R.id.iv_way,
                        R.drawable.pay_ic_recharge_zalo_rect
                    ).setText(R.id.tv_name, R.string.str_recharge_way_zalo)
                }

                "appota_card" -> {
                    holder.setImageResource(
                        R.id.iv_way,
                        R.drawable.pay_ic_recharge_appota_card_rect
                    ).setText(
                        R.id.tv_name,
                        R.string.str_recharge_way_appota_card
                    )
                }

                "momo_wallet" -> {
                    holder.setImageResource(
                        R.id.iv_way,
                        R.drawable.pay_ic_recharge_momo_rect
                    )
                        .setText(R.id.tv_name, R.string.str_recharge_way_momo)
                }

                "PhoneCard" -> {
                    holder.setImageResource(
                        R.id.iv_way,
                        R.drawable.pay_ic_recharge_phone_card_rect
                    ).setText(
                        R.id.tv_name,
                        resources.getString(R.string.phone_card)
                    )
                }

                else -> {
                    holder.setImageDrawable(R.id.iv_way, null).setText(R.id.tv_name, "")
                }
            }

            val checkBox = holder.getView<CheckBox>(R.id.cb_bank)
            // The listener is cleared before the checked state is set, so any listener left on a
            // recycled checkbox does not fire for this item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.select

            holder.itemView.setOnClickListener {
                // The position is read at click time, not bind time, so it stays correct after the
                // list changes.
                itemClickListener?.invoke(holder.bindingAdapterPosition)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogQuickRecharge2Binding {
        return DialogQuickRecharge2Binding.inflate(inflater, container, false)
    }

    /**
     * Wires the views and observers, then requests the method list last, so every observer is
     * registered before data can arrive.
     */
    override fun initView() {
        val stateService = AppState
        // The kept bundle falls back to an empty Bundle, so the success event later always
        // posts a non-null Bundle.
        stateService.text = argString("param_postCardPath").value
        val extra: Bundle? = argBundle("param_postCardBundle").value
        stateService.bundle = extra ?: Bundle()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 初始化 Adapter
        rechargeWayAdapter = QuickRechargeWayAdapter()

        binding.rvRechargeWays.apply {
            adapter = rechargeWayAdapter
            layoutManager = LinearLayoutManager(dialogContext)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Example: if dp12 resolves to 36 px and dp14 to 42 px, the first row gets 36
                    // px above it and every other row gets 21 px.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = dp12Px
                    } else {
                        outRect.top = dp14Px.div(2)
                    }
                }
            })
        }

        // A click selects the row and updates the tips. Wallet rows also create an order straight
        // away, while card rows create no order here.
        rechargeWayAdapter.setItemClickListener { position ->
            if (position == -1) {
                // -1 is what bindingAdapterPosition returns for a holder that is no longer bound,
                // so only the selection is cleared.
                rechargeWayAdapter.clearSelection()
            } else {
                if (rechargeWayAdapter.data.isNotEmpty() && position >= 0) {
                    val method = rechargeWayAdapter.data[position]
                    selectedMethod = method
                    minAmount = RechargeConfigHelper.load(method).amountMin.toDouble()
                    rechargeWayAdapter.selectPosition(position)
                    updatePayTips()

                    when (method.subPayCode) {
                        "appota_card", "PhoneCard" -> {}
                        "momo_wallet",
                        "zalo_wallet" -> {
                            // The order amount is the larger of the requested amount and the
                            // method minimum. For example, 30000 against a 50000 minimum orders
                            // 50000, while 80000 orders 80000; the currency is fixed to IDR.
                            rechargeVM.createPyooRechargeOrder(
                                if (rechargeAmount > minAmount) rechargeAmount else minAmount,
                                method.payViaCode.toString(),
                                "IDR",
                                method.subPayCode
                            )
                        }
                    }
                }
            }
        }

        // A null list from the view model becomes an empty one, which populateRechargeWays
        // ignores.
        rechargeVM.payWayLiveData.observe(this) { methods ->
            populateRechargeWays(methods.orEmpty())
            updatePayTips()
        }

        // An order that arrives before any method is selected is dropped without being stored.
        rechargeVM.orderLiveData.observe(this) { order ->
            val method = selectedMethod ?: return@observe

            createRechargeBean = order

            when (method.subPayCode) {
                "appota_card", "PhoneCard" -> {
                    // Card orders open no web page. After the user service call and a half-second
                    // delay, any open card dialog is closed and polling starts.
                    UserRouterFacade.getService()?.logoutUser()
                    lifecycleScope.safetyLaunch {
                        delay(500L)
                        phoneCardDialog?.dismissAll()
                        loopRequestRechargeStatus(
                            tradeNo = createRechargeBean?.tradeNo,
                            transactionId = createRechargeBean?.transactionId,
                            payCode = selectedMethod?.payViaCode.toString()
                        )
                    }
                }

                "momo_wallet",
                "zalo_wallet" -> {
                    // Without a codeUrl nothing opens, so request 16 never returns and no polling
                    // follows for this order.
                    if (!TextUtils.isEmpty(order.codeUrl)) {
                        RouteNavigator.create(this, "/web/system_web")
                            .withString("title", "")
                            .withString("url", order.codeUrl)
                            .withBoolean("backCross", true)
                            .navigateForResult(16)
                    }
                }
            }
        }

        // The event payload is ignored and only the first event acts. Setting the flag also stops
        // the one-second check in onActivityResult from prompting.
        LiveEventBus.get("web_notify_recharge_event", String::class.java)
            .observe(this) {
                if (!webNotifyReceived) {
                    webNotifyReceived = true
                    UserRouterFacade.getService()?.logoutUser()
                    lifecycleScope.safetyLaunch {
                        delay(500L)
                        loopRequestRechargeStatus(
                            tradeNo = createRechargeBean?.tradeNo,
                            transactionId = createRechargeBean?.transactionId,
                            payCode = selectedMethod?.payViaCode.toString()
                        )
                    }
                }
            }

        // Any result ends polling and closes the loading dialog. A success also posts the bundle
        // stored in AppState by initView after 500 ms and closes this dialog; anything else shows
        // a failure toast and leaves the dialog open for another try.
        rechargeVM.resultLiveData.observe(this) { result ->
            when (result) {
                is RechargeSuccessBean -> {
                    rechargeLoopingVM.cancel()
                    rechargeVM.defUI.dismissDialogEvent().call()
                    LiveEventBus.get<Bundle>("pay_recharge_success_and_order_automatically")
                        .postDelay(AppState.bundle, 500L)
                    dismiss()
                }

                else -> {
                    rechargeLoopingVM.cancel()
                    rechargeVM.defUI.dismissDialogEvent().call()
                    showNonEmptyToast(getStringRes(dialogContext, R.string.str_transaction_failed))
                }
            }
        }

        // Starts the flow; the method list comes back through payWayLiveData.
        rechargeVM.getRechargePayWayInfo()
    }

}
