/*
 * Bottom sheet that shows a prize account and password, both passed in encrypted and decrypted for
 * display. initView fills the two text views through getDisplayAccount and getDisplayPassword, and
 * each copy button reads its text view back, so the clipboard gets the decrypted text. A contact
 * button routes to client service, and taps outside do not close the sheet.
 */
package com.quamedex.modulehome.ui.treasure.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogPrizeAccountBinding
import router.UserRouterFacade

class PrizeAccountDialog : QuameDexAppDialogFragment<DialogPrizeAccountBinding>() {
    private val account by argString("account")
    private val password by argString("pwd")
    /**
     * Shows the toast only when ClipboardHelper reports the copy succeeded.
     */
    private fun copyText(text: String, hint: String) {
        if (ClipboardHelper.copyText(requireContext(), text)) {
            hint.showNonEmptyToast()
        }
    }

    companion object {
        fun newInstance(account: String, password: String): PrizeAccountDialog {
            return PrizeAccountDialog().apply {
                this.arguments = Bundle().apply {
                    putString("account", account)
                    putString("pwd", password)
                }
            }
        }
    }

    // 账号与密码以密文传入，解密后展示
    private fun getDisplayAccount(): String {
        // Decrypts the stored argument with CipherUtils and a fixed key, and the final orDefault
        // yields the String this method returns.
        return account.orDefault()?.let { accountEncrypted ->
            CipherUtils.decrypt(accountEncrypted, "YOUR_DECRYPT_KEY")
        }.orDefault()
    }
    /**
     * Same chain as getDisplayAccount, applied to the "pwd" argument.
     */
    private fun getDisplayPassword(): String {
        return password.orDefault()?.let { passwordEncrypted ->
            CipherUtils.decrypt(passwordEncrypted, "YOUR_DECRYPT_KEY")
        }.orDefault()
    }
    override fun initDialogStyle() {
        setOutCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPrizeAccountBinding {
        return DialogPrizeAccountBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog object exists, so taps outside the sheet do not close
        // it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        binding.closeIcon.clickWithTrigger {
            dismiss()
        }
        binding.copyPwdTv.clickWithTrigger {
            // Reads the displayed text rather than the argument, so the copied password is the
            // decrypted one.
            val pwd = binding.pwdContentTv.text.toString()
            copyText(pwd, getStringRes(requireContext(), R.string.str_copy_success))
        }
        binding.copyAccountTv.clickWithTrigger {
            val accountText = binding.accountContentTv.text.toString()
            copyText(accountText, getStringRes(requireContext(), R.string.str_copy_success))
        }
        binding.contactServiceBtn.clickWithTrigger {
            // If getService returns null, the tap does nothing.
            UserRouterFacade.getService()?.toClientService()
        }
        binding.accountContentTv.text = getDisplayAccount()
        binding.pwdContentTv.text = getDisplayPassword()
    }
}
