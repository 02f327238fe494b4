/*
 * Animator listener that sets the fragment's ivIcon to GONE when its animation ends. Android also
 * calls onAnimationEnd after a cancel, so the icon is hidden in that case too.
 */
package com.quamedex.modulehome.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndHider(private val fragment: HomeTabFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.ivIcon.visibility = View.GONE
    }
}
