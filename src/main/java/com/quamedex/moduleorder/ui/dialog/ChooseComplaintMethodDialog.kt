/*
 * Bottom sheet that offers two ways to raise a problem with an order. One opens customer service
 * through UserRouterFacade; the other opens OrderComplaintActivity with the order, game and source
 * page passed as extras. The three values come from the fragment arguments, and every choice,
 * including the close icon, ends by dismissing the sheet.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogChooseComplaintMethodBinding
import com.quamedex.moduleorder.ui.detail.OrderComplaintActivity
import router.UserRouterFacade

class ChooseComplaintMethodDialog : QuameDexAppDialogFragment<DialogChooseComplaintMethodBinding>() {

    private val orderId by argString("orderId")
    private val gameId by argString("gameId")
    private val fromPage by argString("fromPage")

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseComplaintMethodBinding {
        return DialogChooseComplaintMethodBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog exists, so a tap outside does not dismiss the sheet.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.llCskh.setOnClickListener {
            JJEventAnalytics.EventLabel.EL_CLICK_CSKH.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER)
            // If getService returns null, no screen opens, yet the sheet still dismisses.
            UserRouterFacade.getService()?.toClientService()
            dismiss()
        }
        binding.llComplaint.setOnClickListener {
            // With an empty orderId, no complaint screen is started, but the sheet still closes.
            if (orderId.isNotEmpty()) {
                startActivity(
                    Intent(dialogContext, OrderComplaintActivity::class.java)
                        .putExtra("orderId", orderId)
                        .putExtra("fromPage", fromPage)
                        .putExtra("gameId", gameId)
                )
            }
            dismiss()
        }
    }
}
