/*
 * Callback for the storage-denied dialog that does nothing.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.fragment.app.DialogFragment

internal object SdcardDeniedDialogIgnore : (DialogFragment) -> Unit {
    override fun invoke(fragment: DialogFragment) {
    }
}
