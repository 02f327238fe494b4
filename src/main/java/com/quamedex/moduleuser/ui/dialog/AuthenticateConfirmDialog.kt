/*
 * Asks the user to confirm an authentication or bank-account action. It picks the title and notice
 * text from authenticateType and passes the confirm click on to callback.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserAuthenticateConfirmBinding

class AuthenticateConfirmDialog(private val authenticateType: Int = 0, private val callback: (Int) -> Unit = {}) :
    QuameDexAppDialogFragment<UserAuthenticateConfirmBinding>() {

    override val closesWhenRecreated = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserAuthenticateConfirmBinding.inflate(inflater, container, false)

    override fun initView() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun initData() {
        // Types 1, 2 and 3 select the authentication, bank-submission and bank-account-edit texts.
        // 0, the default, or any other value keeps the layout's own texts.
        when (authenticateType) {
            1 -> {
                binding.tvTitle.text = getText(R.string.str_confirm_authenticate)
                binding.tvNotice.text = getText(R.string.str_confirm_authenticate_notice)
            }
            2 -> {
                binding.tvTitle.text = getText(R.string.str_user_bank_confirm_submit)
                binding.tvNotice.text = getText(R.string.str_user_bank_confirm_submit_notice)
            }
            3 -> {
                binding.tvTitle.text = getText(R.string.str_confirm_edit_bank_account)
                binding.tvNotice.text = getText(R.string.str_confirm_edit_bank_account_notice)
            }
        }

        binding.btnCancel.setOnClickListener(this::onCancelClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
    }

    // Cancel only dismisses; callback is not invoked.
    private fun onCancelClick(view: View) {
        dismiss()
    }

    // Confirm always invokes callback with 0 and does not dismiss, so closing after confirmation
    // is left to the callback. The default callback does nothing.
    private fun onConfirmClick(view: View) {
        callback.invoke(0)
    }
}
