/*
 * Runs the withdrawal request screen: it shows the usable balance, takes a whole-number amount,
 * checks it, then either starts account authentication or confirms and saves the request.
 * `viewModel.income` feeds `ownerIncome` and the min/max limits through `bindOwnerIncome`, and
 * `submitDeposit` and the input filter both read these. When no account is bound (`withdrawType`
 * 1), `submitDeposit` routes to an authentication page with the amount. When one is bound (type
 * 2), it shows a dialog whose callback calls `saveDeposit`. The `depositId` result then opens the
 * submit page and closes this one.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.utils.DecimalInputFilter
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositIndonesiaRequestBinding
import com.quamedex.moduleuser.ui.dialog.DepositConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import shape.ShapeDrawableUtils
import router.RouterProvider
import router.UserRouterFacade

@Route(path = "/user/deposit_indonesia_request_path")
class UserDepositIndonesiaActivity : BaseAppCompatActivity<ProfileCenterVM, UserActivityDepositIndonesiaRequestBinding>() {

    /**
     * Stays null until `viewModel.income` first emits; while it is null, `submitDeposit` and
     * `showDepositConfirmDialog` return without doing anything, so nothing can be sent before the
     * balance loads.
     */
    private var ownerIncome: OwnerIncomeBean? = null
    // 1: no bank account bound yet, 2: bank account already bound
    private var withdrawType = 1
    /**
     * These are defaults for the input filter and the checks in `submitDeposit`, and
     * `bindOwnerIncome` replaces both with the values from the income response.
     */
    private var withdrawMinAmount = 500000
    private var withdrawMaxAmount = 2000000
    /**
     * `getInputAmount` returns this when the field is empty, and `submitDeposit` treats it like
     * any amount below the minimum.
     */
    private val fallbackAmount: Int
        get() = 0

    override fun getViewBinding(): UserActivityDepositIndonesiaRequestBinding = UserActivityDepositIndonesiaRequestBinding.inflate(layoutInflater)

    override fun overrideStatusBar(transparent: Boolean, lightMode: Boolean, color: Int) {
        // Ignores the requested flags and always asks for a transparent, light-mode status bar,
        // which is why `initView` pushes the title bar down by the status bar height.
        super.overrideStatusBar(true, true, color)
    }

    override fun initView() {
        // The cast needs the title bar's parent to be a `LinearLayout`; any other parent throws
        // `ClassCastException` here.
        binding.titleBar.layoutParams = (binding.titleBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight()
        }
        binding.currencySymbol.text = FormatUtils.getCurrencySymbol()
        // Any nonzero cached status counts as a bound account: it shows the account row and
        // switches `submitDeposit` to the confirm dialog path, while zero keeps the authentication
        // path.
        if (userCache.get("user_bank_status", 0) != 0) {
            binding.depositBankInfoLayout.visibility = View.VISIBLE
            withdrawType = 2
            var danaId = userCache.get("user_dana_id", "").toString()
            val counts = danaId.length
            // Mask the middle of long account ids
            if (counts > 7) {
                // For example, a 10-character id "0812345678" becomes "081****5678"; ids of 7
                // characters or fewer are shown unchanged.
                val before3 = danaId.substring(0, 3)
                val after4 = danaId.substring(counts - 4, counts)
                danaId = "$before3****$after4"
            }
            binding.bankName.text = danaId
        }
        // The arrival-time text depends on the region; if none of the three regions match,
        // `rechargeMoney` keeps whatever text the layout gives it.
        if (RegionInputValidator.isIndonesia(applicationContext)) {
            binding.rechargeMoney.text = SpanUtils()
                .append("3-5")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8468))
                .append(" hari kerja")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
                .create()
        } else if (RegionInputValidator.isThailand(applicationContext)) {
            binding.rechargeMoney.text = SpanUtils()
                .append("ยอดเงินจะไปถึงบัญชีคุณ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
                .append(" 3-5 วันทำงาน")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8468))
                .create()
        } else if (RegionInputValidator.isPhilippines(applicationContext)) {
            binding.rechargeMoney.text = SpanUtils()
                .append("The amoun will reflect on the account after")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
                .append(" 3-5 ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8468))
                .append("working days")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
                .create()
        }
        binding.depositBankInfoLayout.setOnClickListener {
            openBankAccountDetail(it)
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
        binding.initDepositLayout.clickWithTrigger {
            submitDeposit()
        }
        // Every emission replaces `ownerIncome` and applies the limits again, so a later refresh
        // also changes the input cap.
        viewModel.income.observe(this) {
            ownerIncome = it
            bindOwnerIncome(it)
        }

        // `finish()` runs after navigating so that going back from the submit page does not return
        // to this filled-in form.
        viewModel.depositId.observe(this) {
            RouterProvider.getInstance().build("/user/deposit_submit_path").withString("id", it).navigation()
            finish()
        }
        binding.depositRulesLayout.apply { setOnClickListener(::openServiceLink) }
        // The income request starts before the input listeners are attached, and its result
        // arrives through the observer above.
        viewModel.checkOwnerIncome()
        setupAmountInput()
    }

    private fun setupAmountInput() {
        // Caps input using the default maximum; `bindOwnerIncome` swaps in a new filter once the
        // server limits arrive.
        binding.depositAmountInput.filters = arrayOf(DecimalInputFilter(withdrawMaxAmount.toLong(), 0))
        binding.depositAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the lower bound is checked here; text that is not a number or is too large
                // for `Int` parses to 0 and disables the button, and empty text is handled in
                // `afterTextChanged`.
                if (!TextUtils.isEmpty(s)) {
                    val amount = s.toString().toIntOrNull() ?: 0
                    updateSubmitButton(amount >= withdrawMinAmount)
                }
            }

            override fun afterTextChanged(s: Editable) {
                val str = s.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(str)) {
                    updateSubmitButton(false)
                    return
                }
                val money = s.toString()
                // Deleting inside the watcher fires it again, so leading zeros are removed one at
                // a time: "007" becomes "07", then "7", while a lone "0" is kept.
                if (s.toString().length > 1 && money.startsWith("0")) {
                    s.delete(0, 1)
                }
            }
        })
        // The keyboard's Done key runs the same checks as the submit button and consumes the
        // event; other actions fall through.
        binding.depositAmountInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitDeposit()
                return@setOnEditorActionListener true
            }
            false
        }
        // A keyboard height of 0 means it was hidden, and clearing focus then removes the cursor
        // from the amount field.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                binding.depositAmountInput.clearFocus()
            }
        }
    }

    private fun getInputAmount(): Int {
        // Text that is not a number or is beyond the `Int` range yields 0, which `submitDeposit`
        // reports as below the minimum.
        return if (binding.depositAmountInput.text.isNotEmpty()) {
            binding.depositAmountInput.text.toString().toIntOrNull() ?: 0
        } else {
            fallbackAmount
        }
    }

    private fun submitDeposit() {
        val amount = getInputAmount()
        if (amount == 0) {
            showNonEmptyToast(getStringRes(this, R.string.str_deposit_min_limit_ss, SpanFactory.createSpan(withdrawMinAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
        } else if (amount < withdrawMinAmount) {
            showNonEmptyToast(getStringRes(this, R.string.str_deposit_min_limit_ss, SpanFactory.createSpan(withdrawMinAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
        } else if (amount > withdrawMaxAmount) {
            showNonEmptyToast(getStringRes(this, R.string.str_deposit_max_limit_ss, SpanFactory.createSpan(withdrawMaxAmount.toDouble(), color = R.color.color_f6194f).create().toString()))
        } else {
            // The balance check comes after the limit checks: with a balance of 800000 and limits
            // of 500000–2000000, entering 1000000 passes the limits but shows the "can't surpass"
            // toast.
            val incomeBean = ownerIncome ?: return
            if (amount > incomeBean.withdrawalAmount) {
                showNonEmptyToast(getStringRes(this, R.string.str_user_cant_surpass))
                return
            }
            // `bankAccountType` 2 and the amount go to the authentication page; the three regions
            // use the dana route, and every other region uses the bank route.
            if (withdrawType == 1) {
                if (RegionInputValidator.isIndonesia(this) || RegionInputValidator.isThailand(this) || RegionInputValidator.isPhilippines(this)) {
                    RouterProvider.getInstance().build("/user/dana_account_authenticate")
                        .withInt("bankAccountType", 2)
                        .withInt("depositAmount", amount)
                        .navigation()
                } else {
                    RouterProvider.getInstance().build("/user/bank_account_authenticate")
                        .withInt("bankAccountType", 2)
                        .withInt("depositAmount", amount)
                        .navigation()
                }
            } else if (withdrawType == 2) {
                showDepositConfirmDialog()
            }
        }
    }

    private fun showDepositConfirmDialog() {
        // Reads the field again; the dialog callback captures this value and passes it as a `Long`
        // to `saveDeposit`, whose `depositId` result drives the navigation set up in `initEvent`.
        val amount = getInputAmount()
        val incomeBean = ownerIncome ?: return
        val dialog = DepositConfirmDialog(
            withdrawAmount = amount,
            serviceRation = incomeBean.serviceChargeRatio,
            authenticateType = 2,
        ) { _ ->
            viewModel.saveDeposit(amount.toLong())
        }
        dialog.show(supportFragmentManager)
    }

    private fun bindOwnerIncome(data: OwnerIncomeBean) {
        binding.usableBalance.text = " " + SpanFactory.createSpan(data.withdrawalAmount.toDouble(), textSize = 14, color = R.color.sp_color_333333).create()

        // `toInt()` drops any fractional part of the server limits; replacing the filter keeps the
        // input cap in step with the new maximum.
        withdrawMinAmount = data.withdrawMoneyMin.toInt()
        withdrawMaxAmount = data.withdrawMoneyMax.toInt()
        binding.depositAmountInput.filters = arrayOf(DecimalInputFilter(withdrawMaxAmount.toLong(), 0))
    }

    private fun openServiceLink(v: View) {
        if (RegionInputValidator.isIndonesia(this)) {
            // Regions outside these three do nothing, and the call is skipped when `getService()`
            // returns null.
            UserRouterFacade.getService()?.toClientService(Api.depositRulesUrl())
        } else if (RegionInputValidator.isThailand(this)) {
            UserRouterFacade.getService()?.toClientService(Api.depositRulesUrl())
        } else if (RegionInputValidator.isPhilippines(this)) {
            UserRouterFacade.getService()?.toClientService(Api.depositRulesUrl())
        }
    }

    private fun openBankAccountDetail(v: View) {
        // Only the cached dana id is passed, with empty bank name and number strings and
        // `bankStatus` fixed at 2.
        RouterProvider.getInstance().build("/user/bank_account_detail_path")
            .withString("bankName", "")
            .withString("userBankNumber", "")
            .withString(
                "danaId", userCache.get("user_dana_id", "").toString()
            ).withInt("bankStatus", 2)
            .navigation()
    }

    private fun updateSubmitButton(enabled: Boolean) {
        val ctx = this@UserDepositIndonesiaActivity
        binding.deposit.isEnabled = enabled
        // Both states use the same text colour; only the background shape and `isEnabled` differ.
        if (enabled) {
            binding.deposit.background = ShapeDrawableUtils.enabledShape(ctx)
            binding.deposit.setTextColor(getColorRes(ctx, R.color.color_df_white))
        } else {
            binding.deposit.background = ShapeDrawableUtils.disabledShape(ctx)
            binding.deposit.setTextColor(getColorRes(ctx, R.color.color_df_white))
        }
    }
}
