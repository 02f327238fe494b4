/*
 * Screen where the user confirms identity with a name and an ID code before reaching
 * ReceivePaymentModifyActivity. The name hint shows the cached real name with all but its last
 * four characters masked. Two text watchers enable the submit button only while both fields have
 * text. On submit, validateInput checks the fields and marks a failing field with a red stroke.
 * The view model then verifies the name, the code and a region-dependent code type, and a true
 * result from its LiveData opens the next screen and closes this one.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityVerifyIdentityBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import shape.ShapeDrawableUtils
import router.RouterProvider

@Route(path = "/user/user_verify_identity")
class VerifyIdentityActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityVerifyIdentityBinding>() {

    // Lazy 命名：缓存的用户名
    private val userNameLazy: Lazy<String> = lazy {
        // Read once, on first access to userName, which happens in initEvent.
        userCache.string("user_real_name")
    }

    private val userName: String get() = userNameLazy.value

    companion object {
        /**
         * 打开验证身份页面（路由跳转）
         */
        fun navigate(context: Context) {
            RouterProvider.getInstance().build("/user/user_verify_identity").navigation(context)
        }

        @JvmStatic
        fun open(context: Context) {
            navigate(context)
        }
    }

    override fun overrideStatusBar(
        isImmersed: Boolean,
        isDarkIcon: Boolean,
        statusBarColor: Int
    ) {
        // Ignores the arguments it receives and always uses a non-immersed bar with dark icons on
        // the gray level-5 color.
        super.overrideStatusBar(
            false,
            true,
            getColorRes(
                R.color.color_df_gray_level5
            )
        )
    }

    override fun getViewBinding(): UserActivityVerifyIdentityBinding {
        return UserActivityVerifyIdentityBinding.inflate(layoutInflater)
    }

    /**
     * Name获取焦点时的处理
     */
    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Restores the plain rounded background, which removes the red error stroke that
            // validateInput may have set; losing focus leaves the background unchanged.
            binding.nameInput.background = ShapeDrawableUtils.createRoundDrawable(
                this, R.dimen.dp12, R.color.color_fafafa
            )
        }
    }

    /**
     * Code获取焦点时的处理
     */
    private fun onCodeFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.identifyCodeInput.background = ShapeDrawableUtils.createRoundDrawable(
                this, R.dimen.dp12, R.color.color_fafafa
            )
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        binding.submitButton.clickWithTrigger {
            if (validateInput()) {
                val name = binding.nameInput.text.toString()
                val code = binding.identifyCodeInput.text.toString()
                // The Philippines flow sends the code as a "danaId"; every other region sends it
                // as a "userCardNumber".
                val codeType =
                    if (RegionInputValidator.isPhilippines(this@VerifyIdentityActivity)) "danaId" else "userCardNumber"
                viewModel.verifyUserInfo(name, codeType, code)
            }
        }
        //设置默认名字
        val sb = StringBuilder()
        // For a name of length 4 or more, only the last four characters are kept. "Maria Santos"
        // gives "****ntos" followed by the bracketed prompt, "Li" stays "Li", and an empty name
        // leaves only the prompt.
        if (userName.isNotEmpty()) {
            if (userName.length < 4) {
                sb.append(userName)
            } else {
                val end = userName.substring(userName.length - 4)
                sb.append("****").append(end)
            }
        }
        sb.append("(").append(resources.getString(R.string.str_input_complete_name)).append(")")
        //设置提示文字
        binding.nameInput.hint = sb.toString()
        binding.nameInput.setOnFocusChangeListener(::onNameFocusChanged)
        binding.identifyCodeInput.setOnFocusChangeListener(::onCodeFocusChanged)
        //上一步下一步显示颜色不同
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // These watchers check raw text, so a field holding only spaces enables the
                // button; validateInput trims and rejects that case on submit.
                if (!s.isNullOrEmpty() && binding.identifyCodeInput.text.toString().isNotEmpty()) {
                    updateSubmitButton(true)
                } else {
                    updateSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.identifyCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && binding.nameInput.text.toString().isNotEmpty()) {
                    updateSubmitButton(true)
                } else {
                    updateSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initView() {
        super.initView()
        if (RegionInputValidator.isPhilippines(applicationContext)) {
            // Caps typing at 11 characters for the code, the exact length validateInput requires
            // there; other regions get no length filter here.
            binding.nameInput.filters = arrayOf(InputFilter.LengthFilter(100))
            binding.identifyCodeInput.filters = arrayOf(InputFilter.LengthFilter(11))
        }
        // Only a true result navigates; a false result leaves the screen unchanged here.
        viewModel.getVerifyResultLive().observe(this) { success ->
            if (success) {
                goToReceivePaymentModify()
            }
        }
    }

    /**
     * 验证输入
     */
    private fun validateInput(): Boolean {
        val name = binding.nameInput.text.toString().trim()
        if (name.isEmpty()) {
            showToast(R.string.sth_left_need_to_fill)
            setViewBackground(
                binding.nameInput,
                ShapeDrawableUtils.strokeBackground(
                    this,
                    R.dimen.dp12,
                    R.color.color_ffecec,
                    R.color.color_ff8080,
                    R.dimen.dp1
                )
            )
            return false
        }

        val code = binding.identifyCodeInput.text.toString().trim()
        if (code.isEmpty()) {
            showToast(R.string.sth_left_need_to_fill)
            setViewBackground(
                binding.identifyCodeInput,
                ShapeDrawableUtils.strokeBackground(
                    this,
                    R.dimen.dp12,
                    R.color.color_ffecec,
                    R.color.color_ff8080,
                    R.dimen.dp1
                )
            )
            return false
        }

        // In the Philippines the code must be exactly 11 characters and begin with "09":
        // "09171234567" passes, while "9171234567" fails on length. Elsewhere any code of at least
        // 4 characters passes.
        val isWrong = if (RegionInputValidator.isPhilippines(this)) {
            code.length != 11 || !code.startsWith("09")
        } else {
            code.length < 4
        }
        if (isWrong) {
            showToast(R.string.sth_wrong_you_filled)
            setViewBackground(
                binding.identifyCodeInput,
                ShapeDrawableUtils.strokeBackground(
                    this,
                    R.dimen.dp12,
                    R.color.color_ffecec,
                    R.color.color_ff8080,
                    R.dimen.dp1
                )
            )
            return false
        }

        return true
    }

    /**
     * 跳转到收款修改页面
     */
    private fun goToReceivePaymentModify() {
        ReceivePaymentModifyActivity.open(this)
        // Finishing after starting the next screen removes this one from the back stack, so Back
        // does not return to the verification form.
        finish()
    }

    private fun setViewBackground(view: View, drawable: android.graphics.drawable.Drawable) {
        view.background = drawable
    }

    /**
     * 更新下一步
     */
    private fun updateSubmitButton(enabled: Boolean) {
        // Sets the background and the enabled state together, so the button never looks enabled
        // while it ignores clicks.
        binding.submitButton.background = if (enabled) {
            ShapeDrawableUtils.enabledShape(baseContext)
        } else {
            ShapeDrawableUtils.disabledShape(baseContext)
        }
        binding.submitButton.isEnabled = enabled
    }
}
