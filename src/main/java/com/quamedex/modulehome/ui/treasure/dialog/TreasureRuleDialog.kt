/*
 * Shows rule text in a dialog with a close button: newInstance stores the text in the arguments
 * under "rules", the rules property reads that key back, and initData puts it into the ruleContent
 * view.
 */
package com.quamedex.modulehome.ui.treasure.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.modulehome.databinding.DialogTreasureRuleBinding

/**
 * 宝箱说明
 *
 * 显示宝箱的详细说明信息
 */
class TreasureRuleDialog : QuameDexAppDialogFragment<DialogTreasureRuleBinding>() {

    /**
     * This key must match the one newInstance writes.
     */
    private val rules:String by argString("rules")

    companion object {
        // Build the dialog through this factory so its arguments already hold the text when it is
        // shown.
        fun newInstance(ruleContent: String): TreasureRuleDialog {
            val dialog = TreasureRuleDialog()
            val args = Bundle()
            args.putString("rules", ruleContent)
            dialog.arguments = args
            return dialog
        }
    }

    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTreasureRuleBinding {
        // No parent view is given, so the root layout params from the XML are not applied.
        return DialogTreasureRuleBinding.inflate(inflater)
    }

    override fun initData() {
        // 设置说明内容
        binding.ruleContent.text = rules

        // 关闭按钮点击事件
        binding.close.clickWithTrigger {
            dismiss()
        }
    }
}
