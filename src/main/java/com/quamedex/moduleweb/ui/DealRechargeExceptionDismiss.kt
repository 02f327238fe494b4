/*
 * Button handler that ignores the dialog it gets and finishes the charge activity.
 */
package com.quamedex.moduleweb.ui

import androidx.fragment.app.DialogFragment

internal class DealRechargeExceptionDismiss(
    private val activity: ChargeWebViewUrlActivity
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        activity.finish()
    }

}
