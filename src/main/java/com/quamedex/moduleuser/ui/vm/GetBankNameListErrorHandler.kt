/*
 * Shows the get_bank_list_fail string resource as a toast when the bank list request fails; the
 * scope and exception are not used.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleuser.R
import kotlinx.coroutines.CoroutineScope

internal class GetBankNameListErrorHandler {
    suspend  operator fun invoke(scope: CoroutineScope, ex: AppInternalEx) {
        R.string.get_bank_list_fail.showToast()
    }
}
