/*
 * Rationale dialog callback that calls proceed on the pending permission request; the dialog
 * argument is not read.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.fragment.app.DialogFragment
import permissions.dispatcher.PermissionRequest

internal class SdcardRationaleProceedHandler(
    private val request: PermissionRequest,
) : (DialogFragment) -> Unit {
    override fun invoke(fragment: DialogFragment) {
        request.proceed()
    }
}
