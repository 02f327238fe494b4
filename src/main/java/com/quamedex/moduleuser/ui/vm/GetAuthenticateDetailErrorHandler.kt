/*
 * Logs a fixed message when the authentication check fails; neither the scope nor the exception is
 * used.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import logging.LogUtil
import kotlinx.coroutines.CoroutineScope

internal class GetAuthenticateDetailErrorHandler {
    suspend  operator fun invoke(scope: CoroutineScope, ex: AppInternalEx) {
        LogUtil.e("check user authentication status fail")
    }
}
