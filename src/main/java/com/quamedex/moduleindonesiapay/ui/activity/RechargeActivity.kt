/*
 * Runs a recharge screen where the user picks a preset amount from a grid or types one, and the
 * result drives one shared enabled state for three confirm buttons. A confirm tap checks the
 * amount against the selected method's minimum and creates an order whose currency depends on the
 * device region. When orderLiveData returns the order and a token has already arrived, a
 * region-specific payment request starts. Polling through loopingVM then runs until
 * onRechargeEvent gets a result, or until it times out and a dialog finishes the screen.
 * selectedMethod, selectedAmount, createdBean, tokenInfo and hasNavigated are shared across these
 * steps. initView must run before initEvent, because initEvent attaches listeners to the lateinit
 * adapters that initView creates.
 */
package com.quamedex.moduleindonesiapay.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.RechargeAmount
import com.quamedex.entity.RechargeConfig
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.DecimalInputFilter
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.MainLooper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.adapter.SelectOperatorAdapter
import com.quamedex.moduleindonesiapay.databinding.ActivityPayRechargeBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeLoopingVM
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import com.quamedex.moduleindonesiapay.vo.OperatorInfoVO
import com.quamedex.modulepay.adapter.RechargeMoneyAdapter2
import com.quamedex.modulepay.adapter.RechargeWayAdapter2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.DensityUtil
import com.ushareit.ift.recharge.entry.SPRechargeService
import shape.ShapeDrawableUtils
import kotlinx.coroutines.delay
import app.state.AppState
import recharge.RechargeConfigHelper
import router.UserRouterFacade

/**
 * Registered with the router under this path, with the extras value passed through unchanged. The
 * class implements View.OnClickListener so that all three confirm buttons can share onClick.
 */
