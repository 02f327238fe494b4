/*
 * A callback taking an optional error that cancels the wrapped animator only if it is still
 * running.
 */
package com.quamedex.libcommon.extension

import android.animation.ObjectAnimator

private class AnimatorCancelOnError internal constructor(private val animator: ObjectAnimator) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
