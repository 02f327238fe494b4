/*
 * Shows a bottom-sheet loading dialog that runs a chain of checks before starting a game in the
 * sandbox and closes itself when the chain ends. initData starts the chain. It runs an optional
 * system environment check, then a security scan in a background coroutine, then sandbox
 * preparation, a login data download and the game start. Each callback hands UI work back to
 * mHandler, which is bound to the looper that ran initData. Every failure path either dismisses
 * the dialog directly or goes through showErrorTipsDialog, which reports to SandBoxHelper's
 * environment listener and dismisses.
 */
package com.garronia.box.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.entity.AutoComplainErrorInfo
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.SecurityManager
import com.garronia.box.GameSupportHelper
import com.garronia.box.R
import com.garronia.box.SandBoxHelper
import com.garronia.box.SandboxDialogManager
import com.garronia.box.databinding.DialogSandboxStartgameLoadingBinding
import kotlinx.coroutines.GlobalScope

class SandboxStartGameLoadingDialogFragment :
    QuameDexAppDialogFragment<DialogSandboxStartgameLoadingBinding>() {
    /**
     * Each argument delegate reads the same key that newInstance writes into the arguments Bundle,
     * so renaming a key on one side breaks the other.
     */
    private val gameId: String by argString("gameId")
    private val gamePkg: String by argString("gamePkg")
    private val accountDataUrl: String by argString("accountDataUrl")
    private val orderId: String by argString("orderId")
    private val is32Bit: Boolean by argBoolean("is32Bit")
    /**
     * This is assigned only in initData, so onInvisible, onDestroy and every callback depend on
     * initData having run first.
     */
    private lateinit var mHandler: Handler

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
        // The height is 543 dp converted to pixels for the current display.
        setHeight(dialogContext.dpToPx(543f))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogSandboxStartgameLoadingBinding.inflate(inflater, container, false)

    override fun onInvisible() {
        super.onInvisible()
        // Once the dialog stops being visible, it dismisses itself 6 * 1000 ms = 6000 ms later. It
        // uses dismissAllowingStateLoss so the dismissal can still run after the host has saved
        // its state.
        mHandler.postDelayed({
            dismissAllowingStateLoss()
        }, 6 * 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending message drops the delayed dismiss and any posted UI work, so none
        // of it runs against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside taps cannot close the dialog; only ivClose or the check chain can
        // close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        setOutCancelable(false)
    }

    override fun initData() {
        mHandler = Handler(Looper.myLooper()!!)
        binding.tvLoadingTips.text = dialogContext.getStringRes(R.string.sandbox_env_checking)
        // Packages that need no system check skip straight to the security scan with the same
        // arguments.
        if (GameSupportHelper.needSystemCheck(gamePkg)) {
            SandBoxHelper.checkSystemEnv(dialogContext, gamePkg, gameId) { code, msg ->
                // 100: system environment check passed
                if (code == 100) {
                    doSecurityEnvCheckAction(
                        gameId, gamePkg, accountDataUrl
                    )
                } else {
                    showNonEmptyToast("Your game environment is abnormal, check your game environment")
                    // An abnormal environment is reported with the raw check code embedded in the
                    // remark, e.g. code 7 gives "<abnormal text>(7)", and msg is kept in the error
                    // info.
                    SandBoxHelper.getEnvironmentListener()?.onEnvironmentAbnormalNotification(
                        code, OrderComplaintBean(
                            orderId = orderId,
                            complaintRemark = "${
                                getString(R.string.game_environment_abnormal)
                            }($code)",
                            complaintContent = getString(R.string.game_interrupted),
                            complainType = 5,
                            autoComplainErrorInfo = AutoComplainErrorInfo(code.toString(), msg)
                        )
                    )
                    dismiss()
                }
            }
        } else {
            doSecurityEnvCheckAction(gameId, gamePkg, accountDataUrl)
        }
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
    }

    private fun doSecurityEnvCheckAction(
        gameId: String, gamePkg: String, accountDataUrl: String?
    ) {
        // The scan runs in a coroutine started by launchBackground, so its failure branch posts to
        // mHandler before touching the activity or the dialog.
        GlobalScope.launchBackground {
            safeCoroutine() {
                SecurityManager.securityScan(
                    gameId, orderId,
                    type = 2022
                ) { code, _ ->
                    if (code == 0) {
                        // checkSandboxEnv posts its own work to mHandler, so it can be called
                        // directly from the scan callback.
                        checkSandboxEnv(gamePkg, accountDataUrl)
                    } else {
                        mHandler.post {
                            SandboxDialogManager.showSecurityTips(requireActivity(), code)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun checkSandboxEnv(gamePkg: String, accountDataUrl: String?) {
        mHandler.post {
            // The binding may already be gone by the time this posted block runs, so only the tip
            // text is skipped; preparation still proceeds.
            if (hasBinding()) {
                // The tip is built from three string parts, and only the middle part is tinted
                // with color_fe3f6d.
                binding.tvLoadingTips.text = SpanUtils().append(
                    dialogContext.getStringRes(
                        R.string.sandbox_copy_game_to_garronia1
                    )
                ).append(
                    " 7 ${dialogContext.getStringRes(R.string.sandbox_copy_game_to_garronia2)} "
                )
                    .setForegroundColor(dialogContext.getColorRes(R.color.color_fe3f6d))
                    .append(dialogContext.getStringRes(R.string.sandbox_copy_game_to_garronia3))
                    .create()
                binding.layoutCopying.visibility = View.VISIBLE
            }
            // On success, the first lambda chains the login data download into doStartGameAction.
            // On failure, the second lambda maps the code: -2006 keeps both codes as -2006, and
            // any other code, e.g. -3, becomes showErrorTipsDialog(-2004, -3, msg).
            SandBoxHelper.prepareSandboxEnv(dialogContext, gamePkg, accountDataUrl, { loginDataUrl, pkgName ->
                SandBoxHelper.downloadLoginData(is32Bit, loginDataUrl) { downloadLoginDataAction ->
                    doStartGameAction(downloadLoginDataAction, pkgName)
                }
            }, { code, msg ->
                mHandler.post {
                    // -2006: the phone's system is not supported
                    if (code == -2006) {
                        showErrorTipsDialog(
                            -2006,
                            -2006,
                            msg
                        )
                    } else {
                        showErrorTipsDialog(-2004, code, msg)
                    }
                }
            })
        }
    }

    private fun doStartGameAction(
        downloadLoginDataAction: String?, pkgName: String
    ) {
        // A null or empty action from the download counts as a failed download and is reported as
        // -2005, and the game is not started.
        if (TextUtils.isEmpty(downloadLoginDataAction)) {
            // login data download failed
            mHandler.post {
                showErrorTipsDialog(
                    -2005, -2005, "登录态下载失败"
                )
            }
            return
        } else {
            // startGame's callback only fires for failures here, which are shown as -2004 with the
            // returned code.
            SandBoxHelper.startGame(
                dialogContext, downloadLoginDataAction!!, pkgName
            ) { code, msg ->
                mHandler.post {
                    showErrorTipsDialog(-2004, code, msg)
                }
            }
            // The ready broadcast is sent right after startGame is called, without waiting for its
            // outcome. Its action is the app package name plus ".ready.report", and it carries
            // gamePkg only when the OBB check for gameId is recorded.
            val readyBroadcast = Intent("${dialogContext.packageName}.ready.report")
            if (GlobalMemoryDataHelper.isObbChecked(gameId)) {
                readyBroadcast.putExtra("gamePkg", gamePkg)
            }
            dialogContext.sendBroadcast(readyBroadcast)
        }
    }

    private fun showErrorTipsDialog(
        code: Int, errCode: Int, errMsg: String
    ) {
        // No tips dialog is shown when the host activity is missing or destroyed, and in that case
        // the dialog also stays open here.
        if (activity == null || activity?.isDestroyed == true) return
        SandboxDialogManager.showSandboxStartFailTips(
            dialogContext,
            code,
            errCode,
            gameId,
            gamePkg,
            accountDataUrl,
            is32Bit,
            orderId
        ) { getCode, getStep ->
            if (getCode == -1 && getStep == -1) {
                dismiss()
                return@showSandboxStartFailTips
            }
            //notify Error
            when (getCode) {
                -2005 -> "fail to download login data zip"
                -2006 -> "phone's system not support"
                else -> "fail to start game ($getStep)"
            }.let {
                // The remark comes from getCode, e.g. -2005 gives the download text and -2004 with
                // step 3 gives "fail to start game (3)". The error info always uses the errCode
                // and errMsg passed into this method, not the tips dialog's result.
                SandBoxHelper.getEnvironmentListener()?.onEnvironmentAbnormalNotification(
                    getStep, OrderComplaintBean(
                        orderId = orderId,
                        complaintRemark = it,
                        complaintContent = "Login Game error",
                        complainType = 4,
                        autoComplainErrorInfo = AutoComplainErrorInfo(errCode.toString(), errMsg)
                    )
                )
            }
            dismiss()
        }
    }

    companion object {

        fun newInstance(
            gameId: String, gamePkg: String, accountDataUrl: String?, is32Bit: Boolean, orderId: String?
        ) = SandboxStartGameLoadingDialogFragment().apply {
            // The keys written here must match the argString and argBoolean delegates;
            // accountDataUrl and orderId may be null.
            arguments = Bundle().apply {
                putBoolean("is32Bit", is32Bit)
                putString("gameId", gameId)
                putString("gamePkg", gamePkg)
                putString("accountDataUrl", accountDataUrl)
                putString("accountDataUrl", accountDataUrl)
                putString("orderId", orderId)
            }
        }
    }
}
