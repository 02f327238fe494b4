/*
 * Shows a centered payment success dialog that back press and outside touches cannot close, and
 * that closes itself after a short delay.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderSuccessBinding

class PaymentSuccessDialog : QuameDexAppDialogFragment<DialogOrderSuccessBinding>() {

    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOrderSuccessBinding {
        return DialogOrderSuccessBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun initData() {
        // After 500 ms it dismisses, but only when isShowingToUser is still true at that moment.
        binding.tvPaymentContent.postDelayed({
            if (isShowingToUser) {
                dismiss()
            }
        }, 500)
    }


}
