/*
 * Error callback that stops an animator, but only while it is still running.
 */
package com.quamedex.libbase.extension

import android.animation.ObjectAnimator

internal class AnimatorCancelOnError(private val animator: ObjectAnimator) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (animator.isRunning) animator.cancel()
    }
}
