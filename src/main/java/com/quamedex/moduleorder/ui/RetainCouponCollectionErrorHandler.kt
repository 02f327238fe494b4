/*
 * Failure callback for the retain-coupon request that receives the exception and does nothing with
 * it, so no message is shown.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.AppInternalEx

/**
 * SubmitOrderVM.retainCouponCollection(..) 函数内
 */

internal class RetainCouponCollectionErrorHandler : OnFailCallback {
    override suspend fun invoke(ex: AppInternalEx) {

    }
}
