/*
 * Shows a centered dialog fragment with an optional title, body text, up to two buttons and a
 * close button, set up through the nested Builder. Builder keeps its settings in private fields,
 * and build() writes them into an arguments Bundle under string keys. The two click callbacks skip
 * the Bundle and are stored directly in fragment fields. When the fragment starts, initView reads
 * the cancelable flag and initData reads each key back, hiding any view whose text is empty and
 * adjusting margins for the views that remain. Button clicks dismiss the dialog and then run the
 * matching callback.
 */
package com.quamedex.components.ui.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.quamedex.components.ui.dialog.databinding.DialogDefaultStyleBinding
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension

class DialogDefaultStyle : QuameDexAppDialogFragment<DialogDefaultStyleBinding>() {

    /**
     * Set only by Builder.build() and read only by the companion click handlers; null means the
     * button just dismisses.
     */
    private var positiveCallback: ((DialogDefaultStyle) -> Unit)? = null
    private var negativeCallback: ((DialogDefaultStyle) -> Unit)? = null

    companion object {

        /**
         * Runs the lambda against a fresh Builder, e.g. generate { setContent("text");
         * setPositiveButton("OK", null) }, then returns the built fragment.
         */
        fun generate(body: Builder.() -> Unit): DialogDefaultStyle {
            val builder = Builder()
            body.invoke(builder)
            return builder.build()
        }

        /**
         * Dismisses first, then invokes the callback with the same dialog instance, so the
         * callback runs after dismissal has been requested; the view argument is not used.
         */
        private fun onNegativeClick(dialog: DialogDefaultStyle, view: View) {
            dialog.dismiss()
            dialog.negativeCallback?.invoke(dialog)
        }

        private fun onPositiveClick(dialog: DialogDefaultStyle, view: View) {
            dialog.dismiss()
            dialog.positiveCallback?.invoke(dialog)
        }

        /**
         * Only dismisses; the close button has no callback of its own.
         */
        private fun onCloseClick(dialog: DialogDefaultStyle, view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Falls back to cancelable when there are no arguments or the dialogCancelable key is absent,
     * which matches the Builder default of true.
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
    ): DialogDefaultStyleBinding = DialogDefaultStyleBinding.inflate(inflater, container, false)

    override fun initData() {
        // Without arguments nothing can be configured, so the dialog dismisses itself and skips
        // all binding.
        val arguments = arguments ?: run {
            dismiss()
            return
        }
        val title: String = arguments.getString("title", "")
        if (title.isNotEmpty()) {
            binding.dialogTitle.text = title
        } else {
            // Collapsing the title also triggers the wider body margins applied further below.
            binding.dialogTitle.visibility = View.GONE
        }

        // getFloat returns 0f for a missing key, which would set a zero text size; build() always
        // writes this key, 18f by default.
        val titleTextSize = arguments.getFloat("titleTextSize")
        binding.dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)

        val titleColor = arguments.getInt("titleTextColor")
        binding.dialogTitle.setTextColor(titleColor)

        val content: CharSequence = arguments.getCharSequence("content", "")

        // Set before the text is assigned so that links from HTML anchors, or from spans in plain
        // content, respond to taps.
        binding.dialogBody.movementMethod = LinkMovementMethod.getInstance()
        val isHtmlContent = arguments.getBoolean("isHtmlContent")

        if (content.isNotEmpty()) {
            // For example, content "<b>Hi</b>" shows a bold Hi when isHtmlContent is true, and
            // shows the tags literally when it is false.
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
        // Holds a Gravity constant from the Builder, which is Gravity.CENTER unless setGravity
        // changed it.
        binding.dialogBody.gravity = contentGravity
        val contentSize = arguments.getFloat("contentTextSize")
        binding.dialogBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
        val contentColor = arguments.getInt("contentTextColor")
        binding.dialogBody.setTextColor(contentColor)
        if (title.isEmpty()) {
            // The cast assumes the body sits inside a LinearLayout; the params are assigned back
            // so the new margins take effect.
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
        // The listener is attached even when the button is hidden, so it can only fire when a
        // label is shown.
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

        // When there is no negative button, the positive button alone gets left and right margins
        // from R.dimen.dp45.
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
        // Defaults to hidden, and the click listener is only attached when the button is shown.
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

    /**
     * Collects dialog settings with defaults. The colors are resolved from
     * DFContextPotion.currentApplication when the Builder is constructed, so that application must
     * already be available then. Setters exist only for the title, content, gravity, cancelable
     * flag, close button and the two buttons; every other field keeps its initial value.
     */
    class Builder {
        private var title: String = ""
        private var titleColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_dialog_title)

        /**
         * title font size ,default is 18sp
         */
        private var titleTextSize = 18f

        private var content: CharSequence = ""
        private var htmlContent: Boolean = false //content html
        private var contentColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_dialog_body)

        /**
         * body font size ,default is 14sp
         */
        private var contentTextSize = 14f

        private var gravity: Int = Gravity.CENTER

        private var negativeLabel = ""
        private var negativeColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_default_dialog_btn_negative)
        private var positiveLabel = ""
        private var positiveColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_default_dialog_btn_positive)
        private var negativeCallback: ((DialogDefaultStyle) -> Unit)? = null
        private var positiveCallback: ((DialogDefaultStyle) -> Unit)? = null
        private var cancelable = true
        private var showBottomClose = false

        fun setTitle(title: String) {
            this.title = title
        }

        fun setShowBottomClose(show: Boolean) {
            this.showBottomClose = show
        }

        fun setContent(c: CharSequence) {
            this.content = c
        }

        fun setGravity(gravity: Int) {
            this.gravity = gravity
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        /**
         * An empty label hides this button in initData; a null call means a click only dismisses.
         */
        fun setNegativeButton(label: String, call: ((DialogDefaultStyle) -> Unit)?) {
            this.negativeLabel = label
            this.negativeCallback = call
        }

        fun setPositiveButton(label: String, call: ((DialogDefaultStyle) -> Unit)?) {
            this.positiveLabel = label
            this.positiveCallback = call
        }

        /**
         * Each key written here must match the key read in initData or initView. A mismatched key
         * makes the read return its default, such as 0 for a color, or an empty string that hides
         * the view. The callbacks are assigned straight to the fragment fields instead of going
         * into the Bundle.
         */
        fun build(): DialogDefaultStyle {
            val fragment = DialogDefaultStyle()
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putFloat("titleTextSize", titleTextSize)
            arguments.putInt("titleTextColor", titleColor)
            arguments.putCharSequence("content", content)
            arguments.putBoolean("isHtmlContent", htmlContent)
            arguments.putFloat("contentTextSize", contentTextSize)
            arguments.putInt("contentTextColor", contentColor)
            arguments.putInt("contentGravity", gravity)
            arguments.putString("negativeBtnLabel", negativeLabel)
            arguments.putInt("negativeBtnColor", negativeColor)
            arguments.putString("positiveBtnLabel", positiveLabel)
            arguments.putInt(
                "positiveBtnColor", positiveColor
            )
            arguments.putBoolean("dialogCancelable", cancelable)
            arguments.putBoolean("showDialogBottomClose", showBottomClose)
            fragment.arguments = arguments
            fragment.negativeCallback = negativeCallback
            fragment.positiveCallback = positiveCallback
            return fragment
        }


    }
}
