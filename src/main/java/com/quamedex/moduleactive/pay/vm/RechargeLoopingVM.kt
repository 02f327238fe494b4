/*
 * Runs a countdown in viewModelScope, driven by a ticker channel: it reports the remaining count
 * on each tick and calls finish after the last tick. startLooping replaces any countdown that is
 * already running. cancel, which onCleared also runs, sets the shared cancelled flag and cancels
 * the job so that no later callback fires.
 */
package com.quamedex.moduleactive.pay.vm

import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import logging.LogUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/*************************************************
 * 描述: 充值倒计时的VM
 *
 **************************************************/
class RechargeLoopingVM : QuameDexBaseViewModel() {
    private var job: Job? = null

    private var channel: ReceiveChannel<Unit>? = null

    /**
     * Checked before each callback, so tick and finish stay silent after cancel.
     */
    private var cancelled : Boolean = false

    fun cancel() {
        cancelled = true
        job?.cancel(CancellationException("用户手动取消倒计时"))
    }

    fun startLooping(
        looping: Int,
        interval: Long,
        tick: (Int) -> Unit,
        finish: () -> Unit
    ) {
        job?.cancel()
        job = viewModelScope.launch {
            var ticks: ReceiveChannel<Unit>? = null
            try {
                // Reset at the start so that an earlier cancel does not mute this run.
                cancelled = false
                // 定时器通道
                ticks = ticker(interval, 1000)
                channel = ticks
                // 记录倒计时走了多少次
                var ref = 0
                // 执行倒计时
                repeat(looping) {
                    // The first receive waits 1000 ms, and each later one waits interval ms.
                    channel?.receive()
                    // For looping = 3, the callback sees 2, then 1, then 0.
                    val remain = looping - ++ref
                    if (isActive && !cancelled) {
                        tick.invoke(remain)
                    }
                }
                if (isActive && !cancelled) {
                    finish.invoke()
                }
            } catch (e: Exception) {
                // A cancellation triggered by cancel() lands here too and is only logged.
                LogUtil.tag("looping").i(e, "occurs error in ")
            } finally {
                // The ticker is closed on every exit path, so it stops emitting.
                ticks?.cancel()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }

}
