/*
 * Shows the splash permission request dialog, titled with the app name, and reports the user's
 * choice through two optional callbacks. Outside taps do not close it. Each button dismisses the
 * dialog and then runs its callback if one is set.
 */
package com.quamedex.modulehome.ui.dialog

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashApplyPermissionBinding

internal class SplashApplyPermissionDialog : QuameDexAppDialogFragment<DialogSplashApplyPermissionBinding>() {

    var onGrantCallback: (() -> Unit)? = null
    var onDenyCallback: (() -> Unit)? = null


    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSplashApplyPermissionBinding {
        return DialogSplashApplyPermissionBinding.inflate(inflater)
    }

    override fun initData() {
        binding.titleTv.text = dialogContext.getString(R.string.str_apply_permission_title, getStringRes(dialogContext, R.string.shadow_app_name))
        // From Android 10 (API Q) onward the phone title and description rows are hidden; on older
        // versions they show as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.phoneTitleTv.visibility = View.GONE
            binding.phoneDescTv.visibility = View.GONE
        }

        binding.negativeBtn.setOnClickListener(this::onGrantClicked)
        binding.positiveBtn.setOnClickListener(this::onDenyClicked)
    }


    /**
     * With a null callback the button only closes the dialog.
     */
    private fun onGrantClicked(view: View) {
        this.dismiss()
        onGrantCallback?.invoke()
    }

    private fun onDenyClicked(view: View) {
        this.dismiss()
        onDenyCallback?.invoke()
    }
}
