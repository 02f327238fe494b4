package com.quamedex.libbase.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down on the main thread, e.g. the 60 s wait before an SMS code can be sent again. The
 * count-down stops with [cancel] or when the owner of this view model is gone.
 */
class CountDownViewModel : ViewModel() {

    private var job: Job? = null

    /**
     * Counts [count] steps of [intervalMillis] each: [CountDownListener.tick] gets the milliseconds
     * left at the start of every step, [CountDownListener.finish] comes after the last. A count-down
     * already running is cancelled first.
     */
    fun startCountDown(count: Long, intervalMillis: Long, listener: CountDownListener) {
        cancel()
        job = viewModelScope.launch {
            var left = count
            while (left > 0) {
                listener.tick(left * intervalMillis)
                delay(intervalMillis)
                left--
            }
            listener.finish()
        }
    }

    /** Stops the running count-down without calling finish. */
    fun cancel() {
        job?.cancel()
        job = null
    }
}
