/*
 * Handles a failure of the rent order status count request by doing nothing.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope

internal class GetRentOrderListStatusCountErrorHandler {
    suspend operator fun invoke(scope: CoroutineScope, ex: AppInternalEx) {

    }
}
