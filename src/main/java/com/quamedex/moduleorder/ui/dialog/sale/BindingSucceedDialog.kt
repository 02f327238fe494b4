/*
 * A centred two-button dialog fragment ignores taps outside itself. Cancel only dismisses it. Sure
 * calls the stored callback with true and then dismisses it. setCallback must be called before
 * Sure is tapped.
 */
package com.quamedex.moduleorder.ui.dialog.sale

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogSaleBindingSuccessBinding

class BindingSucceedDialog : QuameDexAppDialogFragment<DialogSaleBindingSuccessBinding>() {
    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSaleBindingSuccessBinding {
        return DialogSaleBindingSuccessBinding.inflate(inflater, container, false)
    }

    /**
     * This field is lateinit, so tapping Sure before setCallback throws
     * UninitializedPropertyAccessException. The cancel path never reads it.
     */
    private lateinit var callback: (Boolean) -> Unit

    fun setCallback(call: (Boolean) -> Unit) {
        callback = call
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {

        binding.btnCancel.clickWithTrigger {
            dismiss()
        }

        binding.btnSure.clickWithTrigger {
            callback.invoke(true)
            dismiss()
        }
    }

    companion object Factory {
        fun newInstance(): BindingSucceedDialog {
            val fragment = BindingSucceedDialog()
            val bundle = Bundle()
            // The bundle is empty, and nothing in this class reads arguments.
            fragment.arguments = bundle
            return fragment
        }
    }

}
