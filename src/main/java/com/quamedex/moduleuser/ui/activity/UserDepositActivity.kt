/*
 * Runs the screen where a user asks to withdraw an amount from their income balance. initView
 * picks the mode and currency layout, and initEvent wires the input and click handlers and asks
 * the view model for the income figures. When the income arrives it replaces the default limits
 * and becomes the cap on the amount. submitWithdraw checks the typed amount against the minimum,
 * the maximum and the available balance, in that order. It then either routes to an
 * account-verification page (mode 1) or shows a confirm dialog whose callback saves the deposit
 * (mode 2). A returned deposit id opens the submit page and closes this one.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libbase.extension.getColorRes
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getString2
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositRequestBinding
import com.quamedex.moduleuser.ui.dialog.DepositConfirmDialog
import com.quamedex.moduleuser.ui.dialog.DepositIndonesiaConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import router.RouterProvider
import router.UserRouterFacade

@Route(path = "/user/deposit_request_path")
class UserDepositActivity : BaseAppCompatActivity<ProfileCenterVM, UserActivityDepositRequestBinding>() {
    /**
     * 1 routes to account verification on submit; initView switches it to 2 (confirm dialog) when
     * a bank status is cached.
     */
    private var withdrawMode = 1
    /**
     * Default limits, used until bindIncome overwrites both from the server's income data.
     */
    private var minAmount = 500000
    private var maxAmount = 20000000
    /**
     * Returned by getInputAmount when the field is empty; it is not reassigned in this class, so
     * empty input reads as 0.
     */
    private var defaultAmount = 0
    /**
     * Set by the income observer; null until then, which makes submitWithdraw reject every amount
     * at the balance check.
     */
    private var income: OwnerIncomeBean? = null

    /**
     * Text that does not parse as an Int, such as a value past Int.MAX_VALUE, yields 0, so
     * submitWithdraw shows the minimum-limit message.
     */
    private fun getInputAmount(): Int {
        val hasInput = binding.inputDepositAmount.text.isNotEmpty()
        val inputAmount = if (hasInput) {
            binding.inputDepositAmount.text.toString().toIntOrNull() ?: 0
        } else {
            0
        }
        return if (!hasInput) defaultAmount else inputAmount
    }

    /**
     * Called from initEvent after the income request; the filter built here uses the current
     * maxAmount and is rebuilt by bindIncome once limits arrive.
     */
    private fun setupInputListeners() {
        binding.inputDepositAmount.filters = arrayOf(
            com.quamedex.libcommon.utils.DecimalInputFilter(maxAmount.toLong(), 0)
        )

        binding.inputDepositAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Only non-empty text is handled here; afterTextChanged disables the button for empty
            // or blank text. With min 500000, typing 499999 disables it and 500000 enables it; the
            // maximum is not checked here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    val amount = s.toString().toIntOrNull() ?: 0
                    setSubmitEnabled(amount >= minAmount)
                }
            }

            override fun afterTextChanged(s: Editable) {
                val global = s.toString()
                if (TextUtils.isEmpty(global.trim { it <= ' ' })) {
                    setSubmitEnabled(false)
                    return
                }
                val str = s.toString()
                // 去掉开头多余的 0
                if (s.toString().length > 1 && str.startsWith("0")) {
                    s.delete(0, 1)
                }
            }
        })

        // The keyboard's Done action runs the same checks as tapping the submit layout.
        binding.inputDepositAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitWithdraw()
                true
            } else {
                false
            }
        }

        // A keyboard height of 0 means the soft keyboard closed, so the field drops focus.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                binding.inputDepositAmount.clearFocus()
            }
        }

    }

    /**
     * The dialog is built only when income is set; submitWithdraw reaches here only after its
     * balance check, so income is non-null on that path.
     */
    private fun showAuthenticateConfirmDialog() {
        val realMoney = getInputAmount()
        val tutorialDialog = income?.let { bean ->
            DepositConfirmDialog(realMoney, bean.serviceChargeRatio, 2) {
                // The save runs only when the user confirms in the dialog; the result comes back
                // through viewModel.depositId.
                viewModel.saveDeposit(realMoney.toLong())
            }
        }
        tutorialDialog?.show(supportFragmentManager)
    }

    private fun showAuthenticateConfirmIndonesiaDialog() {
        val realMoney = getInputAmount()
        val tutorialDialog = income?.let { bean ->
            DepositIndonesiaConfirmDialog(realMoney, bean.serviceChargeRatio, 2) {
                viewModel.saveDeposit(realMoney.toLong())
            }
        }
        tutorialDialog?.show(supportFragmentManager)
    }

    /**
     * Checks run in a fixed order and each failure shows a toast and returns: zero, below minimum,
     * above maximum, then above the available balance. Example with limits 500000 and 20000000:
     * 25000000 fails the maximum check, and 600000 with 400000 available fails the balance check.
     */
    private fun submitWithdraw() {
        val amount = getInputAmount()
        if (amount == 0) {
            // Zero and a below-minimum amount show the same message, with the minimum formatted
            // through SpanFactory and flattened to plain text for the toast.
            showNonEmptyToast(getString2(R.string.str_deposit_min_limit_ss, SpanFactory.createSpan(minAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
            return
        }

        if (amount < minAmount) {
            showNonEmptyToast(getString2(R.string.str_deposit_min_limit_ss, SpanFactory.createSpan(minAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
            return
        }

        if (amount > maxAmount) {
            when {
                RegionInputValidator.isThailand(this) -> {
                    // For Thailand, a fixed Thai suffix is appended after the formatted maximum.
                    showNonEmptyToast(getString2(R.string.str_deposit_max_limit_ss, SpanFactory.createSpan(maxAmount.toDouble(), color = R.color.color_f6194f).create().toString() + " ต่อครั้ง"))
                }
                else -> {
                    showNonEmptyToast(getString2(R.string.str_deposit_max_limit_ss, SpanFactory.createSpan(maxAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
                }
            }
            return
        }

        // This check runs after the range checks; until income is set, the amount is rejected
        // with the same message. Its value comes from checkOwnerIncome.
        val available = income?.withdrawalAmount
        if (available == null || amount > available) {
            showNonEmptyToast(getString2(R.string.str_user_cant_surpass))
            return
        }

        // Mode 1 passes the amount to a verification page and finishes this screen; Indonesia and
        // Thailand use the dana route, and other regions use the bank route.
        when (withdrawMode) {
            1 -> {
                if (RegionInputValidator.isIndonesia(applicationContext)) {
                    RouterProvider.getInstance().build("/user/dana_account_authenticate")
                        .withInt("bankAccountType", 2)
                        .withInt("depositAmount", amount.toInt())
                        .navigation()
                    finish()
                } else if (RegionInputValidator.isThailand(applicationContext)) {
                    RouterProvider.getInstance().build("/user/dana_account_authenticate")
                        .withInt("bankAccountType", 2)
                        .withInt("depositAmount", amount.toInt())
                        .navigation()
                    finish()
                } else {
                    RouterProvider.getInstance().build("/user/bank_account_authenticate")
                        .withInt("bankAccountType", 2)
                        .withInt("depositAmount", amount.toInt())
                        .navigation()
                    finish()
                }
            }
            2 -> {
                // Mode 2 stays on this screen and asks for confirmation, choosing the Indonesian
                // dialog for Indonesia.
                if (RegionInputValidator.isIndonesia(applicationContext)) {
                    showAuthenticateConfirmIndonesiaDialog()
                }else {
                    showAuthenticateConfirmDialog()
                }
            }
        }
    }

    /**
     * Shows the available balance and replaces both limits; the new maximum is also pushed into a
     * fresh input filter so later typing is bounded by it.
     */
    private fun bindIncome(income: OwnerIncomeBean) {
        binding.usableBalance.text = SpanFactory.createSpan(income.withdrawalAmount.toDouble(), 14, R.color.sp_color_333333).create()
        minAmount = income.withdrawMoneyMin.toInt()
        maxAmount = income.withdrawMoneyMax.toInt()
        binding.inputDepositAmount.filters = arrayOf(
            com.quamedex.libcommon.utils.DecimalInputFilter(maxAmount.toLong(), 0)
        )
    }

    /**
     * Both branches set the same text colour, so only the enabled flag and the background shape
     * follow the state.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        binding.deposit.isEnabled = enable
        if (enable) {
            binding.deposit.background = shape.ShapeDrawableUtils.enabledShape(this)
            binding.deposit.setTextColor(getColorRes(this, R.color.color_df_white))
        } else {
            binding.deposit.background = shape.ShapeDrawableUtils.disabledShape(this)
            binding.deposit.setTextColor(getColorRes(this, R.color.color_df_white))
        }
    }

    /**
     * Whatever flags the base class passes, the first two are forced to true; only the colour
     * resource is kept from the caller.
     */
    override fun overrideStatusBar(
        isDarkFont: Boolean,
        autoStatusBarDarkModeEnable: Boolean,
        statusBarColorRes: Int
    ) {
        super.overrideStatusBar(
            true,
            true,
            statusBarColorRes
        )
    }

    /**
     * Observers are registered before checkOwnerIncome, so they receive the income and the deposit
     * id once the view model posts them.
     */
    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : com.quamedex.libcommon.widget.titilebar.OnLeftClickListener{
            override fun onLeftClick(view: View) {
                onBackPressed()
            }
        })
        binding.initDepositLayout.clickWithTrigger {
            submitWithdraw()
        }
        viewModel.income.observe(this){
            income = it
            bindIncome(it)
        }
        // A posted deposit id means the save succeeded; the id is passed to the submit page and
        // this screen closes.
        viewModel.depositId.observe(this){
            RouterProvider.getInstance().build("/user/deposit_submit_path")
                .withString("id", it)
                .navigation()
            finish()
        }

        binding.rulesLayout.setOnClickListener {
            UserRouterFacade.getService()?.toClientService(Api.depositRulesUrl())
        }
        viewModel.checkOwnerIncome()
        setupInputListeners()
    }

    /**
     * The title bar's top margin is set to the status bar height so it sits below the status bar.
     */
    override fun initView() {
        val layoutParams = binding.titleBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = getStatusBarHeight()
        binding.titleBar.layoutParams = layoutParams

        // Thailand shows the symbol before the amount and hides the trailing one; other regions
        // only fill the trailing symbol.
        if (RegionInputValidator.isThailand(this)) {
            binding.currencySymbolFront.visibility = View.VISIBLE
            binding.currencySymbol.visibility = View.GONE
            binding.currencySymbolFront.text = FormatUtils.getCurrencySymbol()
        } else {
            binding.currencySymbol.text = FormatUtils.getCurrencySymbol()
        }

        // A non-zero cached bank status shows the saved bank and switches to confirm-dialog mode.
        // Only the last four characters of the code are kept: "12345678" with name "ABC" shows
        // "ABC(5678)".
        if (userCache.get("user_bank_status", 0) != 0) {
            binding.depositBankInfoLayout.visibility = View.VISIBLE
            withdrawMode = 2
            var code = userCache.get("user_bank_code", "").toString()
            val length = code.length
            if (length > 4) {
                code = code.substring(
                    length - 4,
                    length
                )
            }
            binding.bankName.text = userCache.get("user_bank_name", "").toString() + "($code)"
        }

        // Three segments of fixed text are joined, with the middle "3-5" in a different colour
        // from the surrounding text.
        val spannableString = SpanUtils()
            .append("Tiền sẽ về tài khoản sau ")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
            .append("3-5")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8468))
            .append(" ngày làm việc")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
            .create()
        binding.rechargeMoney.text = spannableString

    }

    override fun getViewBinding(): UserActivityDepositRequestBinding {
        return UserActivityDepositRequestBinding.inflate(layoutInflater)
    }

}