@Route(path = "/pay/pay_recharge_path", extras = 2)
class RechargeActivity :
    BaseAppCompatActivity<RechargeVM, ActivityPayRechargeBinding>(),
    View.OnClickListener {

    /**
     * Covers the token fetch, order creation and payment start, and exposes resultCodeLiveData,
     * which triggers polling. The inherited viewModel carries the pay-way list, the order and
     * result LiveData, and the polling query.
     */
    private val rechargeViewModel: RechargeVM by lazy {
        return@lazy ViewModelProvider(this).get(RechargeVM::class.java).apply {
            // bindOwner runs once, on first access of this lazy property.
            this.bindOwner(this@RechargeActivity)
        }
    }

    /**
     * Runs the repeated status queries started in loopRequestRechargeStatus. onRechargeEvent
     * cancels it as soon as any result value arrives.
     */
    private val loopingVM: RechargeLoopingVM by lazy {
        ViewModelProvider(this).get(RechargeLoopingVM::class.java)
    }

    /**
     * One instance backs both rvRecharge and the phone card amount grid, so those two grids share
     * the same list and selection.
     */
    private lateinit var rechargeMoneyAdapter: RechargeMoneyAdapter2
    private lateinit var rechargeWayAdapter: RechargeWayAdapter2
    private lateinit var mSelectOperatorAdapter: SelectOperatorAdapter

    /**
     * Set from the pay-way entry whose payViaCode is 9005, or from a way click. Its RechargeConfig
     * supplies the min and max amounts, and its payViaCode text is sent with polling.
     */
    var selectedMethod: RechargeMethodItem? = null
    /**
     * Preset amount from the grid. 0 means nothing is chosen, and getRechargeAmount falls back to
     * it only while the text field is empty.
     */
    private var selectedAmount: Int = 0
    private var selectedOperatorName: String = "Viettel"
    /**
     * When this is 2, enabling the buttons depends on the phone card PIN and serial fields instead
     * of being unconditional.
     */
    private var selectedWayPosition = 0
    /**
     * Lower bound compared with the typed amount in the watcher and in checkAmountColor.
     * onRechargeClick uses the config's amountMin instead.
     */
    private var minRecharge: Double = 0.0

    private var defaultMaxAmount = 10000
    /**
     * Lets only the first web notification start polling, and makes the delayed dialog for request
     * code 16 stand down once a notification has been handled.
     */
    private var hasNavigated = false
    /**
     * Holds the order delivered by orderLiveData. Its tradeNo feeds startRecharge and every
     * polling call; while it is null, loopRequestRechargeStatus receives a null orderId and shows
     * the timeout dialog.
     */
    var createdBean: CreateRechargeBean? = null
    /**
     * Indexed by the operator grid's click position to read uiName.
     */
    private val operators = arrayListOf<OperatorInfoVO>()

    /**
     * Set by the token observer. The orderLiveData handler checks isInitialized and starts no
     * payment until a token has arrived.
     */
    private lateinit var tokenInfo: IndonesiaTokenInfo
    /**
     * Read once, when the activity is constructed. onClick rereads user_id from userCache, so it
     * sees later changes such as the clear done by clearAllFields.
     */
    private val userId = userCache.string("user_id", "")


    /**
     * Ignores the values passed in and always calls the base with isDark false, isColor true and
     * the gray level-5 color.
     */
    override fun overrideStatusBar(isDark: Boolean, isColor: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun getViewBinding() = ActivityPayRechargeBinding.inflate(layoutInflater)

    /**
     * Any ACTION_DOWN outside the amount container clears the field's focus and hides the
     * keyboard. The event is still dispatched as usual, so the tapped view receives it too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (!isTouchInside(binding.rechargeAmountContainer, ev)) {
                binding.etMoneyToRecharge.clearFocus()
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds the grids, starts the pay-way and token requests and registers their observers. The
     * adapters created here are required by initEvent.
     */
    override fun initView() {

        viewModel.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_PAGE)

        // Stores the incoming post-card path and bundle in AppState so that onRechargeEvent can
        // forward them to RechargeSuccessActivity. A missing bundle becomes an empty Bundle.
        AppState.apply {
            this.text = this@RechargeActivity.argString("param_postCardPath").value
            this.bundle= this@RechargeActivity.argBundle("param_postCardBundle").value ?: Bundle()
        }

        rechargeWayAdapter = RechargeWayAdapter2()
        binding.tvCurrencySymbol.text = FormatUtils.getCurrencySymbol()
        rechargeMoneyAdapter = RechargeMoneyAdapter2()

        // Preset amounts are laid out three per row.
        binding.rvRecharge.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvRecharge.addItemDecoration(
            SpaceItemDecoration(
                8,
                8,
                8,
                8
            )
        )
        binding.rvRecharge.setHasFixedSize(true)
        binding.rvRecharge.adapter = rechargeMoneyAdapter

        // Must come after rechargeMoneyAdapter is created above, because it preselects index 0 on
        // that adapter and attaches it to the phone card grid.
        setupOperatorAndAmountLists()


        // Both requests are asynchronous, and their results arrive through the observers
        // registered below.
        viewModel.getRechargePayWayInfo()
        rechargeViewModel.getIndonesiaToken()
        // 观察 token
        rechargeViewModel.tokenLiveData.observe(this) { info ->
            tokenInfo = info
        }

        // 观察 pay way 列表
        viewModel.payWayLiveData.observe(this) { list ->
           if(list?.isNotEmpty() == true){
                // Checks every entry. If several entries carry payViaCode 9005, the last one wins,
                // since each match overwrites selectedMethod and rebuilds the grid. A null or
                // empty list leaves selectedMethod null, and onRechargeClick then falls back to a
                // minimum of 1000.
                for (index in list.indices) {
                    // 找到 9005 的项
                    if (list[index].payViaCode== 9005) {
                        selectedMethod  = list[index]
                        val config = selectedMethod?.let { RechargeConfigHelper.load(it) }
                        // Replaces whatever filters the field had with one built from this
                        // config's amountMax.
                        binding.etMoneyToRecharge.filters =
                            arrayOf<InputFilter>(DecimalInputFilter(config!!.amountMax.toLong(), 0))
                        setupRechargeAmounts(config)
                    }
                }
            }
        }

        // Every emitted code, whatever its value, schedules polling half a second later for the
        // current order with pay way "9005". The res value itself is never read.
        rechargeViewModel.resultCodeLiveData.observe(this) { res ->
            lifecycleScope.safetyLaunch {
                delay(500)
                loopRequestRechargeStatus(
                    createdBean?.tradeNo,
                    createdBean?.transactionId,
                    "9005"
                )
            }
        }

        // With the PIN and serial both empty, the buttons start disabled. setupRechargeAmounts
        // enables them once a non-empty amount list loads, unless the selected way position is 2.
        setConfirmButtonsEnabled(
            binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                    && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
        )

        // Starts in the same layout that refreshPayWayUi uses for its first group of four codes.
        // The phone card and code/serial sections stay hidden until a way click switches to them.
        binding.llPyooContainer.visibility = View.VISIBLE
        binding.viewPlaceHolder.visibility = View.VISIBLE
        binding.layoutRechargeBtnIndonesia.rechargeBg.visibility = View.VISIBLE
        binding.llAppotaContainer.visibility = View.GONE
        binding.layoutPhoneCardIndonesia.phoneCardContainer.visibility = View.GONE

        // Tapping this area empties the cached user_id. The next confirm tap through onClick then
        // takes the retryUserInfo path instead of recharging.
        binding.layoutRechargeBtnIndonesia.rechargeClick.clickWithTrigger {
            clearAllFields()
        }
    }

    /**
     * 清除缓存的 user_id
     */
    private fun clearAllFields() {
        // The userId field keeps the value read at construction, so later reportGoodsToOrder calls
        // still send the old id.
        showNonEmptyToast("清成功")
        userCache.put("user_id", "")
    }

    /**
     * Sets up the phone card section with operators two per row and amounts three per row, each
     * with 8-unit spacing on all sides. The amount grid reuses rechargeMoneyAdapter.
     */
    private fun setupOperatorAndAmountLists() {
        // 初始化运营商适配器
        mSelectOperatorAdapter = SelectOperatorAdapter()

        binding.layoutPhoneCardIndonesia.operatorSection.title.text =
            resources.getString(R.string.str_select_operator)

        (binding.layoutPhoneCardIndonesia.operatorSection.container.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = DensityUtil.dip2px(this@RechargeActivity, 12f)
        }

        binding.layoutPhoneCardIndonesia.operatorSection.recycler.layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        binding.layoutPhoneCardIndonesia.operatorSection.recycler.addItemDecoration(
            SpaceItemDecoration(
                8,
                8,
                8,
                8
            )
        )
        binding.layoutPhoneCardIndonesia.operatorSection.recycler.setHasFixedSize(true)
        binding.layoutPhoneCardIndonesia.operatorSection.recycler.adapter = mSelectOperatorAdapter

        //region 金额栅格列表
        (binding.layoutPhoneCardIndonesia.amountSection.container.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = DensityUtil.dip2px(this@RechargeActivity, 20f)
        }

        binding.layoutPhoneCardIndonesia.amountSection.recycler.layoutManager =
            GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

        binding.layoutPhoneCardIndonesia.amountSection.recycler.addItemDecoration(
            SpaceItemDecoration(
                8,
                8,
                8,
                8
            )
        )

        binding.layoutPhoneCardIndonesia.amountSection.recycler.setHasFixedSize(true)
        // Preselects index 0 before any amounts exist. setupRechargeAmounts selects index 0 again
        // after it fills the list.
        rechargeMoneyAdapter.selectPosition(0)
        binding.layoutPhoneCardIndonesia.amountSection.recycler.adapter = rechargeMoneyAdapter
        //endregion 金额栅格列表
    }

    /**
     * Both watchers compute the same condition, so the buttons are enabled only while both the PIN
     * and the serial hold text, whichever field changed. setConfirmButtonsEnabled updates all
     * three buttons, including those of sections that are hidden.
     */
    private fun bindPhoneCardTextWatchers() {
        binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setConfirmButtonsEnabled(
                        binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                                && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
                    )
                }

                override fun beforeTextChanged(
                    arg0: CharSequence?,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                override fun onTextChanged(
                    arg0: CharSequence?,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }
            })

        binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setConfirmButtonsEnabled(
                        binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                                && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
                    )
                }

                override fun beforeTextChanged(
                    arg0: CharSequence?,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                override fun onTextChanged(
                    arg0: CharSequence?,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }
            })
    }

    /**
     * Applies the same both-fields-filled rule to the code and serial inputs. Typing here also
     * changes the enabled state of the other sections' buttons.
     */
    private fun bindAppotaTextWatchers() {
        binding.etAppotaCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setConfirmButtonsEnabled(
                    binding.etAppotaCode.text.isNotEmpty()
                            && binding.etAppotaSerial.text.isNotEmpty()
                )
            }

            override fun beforeTextChanged(
                arg0: CharSequence?,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence?,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }
        })

        binding.etAppotaSerial.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setConfirmButtonsEnabled(
                    binding.etAppotaCode.text.isNotEmpty()
                            && binding.etAppotaSerial.text.isNotEmpty()
                )
            }

            override fun beforeTextChanged(
                arg0: CharSequence?,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence?,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }
        })
    }

    /**
     * Kept as a single instance so afterTextChanged can remove a pending check before posting a
     * new one. This leaves one colour check per 50 ms pause in typing.
     */
    private val amountCheckRunnable = Runnable {
        checkAmountColor()
    }

    /**
     * Wires the amount field's filter, text watcher, IME action, click, focus and keyboard-close
     * behaviour. It is called from initEvent.
     */
    private fun setupAmountInput() {
        // Starting cap for typed amounts. The pay-way observer and refreshPayWayUi replace it with
        // the config's amountMax.
        binding.etMoneyToRecharge.filters = arrayOf<InputFilter>(DecimalInputFilter(100000000L, 0))
        binding.etMoneyToRecharge.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val s = edt.toString()
                // Whitespace-only text counts as empty: the hint view shows, the buttons disable
                // and the label resets. The method then returns before any debounced check is
                // scheduled.
                if (TextUtils.isEmpty(s.trim { it <= ' ' })) {
                    binding.tvHide.visibility = View.VISIBLE
                    setConfirmButtonsEnabled(false)
                    binding.layoutRechargeBtnIndonesia.rechargeButton.setText(R.string.str_recharge)
                    return
                }

                // Removes one leading zero when the text has more than one character, so "05"
                // becomes "5". The delete re-enters this watcher with the new text, so "005" loses
                // both zeros over two passes, while a lone "0" is kept.
                if (edt.toString().length > 1) {
                    if (s.startsWith("0")) {
                        edt.delete(0, 1)
                    }
                }

                MainLooper.instance.removeCallbacks(amountCheckRunnable)
                MainLooper.instance.postDelayed(amountCheckRunnable, 50)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs before afterTextChanged and makes a quick enable decision. Text that does not
            // parse as an Int counts as 0; for example, "500" against a minRecharge of 1000.0
            // disables the buttons. The debounced checkAmountColor then repeats the comparison and
            // also sets the colour.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.tvHide.visibility = View.INVISIBLE
                try {
                    if (!TextUtils.isEmpty(s)) {
                        val input = s.toString().toIntOrNull() ?: 0
                        setConfirmButtonsEnabled(input >= minRecharge)
                    }
                } catch (e: Exception) {
                }
            }
        })

        // The keyboard's Done action recharges directly. Unlike the button path through onClick,
        // it does not check the cached user_id or hide the keyboard first.
        binding.etMoneyToRecharge.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRechargeClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // Tapping the field, as well as focusing it below, discards the grid selection through
        // resetAmount.
        binding.etMoneyToRecharge.setOnClickListener {
           resetAmount()
        }

        // Gaining focus shows the cursor and hides inputArea, and losing focus reverses both.
        binding.etMoneyToRecharge.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                resetAmount()
                binding.etMoneyToRecharge.isCursorVisible = true
                binding.inputArea.visibility = View.GONE
            } else {
                binding.etMoneyToRecharge.isCursorVisible = false
                binding.inputArea.visibility = View.VISIBLE
            }
        }

        binding.etAppotaSerial.setOnFocusChangeListener { _, isFocused ->
            binding.etAppotaSerial.isCursorVisible = isFocused
        }

        // When the reported height is 0, every input field loses focus. Through the focus listener
        // above, this hides the amount cursor and shows inputArea again.
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height == 0) {
                binding.etMoneyToRecharge.clearFocus()
                binding.etAppotaCode.clearFocus()
                binding.etAppotaSerial.clearFocus()

                binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.clearFocus()
                binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.clearFocus()
            }
        }
    }

    /**
     * 重置选中金额并聚焦输入框，清除金额列表选中状态
     * 输入框为空时让按钮进入禁用状态
     */
    private fun resetAmount() {
        // getRechargeAmount prefers typed text, so once this is zeroed an empty field yields 0,
        // which onRechargeClick ignores without a message.
        selectedAmount = 0
        binding.etMoneyToRecharge.requestFocus()
        rechargeMoneyAdapter.clearSelection()
        if (TextUtils.isEmpty(binding.etMoneyToRecharge.text.toString())) {
            setConfirmButtonsEnabled(false)
        }
    }

    /**
     * 检查当前输入框内的金额是否大于区间值
     */
    private fun checkAmountColor() {
        // Parses the trimmed text as a Double and compares it with minRecharge. For example, "999"
        // against 1000.0 turns the text to the money colour and disables the buttons, while "1000"
        // restores the normal colour and enables them.
        val s = binding.etMoneyToRecharge.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(s))
            return

        val amount = s.toDouble()

        if (amount < minRecharge) {
            binding.etMoneyToRecharge.setTextColor(
                getColorRes(
                    R.color.color_df_text_money,
                )
            )
            setConfirmButtonsEnabled(false)
        } else {
            binding.etMoneyToRecharge.setTextColor(getColorRes(R.color.color_df_text))
            setConfirmButtonsEnabled(true)
        }
    }

    /**
     * 设置所有充值按钮的可用状态与背景
     */
    private fun setConfirmButtonsEnabled(enable: Boolean) {
        // All three buttons share a single state regardless of which section is visible. The text
        // stays white in both branches, and only the background shape changes.
        binding.layoutRechargeBtnIndonesia.rechargeButton.isEnabled = enable
        binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.isEnabled = enable
        binding.layoutAppotaCardBtn.rechargeButton.isEnabled = enable
        if (enable) {

            binding.layoutRechargeBtnIndonesia.rechargeButton.background =
                ShapeDrawableUtils.enabledShape(this)
            binding.layoutRechargeBtnIndonesia.rechargeButton.setTextColor(getColorRes(R.color.color_df_white))

            binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.background =
                ShapeDrawableUtils.enabledShape(this)
            binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.setTextColor(getColorRes(R.color.color_df_white))

            binding.layoutAppotaCardBtn.rechargeButton.background =
                ShapeDrawableUtils.enabledShape(this)
            binding.layoutAppotaCardBtn.rechargeButton.setTextColor(getColorRes(R.color.color_df_white))

        } else {
            binding.layoutRechargeBtnIndonesia.rechargeButton.background =
                ShapeDrawableUtils.disabledShape(this)
            binding.layoutRechargeBtnIndonesia.rechargeButton.setTextColor(getColorRes(R.color.color_df_white))

            binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.background =
                ShapeDrawableUtils.disabledShape(this)
            binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.setTextColor(getColorRes(R.color.color_df_white))

            binding.layoutAppotaCardBtn.rechargeButton.background =
                ShapeDrawableUtils.disabledShape(this)
            binding.layoutAppotaCardBtn.rechargeButton.setTextColor(getColorRes(R.color.color_df_white))
        }
    }

    /**
     * 充值按钮点击返回，判断输入框内的金额是否满足开始充值
     */
    private fun onRechargeClick() {
        // The minimum comes from the selected method's config, or 1000 when no method or config is
        // available. With a minimum of 10000 and an amount of 5000, a toast shows the currency
        // symbol followed by 10000 and no order is created.
        val config = selectedMethod?.let { RechargeConfigHelper.load(it) }
        val min = config?.amountMin ?: 1000
        val amount = getRechargeAmount()
        // An amount of 0 means no grid item is selected and the field is empty or unparsable, so
        // nothing happens.
        if (amount == 0) return
        if (amount < min) {
            showNonEmptyToast(
                getStringRes(
                    R.string.str_recharge_min_limit_ss,
                    FormatUtils.getCurrencySymbol() + min
                )
            )
        } else {
            // The create-order click is reported before the region checks. If no region matches,
            // the event is recorded but no order is requested.
            viewModel.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER)

            // Only the currency differs between regions; every branch sends the amount as a Double
            // with pay way "9005".
            if (RegionInputValidator.isIndonesia(this)) {
                rechargeViewModel.createIndonesiaOrder(amount.toDouble(), "9005", "IDR")
            } else if (RegionInputValidator.isThailand(this)) {
                rechargeViewModel.createIndonesiaOrder(amount.toDouble(), "9005", "THB")
            } else if (RegionInputValidator.isPhilippines(this)) {
                rechargeViewModel.createIndonesiaOrder(amount.toDouble(), "9005", "PHP")
            } else if (RegionInputValidator.isMalaysia(this)) {
                rechargeViewModel.createIndonesiaOrder(amount.toDouble(), "9005", "MYR")
            }
        }
    }


    /**
     * 适配器回调 选中item
     */
    private fun onMoneyItemClick(view: View, position: Int) {
        // Clearing the text first matters because getRechargeAmount prefers typed text. The clear
        // also fires afterTextChanged, which disables the buttons, so the enable call below has to
        // come after it.
        binding.etMoneyToRecharge.setText("")
        binding.etMoneyToRecharge.isCursorVisible = false
        selectedAmount = rechargeMoneyAdapter.data[position].amount
        rechargeMoneyAdapter.selectPosition(position)
        Log.d("BBBBBBBB-------", selectedWayPosition.toString())
        // At way position 2 the grid choice alone is not enough; the phone card PIN and serial
        // must also be filled.
        if (selectedWayPosition != 2) {
            setConfirmButtonsEnabled(true)
        } else {
            setConfirmButtonsEnabled(
                binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                        && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
            )
        }
    }

    /**
     * 适配器回调 选中item
     */
    private fun onWayItemClick(view: View, position: Int) {
        // Indexes the adapter's data directly by the clicked position. refreshPayWayUi then
        // switches the visible section according to subPayCode.
        selectedMethod = rechargeWayAdapter.data[position]
        rechargeWayAdapter.selectPosition(position)
        selectedWayPosition = position
        refreshPayWayUi()
    }

    /**
     * 适配器回调 选中item
     */
    private fun onOperatorItemClick(view: View, position: Int) {
        // Updates the highlighted cell and stores the chosen operator's uiName.
        mSelectOperatorAdapter.selectItem(position)
        selectedOperatorName = operators[position].uiName
    }

    /**
     * 网页情况下充值之后回调
     */
    private fun onWebNotify(uuid: String) {
        // The uuid value is not read, and only the first notification gets past hasNavigated. The
        // selected method's payViaCode is passed as text, which is "null" when no method is
        // selected, so the payWay null check in loopRequestRechargeStatus cannot trigger from
        // here.
        if (hasNavigated) return
        hasNavigated = true
        UserRouterFacade.getService()?.logoutUser()
        lifecycleScope.safetyLaunch {
            delay(500)
            loopRequestRechargeStatus(createdBean?.tradeNo, createdBean?.transactionId,selectedMethod?.payViaCode.toString())
        }
    }

    /**
     * 充值结果
     * 如果是成功，需要将当前页面需要返回给主页一些数据
     */
    private fun onRechargeEvent(response: Any?) {
        // A RechargeSuccessBean sets result 234, stops polling, announces success on the event
        // bus, opens the success screen, logs the purchase and finishes. Any other value, null
        // included, stops polling and shows the failure toast.
        if (response is RechargeSuccessBean) {
            setResult(234)
            loopingVM.cancel()
            viewModel.defUI.dismissDialogEvent().call()
            LiveEventBus.get<Any>("pay_recharge_success")
                .post(true)

            // The handling fee is rechargeTotal minus incomeAmount; for example, 10500 and 10000
            // give 500. The post-card path and bundle saved in initView are forwarded unchanged.
            startActivity(
                Intent(
                    this,
                    RechargeSuccessActivity::class.java
                ).putExtra("recharge_money", response.incomeAmount)
                    .putExtra("handling_fee", response.rechargeTotal - response.incomeAmount)
                    .putExtra("isWebGame", false)
                    .putExtra("recharge_type", selectedMethod?.payViaCode.toString())
                    .putExtra("param_postCardPath", AppState.text)
                    .putExtra("param_postCardBundle", AppState.bundle)
            )

            EventTracking.eventPurchase(response.incomeAmount, response.tradeNo)

            val intent = Intent()
            // 往intent中存入数据
            intent.putExtra("isSuccess", true)
            finish()
        } else {
            loopingVM.cancel()
            viewModel.defUI.dismissDialogEvent().call()
            showNonEmptyToast(
                getStringRes(R.string.str_transaction_failed)
            )
        }
    }

    /**
     * 开始轮询充值结果
     */
    internal fun loopRequestRechargeStatus(
        orderId: String?,
        transactionId: String?,
        payWay: String?
    ) {
        // A null orderId, for example before any order exists, or a null payWay skips polling and
        // goes straight to the timeout dialog.
        if (orderId == null || payWay == null) {
            dealRechargeException()
            return
        }
        showNonEmptyToast(getStringRes(R.string.str_please_wait_for_recharge_result))
        viewModel.defUI.showDialogEvent().call()
        // With 30 ticks 2000 ms apart, polling runs for about a minute before the finish block dismisses
        // the loading dialog.
        loopingVM.startLooping(
            30,
            2000L,
            {
                // Each tick queries by tradeNo only. Results arrive through resultLiveData in
                // onRechargeEvent, which cancels the loop.
                viewModel.pollingQueryPurchaseResult(orderId)
            },
            {
                // Reached only when all ticks run without a cancel. The dialog then leaves the
                // screen.
                viewModel.defUI.dismissDialogEvent().call()
                dealRechargeException()
            }
        )
    }

    /**
     * 充值超时提示
     */
    private fun dealRechargeException() {
        // The dialog cannot be cancelled, and its single button finishes the activity, so the user
        // always leaves after a timeout or a missing order.
        val dialog = DialogBasicStyle.generate {
            content = getStringRes(R.string.str_query_recharge_result_timeout)
            positiveButton(getStringRes(R.string.str_ok)) {
                finish()
            }
            cancelable = false
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. A view at
     * (0, 300) measuring 1080 by 200 treats a touch at rawY 500 as inside and one at 501 as
     * outside. A null view yields false.
     */
    private fun isTouchInside(v: View?, event: MotionEvent): Boolean {
        v?.run {
            val loc: IntArray = intArrayOf(0, 0)
            getLocationOnScreen(loc)
            val viewTop = loc[1]
            val viewBottom = viewTop + measuredHeight
            val viewLeft = loc[0]
            val viewRight = viewLeft + measuredWidth
            return (event.rawY >= viewTop && event.rawY <= viewBottom && event.rawX >= viewLeft && event.rawX <= viewRight)
        }
        return false
    }

    /**
     * 通过当前的充值方式，加载引用的对应方法
     */
    private fun refreshPayWayUi() {
        // Returns without changes when no method is selected or its config cannot be loaded. An
        // unrecognised subPayCode also changes nothing.
        val config = selectedMethod  ?.let { RechargeConfigHelper.load(it) } ?: return

        // Only the first group resets the amount filter to amountMax. PhoneCard rebuilds the grid
        // but keeps the current filter, and the code/serial branch only switches views and button
        // state.
        when (selectedMethod?.subPayCode) {
            "zalo_wallet", "momo_wallet" , "vnpay" , "atm_card" -> {
                binding.llPyooContainer.visibility = View.VISIBLE
                binding.viewPlaceHolder.visibility = View.VISIBLE
                binding.layoutRechargeBtnIndonesia.rechargeBg.visibility = View.VISIBLE
                binding.llAppotaContainer.visibility = View.GONE
                binding.layoutPhoneCardIndonesia.phoneCardContainer.visibility = View.GONE
                binding.etMoneyToRecharge.filters = arrayOf<InputFilter>(DecimalInputFilter(config.amountMax.toLong(), 0))
                setupRechargeAmounts(config)
            }
            "PhoneCard" -> {
                binding.llPyooContainer.visibility = View.GONE
                binding.llAppotaContainer.visibility = View.GONE
                binding.viewPlaceHolder.visibility = View.GONE
                binding.layoutRechargeBtnIndonesia.rechargeBg.visibility = View.GONE
                binding.layoutPhoneCardIndonesia.phoneCardContainer.visibility = View.VISIBLE
                binding.layoutPhoneCardIndonesia.phoneCardSubmit.container.visibility = View.VISIBLE
                setupRechargeAmounts(config)
                setConfirmButtonsEnabled(
                    binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                            && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
                )
            }
            "appota_card" -> {
                binding.llPyooContainer.visibility = View.GONE
                binding.layoutPhoneCardIndonesia.phoneCardContainer.visibility = View.GONE
                binding.viewPlaceHolder.visibility = View.GONE
                binding.layoutAppotaCardBtn.rechargeBg.visibility = View.VISIBLE
                binding.llAppotaContainer.visibility = View.VISIBLE
                binding.layoutRechargeBtnIndonesia.rechargeBg.visibility = View.GONE
                setConfirmButtonsEnabled(
                    binding.etAppotaCode.text.isNotEmpty()
                            && binding.etAppotaSerial.text.isNotEmpty()
                )
            }
        }
    }

    /**
     * Concatenates the IDR, THB, PHP and then MYR lists, converting each value with toInt. For
     * example, an IDR list of 10000 and 20000 plus an MYR list of 10 produce three cells, with
     * 10000 preselected.
     */
    private fun setupRechargeAmounts(rechargeOptions: RechargeConfig) {
        val amountList = ArrayList<RechargeAmount>()
        rechargeOptions.IDR?.forEach {
            amountList.add(RechargeAmount(it.toInt()))
        }
        rechargeOptions.THB?.forEach {
            amountList.add(RechargeAmount(it.toInt()))
        }
        rechargeOptions.PHP?.forEach {
            amountList.add(RechargeAmount(it.toInt()))
        }
        rechargeOptions.MYR?.forEach {
            amountList.add(RechargeAmount(it.toInt()))
        }

        // An empty combination disables the buttons and keeps whatever list the grid showed
        // before.
        if (amountList.isEmpty()) {
            setConfirmButtonsEnabled(false)
            return
        }
        rechargeMoneyAdapter.setList(amountList)
        if (amountList.isNotEmpty()) {
            rechargeMoneyAdapter.selectPosition(0)
            selectedAmount = amountList[0].amount
        }
        if (selectedWayPosition != 2) {
            setConfirmButtonsEnabled(true)
        } else {
            setConfirmButtonsEnabled(
                binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardPin.text.isNotEmpty()
                        && binding.layoutPhoneCardIndonesia.phoneCardAmount.etPhoneCardSerial.text.isNotEmpty()
            )
        }
    }

    /**
     * Non-empty text always wins, even when it cannot be parsed. "abc", or "9999999999", which
     * overflows Int, yields 0 through toIntOrNull rather than the grid amount.
     */
    private fun getRechargeAmount(): Int {
        // 输入框有内容时以输入为准，否则使用列表选中的金额
        val customMoney = if (binding.etMoneyToRecharge.text.isNotEmpty()) {
            binding.etMoneyToRecharge.text.toString().toIntOrNull() ?: 0
        } else null
        return customMoney ?: selectedAmount
    }

    /**
     * Handles only views whose id is R.id.tv_recharge. An empty cached user_id starts a user info
     * refresh and leaves the recharge for a later tap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_recharge -> {
                if (userCache.string("user_id").isEmpty()) {
                    retryUserInfo()
                    return
                }
                KeyboardUtils.hideSoftInput(this)
                onRechargeClick()
            }
        }
    }

    /**
     * Attaches the title bar, input and adapter listeners and the bus and LiveData observers. It
     * uses the adapters created in initView.
     */
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            // The left title button acts the same as a system back press.
            override fun onLeftClick(v: View) {
                val intent = Intent()
                intent.putExtra("isSuccess", true)
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })

        // 充值数据监听，获取EditText点击事件
        this.setupAmountInput()

        // appota相关监听
        this.bindAppotaTextWatchers()

        // PhoneCard相关监听
        this.bindPhoneCardTextWatchers()

        rechargeMoneyAdapter.setOnItemClickListener { _, view, position ->
           this.onMoneyItemClick(view, position)
        }

        rechargeWayAdapter.setOnItemClickListener { _, view, position ->
            this.onWayItemClick(view, position)
        }

        mSelectOperatorAdapter.setOnItemClickListener { _, view, position ->
            this.onOperatorItemClick(view, position)
        }

        binding.layoutRechargeBtnIndonesia.rechargeButton.setOnClickListener(this)

        binding.layoutPhoneCardIndonesia.phoneCardSubmit.button.setOnClickListener(this)

        binding.layoutAppotaCardBtn.rechargeButton.setOnClickListener(this)

        // A recharge completed in a web page reports back on this bus key, and that message starts
        // polling through onWebNotify.
        LiveEventBus.get("web_notify_recharge_event", String::class.java)
            .observe(this) { uuid: String ->
                onWebNotify(uuid)
            }

        viewModel.resultLiveData
            .observe(this) { it ->
                onRechargeEvent(it)
            }

        // Stores the order and, only when a token has arrived, starts payment for the matching
        // region. The branches differ only in currency, country and language: IDR/ID/in,
        // THB/TH/th, PHP/PH/en and MYR/MY/en. With no token or no matching region, nothing starts.
        viewModel.orderLiveData
            .observe(this) {
                createdBean = it

                // The amount is read again from the field or grid when the order arrives, not
                // taken from the order itself.
                val amount = getRechargeAmount()

                if (::tokenInfo.isInitialized) {
                    if (RegionInputValidator.isIndonesia(this)) {
                        rechargeViewModel.startRecharge(
                            "YOUR_MERCHANT_ID",
                            createdBean?.tradeNo ?: "",
                            amount.toString(),
                            "IDR",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "test subject",
                            userCache.string("user_id"),
                            tokenInfo.data ?: "",
                            "ID",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            applicationContext,
                            "in"
                        )

                        // The user's info is refreshed (logoutUser only syncs it) right after the
                        // payment request is started, in every region branch. Nothing happens if
                        // the service is null.
                        UserRouterFacade.getService()?.logoutUser()
                    } else if (RegionInputValidator.isThailand(this)) {
                        rechargeViewModel.startRecharge(
                            "YOUR_MERCHANT_ID",
                            createdBean?.tradeNo ?: "",
                            amount.toString(),
                            "THB",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "test subject",
                            userCache.string("user_id"),
                            tokenInfo.data ?: "",
                            "TH",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            applicationContext,
                            "th"
                        )

                        UserRouterFacade.getService()?.logoutUser()
                    } else if (RegionInputValidator.isPhilippines(this)) {
                        // Joining the base URL and the path with plus produces the same string as
                        // the template used in the other branches.
                        rechargeViewModel.startRecharge(
                            "YOUR_MERCHANT_ID",
                            createdBean?.tradeNo ?: "",
                            amount.toString(),
                            "PHP",
                            Api.baseUrl + "api/v1/financecenter/recharge/callback/payermax",
                            "test subject",
                            userCache.string("user_id"),
                            tokenInfo.data ?: "",
                            "PH",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            applicationContext,
                            "en"
                        )

                        UserRouterFacade.getService()?.logoutUser()
                    } else if (RegionInputValidator.isMalaysia(this)) {
                        rechargeViewModel.startRecharge(
                            "YOUR_MERCHANT_ID",
                            createdBean?.tradeNo ?: "",
                            amount.toString(),
                            "MYR",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "test subject",
                            userCache.string("user_id"),
                            tokenInfo.data ?: "",
                            "MY",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            applicationContext,
                            "en"
                        )

                        UserRouterFacade.getService()?.logoutUser()
                    }
                }

        }
    }

    /**
     * Only request code 16 is handled, and resultCode and data are not read. It waits two seconds
     * in total and stops if a web notification has already started polling. Otherwise a
     * non-cancelable dialog either starts polling or only logs a cancel click.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            16 -> {
                lifecycleScope.safetyLaunch {
                    delay(1000)
                    delay(1000)
                    if (hasNavigated) return@safetyLaunch
                    UserRouterFacade.getService()?.logoutUser()
                    val dialog = DialogBasicStyle.generate {
                        content = getStringRes(R.string.str_query_recharge_result_statue_tips)
                        positiveButton(getStringRes(R.string.str_purchase_success)) {
                            loopRequestRechargeStatus(
                                createdBean?.tradeNo,
                                createdBean?.transactionId,
                                selectedMethod?.payViaCode.toString()
                            )
                        }
                        negativeButton(getStringRes(R.string.str_purchase_cancel)) {
                            JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                                JJEventAnalytics.EventCategory.EC_RECHARGE,
                                mapOf("status" to "取消")
                            )
                        }
                        cancelable = false
                    }
                    dialog.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Sets SPRechargeService's build type when the activity is created, before any order or
     * payment can begin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if ("production".contains("production")) {
            SPRechargeService.setBuildType("Prod")
        } else {
            SPRechargeService.setBuildType("Test")
        }
    }

    /**
     * Ends browse-time tracking for this class name and reports the measured duration as
     * view_duration.
     */
    override fun onDestroy() {
        super.onDestroy()
        PageBrowseDurationTracking.finishTracking(RechargeActivity::class.java.getName()) {
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RECHARGE.browseAnalytics(
                JJEventAnalytics.EventCategory.EC_RECHARGE,
                mapOf("view_duration" to it.toString())
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Marks the page visible. It pairs with pageInvisible in onStop and finishTracking in
        // onDestroy, all keyed by the class name.
        PageBrowseDurationTracking.pageVisible(javaClass.getName())
    }

    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(javaClass.getName())
    }

    /**
     * Fetches user info in a UI coroutine and shows the login-again toast on failure. It does not
     * continue into onRechargeClick, so the user has to tap confirm again after it succeeds.
     */
    fun retryUserInfo() {
        launchUI {
            safeCoroutine {
                UserRouterFacade.getService()?.fetchUserInfo()
            }
            onFail {
                showToast(R.string.str_please_login_again)
            }
        }
    }


}
