/*
 * Builds the splash privacy consent dialog: a title with the app name, and a body in which the
 * user agreement and privacy policy titles are tappable links that open their URLs when an app can
 * handle them. Outside taps do not close it, so the user leaves through one of the two buttons.
 * Each button dismisses the dialog and then calls the matching optional callback set by the
 * caller.
 */
package com.quamedex.modulehome.ui.dialog

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashAppPrivacyBinding

internal class SplashAppPrivacyDialog : QuameDexAppDialogFragment<DialogSplashAppPrivacyBinding>() {

    /**
     * Set by the caller before the user taps a button; if left null, the button only dismisses the
     * dialog.
     */
    var onAgreeCallback: (() -> Unit)? = null
    var onDisagreeCallback: (() -> Unit)? = null


    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSplashAppPrivacyBinding {
        return DialogSplashAppPrivacyBinding.inflate(inflater)
    }

    override fun initData() {
        binding.titleTv.text = dialogContext.getString(R.string.str_apply_permission_title, getStringRes(dialogContext, R.string.shadow_app_name))

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans below,
        // so neither title would open anything.
        binding.bodyTv.movementMethod = LinkMovementMethod.getInstance()

        // Segments are appended in reading order: the intro with the app name, the agreement title
        // in 《》, a joining string, the policy title in 《》, then the remaining paragraphs split by
        // line breaks. Each setClickSpan call comes right after the title it belongs to.
        binding.bodyTv.text = SpanUtils()
            .append(dialogContext.getString(R.string.str_app_privacy_body_1, getStringRes(dialogContext, R.string.shadow_app_name)))
            .append("《" + getStringRes(dialogContext, R.string.shadow_app_name) + getStringRes(dialogContext, R.string.str_login_dialog_tip2) + "》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //默认服务协议
                    IntentUtils.openUrlIfResolvable(dialogContext, Api.userAgreementUrl())
                }

                // Keeps the default link paint but drops the underline and uses color_fe3f6d, so
                // the link shows as plain colored text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = dialogContext.getColorRes(R.color.color_fe3f6d)
                }
            })
            .append(getStringRes(dialogContext, R.string.str_login_dialog_tip3))
            .append("《" + getStringRes(dialogContext, R.string.str_login_dialog_tip4) + "》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //默认隐私协议
                    IntentUtils.openUrlIfResolvable(dialogContext, Api.privacyPolicyUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = dialogContext.getColorRes(R.color.color_fe3f6d)
                }
            })
            .append(getStringRes(dialogContext, R.string.str_app_privacy_body_2))
            .append("\n")
            .append(getStringRes(dialogContext, R.string.str_app_privacy_body_4))
            .append("\n")
            .append("\n")
            .append(getStringRes(dialogContext, R.string.str_app_privacy_body_5))
            .setFontSize(12, true)
            .setForegroundColor(dialogContext.getColorRes(R.color.color_df_gray_level1))
            .create()


        binding.negativeBtn.setOnClickListener(this::onAgreeClicked)
        binding.positiveBtn.setOnClickListener(this::onDisagreeClicked)
    }


    /**
     * The dialog is dismissed before the callback runs, so the callback runs while the dialog is
     * already closing.
     */
    private fun onAgreeClicked(view: View) {
        this.dismiss()
        onAgreeCallback?.invoke()
    }

    private fun onDisagreeClicked(view: View) {
        this.dismiss()
        onDisagreeCallback?.invoke()
    }
}
