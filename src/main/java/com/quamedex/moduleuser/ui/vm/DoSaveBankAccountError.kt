/*
 * Handles a failed bank account save by showing the authentication_fail string as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleuser.R

internal suspend fun UserShareVM.doSaveBankAccountError(ex: AppInternalEx) {
    showToast(R.string.authentication_fail)
}
