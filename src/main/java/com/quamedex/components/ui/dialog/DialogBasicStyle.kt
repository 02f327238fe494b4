/*
 * Shows a centered dialog with an optional title, a plain or HTML body and up to two buttons,
 * configured through the nested Builder or the companion generate. Builder.build copies every
 * display setting into the fragment's arguments Bundle and assigns the two click callbacks
 * directly to instance fields. initView and initData later read the Bundle back under the shared
 * KEY_ constants to set cancelability, texts, sizes, colors and visibility. An empty string means
 * absent: it hides the matching view and adjusts the layout around it. A button click dismisses
 * the dialog before calling that button's listener with the dialog itself.
 */
package com.quamedex.components.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quamedex.components.ui.dialog.databinding.DialogBasicStyleBinding
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension

class DialogBasicStyle : QuameDexAppDialogFragment<DialogBasicStyleBinding>() {
    /**
     * Assigned only by Builder.build and not stored in the arguments Bundle, so they are present
     * only on the instance that build returned.
     */
    private var positiveListener: ((DialogBasicStyle) -> Unit)? = null
    private var negativeListener: ((DialogBasicStyle) -> Unit)? = null
    override fun initView() {
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
        // Falls back to cancelable when the arguments or the key are missing.
        setOutCancelable(
            arguments?.getBoolean(KEY_DIALOG_CANCELABLE, true) ?: true
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBasicStyleBinding {
        return DialogBasicStyleBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        val arguments = this.arguments
        // With no arguments there is nothing to display, so the dialog closes itself at once.
        if (arguments == null) {
            dismiss()
            return
        }
        val title = arguments.getString(KEY_TITLE, "")

        if (title.isNotEmpty()) {
            binding.dialogTitle.text = title
        } else {
            binding.dialogTitle.visibility = View.GONE
        }
        // getFloat and getInt return 0 for a missing key; build always writes these keys, so the
        // Builder's defaults, such as the 18sp title size, arrive here.
        val titleSize = arguments.getFloat(KEY_TITLE_TEXT_SIZE)
        binding.dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        val titleColor = arguments.getInt(KEY_TITLE_TEXT_COLOR)
        binding.dialogTitle.setTextColor(titleColor)


        val content = arguments.getCharSequence(KEY_CONTENT, "")
        // Set before the empty check so links in HTML content, which Html.fromHtml turns into
        // URLSpans, respond to taps.
        binding.dialogBody.movementMethod = LinkMovementMethod.getInstance()
        if (content.isNotEmpty()) {
            val htmlContent = arguments.getBoolean(KEY_IS_HTML_CONTENT)
            if (htmlContent) {
                // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the single-argument
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.dialogBody.text= Html.fromHtml(content.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.dialogBody.text= Html.fromHtml(content.toString())
                }
            } else {
                binding.dialogBody.text = content
            }
        } else {
            binding.dialogBody.visibility = View.GONE
        }
        val contentGravity = arguments.getInt(KEY_CONTENT_GRAVITY)
        binding.dialogBody.gravity = contentGravity
        val contentTextSize = arguments.getFloat(KEY_CONTENT_TEXT_SIZE)
        binding.dialogBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize)
        val contentColor = arguments.getInt(KEY_CONTENT_TEXT_COLOR)
        binding.dialogBody.setTextColor(contentColor)
        //标题为空，需要调整内容的上下间距
        if (title.isEmpty()) {
            // The cast requires the body's parent to be a LinearLayout; the dp27 and dp38
            // dimensions are truncated to whole pixels by toInt.
            val params = binding.dialogBody.layoutParams as LinearLayout.LayoutParams
            params.topMargin = dialogContext.getDimension(R.dimen.dp27).toInt()
            params.bottomMargin = dialogContext.getDimension(R.dimen.dp38).toInt()
            binding.dialogBody.layoutParams = params
        }
        val leftText = arguments.getString(KEY_NEGATIVE_BTN_LABEL, "")
        if (leftText.isNotEmpty()) {
            binding.negativeBtn.text = leftText
        } else {
            // When there is no negative button, the vertical line view is hidden as well; a
            // missing positive button leaves that line visible.
            binding.negativeBtn.visibility = View.GONE
            binding.alertVerticalLine.visibility = View.GONE
        }
        val leftTextColor = arguments.getInt(KEY_NEGATIVE_BTN_COLOR)
        binding.negativeBtn.setTextColor(leftTextColor)
        binding.negativeBtn.setOnClickListener { onNegativeClick(it) }

        val rightText = arguments.getString(KEY_POSITIVE_BTN_LABEL, "")
        if (rightText.isNotEmpty()) {
            binding.positiveBtn.text = rightText
        } else {
            binding.positiveBtn.visibility = View.GONE

        }
        val rightTextColor = arguments.getInt(KEY_POSITIVE_BTN_COLOR)
        binding.positiveBtn.setTextColor(rightTextColor)
        binding.positiveBtn.setOnClickListener { onPositiveClick(it) }
        // With both labels empty, the whole bottom layout and the horizontal line view are hidden,
        // which leaves a dialog with text only.
        if (TextUtils.isEmpty(rightText) && TextUtils.isEmpty(leftText)) {
            binding.bottomLayout.visibility = View.GONE
            binding.alertHorizontalLine.visibility = View.GONE

        }

    }

    private fun onNegativeClick(view: View?) {
        // dismiss is requested before the callback runs, so the listener executes after this
        // dialog has begun closing.
        dismiss()
        negativeListener?.invoke(this)
    }

    private fun onPositiveClick(view: View?) {
        dismiss()
        positiveListener?.invoke(this)
    }

    /**
     * Holds settings in mutable fields; each build call creates a new dialog from the current
     * values, so one Builder can produce several dialogs.
     */
    class Builder {
        private var title: String = ""
        private var titleTextSize: Float = 18F
        /**
         * Color defaults are resolved from the application context when the Builder is
         * constructed, not when the dialog is shown.
         */
        private var titleColor: Int = DFContextPotion.currentApplication.getColorRes(R.color.color_df_dialog_title)
        /**
         * JvmName renames the generated property setter, which would otherwise clash on the JVM
         * with the explicit setContent(CharSequence) below; contentGravity and cancelable use the
         * same approach against their set- functions.
         */
        @set:JvmName("content")
        var content: CharSequence = ""
        private var htmlContent: Boolean = false
        private var contentTextSize: Float = 14F
        private var contentColor: Int = DFContextPotion.currentApplication.getColorRes(R.color.color_df_dialog_body)
        @set:JvmName("contentGravity")
        var contentGravity: Int =  Gravity.CENTER
        private var negativeLabel: String = ""
        private var negativeColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_basic_dialog_btn_negative)
        private var negativeListener: ((DialogBasicStyle) -> Unit)? = null
        private var positiveLabel: String = ""
        private var positiveColor = DFContextPotion.currentApplication.getColorRes(R.color.color_df_basic_dialog_btn_positive)
        private var positiveListener: ((DialogBasicStyle) -> Unit)? = null
        @set:JvmName("cancelable")
        var cancelable = true

        fun setTitle(title: String) {
            this.title = title
        }

        /**
         * An alias of setTitle; positiveButton and negativeButton below mirror their set- forms in
         * the same way.
         */
        fun title(title: String) = setTitle(title)

        fun setContent(content: CharSequence) {
            this.content = content
        }

        fun setContentGravity(gravity: Int) {
            this.contentGravity = gravity
        }
        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        /**
         * The negative listener may be omitted; setPositiveButton requires the listener argument,
         * although it accepts null.
         */
        fun setNegativeButton(label: String, listener: ((DialogBasicStyle) -> Unit)? = null) {
            this.negativeLabel = label
            this.negativeListener = listener
        }

        fun setPositiveButton(label: String, listener: ((DialogBasicStyle) -> Unit)?) {
            this.positiveLabel = label
            this.positiveListener = listener
        }

        fun positiveButton(label: String, listener: ((DialogBasicStyle) -> Unit)?) = setPositiveButton(label, listener)

        fun negativeButton(label: String, listener: ((DialogBasicStyle) -> Unit)? = null) = setNegativeButton(label, listener)

        /**
         * Every key is written, defaults included, which lets initData read sizes, colors and
         * gravity without its own fallbacks.
         */
        fun build(): DialogBasicStyle {
            val dialog = DialogBasicStyle()
            val arguments = Bundle()
            arguments.putString(KEY_TITLE, title)
            arguments.putFloat(KEY_TITLE_TEXT_SIZE, titleTextSize)
            arguments.putInt(KEY_TITLE_TEXT_COLOR, titleColor)
            arguments.putCharSequence(KEY_CONTENT, content)
            arguments.putBoolean(KEY_IS_HTML_CONTENT, htmlContent)
            arguments.putFloat(KEY_CONTENT_TEXT_SIZE, contentTextSize)
            arguments.putInt(KEY_CONTENT_TEXT_COLOR, contentColor)
            arguments.putInt(KEY_CONTENT_GRAVITY, contentGravity)
            arguments.putString(KEY_NEGATIVE_BTN_LABEL, negativeLabel)
            arguments.putInt(KEY_NEGATIVE_BTN_COLOR, negativeColor)
            arguments.putString(KEY_POSITIVE_BTN_LABEL, positiveLabel)
            arguments.putInt(KEY_POSITIVE_BTN_COLOR, positiveColor)
            arguments.putBoolean(KEY_DIALOG_CANCELABLE, cancelable)
            dialog.arguments = arguments
            dialog.negativeListener = negativeListener
            dialog.positiveListener = positiveListener
            return dialog
        }


    }

