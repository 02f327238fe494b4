/*
 * Runs the account-deletion screen, which has two layouts: a normal one for starting a deletion
 * request and a cooling-off one for undoing it. On start, initView reads the cached user info,
 * copies its cancelStatus into logoutState and picks the matching layout. Each tap on tvAction
 * reads logoutState at that moment and calls either logout or cancelLogout on the view model. The
 * observers registered in initEvent then handle the results: a deletion request switches to the
 * cooling-off layout, and an undo closes the screen.
 */
package com.quamedex.moduleuser.ui.logout

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.Api
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityLogoutAccountBinding
import shape.ShapeDrawableUtils
import router.RouterProvider

/**
 * Two fields drive the action button: agreed mirrors the checkbox, and logoutState picks which
 * view-model call a tap makes.
 */
class LogoutAccountActivity :
    BaseAppCompatActivity<LogoutAccountVM, UserActivityLogoutAccountBinding>() {
    /**
     * Starts false, so in state 0 no deletion request is sent until the checkbox has been checked
     * at least once.
     */
    private var agreed = false

    /**
     * Stays -1 when there is no cached user info, and then a tap on tvAction matches neither
     * branch and does nothing.
     */
    private var logoutState = -1//0 未注销 1注销冷静期

    private fun showColdPeriodTip() {
        // The color call sits after the seven-day segment and before the tail, so the tip is built
        // from three strings and the color call is placed with the middle one.
        binding.tvColdPeriodTip.text = SpanUtils()
            .append(getStringRes(R.string.str_logout_cold_period_tip))
            .append(getStringRes(R.string.str_seven_day))
            .setForegroundColor(getColorRes(R.color.color_fe3f6d))
            .append(getStringRes(R.string.str_logout_cold_period_tip_tail))
            .create()
    }

    /**
     * 设置用户协议文本
     */
    private fun setupAgreementText() {
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without this
        // line the notice link would not respond.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The text is the tip, a space, then the notice title; the transparent highlight and the
        // click span come after the notice title segment.
        binding.tvAgreement.text = SpanUtils.with(binding.tvAgreement)
            .append(getStringRes(R.string.str_login_dialog_tip5))
            .append(" ")
            .append(getStringRes(R.string.str_account_logout_you_known).toString())
            .setHighlightColor(Color.TRANSPARENT)
            .setClickSpan(object : ClickableSpan() {
                // Opens the in-app web route, passing the notice title as the page title and the
                // deletion-notice URL from Api.
                override fun onClick(widget: View) {
                    // 这里处理超链接的点击事件，比如打开一个网页
                    RouterProvider.getInstance()
                        .build("/web/system_web")
                        .withString(
                            "title",
                            getStringRes(R.string.str_account_logout_you_known).toString()
                        )
                        .withString("url", Api.accountLogoutNoticeUrl())
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super runs first so the default link paint is applied, and the next two
                    // lines then override its underline and color.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // 去下划线
                    ds.color = getColorRes(R.color.color_fe3f6d)
                }
            })
            .create()
    }

    override fun initEvent() {
        // Only the result observers are registered here; layout and click setup happen in
        // initView.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Null emissions are skipped, so only a non-null result triggers a state change.
        // A deletion request (logoutResult) starts the cooling-off period; its undo (cancelResult) ends it.
        viewModel.logoutResult.observe(this) { it?.let { onCancelSuccess(it) } }
        viewModel.cancelResult.observe(this) { it?.let { onLogoutSuccess(it) } }
    }

    private fun onLogoutSuccess(result: Any) {
        // After the deletion is undone the state is reset and user info refetched before the
        // screen closes.
        logoutState = 0
        // The refresh is requested before finish, and its result is not read on this screen.
        viewModel.getUserInfo()
        finish()
    }

    private fun onCancelSuccess(result: Any) {
        // After the deletion request the screen switches to the cooling-off layout, and the next
        // tap on tvAction calls cancelLogout.
        logoutState = 1
        // State becomes 1 before the layout switch, so a tap right after the switch already takes
        // the cancel path.
        viewModel.getUserInfo()
        setCancelState()
    }

    override fun initView() {
        super.initView()
        // initData runs before the listeners are attached, so logoutState is already set from the
        // cache by the first possible tap.
        initData()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvAction.clickWithTrigger {
            // State 0 with agreed false, or any state other than 0 or 1, makes the tap a no-op.
            when (logoutState) {
                0 -> if (agreed) {
                    logout()
                }
                1 -> cancelLogout()
            }
        }

        binding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreeChecked(buttonView, isChecked)
        }
    }

    /**
     * The button stays enabled in both branches; only the alpha changes, and the agreed flag is
     * what the click handler checks.
     */
    private fun onAgreeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        agreed = isChecked
        if (isChecked) {
            binding.tvAction.alpha = 1.0f
            binding.tvAction.isEnabled = true
        } else {
            binding.tvAction.alpha = 0.5f
            binding.tvAction.isEnabled = true
        }
    }

    private fun initData() {
        // If no cached info exists, neither layout method runs and logoutState stays -1.
        val cachedUserInfo = viewModel.getCachedUserInfo()
        cachedUserInfo?.let { userInfoEntity ->
            logoutState = userInfoEntity.cancelStatus
            // A cancelStatus other than 0 or 1, such as 2, is still copied into logoutState, but
            // no layout is applied and taps are ignored.
            when (userInfoEntity.cancelStatus) {
                0 -> setNormalState(userInfoEntity)
                1 -> setCancelState()
            }
        }
    }

    /**
     * 绑定用户信息到UI元素
     * @param data 用户信息实体
     */
    private fun bindUserInfo(data: UserInfoBean) {
        binding.tvNickname.text = data.nickName
        binding.tvTip.text = getStringRes(R.string.str_tip_logout_you_need_know)

        // isEmpty treats both null and "" as no avatar, and that path goes straight to the default
        // image.
        if (!TextUtils.isEmpty(data.avatar)) {
            Glide.with(this)
                .asDrawable()
                .load(data.avatar)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide place the loaded drawable into the target as
                        // usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Show the default avatar on failure. Returning true keeps the target's own
                        // failure handling from replacing it.
                        binding.ivAvatar.setImageResource(R.drawable.icon_user_default_grey)
                        return true
                    }
                })
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.ivAvatar)
        } else {
            // Same default image as the load-failure path, so an empty avatar and a failed load
            // look the same.
            binding.ivAvatar.setImageResource(R.drawable.icon_user_default_grey)
        }
    }


    /**
     * 取消注销操作
     */
    fun cancelLogout() {
        // The result comes back through cancelResult, which onLogoutSuccess handles.
        viewModel.cancelLogoutAccount()
    }

    /**
     * 执行注销账户操作
     */
    fun logout() {
        // The result comes back through logoutResult, which onCancelSuccess handles.
        viewModel.logoutAccount()
    }

    /**
     * 设置注销冷静期状态的UI
     */
    fun setCancelState() {
        // Hides the identity and agreement views and shows the cooling-off views, so the checkbox
        // cannot change agreed while in state 1.
        binding.ivAvatar.visibility = View.GONE
        binding.tvNickname.visibility = View.GONE
        binding.viewPlaceholder.visibility = View.GONE
        binding.cbAgree.visibility = View.GONE
        binding.tvAgreement.visibility = View.GONE
        binding.viewColdPeriod.visibility = View.VISIBLE
        binding.tvColdPeriodTip.visibility = View.VISIBLE
        binding.tvTip.visibility = View.GONE

        showColdPeriodTip()
        // Full alpha undoes the 0.5 dim set by the normal layout or by unchecking the box, because
        // state 1 ignores agreed.
        binding.tvAction.alpha = 1.0f
        binding.tvAction.isEnabled = true
        binding.tvAction.text = getStringRes(R.string.str_cancel_logout)
        binding.tvAction.setTextColor(getColorRes(R.color.color_FE4760))
        // An outlined button here, compared with the filled one in the normal layout, marks the
        // undo action.
        binding.tvAction.background =
            ShapeDrawableUtils.strokeBackground(
                this,
                R.dimen.dp8,
                R.color.color_df_transparent,
                R.color.color_FE4760,
                R.dimen.dp1
            )
    }

    /**
     * 设置正常状态的UI
     * @param userInfoEntity 用户信息实体
     */
    fun setNormalState(userInfoEntity: UserInfoBean) {
        //正常
        binding.ivAvatar.visibility = View.VISIBLE
        binding.tvNickname.visibility = View.VISIBLE
        binding.viewPlaceholder.visibility = View.GONE
        binding.cbAgree.visibility = View.VISIBLE
        binding.tvAgreement.visibility = View.VISIBLE
        binding.viewColdPeriod.visibility = View.GONE
        binding.tvColdPeriodTip.visibility = View.GONE
        binding.tvColdPeriodTip.visibility = View.GONE
        binding.tvTip.visibility = View.VISIBLE

        // Avatar, nickname and agreement text are bound only in this layout; the cooling-off
        // layout hides them.
        bindUserInfo(userInfoEntity)
        setupAgreementText()
        binding.tvAction.text = getStringRes(R.string.str_real_logout)
        binding.tvAction.setTextColor(getColorRes(R.color.color_df_white))
        // Starts dimmed to match agreed being false until the checkbox fires its listener.
        binding.tvAction.alpha = 0.5f
        binding.tvAction.isEnabled = true
        binding.tvAction.background =
            ShapeDrawableUtils.createRoundDrawable(
                this,
                R.dimen.dp8,
                R.color.color_FE4760
            )
    }

    override fun overrideStatusBar(darkIcons: Boolean, translucent: Boolean, color: Int) {
        // Forces dark icons and translucency whatever the caller passes; only the color argument
        // is passed through.
        super.overrideStatusBar(true, true, color)
    }

    override fun getViewBinding() = UserActivityLogoutAccountBinding.inflate(layoutInflater)
}
