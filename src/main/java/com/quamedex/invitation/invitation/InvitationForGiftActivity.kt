/*
 * Runs the invite-for-reward screen. initView loads the invite images, observes the view model's
 * config and profit data, then requests both: config fills the rule text and is kept for the rule
 * page, while profit fills the earnings fields. A scroll listener moves the title bar through
 * three styles based on how far the content has moved. The share actions first check for a stored
 * user token and go to login without one. Otherwise they build a Firebase dynamic link, attach it
 * to the landing URL, copy that to the clipboard, start a reporting service and show a toast.
 */
package com.quamedex.invitation.invitation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.InvitationProfitBean
import com.quamedex.invitation.R
import com.quamedex.invitation.databinding.ActivityInvitationGiftBinding
import com.quamedex.invitation.service.ReportCopyLinkService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.ktx.Firebase
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.LogUtil
import java.net.URLEncoder
import router.RouterProvider
import kotlin.math.abs

/**
 * 邀请有礼页面
 */
@Route(path = "/invitation/invitationForGift", extras = 2)
class InvitationForGiftActivity : BaseAppCompatActivity<InvitationVM, ActivityInvitationGiftBinding>() {

    /**
     * Set only when configData emits a non-null value. Until then the rule page opens without
     * extras.
     */
    private var invitationConfig: InvitationConfigBean? = null

