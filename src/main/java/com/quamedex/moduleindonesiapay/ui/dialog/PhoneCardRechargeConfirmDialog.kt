/*
 * Shows a bottom sheet with the operator, amount, card number and secret from payInfo, and lets
 * the user close, cancel or submit the phone card recharge order through rechargeVM. Unlike
 * PhoneCardConfirmDialog, it shows the amount as the raw string.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogPhoneCardRechargeConfirmBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.PhonecardPayInfo

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment framework uses on recreation; an instance built that way holds the empty payInfo
 * and a new RechargeVM.
 */
class PhoneCardRechargeConfirmDialog(
    private val payInfo: PhonecardPayInfo = PhonecardPayInfo("", "", "", "", null, null, ""),
    private val rechargeVM: RechargeVM = RechargeVM()
) : QuameDexAppDialogFragment<DialogPhoneCardRechargeConfirmBinding>() {

    override val closesWhenRecreated = true

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPhoneCardRechargeConfirmBinding {
        return DialogPhoneCardRechargeConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.tvOperatorName.text = payInfo.operatorName
        binding.tvCardAmount.text = payInfo.cardAmount
        binding.tvCardNumber.text = payInfo.cardNumber
        binding.tvCardSecret.text = payInfo.cardSecret

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            rechargeVM.createPhoneCardRechargeOrder(payInfo = payInfo)
        }
    }
}
