package com.quamedex.libbase.extension

import android.view.View

/**
 * A click listener that lets through one click per 500 ms window of the clicked view (see
 * [isTriggerAllowed]); the clicks that pass reach [onLazyClick].
 */
interface OnLazyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        if (v == null || v.isTriggerAllowed()) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View?)
}
