/*
 * Shows a bottom-anchored form with two text fields for an Appota code and serial, prefilled from
 * the fragment arguments under the keys "code" and "serial". Two text watchers and one initial
 * call keep the recharge button enabled only while both fields hold text, and setConfirmEnabled
 * swaps the button background to match. Tapping recharge dismisses the dialog, reads both fields
 * and passes them to onConfirm, which the caller must assign before that tap for the values to
 * reach anyone.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogInputAppotaCardBinding
import shape.ShapeDrawableUtils

/**
 * Appota 卡输入弹窗
 * 
 * 用户输入 Appota Code 和 Serial
 */
class InputAppotaCardDialog : QuameDexAppDialogFragment<DialogInputAppotaCardBinding>() {

    /** 确认按钮点击回调 (invoke: code, serial) */
    var onConfirm: ((String, String) -> Unit)? = null

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun initData() {
        // 初始化字段（从 arguments 获取预填充值）
        val prefillCode = arguments?.getString("code").orDefault()
        val prefillSerial = arguments?.getString("serial").orDefault()
        // The prefill is written before the text watchers are added, so these setText calls
        // trigger no watcher; the explicit setConfirmEnabled call at the end of initData sets the
        // initial button state instead.
        binding.etAppotaCode.setText(prefillCode)
        binding.etAppotaSerial.setText(prefillSerial)

        binding.ivClose.clickWithTrigger {
            dismiss()
        }

        binding.btnRecharge.clickWithTrigger {
            dismiss()
            val code = binding.etAppotaCode.text.toString()
            val serial = binding.etAppotaSerial.text.toString()
            // The button is only enabled while both fields are non-empty, so these checks repeat
            // that rule at tap time; on failure a toast names the missing field and onConfirm is
            // not called.
            if (code.isEmpty()) {
                showToast(R.string.str_please_input_appota_code)
                return@clickWithTrigger
            }
            if (serial.isEmpty()) {
                showToast(R.string.str_please_input_appota_serial)
                return@clickWithTrigger
            }
            onConfirm?.invoke(code, serial)
        }

        // 监听输入变化
        binding.etAppotaCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Re-evaluates both fields, not just the one being edited, so clearing either
                // field disables the button.
                setConfirmEnabled(
                    binding.etAppotaCode.text.isNotEmpty() &&
                    binding.etAppotaSerial.text.isNotEmpty()
                )
            }
        })

        // Mirrors the code watcher so that an edit in either field updates the same enabled state.
        binding.etAppotaSerial.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                setConfirmEnabled(
                    binding.etAppotaCode.text.isNotEmpty() &&
                    binding.etAppotaSerial.text.isNotEmpty()
                )
            }
        })

        // 初始状态：根据预填充值决定
        setConfirmEnabled(
            binding.etAppotaCode.text.isNotEmpty() &&
            binding.etAppotaSerial.text.isNotEmpty()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInputAppotaCardBinding {
        return DialogInputAppotaCardBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // 点击外部不可关闭
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 设置确认按钮启用状态
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        // Both branches set the same white text colour; only the background shape differs between
        // the enabled and disabled states.
        binding.btnRecharge.isEnabled = enabled
        if (enabled) {
            binding.btnRecharge.background =
                ShapeDrawableUtils.enabledShape(dialogContext)
            binding.btnRecharge.setTextColor(getColorRes(dialogContext, R.color.color_df_white))
        } else {
            binding.btnRecharge.background =
                ShapeDrawableUtils.disabledShape(dialogContext)
            binding.btnRecharge.setTextColor(getColorRes(dialogContext, R.color.color_df_white))
        }
    }

    companion object
}
