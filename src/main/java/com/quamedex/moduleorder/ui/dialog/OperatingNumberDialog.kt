/*
 * Shows a bottom dialog with a download link and an unlock code, each with its own copy button.
 * newInstance stores both values in the arguments under "link" and "code", and the delegated
 * properties read them back. initData fills the text views and wires the close and copy clicks. A
 * copy shows a success toast only when ClipboardHelper reports success.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOperatingNumberBinding

class OperatingNumberDialog : QuameDexAppDialogFragment<DialogOperatingNumberBinding>() {
    companion object {
        /**
         * Create the dialog through this factory so the argument keys match the properties below.
         */
        fun newInstance(downloadUrl: String, code: String): OperatingNumberDialog =
            OperatingNumberDialog().apply {
                arguments = Bundle().apply {
                    putString("link", downloadUrl)
                    putString("code", code)
                }
            }
    }

    private val link by argString("link")
    private val code by argString("code")
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):
            DialogOperatingNumberBinding =
        DialogOperatingNumberBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Taps outside do not dismiss the dialog; the close button does.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        // An empty link shows the literal "https" in its place, while the copy button still copies
        // the link argument as it is.
        binding.tvDownloadLink.text = if (TextUtils.isEmpty(link)) "https" else link
        binding.tvUnlockCode.text = code
        binding.close.clickWithTrigger { dismiss() }
        binding.copyNumber.clickWithTrigger {
            copyToClipboard(code)
        }
        binding.copyLink.clickWithTrigger {
            copyToClipboard(link)
        }
    }

    private fun copyToClipboard(text: String) {
        // No toast is shown when the copy fails.
        if (ClipboardHelper.copyText(requireContext(), text)) {
            showNonEmptyToast(requireContext().getStringRes(R.string.str_copy_success))
        }
    }
}
