/*
 * Shows a permission explanation dialog whose title is formatted with the app name from resources.
 * Each of the two buttons closes the dialog and then runs a stored action.
 */
package com.quamedex.modulerent.ui.rent.dialog

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogSplashApplyPermissionBinding

class SplashApplyPermissionDialog : QuameDexAppDialogFragment<DialogSplashApplyPermissionBinding>() {

    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSplashApplyPermissionBinding {
        return DialogSplashApplyPermissionBinding.inflate(inflater)
    }

    override fun initData() {
        binding.tvDialogTitle.text = getString(R.string.str_apply_permission_title, getString(R.string.shadow_app_name))
        // From Android 10 (API 29, Q) on, the phone-permission title and description rows are
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.permissionPhoneTitle.visibility = View.GONE
            binding.permissionPhoneDesc.visibility = View.GONE
        }

        // Each button dismisses first and then runs its stored action. Both actions are nullable,
        // so when one is null the tap only closes the dialog.
        binding.negativeBtn.setOnClickListener {
            dismiss()
            positiveAction?.invoke()
        }

        binding.positiveBtn.setOnClickListener {
            dismiss()
            negativeAction?.invoke()
        }
    }

}
