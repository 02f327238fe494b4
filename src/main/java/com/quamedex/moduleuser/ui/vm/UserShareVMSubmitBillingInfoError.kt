/*
 * Handles a failed billing submission by showing the authentication_fail toast; the exception
 * itself is not read.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleuser.R

fun UserShareVM.submitBillingInfoError(ex: AppInternalEx) {
    R.string.authentication_fail.showToast()
}
