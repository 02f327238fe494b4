/*
 * Screen for binding a phone number with an SMS verification code. Text watchers on the phone and
 * code fields enable or disable the get-code link and the bind button. Clicks validate the trimmed
 * input and then call BindPhoneVM. When the view model emits smsSent, the get-code link starts a
 * countdown driven by CountDownViewModel. When it emits bindResult, the screen broadcasts
 * "user_bind_phone", returns RESULT_OK and closes.
 */
package com.quamedex.modulelogin.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginAuthBindPhoneBinding
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/login/bind_phone")
class AuthBindPhoneActivity :
    BaseAppCompatActivity<BindPhoneVM, ActivityLoginAuthBindPhoneBinding>(),
    View.OnClickListener {

    /**
     * Obtained through ViewModelProvider on this activity, so the same instance is returned while
     * the activity's ViewModelStore lives. Being lazy, it is only created when the first SMS-sent
     * event arrives.
     */
    private val countDownVm: CountDownViewModel by lazy {
        ViewModelProvider(this).get(CountDownViewModel::class.java)
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this@AuthBindPhoneActivity)
                onBackPressed()
            }
        })
        binding.tvGetCode.setOnClickListener(this)
        binding.btnBind.setOnClickListener(this)
        // 监听手机号输入/验证码输入
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The get-code link is enabled and shown in pink whenever the phone field has any
                // text, and greyed out when the field is empty.
                val hasContent: Boolean = editable != null && editable.isNotEmpty()
                binding.tvGetCode.isEnabled = hasContent
                if (hasContent){
                    binding.tvGetCode.setTextColor(getColorRes(R.color.color_fe3f6d))
                }else{
                    binding.tvGetCode.setTextColor(getColorRes(R.color.color_df_gray_level5))
                }
                // The bind button depends on both fields, so each watcher recomputes its state.
                updateButtonState()
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        viewModel.smsSent.observe(this) {
            JJEventAnalytics.EventLabel.EL_REQUEST_SMS_SUCCESS.clickAnalytics(JJEventAnalytics.EventCategory.EC_BIND_PHONE)
            // The tick callback divides millisUntilFinished by 1000 for the label. For example,
            // 59400 ms remaining shows as "59".
            countDownVm.startCountDown(60L, 1000L, object : CountDownListener {
                override fun finish() {
                    // When the countdown ends, the link is restored as an enabled, pink "resend"
                    // action.
                    binding.tvGetCode.setText(R.string.resend_sms)
                    binding.tvGetCode.isEnabled = true
                    binding.tvGetCode.setTextColor(getColorRes(R.color.color_fe3f6d))
                }

                override fun tick(millisUntilFinished: Long) {
                    binding.tvGetCode.setText(
                        getString(
                            R.string.resend_sms_seconds_countdown,
                            (millisUntilFinished / 1000).toString()
                        )
                    )
                    // During the countdown the link is disabled and grey, so no new code can be
                    // requested.
                    binding.tvGetCode.isEnabled = false
                    binding.tvGetCode.setTextColor(getColorRes(R.color.color_c0c1c9))
                }
            })
        }
        viewModel.bindResult.observe(this) {
            // Notifies other listeners that a phone was bound. It then shows the server's message
            // and hands RESULT_OK back to the activity that started this one.
            LiveEventBus.get<Any>("user_bind_phone").post(true)
            showNonEmptyToast(it)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 根据输入内容更新绑定按钮状态
     */
    private fun updateButtonState() {
        // Both fields are checked untrimmed here, so a field holding only spaces still enables the
        // button. onClick catches that case by trimming before it validates.
        val hasPhone = binding.etPhone.text.isNotEmpty()
        val hasCode = binding.etCode.text.isNotEmpty()
        binding.btnBind.isEnabled = hasPhone && hasCode
        if (binding.btnBind.isEnabled) {
            // Full opacity when enabled, 0.6 when disabled, as a visual cue.
            binding.btnBind.setAlpha(1f)
        } else {
            binding.btnBind.setAlpha(0.6f)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the phone is needed to request a code. Input of "  " trims to empty and shows a
            // toast instead of sending a request.
            R.id.tv_get_code -> {
                val phone: String = binding.etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    showToast(R.string.pls_enter_your_phone_number)
                    return
                }
                viewModel.sendSMSCode(phone)
            }
            // The phone is checked before the code, so only the first missing value gets a toast.
            R.id.btn_bind -> {
                val phone: String = binding.etPhone.text.toString().trim()
                val code: String = binding.etCode.text.toString().trim()
                if (phone.isEmpty()) {
                    showToast(R.string.pls_enter_your_phone_number)
                    return
                }
                if (code.isEmpty()) {
                    showToast(R.string.str_please_input_verification_code)
                    return
                }
                // Hides the keyboard before the request so the loading UI is not covered.
                KeyboardUtils.hideSoftInput(this)
                viewModel.bindPhone(phone, code)
            }
        }
    }

    override fun getViewBinding(): ActivityLoginAuthBindPhoneBinding {
        return ActivityLoginAuthBindPhoneBinding.inflate(layoutInflater)
    }
}
