/*
 * Shows a stay-or-leave tip whose image and text depend on the integer type passed to newInstance.
 * initData first sets a default layout, with the logo, content and action buttons shown and the
 * title and close button hidden, and then the type adjusts it. Clicks on the leave and think-again
 * buttons are reported through trackClick. Only the leave button calls onLeave, which the caller
 * sets, before dismissing.
 */
package com.quamedex.moduleactive.zero.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.DialogStayTipBinding

class StayTipDialog :
    QuameDexAppDialogFragment<DialogStayTipBinding>() {

    /**
     * Read from the "type" argument that newInstance writes.
     */
    private val type by argInt("type")

    companion object Factory {
        fun newInstance(type: Int): StayTipDialog {
            return StayTipDialog().apply {
                this.arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }


    /**
     * Optional; if it is unset, the leave button only reports the click and dismisses.
     */
    var onLeave: (() -> Unit)? = null


    override fun initView() {
        setGravity(Gravity.CENTER)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStayTipBinding {
        return  DialogStayTipBinding.inflate(inflater,container,false)
    }

    fun trackClick(click: String) {
        // Both the map and the bundle carry the same fromPage and clickPosition values.
        mutableMapOf("fromPage" to "新用户专享挽留弹窗","clickPosition" to click).let { map ->
            Bundle().apply {
                putString("fromPage", "新用户专享挽留弹窗")
                putString("clickPosition", click)
            }.let {
                EventTracking.eventReport("ugm_new_retain_popup_click", map, it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Touching outside does not close the dialog; this is applied again on every onStart.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.logoImage.visibility = View.VISIBLE
        binding.tipTitle.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        binding.tipContent.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.VISIBLE
        binding.tipContent.text = this.context?.getStringRes(R.string.str_what_you_sure_leave)
        // Types 0 and 1 only swap the logo image and keep the default text, while type 3 also
        // replaces the text with the coupon string.
        when( type) {
            0-> {
                binding.logoImage.setBackgroundResource(R.drawable.icon_active_content1)
            }
            1 -> {
                binding.logoImage.setBackgroundResource(R.drawable.icon_active_content2)
            }
            3 -> {
                binding.logoImage.setBackgroundResource(R.drawable.icon_discount_leave)
                binding.tipContent.text = this.context?.getStringRes(R.string.str_active_off_coupon)
            }
            else -> {
                binding.logoImage.visibility = View.GONE
                binding.tipTitle.visibility = View.VISIBLE
                binding.actionLayout.visibility = View.GONE
                binding.closeButton.visibility = View.VISIBLE
                binding.tipContent.text = this.context?.getStringRes(R.string.str_you_dont_join_active)
            }
        }


        binding.reluctantlyLeave.clickWithTrigger {
            trackClick("离开")
            onLeave?.invoke()
            this.dismiss()
        }
        binding.thinkAgain.clickWithTrigger {
            trackClick("再想想")
            this.dismiss()
        }
        // Closes without reporting a click, unlike the two action buttons.
        binding.closeButton.clickWithTrigger {
            this.dismiss()
        }
    }
}
