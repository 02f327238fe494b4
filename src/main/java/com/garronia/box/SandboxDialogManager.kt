/*
 * Shows the sandbox game flow's MaterialDialog popups, either bottom sheets or centered dialogs
 * built from layouts, and wires their buttons to caller callbacks; two methods instead open dialog
 * fragments. Several dialogs read their layout text, split it at a "$" marker (and sometimes a "%"
 * marker), and rebuild it with SpanUtils so colored values sit where the markers were. The
 * singleton holds state across calls. loadingDialog stops a second copy-loading dialog from being
 * built while one is alive, and dismissLoadingDialog closes it from outside. The two failure
 * counters carry over between calls to showSandboxStartFailTips, so repeated failures switch that
 * dialog to a feedback prompt. The copy-loading dialog closes itself when its Lottie animation
 * ends, after writing a state to appCache and posting a success event.
 */
package com.garronia.box

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.airbnb.lottie.LottieAnimationView
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.garronia.box.dialog.SandboxCopyResourceTimerDialogFragment
import com.garronia.box.dialog.SandboxStartGameLoadingDialogFragment

object SandboxDialogManager {

    /**
     * Non-null while the copy-loading dialog is shown (its dismiss sets it back to null), so
     * showCopyResourceLoadingDialog builds a dialog only while this is unset.
     */
    private var loadingDialog: MaterialDialog? = null
    /**
     * Counts -2005 failures across calls to showSandboxStartFailTips. Reaching 3 switches that
     * dialog to the feedback prompt. A second -2004 and any -2006 also force it to 3, and the
     * close or feedback button resets it to 0.
     */
    private var downloadFailCount = 0
    /**
     * Counts -2004 failures, and reaching 2 switches to the feedback prompt. The retry button
     * takes its feedback path only when this is 2 and downloadFailCount is 3 at the same time.
     */
    private var startExceptionCount = 0

