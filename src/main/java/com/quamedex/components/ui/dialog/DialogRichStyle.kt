/*
 * Shows a centered dialog fragment laid out like DialogDefaultStyle but with an icon above the
 * title. It reads the same argument keys that DialogDefaultStyle.Builder writes, plus richIcon.
 * initData binds them in a fixed order: icon, title, body, buttons, then the close button. If
 * arguments are missing, initData dismisses the dialog instead. Button clicks go through companion
 * handlers that dismiss first and then invoke the stored callback.
 */
package com.quamedex.components.ui.dialog

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.quamedex.components.ui.dialog.databinding.DialogRichStyleBinding
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getDimension

class DialogRichStyle : QuameDexAppDialogFragment<DialogRichStyleBinding>() {

    /**
     * Private and read only by the companion handlers; when null, a button click only dismisses.
     */
    private var positiveCallback: ((DialogRichStyle) -> Unit)? = null
    private var negativeCallback: ((DialogRichStyle) -> Unit)? = null

    /**
     * Cancelable defaults to true when the arguments or the dialogCancelable key are missing.
     */
    override fun initView() {
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
        setOutCancelable(
            arguments?.getBoolean("dialogCancelable", true) ?: true
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRichStyleBinding {
        return DialogRichStyleBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // No arguments means no configuration, so the dialog dismisses and returns before touching
        // the binding.
        val arguments = arguments ?: run {
            dismiss()
            return
        }
        // Three cases apply. A positive id is loaded as the image. A value of 0, which is also the
        // result when the key is absent, keeps the icon visible with whatever image the layout
        // supplies. A negative value hides the icon.
        val icon = arguments.getInt("richIcon", 0)
        if (icon > 0) {
            binding.richIcon.visibility = View.VISIBLE
            binding.richIcon.setImageResource(icon)
        } else if (icon == 0) {
            binding.richIcon.visibility = View.VISIBLE
        } else {
            binding.richIcon.visibility = View.GONE
        }
        val title: String = arguments.getString("title", "")
        if (title.isNotEmpty()) {
            binding.dialogTitle.text = title
        } else {
            binding.dialogTitle.visibility = View.GONE
        }
        val titleTextSize = arguments.getFloat("titleTextSize")
        binding.dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        val titleColor = arguments.getInt("titleTextColor")
        binding.dialogTitle.setTextColor(titleColor)

        val content: CharSequence = arguments.getCharSequence("content", "")

        // Set before the text is assigned so that links from HTML or from spans in the content can
        // be tapped.
        binding.dialogBody.movementMethod = LinkMovementMethod.getInstance()
        //如果有htnl标签
        val isHtmlContent = arguments.getBoolean("isHtmlContent")

        // Empty content hides the body entirely; otherwise the text is parsed with
        // FROM_HTML_MODE_LEGACY only when isHtmlContent is true.
        if (content.isNotEmpty()) {
            if (isHtmlContent)
                binding.dialogBody.text = HtmlCompat.fromHtml(
                    content.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            else
                binding.dialogBody.text =
                    content
        } else {
            binding.dialogBody.visibility = View.GONE
        }

        val contentGravity: Int =
            arguments.getInt("contentGravity")
        binding.dialogBody.gravity = contentGravity
        val contentSize = arguments.getFloat("contentTextSize")
        binding.dialogBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
        val contentColor = arguments.getInt("contentTextColor")
        binding.dialogBody.setTextColor(contentColor)
        // Without a title, the body gets top and bottom margins from R.dimen.dp27 and
        // R.dimen.dp38; the cast requires a LinearLayout parent.
        if (title.isEmpty()) {
            val params: LinearLayout.LayoutParams =
                binding.dialogBody.layoutParams as LinearLayout.LayoutParams
            params.topMargin = dialogContext.getDimension(R.dimen.dp27).toInt()
            params.bottomMargin = dialogContext.getDimension(R.dimen.dp38).toInt()
            binding.dialogBody.layoutParams = params
        }
        val negativeBtnLabel: String = arguments.getString("negativeBtnLabel", "")
        if (negativeBtnLabel.isNotEmpty()) {
            binding.negativeBtn.text = negativeBtnLabel
        } else {
            binding.negativeBtn.visibility = View.GONE
        }
        val negativeBtnColor = arguments.getInt("negativeBtnColor")
        binding.negativeBtn.setTextColor(negativeBtnColor)
        // Listeners are set even on hidden buttons, so they only act through a visible button.
        binding.negativeBtn.setOnClickListener {
            onNegativeClick(this, it)
        }

        val positiveBtnLabel: String = arguments.getString("positiveBtnLabel", "")
        if (positiveBtnLabel.isNotEmpty()) {
            binding.positiveBtn.text = positiveBtnLabel
        } else {
            binding.positiveBtn.visibility = View.GONE
        }
        val positiveBtnColor = arguments.getInt("positiveBtnColor")
        binding.positiveBtn.setTextColor(positiveBtnColor)
        binding.positiveBtn.setOnClickListener {
            onPositiveClick(this, it)
        }

        // A lone positive button gets left and right margins from R.dimen.dp45.
        if (negativeBtnLabel.isEmpty()) {
            val params: LinearLayout.LayoutParams =
                binding.positiveBtn.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = dialogContext.getDimension(R.dimen.dp45).toInt()
            params.rightMargin = dialogContext.getDimension(R.dimen.dp45).toInt()
            binding.positiveBtn.layoutParams = params
        }
        // With neither label set, the whole button row is removed.
        if (positiveBtnLabel.isEmpty() && negativeBtnLabel.isEmpty()) {
            binding.bottomLayout.visibility = View.GONE
        }
        // The close button only dismisses, and it stays hidden unless this flag is true.
        val showDialogBottomClose = arguments.getBoolean("showDialogBottomClose", false)
        if (showDialogBottomClose) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener {
                onCloseClick(this, it)
            }
        } else {
            binding.closeButton.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Dismisses before invoking the callback, which receives the same dialog; the view
         * parameter is unused.
         */
        private fun onNegativeClick(dialog: DialogRichStyle, view: View) {
            dialog.dismiss()
            dialog.negativeCallback?.invoke(dialog)
        }

        private fun onPositiveClick(dialog: DialogRichStyle, view: View) {
            dialog.dismiss()
            dialog.positiveCallback?.invoke(dialog)
        }

        private fun onCloseClick(dialog: DialogRichStyle, view: View) {
            dialog.dismiss()
        }
    }
}
