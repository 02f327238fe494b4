/*
 * Runs a countdown for the view model. startLooping launches a coroutine in viewModelScope that
 * reads a ticker channel, calls tick with the number of rounds left, and then calls finish. cancel
 * sets a flag and cancels the job, and onCleared calls cancel. For example, looping = 3 gives
 * tick(2), tick(1), tick(0) and then finish.
 */
package com.quamedex.moduleweb.vm

import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import logging.LogUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker as createTicker

class PayermaxRechargeLoopingVM : QuameDexBaseViewModel() {

    private var ticker: ReceiveChannel<Unit>? = null
    private var loopJob: Job? = null
    private var cancelled = false

    /**
     * 取消后台定时任务
     */
    fun cancel() {
        cancelled = true
        loopJob?.cancel(CancellationException("用户手动取消倒计时"))
    }

    /**
     * 首次延迟 1 秒后每隔 [interval] 毫秒回调一次 [tick]（参数为剩余次数），共 [looping] 次，结束后回调 [finish]。
     */
    fun startLooping(
        looping: Int,
        interval: Long,
        tick: (Int) -> Unit,
        finish: () -> Unit
    ) {
        // Starting again stops any loop that is still running, so only one countdown is live.
        loopJob?.cancel()
        loopJob = viewModelScope.launch {
            var channel: ReceiveChannel<Unit>? = null
            try {
                // The flag is reset here, so a cancel from an earlier run does not silence this
                // one.
                cancelled = false
                channel = createTicker(
                    delayMillis = interval,
                    initialDelayMillis = 1000
                )
                ticker = channel
                // With looping at zero or below, no tick is received and finish runs at once, with
                // no delay.
                for (i in 0 until looping) {
                    ticker?.receive()
                    val remain = looping - (i + 1)
                    if (isActive && !cancelled) {
                        tick(remain)
                    }
                }
                if (isActive && !cancelled) {
                    finish()
                }
            } catch (e: Exception) {
                // A cancellation raised while waiting on receive is caught here and logged, so it
                // does not propagate.
                LogUtil.tag("looping").i(e, "occurs error in ")
            } finally {
                // Cancelling the channel stops the ticker's producer once the loop ends, fails or
                // is cancelled.
                channel?.cancel()
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
