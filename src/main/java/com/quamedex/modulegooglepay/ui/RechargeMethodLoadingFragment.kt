/*
 * Transparent dialog that asks RechargeMethodVM which recharge method applies, then navigates to
 * one of two recharge routes and dismisses itself. The view model is kept in the fragment's own
 * store, so it lives only as long as this dialog. The request starts in initView, and the answer
 * arrives through payViaCodeData.
 */
package com.quamedex.modulegooglepay.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulegooglepay.R
import com.quamedex.modulegooglepay.databinding.FragmentRechargeMethodLoadingBinding
import com.quamedex.modulegooglepay.ui.vm.RechargeMethodVM
import router.RouterProvider

class RechargeMethodLoadingFragment :
    QuameDexAppDialogFragment<FragmentRechargeMethodLoadingBinding>() {
    /**
     * NewInstanceFactory needs RechargeMethodVM to have a no-argument constructor. Using this
     * fragment's own viewModelStore scopes the instance to the dialog, not to the host activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(RechargeMethodVM::class.java)
    }
    override fun initDialogStyle() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRechargeMethodLoadingBinding {
        return FragmentRechargeMethodLoadingBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. It sets dimAmount to 0 so the screen
        // behind is not darkened, and lets a tap outside cancel the dialog.
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0f
        window?.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initView() {
        viewModel.openRechargeMethod()
        viewModel.payViaCodeData.observe(this) {
            // 返回 9006 时打开谷歌充值页，否则打开普通充值页
            if (it == 9006) {
                // For example, a value of 9006 opens the Google recharge route handled by
                // GoogleRechargeActivity. Any other value, including null, takes the other route.
                RouterProvider.getInstance().build("/billing/pay_recharge_path").navigation()
            } else {
                RouterProvider.getInstance().build("/pay/pay_recharge_path").navigation()
            }
            // The dialog dismisses after either navigation, so it handles only one result.
            dismiss()
        }
    }
}
