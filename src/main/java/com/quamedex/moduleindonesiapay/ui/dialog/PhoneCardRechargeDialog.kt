/*
 * Bottom-sheet form for recharging with a phone card: the user picks an operator and an amount
 * from list dialogs, types the card number and secret, then taps recharge to open a confirmation
 * dialog. Each selection label shows one value in its text and keeps the value to submit in its
 * hint, so the selection callbacks must update both together. The chosen list positions are kept
 * so a reopened list marks the current choice. dismissAll closes the confirmation and this dialog
 * together.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.MoneyCurrencyUtil
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogPhoneCardRechargeBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.OperatorInfoVO
import com.quamedex.moduleindonesiapay.vo.PhonecardPayInfo
import com.quamedex.moduleindonesiapay.vo.RechargePayWayVO

class PhoneCardRechargeDialog :
    QuameDexAppDialogFragment<DialogPhoneCardRechargeBinding>() {

    /**
     * Supplies the amount choices, code and currency; when it is null the amount list is empty and
     * the code and currency sent on recharge are null.
     */
    var payWay: RechargePayWayVO? = null
    private var amount = 0.0

    var viewModel: RechargeVM? = null

    /**
     * Position of the current operator in its list, used to flag the selected entry when the list
     * is reopened.
     */
    private var operatorIndex = 0
    private var amountIndex = 0
    private var confirmDialog: PhoneCardRechargeConfirmDialog? = null

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogPhoneCardRechargeBinding = DialogPhoneCardRechargeBinding.inflate(
        inflater, container, false
    )

    override fun initData() {
        // Defaults shown before any choice: the Viettel name and a formatted 10000.0, with hints
        // set below to the matching values to submit.
        binding.tvSelectOperatorName.text = resources.getString(R.string.phone_card_operator_Viettel)
        binding.tvSelectAmount.text = MoneyCurrencyUtil.assembleMoney(
            10000.0
        ).create()

        binding.tvSelectOperatorName.hint = binding.tvSelectOperatorName.text
        binding.tvSelectAmount.hint = "10000"

        // The tip text is split around "X", and the formatted amount field, coloured with
        // color_f6194f, is placed between the first two pieces.
        val tips =
            dialogContext.getStringRes(R.string.phone_card_confirm_deposit).split("X")
        binding.tvRechargeTips.text =
            SpanUtils().append(tips[0]).append(
                MoneyCurrencyUtil.assembleMoney(
                    amount, color = R.color.color_f6194f
                ).create()
            ).append(tips[1]).create()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.apply {
            ivClose.setOnClickListener { dismiss() }
            selectOperator.setOnClickListener { showOperatorListDialog() }
            selectAmount.setOnClickListener { showAmountListDialog() }
            btnRecharge.setOnClickListener { submitRecharge() }
        }
    }

    /**
     * 显示运营商列表
     */
    private fun showOperatorListDialog() {
        val operatorNames = listOf(
            resources.getString(R.string.phone_card_operator_Viettel),
            resources.getString(R.string.phone_card_operator_Mobifone),
            resources.getString(R.string.phone_card_operator_Vinaphone)
        )
        val items = ArrayList<OperatorInfoVO>()
        // Each operator uses its display name as both label and code; only the entry at
        // operatorIndex is flagged as selected.
        operatorNames.forEachIndexed { index, s ->
            items.add(
                OperatorInfoVO(
                    s, index == operatorIndex, s
                )
            )
        }
        val dialog = OperatorListDialog(
            resources.getString(R.string.str_select_operator), items
        )
        dialog.onItemSelected = { name, code, position ->
            binding.tvSelectOperatorName.text = name
            if (resources.getString(R.string.phone_card_operator_Vietnam_mobile) == name) {
                binding.tvSelectOperatorName.hint = "VNMB"
            } else {
                binding.tvSelectOperatorName.hint = name
            }
            operatorIndex = position
        }
        dialog.show(childFragmentManager, "operator_list")
    }

    /**
     * 显示金额列表
     */
    private fun showAmountListDialog() {
        val items = mutableListOf<OperatorInfoVO>()
        // Labels are amounts formatted without a currency symbol, while codes are the raw
        // pay_money strings that end up in the amount hint.
        payWay?.def_points?.forEachIndexed { index, it ->
            items.add(
                OperatorInfoVO(
                    MoneyCurrencyUtil.assembleMoney(it.pay_money, withSymbol = false).create().toString(),
                    index == amountIndex,
                    it.pay_money.toString()
                )
            )
        }
        val dialog = OperatorListDialog(
            resources.getString(R.string.phone_card_select_amount), items
        )
        dialog.onItemSelected = { name, code, position ->
            binding.tvSelectAmount.text = name
            binding.tvSelectAmount.hint = code
            amountIndex = position
        }
        dialog.show(childFragmentManager, "operator_list")
    }

    /**
     * 提交充值
     */
    private fun submitRecharge() {
        val phoneCardNumber = binding.phoneCardNumber.text.toString()
        val phoneCardSecret = binding.phoneCardSecret.text.toString()

        // The card number is checked before the secret, and only the first empty field is reported
        // before returning.
        if (TextUtils.isEmpty(phoneCardNumber)) {
            resources.getString(R.string.input_phone_card_number).showNonEmptyToast()
            return
        }
        if (TextUtils.isEmpty(phoneCardSecret)) {
            resources.getString(R.string.input_phone_card_secret).showNonEmptyToast()
            return
        }
        // Display texts, card details, pay way code and currency, then the two hints as the amount
        // and operator values to submit.
        val rechargeInfo = PhonecardPayInfo(
            binding.tvSelectOperatorName.text.toString(),
            binding.tvSelectAmount.text.toString(),
            phoneCardNumber,
            phoneCardSecret,
            payWay?.code,
            payWay?.currency,
            binding.tvSelectAmount.hint.toString(),
            binding.tvSelectOperatorName.hint.toString()
        )

        // viewModel must be set before recharge is tapped or the non-null assertion throws; the
        // dialog is kept so dismissAll can close it.
        confirmDialog = PhoneCardRechargeConfirmDialog(rechargeInfo, viewModel!!)
        confirmDialog?.show(childFragmentManager, "phonecard_confirm")
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    /**
     * Closes the confirmation dialog first, if one was opened, then this dialog.
     */
    fun dismissAll() {
        confirmDialog?.dismiss()
        dismiss()
    }
}
