/*
 * Counts down a fixed number of ticks from a coroutine ticker, passing the remaining count to tick
 * on each one and calling finish after the last, unless cancel is called first. Starting a new
 * loop cancels the one before it.
 */
package com.quamedex.moduleindonesiapay.ui.vm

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

class RechargeLoopingVM : QuameDexBaseViewModel() {

    private var ticker: ReceiveChannel<Unit>? = null

    private var loopJob: Job? = null

    /**
     * Set by cancel and checked before each callback so none fire after cancelling; a newly
     * started loop resets it.
     */
    private var cancelled = false

    /** 取消循环 */
    fun cancel() {
        cancelled = true
        if (loopJob?.isCancelled == false) {
            loopJob?.cancel(CancellationException("用户手动取消倒计时"))
        }
    }

    /** 开始循环 */
    fun startLooping(
        looping: Int, interval: Long, tick: (Int) -> Unit, finish: () -> Unit
    ) {
        loopJob?.cancel()
        loopJob = viewModelScope.launch {
            var channel: ReceiveChannel<Unit>? = null
            try {
                cancelled = false
                // The first tick comes after 1000 ms and later ones every interval ms.
                channel = ticker(interval, initialDelayMillis = 1000L)
                ticker = channel
                var count = 0

                repeat(looping) {
                    ticker?.receive()

                    // For looping 3, tick gets 2, 1 and then 0 before finish runs; with looping 0
                    // or less, finish runs at once.
                    count++
                    val remain = looping - count

                    if (isActive && !cancelled) {
                        tick(remain)
                    }
                }

                if (isActive && !cancelled) {
                    finish.invoke()
                }
            } catch (e: Exception) {
                // Cancellation also lands here and is only logged.
                LogUtil.tag("looping").i(e, "occurs error in ")
            } finally {
                // Closes the ticker however the loop ends.
                channel?.cancel()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