    override fun overrideStatusBar(
        isTransparent: Boolean,
        isDark: Boolean,
        statusBarColor: Int
    ) {
        // The padding is posted so the title bar content sits below the status bar, which is made
        // transparent on the next line whatever isTransparent was passed in.
        postStatusBarPadding()
        super.overrideStatusBar(true, isDark, statusBarColor)
        // The screen starts in state 1, a transparent bar over the header image.
        applyTitleBarStyle(1, Color.TRANSPARENT)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {

            }

            override fun onRightClick(view: View) {
                showEditConfirmDialog(this@InvitationForGiftActivity)
            }
        })
        // Fade the title bar from transparent to white as the content scrolls under it
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            val location = IntArray(2)
            // The absolute on-screen y of the content container serves as the scroll distance and
            // is compared against the two pixel thresholds below.
            binding.contentContainer.getLocationOnScreen(location)
            val abs = abs(location[1])
            // While the content has moved less than one title-bar height, the bar stays fully
            // transparent.
            if (abs < titleBarHeight) {
                applyTitleBarStyle(1,Color.TRANSPARENT)
            } else if (abs < dp110Px && titleBarHeight <= abs) {
                // Blend factor for the middle band. For example, with dp110Px = 330 and abs = 165,
                // alpha = 165/330 = 0.5. If titleBarHeight is not below dp110Px, this band is
                // never entered.
                val alpha = (abs * 1.0f / dp110Px).toFloat()
                // State 2 only blends the background and switches to the white arrow and title. It
                // leaves the status bar mode unchanged.
                val state = 2
                applyTitleBarStyle(state,
                    argbEvaluator.evaluate(alpha, Color.TRANSPARENT, Color.WHITE) as Int
                )
            } else if (abs >= dp110Px) {
                // Past dp110Px the bar is solid white with a dark arrow and title, and the status
                // bar switches to light mode so its icons turn dark.
                applyTitleBarStyle(3,Color.WHITE)
            }
        })
        // The rule page gets extras only when config has loaded and contains an
        // activity_time_range item. The two amounts then come from config or fall back to 100 and
        // 5000.
        binding.ivInvitationRule.clickWithTrigger {
            val intent = Intent(this, ActivitiesRuleActivity::class.java)
            val config = invitationConfig
            if (config != null) {
                val activityTimeRange = getActivityTimeRange(config)
                if (activityTimeRange != null) {
                    intent.putExtra(
                        "time",
                        activityTimeRange
                    )
                    intent.putExtra("registerMoney", getRegisterRewardMoney(config))
                    intent.putExtra("orderMoney", getOrderRewardMoney(config))
                }
            }
            startActivity(intent)
        }
        // 分享有礼
        binding.rlClickShareNow.clickWithTrigger {
            // All three share entry points run the same copy-link flow with the same toast text.
            shareCopyLink(R.string.share_copy_link)
        }
        binding.copyBtnContainer.clickWithTrigger {
            shareCopyLink(R.string.share_copy_link)
        }

        binding.rlGetMoreProfit.clickWithTrigger {
            shareCopyLink(R.string.share_copy_link)
        }
        // 查看我的直接邀请好友
        binding.llInvitationRecord.clickWithTrigger {
            // An empty token means no login, so the login route opens instead of the invite record
            // page.
            if (userCache.string("user_token").isEmpty()) {
                RouterProvider.getInstance().build("/login/fb_login").greenChannel()
                    .navigation()
                return@clickWithTrigger
            }
            startActivity(Intent(this, InvitationRecordActivity::class.java))
        }
        LiveEventBus.get("facebookShareSuccess", Boolean::class.java)
            .observe(this) { }
        LiveEventBus.get("copyLinkShareSuccess", Boolean::class.java)
            .observe(this) { }

    }

    /**
     * Worked example: for user id 42 the landing URL becomes
     * "<inviteLandingUrl>?shareUserId=42&openType=2". Firebase then builds a long dynamic link
     * around it from the dynamic_prefix domain. The final URL is the landing URL with "&referrer="
     * plus that link, URL-encoded.
     */
    private fun assembleDynamicLinkUrl(): Uri {

        val baseUrl = Api.inviteLandingUrl() + "?shareUserId=" + userCache.string("user_id") + "&openType=2"
        val realUrl = Uri.parse(baseUrl)
        val firebaseDynamicLinks = Firebase.dynamicLinks

        val dynamicLinkUrl = Uri.parse(
            firebaseDynamicLinks.dynamicLink {
                link = realUrl
                domainUriPrefix =
                    this@InvitationForGiftActivity.getStringRes(R.string.dynamic_prefix)
                androidParameters {

                    // Under Firebase's dynamic link rules, an installed app below this version
                    // code is sent to update before the link opens.
                    minimumVersion = 231
                }
            }.uri.toString()
        )
        // Encoding keeps the "?" and "&" inside the dynamic link from being read as extra
        // parameters of the landing URL. The single-argument encode uses the platform default
        // charset.
        val newUrl =
            realUrl.toString() + "&referrer=${URLEncoder.encode(dynamicLinkUrl.toString())}";
        val finalUrl = Uri.parse(newUrl)
        LogUtil.info("邀请有礼，非Facebook分享Url: ${finalUrl}")
        return finalUrl
    }

    /**
     * Lazy, because resources can only be read once the activity exists. It is first read on the
     * first scroll event.
     */
    private val dp110Px: Int by lazy { getDimenPixelOffset(R.dimen.dp110) }

    private val titleBarHeight: Int by lazy { getDimenPixelOffset(R.dimen.toolbar_height) }

    /**
     * The clipboard text is the help_to_click message, a newline, then the link from
     * assembleDynamicLinkUrl. The report service starts only after the copy, and the toast shows
     * the given message resource.
     */
    private fun shareCopyLink(@StringRes messageRes: Int) {
        if (userCache.string("user_token").isEmpty()) {
            RouterProvider.getInstance().build("/login/fb_login").greenChannel()
                .navigation()
            return
        }
        val shareMessage = getStringRes(R.string.help_to_click)
        val shareLink = assembleDynamicLinkUrl().toString()
        ClipboardHelper.copyText(this, "$shareMessage\n$shareLink")
        startService(Intent(this, ReportCopyLinkService::class.java))

        showToast(messageRes)
    }

    /**
     * Reads the dict item "reg_order_get_money". Returns 5000 when config, the list or that item
     * is missing.
     */
    private fun getOrderRewardMoney(config: InvitationConfigBean?): Int {
        return (config?.dictItemListResponseParam?.list?.find { it.itemCode == "reg_order_get_money" }?.itemValue?.toInt()
            ?: 5000)
    }

    /**
     * Same lookup for "reg_get_money", with 100 as the fallback.
     */
    private fun getRegisterRewardMoney(config: InvitationConfigBean?): Int {
        return (config?.dictItemListResponseParam?.list?.find { it.itemCode == "reg_get_money" }?.itemValue?.toInt()
            ?: 100)
    }

    /**
     * Returns null when the list or the item is absent. Unlike the money getters, it reads
     * dictItemListResponseParam without a null check.
     */
    private fun getActivityTimeRange(it: InvitationConfigBean): String? =
        it.dictItemListResponseParam.list?.find { it.itemCode == "activity_time_range" }?.itemValue

    override fun getViewBinding() = ActivityInvitationGiftBinding.inflate(layoutInflater)

    private fun postStatusBarPadding() {
        // Posted so the status bar height is applied once the view is attached and laid out.
        binding.titleBarContainer.post {
            (binding.titleBarContainer).let { child ->
                // 获取状态栏高度
                val statusBarHeight: Int = getStatusBarHeight()
                child.setPadding(0, statusBarHeight, 0, 0)
            }
        }
    }

    /**
     * Today's profit is shown with the today_profit label in front, and a null value shows as 0.0.
     * The total profit and both invite counts are shown as received.
     */
    private fun bindProfit(it: InvitationProfitBean) {
        binding.tvTodayProfit.setText(SpanUtils()
            .append(getStringRes(R.string.today_profit))
            .append(
                SpanFactory.createSpan(
                    it.inComeMoneyToday ?: 0.0,
                    safeMode = false
                ).create()
            )
            .create())
        binding.tvTotalProfit.setText(
            SpanFactory.createSpan(
                it.inComeMoney,
                safeMode = false
            ).create()
        )
        binding.tvInviteNumbersValue.text = it.shareRegUserNum
        binding.tvInviteOrderNumValue.text = it.shareRegOrderUserNum
    }

    /**
     * Each rule line keeps the layout text up to the first placeholder ("100" or "5000") and
     * replaces everything from there on with the formatted config amount. For example, "Earn 100
     * per signup" becomes "Earn " followed by the amount span, and the trailing words are dropped.
     */
    private fun bindRuleText(config: InvitationConfigBean) {
        val registerRewardMoney = getRegisterRewardMoney(config)
        binding.tvRule2.text = TextUtils.concat(binding.tvRule2.text.subSequence(
            0,
            binding.tvRule2.text.indexOf("100")
        ).toString(),
            SpanFactory.createSpan(
                registerRewardMoney.toDouble(),
                safeMode = false
            ).create())

        val orderRewardMoney = getOrderRewardMoney(config)
        binding.tvRule4.text = TextUtils.concat(binding.tvRule4.text.subSequence(
            0,
            binding.tvRule4.text.indexOf("5000")
        ).toString(),
            SpanFactory.createSpan(
                orderRewardMoney.toDouble(),
                safeMode = false
            ).create())

    }

    /**
     * States: 1 sets only the background and dark status bar icons, 2 adds white arrow and title,
     * 3 adds black arrow and title with light status bar. State 1 does not reset the arrow or
     * title colours.
     */
    private fun applyTitleBarStyle(state: Int, titleBarColor: Int) {

        if (state == 1) {
            binding.titleBarContainer.setBackgroundColor(titleBarColor)
            StatusBarUtils.setStatusBarLightMode(this, false)
        } else if (state == 2) {
            binding.titleBarContainer.setBackgroundColor(titleBarColor)
            binding.titleBar.setLeftIcon(
                drawableOf(R.mipmap.ic_left_white_arrow)
            )
            binding.titleBar.setTitleColor(
                getColorRes(R.color.color_df_white)
            )
        } else if (state == 3) {
            binding.titleBarContainer.setBackgroundColor(titleBarColor)
            binding.titleBar.setLeftIcon(
                drawableOf(R.mipmap.ic_left_black_arrow)
            )
            binding.titleBar.setTitleColor(
                getColorRes(R.color.color_df_text)
            )
            StatusBarUtils.setStatusBarLightMode(this, true)
        }
    }

    /**
     * A shared evaluator blends transparent into white for state 2 on every scroll event.
     */
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    /**
     * Public, as it is called from the title bar's right-click listener. It uses the same token
     * gate as sharing, then opens a bottom sheet that wraps its content with rounded top corners.
     */
    fun showEditConfirmDialog(context: Context) {
        if (userCache.string("user_token").isEmpty()) {
            RouterProvider.getInstance().build("/login/fb_login").greenChannel()
                .navigation()
            return
        }
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.dialog_invitation_share_btn, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
            show()
            // The custom view only exists after show(), so the close button is wired after it. The
            // !! throws if the layout has no ivClose.
            getCustomView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun initView() {
        // The images are applied only when exactly two entries come back: the first is the
        // red-packet background and the second the title background. Otherwise the layout's own
        // images stay.
        val list = QuameDexApplication.getInstance().getInviteImages()
        if (list.size == 2) {
            binding.ivRedPacketBg.setImageResource(list[0])
            binding.ivInvitationTitleBg.setImageResource(list[1])
        }
        // Null config emissions are ignored, so an earlier config stays in use.
        viewModel.configData.observe(this) {
            it ?: return@observe
            invitationConfig = it
            bindRuleText(it)
        }
        viewModel.profitData.observe(this) {
            bindProfit(it)
        }
        // Both requests are fired after the observers are registered, and the browse event is
        // logged on every initView.
        viewModel.getInvitationConfig()
        viewModel.getInvitationProfit()
        EventTracking.eventBrowseInvitation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
}
