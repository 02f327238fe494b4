package com.quamedex.libbase.utils

/**
 * What a [CountDownViewModel] count-down reports, on the main thread.
 */
interface CountDownListener {

    /**
     * Once per step, first at the start: the milliseconds left, e.g. 60000, 59000, ... 1000 for 60
     * steps of 1000 ms.
     */
    fun tick(millisUntilFinished: Long)

    /** After the last step has run out. */
    fun finish()
}
