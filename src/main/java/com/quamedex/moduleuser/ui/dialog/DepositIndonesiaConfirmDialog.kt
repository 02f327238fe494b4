/*
 * Shows a centered confirmation dialog, using a bottom animation style, with an amount, the fee
 * derived from it at a percentage rate, and the rate itself. All three values come in through the
 * constructor. Cancel only dismisses. Confirm hands control back through callback.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogDepositConfirmBinding

/**
 * 提现确认对话框
 *
 * @property withdrawAmount 存款金额
 * @property serviceRation 服务费率 %
 * @property authenticateType 认证类型
 */
class DepositIndonesiaConfirmDialog(
    private val withdrawAmount: Int = 0,
    private val serviceRation: Long = 0,
    private val authenticateType: Int = 0,
    private val callback: (Int) -> Unit = {}
) : QuameDexAppDialogFragment<UserDialogDepositConfirmBinding>() {
    override val closesWhenRecreated = true

    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogDepositConfirmBinding {
        return UserDialogDepositConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The Int amount is converted to Double before string templating, so 500 is shown as
        // "500.0" after the currency symbol.
        binding.depositAmountText.text = FormatUtils.getCurrencySymbol() + " ${withdrawAmount.toDouble()}"
        binding.serviceFeeText.text = SpanFactory.createSpan(
            value = (withdrawAmount * serviceRation / 100).toDouble(),
            unitTextSize = 14,
            color = R.color.sp_color_333333,
        ).create()
        binding.serviceRatioText.text = "$serviceRation%"
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // The confirm click does not dismiss the dialog here. It only invokes callback with the
        // fixed value 0.
        binding.confirmButton.setOnClickListener {
            callback(0)
        }
    }
}
