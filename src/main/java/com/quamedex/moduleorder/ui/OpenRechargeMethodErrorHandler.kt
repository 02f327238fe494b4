/*
 * Failure callback for the recharge-method request that shows the exception's message as a toast,
 * using the same helper as the server-error path.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showNonEmptyToast

typealias OnFailCallback = suspend (AppInternalEx) -> Unit

/**
 * SubmitOrderVM.openRechargeMethod(..) 函数内
 */

internal class OpenRechargeMethodErrorHandler : OnFailCallback {
    override suspend fun invoke(ex: AppInternalEx): Unit = showNonEmptyToast(ex.message)
}
