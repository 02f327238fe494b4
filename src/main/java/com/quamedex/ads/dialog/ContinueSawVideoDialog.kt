/*
 * Builds a bottom-sheet dialog that asks whether to watch a given number of videos for a reward.
 * The factory stores the count in the fragment arguments and the callback in a plain field.
 * initView puts the count into the prompt and highlights it. Each of the two buttons reports the
 * choice through the callback and then closes the dialog.
 */
package com.quamedex.ads.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quamedex.ads.R
import com.quamedex.ads.databinding.DialogContinueSawVideoBinding
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.clickWithTrigger

class ContinueSawVideoDialog : QuameDexAppDialogFragment<DialogContinueSawVideoBinding>() {

    private val videoNum: Int by argInt("videoNum")
    /**
     * The callback lives only in memory, unlike videoNum, so a fragment that the system rebuilds
     * has it null and its buttons only dismiss.
     */
    private var callback: ((Boolean) -> Unit)? = null
    companion object Factory {
        fun create(
            num: Int,
            callback: ((Boolean) -> Unit)?
        ): ContinueSawVideoDialog {
            val fragment = ContinueSawVideoDialog()
            val bundle: Bundle = Bundle()
            bundle.putInt("videoNum", num)
            fragment.arguments = bundle
            fragment.setCallback(callback)
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContinueSawVideoBinding {
        return DialogContinueSawVideoBinding.inflate(layoutInflater)
    }

    override fun initDialogStyle() {
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
        // With every cancel path turned off, one of the two buttons is the only way out, so a set
        // callback always receives an answer.
        dialog?.setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOutCancelable(false)
    }

    override fun initView() {
        val response: String? = context?.resources?.getString(R.string.str_see_x_get_reward)
        val content: String
        if (response != null && response.length > 0) {
            // For example, "Watch X videos" with videoNum 3 becomes "Watch 3 videos". The call
            // replaces every X, not just the first.
            content = response.replace("X", videoNum.toString(), false)
        } else {
            content = ""
        }
        val spanable= SpannableString(content)
        val s = spanable.toString()
        // content is non-empty only when response was non-null, so the !! holds here.
        if (s.isNotEmpty() && response!!.contains("X")) {
            // Text before the first X is unchanged by the replacement, so its index in response is
            // also where the number starts in content. A count of 12 then colours two characters
            // from that index.
            val start: Int = response.indexOf("X")
            spanable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_df_theme_primary
                    )
                ),
                start,
                start + videoNum.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.content.text = spanable
        binding.goOnSee.clickWithTrigger {
            callback?.invoke(true)
            dismiss()
        }
        binding.giveUp.clickWithTrigger {
            callback?.invoke(false)
            dismiss()
        }

    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    fun getCallback(): ((Boolean) -> Unit)? = callback

    /**
     * The JVM method gets a distinct name, so Java callers use getVideoNumOfDialog.
     */
    @JvmName("getVideoNumOfDialog")
    fun getVideoNum(): Int = videoNum
}
