package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

/**
 * Errors are ignored, so accountStatusLiveData keeps its previous value.
 */
internal suspend fun CoroutineScope.onCheckAccountStatusError(ex: AppInternalEx) {
    // 请求异常时不做处理
}
