/*
 * Ignores errors from the coupon position list request, so no coupon position state changes.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onCouponPositionListError(ex: AppInternalEx) {
    // 请求异常时不做处理
}