    companion object {
        /**
         * Applies the configuration block to a fresh Builder and builds the dialog, e.g. generate {
         * setTitle(...); setPositiveButton(...) { } }.
         */
        fun generate(body: Builder.() -> Unit): DialogBasicStyle {
            val builder = Builder()
            body(builder)
            return builder.build()
        }

        /**
         * Private keys that pair each Builder field with the Bundle entry that initView or
         * initData reads back.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_TEXT_SIZE = "titleTextSize"
        private const val KEY_TITLE_TEXT_COLOR = "titleTextColor"

        private const val KEY_CONTENT = "content"
        private const val KEY_IS_HTML_CONTENT = "isHtmlContent"
        private const val KEY_CONTENT_TEXT_SIZE = "contentTextSize"
        private const val KEY_CONTENT_TEXT_COLOR = "contentTextColor"
        private const val KEY_CONTENT_GRAVITY = "contentGravity"
        private const val KEY_NEGATIVE_BTN_LABEL = "negativeBtnLabel"
        private const val KEY_NEGATIVE_BTN_COLOR = "negativeBtnColor"
        private const val KEY_POSITIVE_BTN_LABEL = "positiveBtnLabel"
        private const val KEY_POSITIVE_BTN_COLOR = "positiveBtnColor"
        private const val KEY_DIALOG_CANCELABLE = "dialogCancelable"
    }
}
