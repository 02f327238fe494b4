/*
 * Bottom sheet that shows an order's account and password, lets the user copy either one, and then
 * launches the game. Copying either value enables the start button. Tapping it logs an event and
 * asks OrderSuccessVM to prepare the launch. The package arrives later through launchGamePackage,
 * whose observer starts the game with the game name attached and dismisses the sheet.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getScreenHeight
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogClearTextPasswordTutorialBinding
import com.quamedex.moduleorder.ui.OrderSuccessVM
import shape.ShapeDrawableUtils

class ClearTextPasswordTutorialDialog : QuameDexAppDialogFragment<DialogClearTextPasswordTutorialBinding>() {

    private val account: String by argString("account")
    private val password: String by argString("password")
    private val gameId: String by argString("gameId")
    private val gameName: String by argString("gameName")


    private val orderSuccessViewModel by viewModel<OrderSuccessVM>()

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogClearTextPasswordTutorialBinding= DialogClearTextPasswordTutorialBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // Filled in onStart, so the texts are written again each time the dialog starts.
        binding.tutorialAccount.text = account
        binding.tutorialPassword.text = password
    }

    override fun initView() {
        val c = binding.contentView
        val lp = c.layoutParams as FrameLayout.LayoutParams
        // Multiplying before dividing keeps integer precision: a 2400 px screen gives 2400 * 4 / 5
        // = 1920. The cast requires the content view's parent to use FrameLayout params.
        lp.height = getScreenHeight() * 4 / 5
        c.layoutParams = lp

        binding.closeIcon.clickWithTrigger { dismiss() }
        binding.copyZhText.setOnClickListener {
            // Only a successful copy shows the toast and enables the start button.
            if (ClipboardHelper.copyText(dialogContext,account)) {
                showNonEmptyToast(getStringRes(dialogContext,R.string.str_copy_success))
                setConfirmButtonEnabled(true)
            }
        }
        binding.copyMmText.setOnClickListener {
            if (ClipboardHelper.copyText(dialogContext,password)) {
                showNonEmptyToast(getStringRes(dialogContext,R.string.str_copy_success))
                setConfirmButtonEnabled(true)
            }
        }

        // Observed with the dialog as lifecycle owner; each emitted package starts the game once
        // and closes the sheet.
        orderSuccessViewModel.launchGamePackage.observe(this){
            GameLauncher.launchGame(dialogContext,it.gamePackage, mapOf("game_name" to gameName))
            dismiss()
        }

        // The game does not start here; the launch waits for the view model to post to
        // launchGamePackage.
        binding.startGameButton.setOnClickListener {
            JJEventAnalytics.EventLabel.EL_CLICK_LAUNCH_GAME.clickAnalytics(JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL, mapOf("gid" to gameId))
            orderSuccessViewModel.startLaunchGameForClearTextPassword(gameId)
        }
    }

    /**
     * Only ever called with true, after a successful copy.
     */
    private fun setConfirmButtonEnabled(enabled:Boolean) {
        binding.startGameButton.isEnabled = enabled
        binding.startGameButton.setTextColor(dialogContext.getColorRes(R.color.color_df_white))
        binding.startGameButton.setBackground(ShapeDrawableUtils.enabledShape(dialogContext))
    }
}
