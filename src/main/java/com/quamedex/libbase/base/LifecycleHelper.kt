package com.quamedex.libbase.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Offers the back press to the visible fragments (the last added first), down through their
 * child fragments; the first [BackPressHandler] that consumes it ends the search.
 */
object LifecycleHelper {

    fun handleActivityBackPressed(activity: FragmentActivity): Boolean {
        return dispatch(activity.supportFragmentManager)
    }

    fun handleFragmentBackPressed(fragment: Fragment): Boolean {
        return fragment.isAdded && dispatch(fragment.childFragmentManager)
    }

    private fun dispatch(manager: FragmentManager): Boolean {
        return manager.fragments.asReversed().any {
            it.isAdded && it.isVisible && it is BackPressHandler && it.handleBackPressed()
        }
    }
}
