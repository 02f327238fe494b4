/*
 * Runs a two-step phone login: the user types a number and requests an SMS code through the view
 * model, then types the code on the second page of a view flipper, which sends the login request.
 * Each smsCodeSent event moves to the code page if it is not already shown, and always restarts a
 * 60-second resend countdown. A loginResult event posts an after-login event, logs out the
 * Facebook LoginManager session, and then either routes to the path passed in or just closes. The
 * inSmsStep flag ties the page switches to back handling, so back from the code page returns to
 * the number page and cancels the countdown instead of closing.
 */
package com.quamedex.modulelogin.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes as color
import com.quamedex.libbase.extension.getStringRes as string
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginPhoneQuickBinding
import com.facebook.login.LoginManager
import router.RouterProvider
import shape.ShapeDrawableUtils
import router.UserRouterFacade

@Route(path = "/login/phone_login")
class PhoneQuickLoginActivity : BaseAppCompatActivity<LoginVM, ActivityLoginPhoneQuickBinding>(),
    View.OnClickListener {

    /**
     * Route and extras to open once login succeeds; an empty path means the screen simply closes.
     */
    private val postCardPath: String by argString("param_postCardPath")
    private val postCardBundle: Bundle by argBundle("param_postCardBundle")
    /**
     * fromType and source go unchanged into the login call, and fromType also travels with the
     * after-login event.
     */
    private val fromType: Int by argInt("from")
    private val source: String by argString("source")

    // True while the SMS code page is shown.
    private var inSmsStep = false

    /**
     * Obtained through ViewModelProvider on this activity, so the countdown belongs to this
     * activity's ViewModelStore.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(this).get(CountDownViewModel::class.java)
    }

    // Shows the remaining seconds on the resend button and re-enables it when done.
    private class ResendCountDownListener(
        private val activity: PhoneQuickLoginActivity
    ) : CountDownListener {

        /**
         * The button is disabled and greyed only on the first tick that finds it enabled, and its
         * label is rewritten on every tick. The label shows whole seconds by floor division, so
         * 59800 ms shows 59.
         */
        override fun tick(millis: Long) {
            if (activity.binding.tvResendCode.isEnabled) {
                activity.binding.tvResendCode.isEnabled = false
                activity.binding.tvResendCode.background = ShapeDrawableUtils.disabledShape(activity)
                activity.binding.tvResendCode.setTextColor(activity.color(R.color.color_df_white))
            }
            activity.binding.tvResendCode.text = activity.getString(
                R.string.resend_sms_seconds_countdown,
                (millis / 1000).toString()
            )
        }

        /**
         * Restores the plain label and re-enables the button, so a tap can reach the resend branch
         * of onClick again.
         */
        override fun finish() {
            activity.binding.tvResendCode.setText(R.string.resend_sms)
            activity.binding.tvResendCode.isEnabled = true
            activity.binding.tvResendCode.background = ShapeDrawableUtils.enabledShape(activity)
            activity.binding.tvResendCode.setTextColor(activity.color(R.color.color_df_white))
        }
    }

    override fun isSwipeBackEnabled(): Boolean = false

    /**
     * Ignores the flags the caller passes and always asks the base class for a light,
     * non-full-screen status bar, keeping only the colour.
     */
    override fun overrideStatusBar(isLightStatusBar: Boolean, isFullScreen: Boolean, colorRes: Int) {
        super.overrideStatusBar(true, false, colorRes)
    }

    override fun initEvent() {
        binding.relDelete.setOnClickListener(this)
        binding.tvGetCode.setOnClickListener(this)
        binding.tvResendCode.setOnClickListener(this)

        // The left button goes through onBackPressed, so on the code page it steps back one page
        // instead of closing.
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                KeyboardUtils.hideSoftInput(this@PhoneQuickLoginActivity)
                onBackPressed()
            }

            override fun onRightClick(v: View) {}

            override fun onTitleClick(v: View) {}
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The delete button and the enabled look of the send button follow the input.
                val hasText = !s.isNullOrEmpty()
                binding.relDelete.visibility = if (hasText) View.VISIBLE else View.GONE
                // The send button is only restyled here and never disabled; an empty number is
                // caught later in onClick.
                if (!hasText) {
                    binding.tvGetCode.setBackground(ShapeDrawableUtils.disabledShape(this@PhoneQuickLoginActivity))
                    binding.tvGetCode.setTextColor(color(R.color.color_df_white))
                } else {
                    binding.tvGetCode.setBackground(ShapeDrawableUtils.enabledShape(this@PhoneQuickLoginActivity))
                    binding.tvGetCode.setTextColor(color(R.color.color_df_white))
                }
            }
        })

        binding.passwordView.setInputCallBack(object : PasswordView.InputCallBack {
            // PasswordView calls this once the code is fully typed. The phone text is sent as it
            // stands, without the trim that the send and resend taps apply.
            override fun onInputComplete(smsCode: String) {
                KeyboardUtils.hideSoftInput(this@PhoneQuickLoginActivity)
                viewModel.doPhoneLogin(
                    binding.etPhone.getText().toString(),
                    smsCode,
                    source,
                    fromType
                )
            }
        })

        // This fires for the first request and for each resend, and a new listener is attached
        // every time.
        viewModel.smsCodeSent.observe(this) {
            JJEventAnalytics.EventLabel.EL_REQUEST_SMS_SUCCESS.clickAnalytics(
                JJEventAnalytics.EventCategory.EC_SIGNIN,
            )
            if (!inSmsStep) {
                showSmsStep()
            }
            countDownViewModel.startCountDown(60, 1000, ResendCountDownListener(this))
        }

        viewModel.loginResult.observe(this) {
            // The event is posted and the Facebook session logged out before this screen routes on
            // or finishes.
            LiveEventBusHelper.postEvent("handleFromAfterLoginSuccess", fromType)
            LoginManager.getInstance().logOut()
            navigateToPostCardOrFinish()
        }
    }

    override fun initView() {
        super.initView()
        // Moves the title bar down by the status bar height so that it sits below the status bar.
        val titleBuyder = binding.titleBar
        val params = titleBuyder.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = getStatusBarHeight()
        titleBuyder.layoutParams = params
        binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
        // Typed numbers are capped at 13 characters.
        binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        binding.etPhone.imeOptions = EditorInfo.IME_ACTION_DONE
        // LinkMovementMethod lets the clickable span receive taps; the text itself is set only in
        // showSmsStep.
        binding.tvContactService.movementMethod = LinkMovementMethod.getInstance()
        setupAgreementLinks()
    }

    private fun setupAgreementLinks() {
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // In SpanUtils each setClickSpan applies to the segment appended just before it, so only
        // the terms name and the privacy name become links.
        binding.tvAgreement.text = SpanUtils()
            .append(string(R.string.str_login_dialog_tip5) + " ")
            .append(string(R.string.str_login_dialog_tip2) + " " + string(R.string.shadow_app_name))
            .setClickSpan(object : ClickableSpan() {
                // Opens the shared web page route with a title and the terms address from Api.
                override fun onClick(widget: View) {
                    RouterProvider.getInstance()
                        .build("/web/system_web")
                        .withString(
                            "title",
                            string(R.string.shadow_app_name) +
                                    string(R.string.str_login_dialog_tip2),
                        )
                        .withString("url", Api.userAgreementUrl())
                        .navigation()
                }

                // Drops the default link underline and recolours the link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = color(R.color.color_fe3f6d)
                }
            }).append(" " + string(R.string.str_login_dialog_tip3) + " ")
            .append(string(R.string.str_login_dialog_tip4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterProvider.getInstance()
                        .build("/web/system_web")
                        .withString(
                            "title",
                            string(R.string.str_login_dialog_tip4),
                        )
                        .withString("url", Api.privacyPolicyUrl())
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = color(R.color.color_fe3f6d)
                }
            }).create()
    }

    @SuppressLint("SetTextI18n")
    private fun showSmsStep() {
        // Set first, so later smsCodeSent events for resends do not advance the flipper a second
        // time.
        inSmsStep = true
        val rightV = binding.titleBar.rightView
        rightV?.visibility = View.GONE
        // The tip shows the trimmed number in bold at size 21 on its own line.
        val phone = binding.etPhone.getText().toString().trim()
        binding.tvSmsSentTip.text = SpanUtils()
            .append(string(R.string.sms_code_has_been_sent_to))
            .append("\n\n").append(phone).setBold().setFontSize(21, true)
            .create()
        // The animations must be set before showNext so that the code page slides in from the
        // right.
        binding.viewFlipper.setInAnimation(this, R.anim.auth_anim_push_in_from_right)
        binding.viewFlipper.setOutAnimation(this, R.anim.auth_anim_push_out_to_left)
        binding.viewFlipper.showNext()

        // The contact link exists only on the code page; showPhoneStep clears it.
        binding.tvContactService.text = SpanUtils()
            .append(string(R.string.str_cannot_receive_sms) + "  ")
            .append(string(R.string.str_contact_customer_service))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JJEventAnalytics.EventLabel.EL_CLICK_CSKH.clickAnalytics(
                        JJEventAnalytics.EventCategory.EC_SIGNIN,
                    )
                    // If no service is returned, the tap only records the analytics event.
                    val router = UserRouterFacade.getService()
                    if (router != null) {
                        router.toClientService()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = color(R.color.color_fe3f6d)
                }
            }).create()
    }

    @SuppressLint("SetTextI18n")
    private fun showPhoneStep() {
        inSmsStep = false
        val rightV = binding.titleBar.rightView
        rightV?.visibility = View.VISIBLE
        // Reverse slide animations; showPrevious runs only when onBackPressed has seen inSmsStep
        // set, so the flipper is on the code page.
        binding.viewFlipper.setInAnimation(this, R.anim.auth_anim_push_in_from_left)
        binding.viewFlipper.setOutAnimation(this, R.anim.auth_anim_push_out_to_right)
        binding.viewFlipper.showPrevious()
        binding.tvContactService.text = ""
    }

    /**
     * Back works on two levels: from the code page it returns to the number page, and from the
     * number page it closes the screen.
     */
    override fun onBackPressed() {
        if (inSmsStep) {
            showPhoneStep()
            countDownViewModel.cancel()
            return
        }
        KeyboardUtils.hideSoftInput(this)
        finish()
    }

    /**
     * Both branches finish, so this screen never stays on the back stack after a login.
     */
    private fun navigateToPostCardOrFinish() {
        if (postCardPath.isNotEmpty()) {
            RouterProvider.getInstance()
                .build(postCardPath)
                .with(postCardBundle)
                .navigation()
            finish()
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                val phone = binding.etPhone.getText().toString().trim()
                if (phone.isEmpty()) {
                    showToast(R.string.please_input_phone_number)
                } else {
                    viewModel.sendSmsCode(phone)
                }
            }

            // No empty check here, because this button sits on the code page, which is only
            // reached after a send request.
            R.id.tv_resend_code -> {
                val phone = binding.etPhone.getText().toString().trim()
                viewModel.sendSmsCode(phone)
            }

            R.id.rel_delete -> {
                // Clearing the field runs afterTextChanged, which hides this delete button and
                // restyles the send button.
                binding.etPhone.setText("")
            }
        }
    }

    override fun getViewBinding(): ActivityLoginPhoneQuickBinding =
        ActivityLoginPhoneQuickBinding.inflate(layoutInflater)

}
