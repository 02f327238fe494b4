/*
 * Shows a full-width login sheet at the bottom of the screen that offers phone, Facebook, Google
 * and TikTok sign-in, and passes each provider's token or code to LoginVM. initEvent sets the
 * click listeners and registers the three provider callbacks. Each success path calls a viewModel
 * login method with source and fromType. The loginResult LiveData then decides the outcome: true
 * posts handleFromAfterLoginSuccess, clears the Facebook session and forwards to the stored
 * postcard route, while false just closes the sheet. Facebook replies come back through
 * onActivityResult, and the TikTok authorization code arrives as an event-bus message.
 */
package com.quamedex.modulelogin.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.EventCodeEnum
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.GoogleLoginManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import logging.LogUtil
import router.RouterProvider
import tiktokapi.TikTokOpenApi
import tiktokauth.TikTokAuthRequest
import tiktokfactory.TikTokApiFactory
import router.UserRouterFacade

@Route(path = "/login/fb_login")
class LoginActivity : BaseAppCompatActivity<LoginVM, ActivityLoginBinding>(), View.OnClickListener {

    /**
     * Route arguments that are forwarded unchanged to the phone-login page. An empty postCardPath
     * means navigateAfterLogin simply closes the sheet instead of routing onward.
     */
    private val postCardPath: String by argString("param_postCardPath")
    private val postCardBundle: Bundle by argBundle("param_postCardBundle")
    private val fromType: Int by argInt("from")
    private val source: String by argString("source")
    /**
     * The same CallbackManager instance must go to registerCallback and to onActivityResult, or
     * Facebook results never reach the callback. The lazy wrapper creates it on the first of those
     * two uses.
     */
    private val facebookCallbackManager = lazy { CallbackManager.Factory.create() }
    /**
     * Assigned in initEvent during the same main-thread pass that installs the click listeners, so
     * it is set before any googleLogin click can reach onClick.
     */
    private lateinit var mGoogleLoginActivityResult: ActivityResultLauncher<Intent>

    override fun isSwipeBackEnabled(): Boolean = false

    override fun shouldSetupStatusBar(): Boolean = false

    override fun overrideStatusBar(
        transparent: Boolean,
        lightIcons: Boolean,
        statusBarColor: Int,
    ) {
        // Ignores the transparent and lightIcons values it receives and always forces both to
        // true, keeping only the caller's colour.
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Show the page as a full-width sheet anchored at the bottom
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the zero animations replace the default exit transition.
        overridePendingTransition(0, 0)
    }

