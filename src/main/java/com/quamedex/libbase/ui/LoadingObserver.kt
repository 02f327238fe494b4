/*
 * Shows one LoadingDialog while the observed Boolean is true, dismisses it when it is false, and
 * ignores null.
 */
package com.quamedex.libbase.ui

import android.content.Context
import androidx.lifecycle.Observer

class LoadingObserver(context: Context) : Observer<Boolean?> {
    private val dialog = LoadingDialog(context)
    override fun onChanged(show: Boolean?) {
        if (show == null) return
        if (show) dialog.show()
        else dialog.dismiss()
    }
}
