package com.quamedex.libbase.base

import androidx.fragment.app.Fragment

/**
 * A fragment that tells when the user sees it: resumed and not hidden.
 * [onFirstVisible] comes the first time, [onVisibleAgain] every later time, [onVisible] every time.
 */
abstract class VisibilityFragment : Fragment() {
    private var visible = false
    private var shownBefore = false

    fun isFragmentVisible(): Boolean = visible

    override fun onResume() {
        super.onResume()
        if (!isHidden) changeVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        changeVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) changeVisibility(!hidden)
    }

    private fun changeVisibility(show: Boolean) {
        if (visible == show) return
        visible = show
        if (show) {
            onVisible()
            if (shownBefore) onVisibleAgain() else onFirstVisible()
            shownBefore = true
        } else {
            onInvisible()
        }
    }

    protected open fun onVisible() {}

    protected open fun onInvisible() {}

    protected open fun onFirstVisible() {}

    protected open fun onVisibleAgain() {}
}