    /**
     * Shows a bottom sheet that explains resource copying. With tipType 1 it fills the size and
     * time markers, and any other tipType swaps the texts for permission wording and hides the
     * important-tips line. The start button dismisses and then runs the callback, while the close
     * button just dismisses.
     */
    fun showCopyResourceTips(context: Context, gameId: String, tipType: Int, callback: () -> Unit) {
        var dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(viewRes = R.layout.dialog_sandbox_copy_game_resource_tips, scrollable = true, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        var customView = dialog.getCustomView()
        customView.post {
            // Posted so the view has been measured before it is read. The peek height is set to
            // twice the measured content height.
            dialog.setPeekHeight(customView.measuredHeight * 2)
        }

        var ivClose = customView.findViewById<ImageView>(R.id.ivClose)!!
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        var lottieView = customView.findViewById<LottieAnimationView>(R.id.lottieView)!!
        var tvImportantTips = customView.findViewById<TextView>(R.id.tvImportantTips)!!
        if (tipType == 1) {
            var spannableStr = tvImportantTips.text.toString()
            // The layout text must contain "$" before "%", or subSequence gets an invalid range
            // and throws. For a non-large game, "A$B%C" becomes "A" + colored "5GB" + "B" +
            // colored "10 <minute>" + "C", and each marker character is dropped.
            var startIndex = spannableStr.indexOf("$")
            var endIndex = spannableStr.indexOf("%")

            var downloadSize: String;
            var copyTime: String;
            // Large-resource games show "10GB" and a "6 ~ 10" range in place of "5GB" and "10".
            if (GameSupportHelper.isLargeResourceGame(gameId)) {
                downloadSize = "10GB"
                copyTime = "6 ~ 10"
            } else {
                downloadSize = "5GB"
                copyTime = "10"
            }
            var finalSpannable = SpanUtils()
                .append(spannableStr.subSequence(0, startIndex))
                .append(downloadSize)
                .setForegroundColor(getColorRes(context, R.color.color_ff8468))
                .append(spannableStr.subSequence(startIndex + 1, endIndex))
                .append("${copyTime} ${getStringRes(context, R.string.minute)}")
                .setForegroundColor(getColorRes(context, R.color.color_ff8468))
                .append(spannableStr.subSequence(endIndex + 1, spannableStr.length))
                .create()
            tvImportantTips.text = finalSpannable
        } else {
            //需要启动游戏权限提示
            var tvStartGameTips = customView.findViewById<TextView>(R.id.tvStartGameTips)!!
            var text1 = customView.findViewById<TextView>(R.id.text1)!!
            tvStartGameTips.text = getStringRes(context, R.string.allow_to_access_obb_dir)
            text1.text = getStringRes(context, R.string.allow_permission_from_operation)
            tvImportantTips.visibility = View.GONE
        }

        // Stops the animation on every way the sheet can close: the close icon, the start button
        // or a cancel.
        dialog.setOnDismissListener {
            lottieView.cancelAnimation()
        }
        lottieView.setAnimation("shiyitu.json")

        // The dismiss comes before the callback, so the callback runs after the sheet has started
        // closing.
        customView.findViewById<FrameLayout>(R.id.flStartGame)!!.setOnClickListener {
            dialog.dismiss()
            callback()
        }
    }

    fun noOp() {}

    /**
     * Hands the choice of 32-bit resources and the game id to the timer fragment. Nothing in this
     * object changes.
     */
    fun showCopyResourceTimerDialog(fragmentManager: FragmentManager, is32Bit: Boolean, gameId: String) {
        SandboxCopyResourceTimerDialogFragment.newInstance(is32Bit, gameId).show(fragmentManager)
    }

    /**
     * Shows a centered dialog whose download container dismisses it and then runs the callback.
     * The dialog is not made non-cancelable here, so cancelling it skips the callback.
     */
    fun showDownloadTipsDialog(context: Context, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
            .customView(viewRes = R.layout.dialog_download_tips, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        val view = dialog.getCustomView()
        view.findViewById<ConstraintLayout>(R.id.downloadContainer)!!.setOnClickListener {
            dialog.dismiss()
            callback()
        }
    }

    /**
     * Builds the non-cancelable copy-loading dialog only when no live one is stored. The dialog
     * closes when its animation finishes or when dismissLoadingDialog is called.
     */
    fun showCopyResourceLoadingDialog(context: Context) {
        // A stored dialog whose activity is finishing or destroyed is forgotten, so a new dialog
        // can be built for the given context instead of being blocked by the old one.
        val shownActivity = loadingDialog?.windowContext as? Activity
        if (shownActivity != null && (shownActivity.isFinishing || shownActivity.isDestroyed)) {
            loadingDialog = null
        }
        // If a live dialog already exists, the call does nothing, even when context is a different
        // activity.
        if (loadingDialog == null) {
            var dialog = MaterialDialog(context)
                .customView(viewRes = R.layout.dialog_sandbox_copy_game_resource_loading, noVerticalPadding = true)
                .cornerRadius(res = R.dimen.dp16)
                .cancelable(false)
                .cancelOnTouchOutside(false)

            dialog.show()
            // Stored right after show, so further calls while this dialog lives build nothing.
            loadingDialog = dialog

            val view = dialog.getCustomView()
            var lottieView = view.findViewById<LottieAnimationView>(R.id.ivLoading)!!
            var textView = view.findViewById<TextView>(R.id.tvContent)!!
            var spannableStr = textView.text.toString()
            // A single "$" marker is replaced by a colored "10 <minute>". For example, "X$Y"
            // becomes "X" + "10 <minute>" + "Y", and the layout text must contain the marker.
            var index = spannableStr.indexOf("$")
            var finalSpannable = SpanUtils()
                .append(spannableStr.subSequence(0, index))
                .append("10 ${getStringRes(context, R.string.minute)}")
                .setForegroundColor(getColorRes(context, R.color.color_ff8468))
                .append(spannableStr.subSequence(index + 1, spannableStr.length))
                .create()
            textView.text = finalSpannable

            // Clearing the field here lets the next call build a fresh dialog.
            loadingDialog!!.setOnDismissListener {
                lottieView.cancelAnimation()
                loadingDialog = null
            }

            // Read once, before the listener is attached. true plays the "from_40" asset and false
            // plays the "from_0" asset.
            val isCopyInAdvance = appCache.boolean("mlbbIsCopyResInAdvance", false)
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Completion is driven by the animation's end. State 2 is stored under the
                    // copy-state key, the success event is posted, and the dismiss then clears
                    // loadingDialog through the listener set above.
                    appCache.put("mlbbCopyGameResState", 2)
                    LiveEventBusHelper.postEvent("gameResourceCopySuccess", true)
                    loadingDialog!!.dismiss()
                }
            })
            if (isCopyInAdvance) {
                lottieView.setAnimation("game_res_copy_loading_from_40.json")
            } else {
                lottieView.setAnimation("game_res_copy_loading_from_0.json")
            }
        }

    }

    /**
     * Shows a non-cancelable centered dialog. Its title carries spaceSize as a minute count, and
     * its content always uses "5GB" and "10", whatever the game.
     */
    fun showGameResourceTips(context: Context, spaceSize: Int, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
            .customView(viewRes = R.layout.dialog_sandbox_copy_game_resource_tips1, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)
            .cancelable(false)
            .cancelOnTouchOutside(false)

        dialog.show()

        var customView = dialog.getCustomView()
        var tvTitle = customView.findViewById<TextView>(R.id.tvTitle)!!
        var tvTitleStr = getStringRes(context, R.string.get_n_minutes_after_finishing_copying2)
        // The title's "$" becomes "<spaceSize> <minute>" in color_fe3f6d. With spaceSize 15 and
        // "A$B", the result is "A" + "15 <minute>" + "B".
        var index = tvTitleStr.indexOf("$")
        var finalSpannable = SpanUtils()
            .append(tvTitleStr.subSequence(0, index))
            .append("$spaceSize ${getStringRes(context, R.string.minute)}")
            .setForegroundColor(getColorRes(context, R.color.color_fe3f6d))
            .append(tvTitleStr.subSequence(index + 1, tvTitleStr.length))
            .create()
        tvTitle.text = finalSpannable

        var tvContent = customView.findViewById<TextView>(R.id.tvContent)!!
        var contentStr = tvContent.text.toString()

        // Same "$"/"%" replacement as showCopyResourceTips, with fixed values. Both markers must
        // be present with "$" first.
        val startIndex = contentStr.indexOf("$")
        val endIndex = contentStr.indexOf("%")

        var downloadSize = "5GB";
        var copyTime = "10";
        var finalContentSpannable = SpanUtils()
            .append(contentStr.subSequence(0, startIndex))
            .append(downloadSize)
            .setForegroundColor(getColorRes(context, R.color.color_ff8468))
            .append(contentStr.subSequence(startIndex + 1, endIndex))
            .append("${copyTime} ${getStringRes(context, R.string.minute)}")
            .setForegroundColor(getColorRes(context, R.color.color_ff8468))
            .append(contentStr.subSequence(endIndex + 1, contentStr.length))
            .create()
        tvContent.text = finalContentSpannable

        // Unlike showCopyResourceTips, the callback runs before the dismiss. The button is the
        // only way out, because the dialog cannot be cancelled.
        customView.findViewById<FrameLayout>(R.id.beginCopyContainer)!!.clickWithTrigger {
            callback()
            dialog.dismiss()
        }
    }

    /**
     * Uses the same layout as showDownloadTipsDialog, but replaces its body and button text with
     * the caller's strings.
     */
    fun showDownloadDialogWithText(context: Context, content: String, btnText: String, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
            .customView(viewRes = R.layout.dialog_download_tips, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        val view = dialog.getCustomView()
        view.findViewById<TextView>(R.id.content)!!.text = content
        view.findViewById<TextView>(R.id.tvBtnContent)!!.text = btnText
        view.findViewById<ConstraintLayout>(R.id.downloadContainer)!!.setOnClickListener {
            dialog.dismiss()
            callback()
        }
    }

    /**
     * Opens the start-game loading fragment under the tag "sandbox_start_game_loading".
     * showSandboxStartFailTips calls this again when the user retries.
     */
    fun showStartGameLoadingDialog(fragmentManager: FragmentManager, gameId: String, gamePkg: String, accountDataUrl: String?, is32Bit: Boolean, orderId: String?) {
        SandboxStartGameLoadingDialogFragment.newInstance(gameId, gamePkg, accountDataUrl, is32Bit, orderId).show(fragmentManager, "sandbox_start_game_loading")
    }

    /**
     * Shows a non-cancelable failure sheet. errType picks the texts, and the shared counters
     * decide between a retry tip and a feedback prompt. The callback gets (-1, -1) on close or
     * retry, and the real errType and errCode when the feedback path is taken.
     */
    fun showSandboxStartFailTips(
        context: Context,
        errType: Int,
        errCode: Int,
        gameId: String,
        gamePkg: String,
        accountDataUrl: String?,
        is32Bit: Boolean,
        orderId: String?,
        callback: (errType: Int, errCode: Int) -> Unit
    ) {
        val customCancelableDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(viewRes = R.layout.dialog_sandbox_startgame_err_tips, scrollable = true, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)
            .cancelOnTouchOutside(false)
            .cancelable(false)

        customCancelableDialog.show()

        var customView = customCancelableDialog.getCustomView()
        customView.post {
            customCancelableDialog.setPeekHeight(customView.measuredHeight * 2)
        }

        // Closing resets both counters, so the next failure starts counting from scratch, and then
        // reports (-1, -1).
        customView.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            downloadFailCount = 0
            startExceptionCount = 0
            customCancelableDialog.dismiss()
            callback(-1, -1)
        }

        val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)!!
        val btnText = customView.findViewById<TextView>(R.id.btnText)!!
        val tvErrReason = customView.findViewById<TextView>(R.id.tvErrReason)!!
        val tvErrTips = customView.findViewById<TextView>(R.id.tvErrTips)!!
        val flRetryContainer = customView.findViewById<FrameLayout>(R.id.flRetryContainer)!!

        // Values other than -2004, -2005 and -2006 keep the layout's default texts and change no
        // counter.
        when (errType) {
            -2004 -> {
                tvErrReason.text = SpanUtils()
                    .append(getStringRes(context, R.string.sandbox_start_game_exception_1))
                    .append("( $errCode )")
                    .create()

                // Trace: the first -2004 gives 1 and the retry tip. The second gives 2, the
                // feedback prompt, and downloadFailCount forced to 3, so the button takes the
                // feedback path. A third without a reset gives 3, which no longer equals 2.
                startExceptionCount++
                if (startExceptionCount == 2) {
                    //异常第二次触发
                    downloadFailCount = 3
                    tvTitle.text = getStringRes(context, R.string.sandbox_need_error_feedback)
                    btnText.text = getStringRes(context, R.string.sandbox_feedback_to_cs)
                    tvErrTips.text = getStringRes(context, R.string.sandbox_please_feedback_to_cs)
                } else {
                    tvErrTips.text = getStringRes(context, R.string.sandbox_start_game_exception_2)
                }
            }
            -2005 -> {
                tvErrReason.text = getStringRes(context, R.string.sandbox_fail_to_download_data)
                // Trace: the third -2005 in a row reaches 3 and forces startExceptionCount to 2,
                // which arms the feedback path the same way.
                downloadFailCount++
                if (downloadFailCount == 3) {
                    startExceptionCount = 2

                    //第三次弹框
                    tvTitle.text = getStringRes(context, R.string.sandbox_need_error_feedback)
                    btnText.text = getStringRes(context, R.string.sandbox_feedback_to_cs)
                    tvErrTips.text = getStringRes(context, R.string.sandbox_please_feedback_to_cs)
                } else {
                    tvErrTips.text = getStringRes(context, R.string.sandbox_check_network_or_restart)
                }
            }
            -2006 -> {
                // Forces both counters to their thresholds at once, so the first press of the
                // button already takes the feedback path.
                downloadFailCount = 3
                startExceptionCount = 2

                tvTitle.text = getStringRes(context, R.string.sandbox_need_error_feedback)
                btnText.text = getStringRes(context, R.string.sandbox_feedback_to_cs)
                tvErrReason.text = getStringRes(context, R.string.sandbox_android_system_not_support)
                tvErrTips.text = getStringRes(context, R.string.sandbox_support_android_9_10_11)
            }
        }

        flRetryContainer.clickWithTrigger {
            // Feedback path: reset both counters, pass the original errType and errCode to the
            // callback, then dismiss.
            if (downloadFailCount == 3 && startExceptionCount == 2) {
                downloadFailCount = 0
                startExceptionCount = 0

                callback(errType, errCode)
                customCancelableDialog.dismiss()
                return@clickWithTrigger
            }

            // Retry path: only a FragmentActivity gets the (-1, -1) callback and a reopened
            // loading fragment with the same arguments. The sheet is dismissed either way.
            val currentActivity = DFContextPotion.currentActivity()
            if (currentActivity != null) {
                if (currentActivity is FragmentActivity) {
                    callback(-1, -1)
                    showStartGameLoadingDialog(currentActivity.supportFragmentManager, gameId, gamePkg, accountDataUrl, is32Bit, orderId)
                }
            }
            customCancelableDialog.dismiss()
        }
    }

    /**
     * Shows a permission checklist. Every way of closing, including the start button, runs the
     * dismiss listener, which reports the two permission results captured when the dialog was
     * shown and false for install permission.
     */
    fun showStartGamePermissionTips(context: Context, callback: (hasSdcardReadWritePermission: Boolean, hasOverlayPermission: Boolean, hasInstallAppPermission: Boolean) -> Unit) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(viewRes = R.layout.dialog_sandbox_startgame_permission_tips, scrollable = true, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        // Checked once, before any user action. The dismiss listener reports these values without
        // checking the permissions again.
        var hasSdcardReadWritePermission = SandBoxHelper.hasSdcardReadWritePermission(context)
        var hasOverlayPermission = SandBoxHelper.canShowOverlay(context)
        dialog.setOnDismissListener {
            callback(
                hasSdcardReadWritePermission,
                hasOverlayPermission,
                false
            )
        }

        var customView = dialog.getCustomView()
        customView.post {
            dialog.setPeekHeight(customView.measuredHeight * 2)
        }

        customView.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }

        if (hasSdcardReadWritePermission) {
            customView.findViewById<ImageView>(R.id.ivSdcardSelectStatus)!!.setImageResource(R.drawable.ic_circle_tick_selected)
        }

        if (hasOverlayPermission) {
            customView.findViewById<ImageView>(R.id.ivOverlaySelectStatus)!!.setImageResource(R.drawable.ic_circle_tick_selected)
        }

        // The install row's tick is set, but the lines below hide that whole row.
        customView.findViewById<ImageView>(R.id.ivInstallAppSelectStatus)!!.setImageResource(R.drawable.ic_circle_tick_selected)

        // Only dismisses. The callback is delivered by the dismiss listener registered above.
        customView.findViewById<FrameLayout>(R.id.flStartGame)!!.setOnClickListener {
            dialog.dismiss()
        }

        // 隐藏安装App的权限描述
        customView.findViewById<ImageView>(R.id.ivInstallAppIcon)!!.visibility = View.GONE;
        customView.findViewById<ImageView>(R.id.ivInstallAppSelectStatus)!!.visibility = View.GONE;
        customView.findViewById<TextView>(R.id.tvInstallApp)!!.visibility = View.GONE;
        customView.findViewById<TextView>(R.id.tvInstallAppDescription)!!.visibility = View.GONE;
    }

    /**
     * Shows a bottom sheet where the start button runs the callback and then dismisses, while the
     * close icon dismisses without calling back.
     */
    fun showStartGameTips(context: Context, callback: () -> Unit) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(viewRes = R.layout.dialog_sandbox_startgame_tips, scrollable = true, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        var customView = dialog.getCustomView()
        customView.post {
            dialog.setPeekHeight(customView.measuredHeight * 2)
        }

        customView.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }

        customView.findViewById<FrameLayout>(R.id.flStartGame)!!.setOnClickListener {
            callback()
            dialog.dismiss()
        }
    }

    /**
     * Shows a security bottom sheet whose reason and advice texts depend on errCode. Codes 4 and 9
     * share texts, codes 6, 7 and 10 share a reason with different advice, and any other code
     * keeps the layout text. Both buttons just dismiss.
     */
    fun showSecurityTips(context: Context, errCode: Int) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(viewRes = R.layout.dialog_sandbox_startgame_security_tips, scrollable = true, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)

        dialog.show()

        var customView = dialog.getCustomView()
        customView.post {
            dialog.setPeekHeight(customView.measuredHeight * 2)
        }

        val tvSdcard = customView.findViewById<TextView>(R.id.tvSdcard)!!
        val tvSdcardDescription = customView.findViewById<TextView>(R.id.tvSdcardDescription)!!

        when (errCode) {
            2 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_device_blacklist)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_need_contact_cs)
            }
            3 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_phone_root)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_need_change_phone)
            }
            4, 9 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_maybe_a_emulator)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_need_change_phone)
            }
            6 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_need_uninstall_hack_app)
            }
            7 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_install_official_game_tips)
            }
            8 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_fail_to_get_security_config)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_one_more_time_after_checking_network)
            }
            10 -> {
                tvSdcard.text = getStringRes(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = getStringRes(context, R.string.sandbox_intercept_uninstall_tips)
            }

        }
        customView.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }

        customView.findViewById<FrameLayout>(R.id.flStartGame)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Shows a non-cancelable dialog whose single button dismisses it.
     */
    fun showStorageNotEnoughDialog(context: Context) {
        var dialog = MaterialDialog(context)
            .customView(viewRes = R.layout.dialog_storage_not_enough, noVerticalPadding = true)
            .cornerRadius(res = R.dimen.dp16)
            .cancelable(false)
            .cancelOnTouchOutside(false)

        dialog.show()

        val view = dialog.getCustomView()

        var tvContent = view.findViewById<TextView>(R.id.tvContent)!!
        var sourceStr = tvContent.text.toString()
        // Keeps the text before "$" and appends a colored "5G", and the result ends there. The
        // layout text must contain the marker, or subSequence throws.
        var index = sourceStr.indexOf("$")
        var finalSpannable = SpanUtils()
            .append(sourceStr.subSequence(0, index))
            .append("5G")
            .setForegroundColor(getColorRes(context, R.color.color_ff8468))
            .create()
        tvContent.text = finalSpannable

        view.findViewById<FrameLayout>(R.id.beginCopyContainer)!!.clickWithTrigger {
            dialog.dismiss()
        }
    }

    /**
     * Dismisses the stored loading dialog if it is showing, and its dismiss listener then clears
     * loadingDialog. With no dialog stored, nothing happens.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }
}
