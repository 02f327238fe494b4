/*
 * Callback for the denied dialog that calls openAppSettings for the order-detail activity; the
 * dialog argument is not read.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.fragment.app.DialogFragment
import com.quamedex.libbase.extension.openAppSettings

internal class SdcardDeniedDialogOpenSettings(
    private val activity: OrderDetailActivity,
) : (DialogFragment) -> Unit {
    override fun invoke(fragment: DialogFragment) {
        openAppSettings(activity)
    }
}
