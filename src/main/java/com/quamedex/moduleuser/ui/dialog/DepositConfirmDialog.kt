/*
 * Centered dialog that shows a withdrawal amount, its service fee and the fee ratio. The fee is
 * computed from withdrawAmount and serviceRation. Cancel dismisses. Confirm invokes callback(0)
 * and leaves dismissing to the caller.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogDepositConfirmBinding

class DepositConfirmDialog(
    private val withdrawAmount: Int = 0, private val serviceRation: Long = 0,
    private val authenticateType: Int = 0,
    private val callback: (Int) -> Unit = {},
) : QuameDexAppDialogFragment<UserDialogDepositConfirmBinding>() {

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Does not dismiss, so the dialog stays open until the caller closes it.
        callback(0)
    }

    override val closesWhenRecreated = true

    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): UserDialogDepositConfirmBinding {
        return UserDialogDepositConfirmBinding.inflate(
            inflater, container, false
        )
    }

    override fun initData() {
        binding.depositAmountText.text =
            SpanFactory.createSpan(withdrawAmount.toDouble(), 26, R.color.sp_color_333333, unitTextSize = 26).create()
        binding.serviceFeeText.text =
            SpanFactory.createSpan((withdrawAmount * serviceRation / 100).toDouble(), 14, R.color.sp_color_333333).create()
        // A ratio of 3 is shown as "3%".
        binding.serviceRatioText.text = "$serviceRation%"
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
    }
}
