/*
 * Bottom-sheet dialog shown while game resources are copied, with a minute and two-digit seconds
 * countdown. Three paths complete it: a true "finishDialogAfterCopySuccess" event, the copy
 * callback for 32-bit installs, or the countdown running out. Each path dismisses the dialog,
 * records the game in appCache, and posts "gameResourceCopySuccess" with is32Bit. initView must
 * run before onDestroy, because onDestroy cancels mTimer without checking that it is set.
 */
package com.garronia.box.dialog

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.garronia.box.GameRegistry
import com.garronia.box.R
import com.garronia.box.SandBoxHelper
import com.garronia.box.databinding.DialogSandboxCopyGameResourceTimerBinding

class SandboxCopyResourceTimerDialogFragment : QuameDexAppDialogFragment<DialogSandboxCopyGameResourceTimerBinding>() {
    /**
     * Read from the argument keys that newInstance writes.
     */
    private val is32Bit by argBoolean("is32Bit")
    private val gameId by argString("gameId")
    /**
     * A single 60-second timer restarted once per remaining minute.
     */
    private lateinit var mTimer: CountDownTimer

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
        setHeight(dialogContext.dpToPx(543f))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSandboxCopyGameResourceTimerBinding {
        return DialogSandboxCopyGameResourceTimerBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // With both flags off, neither a touch outside nor back closes the dialog early.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun initView() {
        val handler = Handler(Looper.myLooper()!!)
        LiveEventBusHelper.observeEvent("finishDialogAfterCopySuccess", Boolean::class.java, this) {
            // False events are ignored, and only true completes the copy.
            if (it.not()) return@observeEvent
            // Drops queued digit updates so none reach the binding after dismissal.
            handler.removeCallbacksAndMessages(null)
            // The observer is registered before mTimer is assigned, so an event delivered at once
            // would find the property still unset.
            if (::mTimer.isInitialized) {
                mTimer.cancel()
            }
            dismiss()
            markCopiedResource()
            LiveEventBusHelper.postEvent("gameResourceCopySuccess", is32Bit)
        }
        // Remaining one-minute rounds after the current one
        var minute = if (GameRegistry.isPubgId(gameId)) 6
        else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) 2
        else 3
        // Total wait is minute+1 rounds. For example, minute 2 starts showing 2:59 and closes
        // after 3 minutes, while a PUBG id waits 7 minutes.
        mTimer = object : CountDownTimer(60_000, 1000) {
            override fun onFinish() {
                // dismissAllowingStateLoss is used because the timer can finish after the
                // fragment's state is saved.
                if (minute == 0) {
                    dismissAllowingStateLoss()
                    markCopiedResource()
                    LiveEventBusHelper.postEvent("gameResourceCopySuccess", is32Bit)
                } else {
                    // After the decrement, the next round shows one minute less, for example 1:59
                    // after 2:00.
                    minute--
                    mTimer.start()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The first tick can report 60000 ms, which would show 60, so it is clamped to
                // keep the seconds within 00 to 59.
                var secondLeft = millisUntilFinished / 1000
                if (secondLeft == 60L) secondLeft--
                handler.post {
                    // Seconds are split into tens and units views, so 47 shows 4 and 7.
                    binding.tvMinute.text = minute.toString()
                    binding.tvSecondTens.text = (secondLeft / 10).toString()
                    binding.tvSecondUnits.text = (secondLeft % 10).toString()
                }
            }

        }
        // Only 32-bit installs start the copy here. Other installs finish through the event or the
        // countdown.
        if (is32Bit) {
            SandBoxHelper.copyGameRes(dialogContext, GameRegistry.packageOf(gameId).orEmpty()) {
                // Zeroing minute shows 0 and keeps any later onFinish from starting another round.
                minute = 0
                mTimer.cancel()
                dismissAllowingStateLoss()
                markCopiedResource()
                LiveEventBusHelper.postEvent("gameResourceCopySuccess", is32Bit)
            }
        }
        mTimer.start()
    }

    /**
     * 复制成功后，标记复制的游戏
     */
    fun markCopiedResource() {
        // Mobile Legends and PUBG set different appCache flags, and other games record nothing.
        if (GameRegistry.isMobileLegendsId(gameId)) {
            appCache.put("isAllowHandleAndroidDataDir", true)
        } else if (GameRegistry.isPubgId(gameId)) {
            appCache.put("isPubgCopiedResource", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimer.cancel()
    }

    companion object {
        /**
         * Keys must match the names read by the argBoolean and argString delegates.
         */
        fun newInstance(is32Bit: Boolean, gameId: String): SandboxCopyResourceTimerDialogFragment {
            return SandboxCopyResourceTimerDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is32Bit", is32Bit)
                    putString("gameId", gameId)
                }
            }
        }
    }

}
