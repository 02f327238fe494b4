/*
 * Shows a centered dialog built from the deposit success layout. initView is empty, so everything
 * it shows comes from the layout alone. Outside touches do not close it.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogDepositSuccessBinding

class DepositPaymentSuccssDialog :
    QuameDexAppDialogFragment<DialogDepositSuccessBinding>() {

    override fun initDialogStyle() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDepositSuccessBinding {
        return DialogDepositSuccessBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog object exists by then.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
    }
}
