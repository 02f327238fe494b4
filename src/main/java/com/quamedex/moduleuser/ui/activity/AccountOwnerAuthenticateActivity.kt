/*
 * Collects a name, phone number, a second code and an email for account-owner verification, checks
 * them on the device, asks for confirmation in a dialog, then passes them to UserShareVM with a
 * region name. For account types below 2 with a stored user id, initView requests a publish-status
 * check and bankListLive keeps its result. When authDetailLive emits an empty value, that result
 * decides between a blocked-publishing dialog and the publish page, while types 2 and up open a
 * deposit page chosen by region. Any non-empty value is shown as a toast instead.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.trimWhitespace
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticateBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.noober.background.drawable.DrawableCreator
import router.RouterProvider

/**
 * This path must match the string built in openOwnerAuthenticate.
 */
@Route(path = "/user/owner_authenticate")
class AccountOwnerAuthenticateActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityAccountOwnerAuthenticateBinding>(),
    View.OnFocusChangeListener {
    /**
     * Stays null until bankListLive emits, and it is never filled when initView skips the check.
     * While it is null, an empty authDetailLive value for types below 2 only finishes the
     * activity.
     */
    private var publishCheck: CheckGamePublishBean? = null
    /**
     * The keys "fromPage" and "accountType" must match the withInt keys in openOwnerAuthenticate.
     */
    private val fromPageArg = argInt("fromPage")
    private val fromPage get() = fromPageArg.value
    private val accountTypeArg = argInt("accountType")
    private val accountType get() = accountTypeArg.value

    companion object {
        /**
         * 跳转号主认证页面
         * */
        fun openOwnerAuthenticate(
            accountType: Int,
            fromPageId: Int,
        ) {
            RouterProvider.getInstance().build("/user/owner_authenticate")
                .withInt("accountType", accountType)
                .withInt("fromPage", fromPageId).navigation()
        }

        /**
         * JvmStatic exposes this as a static method for Java callers, and it just delegates to
         * openOwnerAuthenticate.
         */
        @JvmStatic
        fun openAccountAuthPage(accountType: Int, fromPageId: Int) {
            openOwnerAuthenticate(accountType, fromPageId)
        }
    }

    /**
     * Dropping focus here means a field focused again later triggers onFocusChange, which restores
     * its normal background.
     */
    private fun clearInputFocus() {
        binding.nameInput.clearFocus()
        binding.phoneNumberInput.clearFocus()
        binding.zaloNumberInput.clearFocus()
        binding.emailInput.clearFocus()
    }

    override fun overrideStatusBar(
        isUserFontColorDark: Boolean,
        isFindLayoutSysDecorView: Boolean,
        intColor: Int,
    ) {
        // The passed arguments are ignored, so every call uses a light status bar with the gray
        // level 5 color.
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun getViewBinding(): UserActivityAccountOwnerAuthenticateBinding {
        return UserActivityAccountOwnerAuthenticateBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
        // A reported height of 0 means the soft keyboard has closed.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            // 软键盘收起时清除输入框焦点
            if (height == 0) {
                clearInputFocus()
            }
        }
        observeViewModel()
        binding.nameInput.onFocusChangeListener = this
        binding.phoneNumberInput.onFocusChangeListener = this
        binding.zaloNumberInput.onFocusChangeListener = this
        binding.emailInput.onFocusChangeListener = this

        // The checks run in order (name, phone, code), and the first failure marks only that field
        // and stops. The dialog opens only when all three pass.
        binding.confirm.clickWithTrigger {
            clearInputFocus()
            // Leading and trailing spaces are trimmed, so an input of only spaces counts as empty.
            val userName = binding.nameInput.text.toString().trimWhitespace()
            if (TextUtils.isEmpty(userName)) {
                showToast(R.string.sth_left_need_to_fill)
                setInputErrorState(binding.nameInput, 1)
                return@clickWithTrigger
            }
            // A doubled inner space is rejected, so "An  Nguyen" fails while "An Nguyen" passes.
            if (userName.contains("  ")) {
                showToast(R.string.sth_wrong_you_filled)
                setInputErrorState(binding.nameInput, 1)
                return@clickWithTrigger
            }

            val phone = binding.phoneNumberInput.text.toString()
            // The only feedback shown here is the error background, with no toast.
            if (!RegionInputValidator.validatePhone(applicationContext,
                    phone)
            ) {
                setInputErrorState(binding.phoneNumberInput, 1)
                return@clickWithTrigger
            }

            val code = binding.zaloNumberInput.text.toString()
            if (!RegionInputValidator.validateCode(applicationContext, code)) {
                setInputErrorState(binding.zaloNumberInput, 1)
                return@clickWithTrigger
            }
            showAuthenticateConfirmDialog(userName, phone, code)
        }
    }

    /***
     * @param name    姓名
     * @param phone    手机号
     * @param zalo     zalo
     */
    private fun showAuthenticateConfirmDialog(
        name: String,
        phone: String,
        zalo: String,
    ) {
        // The email is read when the dialog is built and is not checked before it is sent.
        val email = binding.emailInput.text.toString()
        // The lambda runs only after the user confirms. Any region that is neither Indonesia nor
        // Thailand is sent as "Vietnam".
        AuthenticateConfirmDialog(1) {
            when {
                RegionInputValidator.isIndonesia(applicationContext) -> {
                    viewModel.doAuthentication(name, phone, zalo, email, "Indonesia")
                }
                RegionInputValidator.isThailand(applicationContext) -> {
                    viewModel.doAuthentication(name, phone, zalo, email, "Thailand")
                }
                else -> {
                    viewModel.doAuthentication(name, phone, zalo, email, "Vietnam")
                }
            }
        }.show(supportFragmentManager)
    }

    override fun initView() {
        // Caps the name input at 30 characters.
        AppMetaUtils.applyInputFilters(binding.nameInput, 30)
        // 已登录且需要发布时才检查当前号主是否能发布
        if (userCache.string("user_id").length > 0
            && accountType < 2
        ) {
            // Its result arrives through bankListLive, which the observer registered in initEvent
            // stores in publishCheck.
            viewModel.checkGamePublishStatus()
        }
    }

    private fun observeViewModel() {
        viewModel.bankListLive.observe(this) {
            publishCheck = it
        }

        viewModel.authDetailLive.observe(this) {
            // An empty value is treated as success, and any other text is shown as the error
            // message.
            if (TextUtils.isEmpty(it)) {
                if (accountType < 2) {
                    val check = publishCheck
                    if (check != null) {
                        // Comparing with true makes a null flag count as allowed. The tip falls
                        // back to a string resource when it is null.
                        if (check.allGameNotAllowPublish == true) {
                            val title = check.allGameNotAllowPublishTip
                                ?: getString(R.string.publish_account_tips_3)
                            PublishStateTipDialog.newInstance(title).show(supportFragmentManager)
                            return@observe
                        }
                        // A null publishTip is passed as an empty string.
                        PublishAccountActivity2.openPublishOrEditAccountPage(
                            accountType,
                            fromPage = fromPage,
                            tip = check.publishTip ?: ""
                        )
                    }
                } else {
                    // Vietnam and Malaysia use the same deposit page, and every other region,
                    // Thailand included, opens the Indonesia page.
                    if (RegionInputValidator.isVietnam(this) || RegionInputValidator.isMalaysia(this)
                    ) {
                        RouterProvider.getInstance().build("/user/deposit_request_path").navigation()
                    } else {
                        RouterProvider.getInstance().build("/user/deposit_indonesia_request_path").navigation()
                    }
                }
                // Runs after every success branch except the blocked-publishing dialog, which
                // returns early so the page stays open.
                finish()
            } else {
                showNonEmptyToast(it)
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only the listed ids reset their background when they gain focus. The email input is
        // registered as a listener but is not among them.
        when (v?.id) {
            R.id.nameInput,
            R.id.identifyCodeInput,
            R.id.bankCodeInput,
            R.id.phoneNumberInput,
            R.id.zaloNumberInput,
            -> {
                // 获得焦点时恢复正常背景
                if (hasFocus) {
                    setInputErrorState(v as EditText, 0)
                }
            }
        }
    }

    /**
     * Type 0 sets the normal drawable and any other value sets the error drawable. In both cases
     * the drawable is set only as the unfocused state.
     */
    private fun setInputErrorState(
        et: EditText,
        type: Int,
    ) {
        if (type == 0) {
            et.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(this@AccountOwnerAuthenticateActivity,
                    R.drawable.user_authentication_normal))
                .build()
        } else {
            et.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(ContextCompat.getDrawable(this@AccountOwnerAuthenticateActivity,
                    R.drawable.user_authentication_err_tips))
                .build()
        }
    }
}
