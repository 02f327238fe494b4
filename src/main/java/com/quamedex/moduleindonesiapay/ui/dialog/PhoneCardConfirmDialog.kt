/*
 * Shows a centred summary of a phone card payment (operator, formatted amount, card number and
 * secret) and lets the user cancel or submit it. The caller must assign payInfo and rechargeVM
 * before the view is set up, because initData reads both lateinit fields.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogRechargeConfirmBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.PhonecardPayInfo

/**
 * 电话卡充值确认弹窗
 * 
 * 用于展示支付信息，让用户确认
 */
class PhoneCardConfirmDialog : QuameDexAppDialogFragment<DialogRechargeConfirmBinding>() {

    /** 支付信息 */
    lateinit var payInfo: PhonecardPayInfo

    /** 充值VM */
    lateinit var rechargeVM: RechargeVM

    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRechargeConfirmBinding {
        return DialogRechargeConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // 设置各个信息项
        binding.tvOperator.text = payInfo.operatorName
        binding.tvAmount.text = FormatUtils.getCurrencySymbol() + FormatUtils.formatNumber(payInfo.cardAmount.toDouble())
        binding.tvCardNumber.text = payInfo.cardNumber
        binding.tvCardSecret.text = payInfo.cardSecret

        // 设置按钮点击事件
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // Confirm only asks the view model to create the order; this dialog does not dismiss
            // itself here.
            rechargeVM.createPhoneCardRechargeOrder(payInfo = payInfo)
        }
    }
}
