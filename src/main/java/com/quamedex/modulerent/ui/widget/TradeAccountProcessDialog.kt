/*
 * Shows a bottom-anchored dialog with a reward-count tip and one confirm button. The count comes
 * from the fragment arguments and is appended to a string resource. Confirm passes 0 to the
 * callback registered through setCallback, then dismisses. initView sets the gravity and
 * animation, and onStart stops taps outside from cancelling the dialog.
 */
package com.quamedex.modulerent.ui.widget

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogTradeAccountProcessBinding
import com.quamedex.libbase.extension.clickWithTrigger

class TradeAccountProcessDialog : QuameDexAppDialogFragment<DialogTradeAccountProcessBinding>() {
    /**
     * setCallback should be called before confirm is tapped. It is lateinit, so confirm invokes
     * it only once set.
     */
    private lateinit var callback: (Int) -> Unit
    private var extraCallback: ((Int) -> Unit)? = null
    private val hidArg by argString("hid")

    /**
     * Read from the fragment arguments through the argInt delegate under the key "count".
     */
    private val countArg by argInt("count")
    private fun getCount(): Int = countArg

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogTradeAccountProcessBinding {
        return DialogTradeAccountProcessBinding.inflate(inflater, container, false)
    }

    fun setExtraCallback(myCallback: (Int) -> Unit) {
        this.extraCallback = myCallback
    }

    fun setCallback(myCallback: (Int) -> Unit) {
        this.callback = myCallback
    }


    override fun onStart() {
        super.onStart()
        // Taps outside the dialog no longer cancel it.
        dialog?.let { it.setCanceledOnTouchOutside(false) }
    }

    override fun initData() {
        val longTips = getText(R.string.str_reward_count)
        val count = getCount()
        // The tip is the resource text, a space, the count and the fixed suffix. For example, a
        // count of 3 gives "<text> 3 lượt".
        val tips = "$longTips $count lượt"
        val span = SpannableString(tips)
        // Colors the single character at index 113 with the primary theme color. The length check
        // keeps setSpan from throwing on shorter text.
        if(span.toString().length > 113){
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.color_df_theme_primary)),113,114,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The !! throws if the layout has no tv_tips view.
        binding.root.findViewById<TextView>(R.id.tv_tips)!!.text = span

        binding.tvNext.clickWithTrigger {
            // The dialog dismisses whether or not a callback was set.
            if (::callback.isInitialized) callback.invoke(0)
            dismiss()
        }
    }
}
