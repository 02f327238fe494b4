package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

/**
 * Errors are ignored, so checkAccountMutableLiveData keeps its previous value.
 */
private suspend fun CoroutineScope.onCheckAccountStatusError(ex: AppInternalEx) {
    // 请求异常时不做处理
}