    override fun initEvent() {
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvPhoneLogin.setOnClickListener(this)
        binding.facebookLogin.setOnClickListener(this)
        binding.googleLogin.setOnClickListener(this)
        binding.tiktokLogin.setOnClickListener(this)
        binding.tvHelp.setOnClickListener(this)

        LoginManager.getInstance().registerCallback(
            facebookCallbackManager.value,
            object : FacebookCallback<LoginResult> {
                // A cancelled Facebook login does nothing, so the sheet stays open for another
                // attempt.
                override fun onCancel() {
                }

                override fun onSuccess(result: LoginResult) {
                    // Only the access token string is sent, together with the source and fromType
                    // route arguments that tag every login call.
                    viewModel.loginWithFacebook(
                        result.accessToken.token,
                        source,
                        fromType
                    )
                }

                override fun onError(error: FacebookException) {
                    // Logs out first so a failed attempt leaves no half-open Facebook session.
                    // Then a message containing "190" anywhere shows a fixed resource string, any
                    // other non-null message is shown as is, and a null message shows nothing.
                    LoginManager.getInstance().logOut()
                    LogUtil.e(error, "启动Facebook失败: ")
                    val msg = error.message
                    if (msg != null) {
                        if (msg.indexOf("190") != -1) {
                            showToast(R.string.open_fb_login_failed)
                        } else {
                            showNonEmptyToast(msg)
                        }
                    }
                }

            }
        )

        // The callback gives a type and a string. For type 1 the string is used as the Google
        // credential. For any other type it is treated as error text, which stays silent when it
        // contains "12501".
        mGoogleLoginActivityResult = GoogleLoginManager.register(this) { type, value ->
            when (type) {
                1 -> {
                    e_2.c("JJEvent_1.1.0", value)
                    viewModel.loginWithGoogle(value, source, fromType)
                }
                else -> {
                    if (!value.contains("12501")) {
                        showNonEmptyToast(value)
                    }
                }
            }
        }

        // The TikTok authorization code arrives as a String event under this key. Passing this
        // activity as the owner ties the subscription to its lifecycle.
        LiveEventBusHelper.observeEvent(
            "login_authorize_tiktok_code",
            String::class.java,
            this
        ) { authorizationCode ->
            viewModel.loginWithTiktok(authorizationCode, source, fromType)
        }

        viewModel.loginResult.observe(this) {
            // On success the event is posted and Facebook is logged out before navigating, because
            // navigateAfterLogin finishes the page. On failure the sheet closes without posting
            // anything.
            if (it) {
                LiveEventBusHelper.postEvent("handleFromAfterLoginSuccess", fromType)
                LoginManager.getInstance().logOut()
                navigateAfterLogin()
            } else {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Fires the page-view conversion and the login event every time initView runs, before any
        // button is pressed.
        viewModel.reportLoginConversion(AppComponent.deviceInfo.deviceCode(), EventCodeEnum.USER_LOGIN_CONVERSION_PAGE)
        viewModel.reportLoginEvent("ug_login_click", source)
        setupAgreementText()
        // Only the button is hidden; the Google result launcher is still registered in initEvent.
        if (!QuameDexApplication.getInstance().isGoogleLoginEnabled()) {
            binding.googleLogin.visibility = View.GONE
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the Facebook manager whatever its request code.
        facebookCallbackManager.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Closing by back or by the close icon posts finish_login_page true, which the success
        // path never does.
        KeyboardUtils.hideSoftInput(this)
        LiveEventBusHelper.postEvent("finish_login_page", true)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_login_close -> {
                LiveEventBusHelper.postEvent("finish_login_page", true)
                finish()
            }
            R.id.tv_phone_login -> {
                // Each sign-in button reports the same submit conversion code, and then an event
                // naming the chosen method.
                viewModel.reportLoginConversion(AppComponent.deviceInfo.deviceCode(), EventCodeEnum.USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN)
                viewModel.reportLoginEvent("ugm_login_confirm_click", source, "phone")
                // Passes on all four route arguments so the phone page can finish the same
                // post-login navigation. This sheet then closes.
                RouterProvider.getInstance().build("/login/phone_login")
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .withString("source", source)
                    .withInt("from", fromType)
                    .greenChannel()
                    .navigation()
                finish()
            }
            R.id.facebookLogin -> {
                viewModel.reportLoginConversion(AppComponent.deviceInfo.deviceCode(), EventCodeEnum.USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN)
                viewModel.reportLoginEvent("ugm_login_confirm_click", source, "facebook")
                // Only exceptions thrown while starting the login are caught here; failures
                // reported later arrive in onError.
                try {
                    LoginManager.getInstance().logInWithReadPermissions(
                        this,
                        listOf("public_profile", "email")
                    )
                } catch (e: Exception) {
                    showToast(R.string.str_login_failure)
                }
            }
            R.id.googleLogin -> {
                viewModel.reportLoginConversion(AppComponent.deviceInfo.deviceCode(), EventCodeEnum.USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN)
                viewModel.reportLoginEvent("ugm_login_confirm_click", source, "google")
                GoogleLoginManager.launch(mGoogleLoginActivityResult)
            }
            R.id.tiktokLogin -> {
                viewModel.reportLoginConversion(AppComponent.deviceInfo.deviceCode(), EventCodeEnum.USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN)
                viewModel.reportLoginEvent("ugm_login_confirm_click", source, "tiktok")
                startTikTokLogin()
            }
            R.id.tv_help -> {
                // If no user service is available the safe call skips the action and the tap does
                // nothing.
                UserRouterFacade.getService()?.toClientService()
            }
        }
    }

    private fun navigateAfterLogin() {
        // Both branches finish the sheet. When a path is set, the target route is opened first
        // with the stored bundle.
        if (postCardPath.isNotEmpty()) {
            RouterProvider.getInstance().build(postCardPath)
                .with(postCardBundle)
                .navigation()
            finish()
        } else {
            finish()
        }
    }

    private fun startTikTokLogin() {
        val tikTokApi: TikTokOpenApi = TikTokApiFactory.create(this)
        // When the app is not installed no request is sent and only a toast is shown.
        if (tikTokApi.isAppInstalled()) {
            val req = TikTokAuthRequest().apply {
                // The authorization response is directed to this named entry activity inside the
                // module.
                targetActivity = "com.quamedex.modulelogin.ui.TikTokEntryActivity"
                scope = "user.info.basic"
                state = "xxx"
            }
            tikTokApi.authorize(req)
        } else {
            showToast(R.string.please_confirm_tiktok_installed)
        }
    }

    private fun setupAgreementText() {
        // LinkMovementMethod is what lets the ClickableSpans respond to taps; without it the text
        // would only be coloured.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Builds tip5, then a clickable "tip2 appname" span for the user agreement, then tip3,
        // then a clickable tip4 span for the privacy policy. Each setClickSpan follows the append
        // it styles.
        val builder = SpanUtils()
            .append(getStringRes(R.string.str_login_dialog_tip5) + " ")
            .append(
                getStringRes(R.string.str_login_dialog_tip2) + " " + getStringRes(
                    R.string.shadow_app_name
                )
            )
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page title puts the app name before tip2 with no space, which is the
                    // reverse of the link text shown in the sheet.
                    RouterProvider.getInstance().build("/web/system_web")
                        .withString(
                            "title",
                            getStringRes(R.string.shadow_app_name) + getStringRes(R.string.str_login_dialog_tip2)
                        )
                        .withString(
                            "url",
                            Api.userAgreementUrl()
                        ).navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false        // 设置去掉下划线
                    ds.color = getColorRes(R.color.color_fe3f6d) // 设置高亮颜色
                }
            })
            .append(" " + getStringRes(R.string.str_login_dialog_tip3) + " ")
            .append(getStringRes(R.string.str_login_dialog_tip4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterProvider.getInstance().build("/web/system_web")
                        .withString(
                            "title",
                            getStringRes(R.string.str_login_dialog_tip4)
                        )
                        .withString(
                            "url",
                            Api.privacyPolicyUrl()
                        ).navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false        // 设置去掉下划线
                    ds.color = getColorRes(R.color.color_fe3f6d) // 设置高亮颜色
                }
            })
            .create()
        binding.tvAgreement.text = builder
    }
}
