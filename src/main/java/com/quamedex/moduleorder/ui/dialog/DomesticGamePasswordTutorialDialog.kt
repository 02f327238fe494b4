/*
 * Shows a bottom sheet that gives the user a game account and password, with buttons to copy each,
 * download the game, launch it and reach customer service. Arguments are read lazily by key, the
 * account and password are written into their text views in onStart, and initData wires every
 * click. Launching is split in two: the start button logs an analytics click and asks
 * OrderSuccessVM, and the launchGamePackage observer opens the game with the package it receives.
 * The start button takes its enabled look only after a copy succeeds.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getScreenHeight
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DomesticGamePaswrodTurotialBinding
import com.quamedex.moduleorder.ui.OrderSuccessVM
import shape.ShapeDrawableUtils
import router.UserRouterFacade

class DomesticGamePasswordTutorialDialog :
    QuameDexAppDialogFragment<DomesticGamePaswrodTurotialBinding>() {
    /**
     * Each value is read from the fragment's arguments under the key shown, so the caller must put
     * these exact keys in the Bundle.
     */
    private val accountArg by argString("account")
    private val downloadUrl by argString("downloadUrl")
    private val passwordArg by argString("password")
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")
    /**
     * Created on first use from this fragment's own viewModelStore with NewInstanceFactory, so it
     * is scoped to this dialog, and bindOwner runs once at that moment.
     */
    private val viewModel: OrderSuccessVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )[OrderSuccessVM::class.java]
            .also { it.bindOwner(this) }
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DomesticGamePaswrodTurotialBinding {
        return DomesticGamePaswrodTurotialBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the sheet do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        // Set on every start, so the fields show the arguments again whenever the dialog comes
        // back to the foreground.
        binding.tutorialAccountText.text = accountArg
        binding.tutorialPasswordText.text = passwordArg
    }

    override fun initData() {
        // The cast requires contentLayout to sit in a FrameLayout; the height is four fifths of
        // the screen, e.g. 2000 px gives 1600, multiplied before the integer division.
        binding.contentLayout.layoutParams = (binding.contentLayout.layoutParams
                as FrameLayout.LayoutParams).apply {
            height = getScreenHeight() * 4 / 5
        }
        binding.closeButton.clickWithTrigger {
            dismiss()
        }
        binding.downloadGameButton.clickWithTrigger {
            // An empty or missing URL shows a toast instead of building a view intent.
            if (TextUtils.isEmpty(downloadUrl)) {
                showNonEmptyToast("download url is empty")
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                // The new-task flag lets the view intent open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        binding.copyZhButton.setOnClickListener { view ->
            //复制账号
            if (ClipboardHelper.copyText(dialogContext, accountArg)) {
                showNonEmptyToast(dialogContext.getStringRes(R.string.str_copy_success))
                // Copying either the account or the password turns on the start button; a failed
                // copy shows no toast and leaves the button as it was.
                enableLaunchButton(true)
            }
        }

        binding.copyMmButton.setOnClickListener {
            //复制密码
            if (ClipboardHelper.copyText(dialogContext, passwordArg)) {
                showNonEmptyToast(dialogContext.getStringRes(R.string.str_copy_success))
                enableLaunchButton(true)
            }
        }
        // The game is launched here, not in the click handler: each value the view model posts
        // opens its game package, tagged with gameName.
        viewModel.launchGamePackage.observe(this) { gp ->
            GameLauncher.launchGame(
                dialogContext, gp.gamePackage,
                mapOf("game_name" to gameName)
            )
        }
        binding.startGameButton.setOnClickListener {
            // The analytics click is logged before the view-model request, so it is recorded even
            // if no package is posted afterwards.
            JJEventAnalytics.EventLabel.EL_CLICK_LAUNCH_GAME.clickAnalytics(JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL,
                mapOf("gid" to gameId)
            )
            viewModel.startLaunchGameForClearTextPassword(gameId)
        }
        //客服中心部分可点击并高亮
        val faqText = getText(R.string.chinese_game_customer_center)
        val spannableString = SpannableString(faqText)
        val awardTimeSpan: CustomerServiceSpan = CustomerServiceSpan()
        // The clickable, highlighted range depends on the text length: text over 50 characters
        // uses 41 to 59, shorter text uses 12 to 20. Both spans share one range, so colour and
        // click line up. setSpan needs both ends within the text length.
        if (spannableString.toString().length > 50) {
            spannableString.setSpan(awardTimeSpan, 41, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val foregroundColorSpan =
                ForegroundColorSpan(dialogContext.getColor(R.color.color_df_theme_primary))
            spannableString.setSpan(
                foregroundColorSpan,
                41,
                59,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(awardTimeSpan, 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val foregroundColorSpan =
                ForegroundColorSpan(dialogContext.getColor(R.color.color_df_theme_primary))
            spannableString.setSpan(
                foregroundColorSpan,
                12,
                20,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.customerCenterText.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the ClickableSpan is drawn, but taps on it never reach
        // onClick.
        binding.customerCenterText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Tapping the span opens client service through the router; if getService returns null, the
     * tap does nothing. updateDrawState keeps ClickableSpan's default drawing.
     */
    class CustomerServiceSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            UserRouterFacade.getService()?.toClientService()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
        }
    }

    /**
     * Gives the start button its enabled state, white text and the enabled shape background from
     * ShapeDrawableUtils.
     */
    private fun enableLaunchButton(e: Boolean) {
        binding.startGameButton.isEnabled = true
        binding.startGameButton.setTextColor(
            dialogContext.getColorRes(
                R.color.color_df_white
            )
        )
        binding.startGameButton.background = ShapeDrawableUtils.enabledShape(dialogContext)
    }
}
