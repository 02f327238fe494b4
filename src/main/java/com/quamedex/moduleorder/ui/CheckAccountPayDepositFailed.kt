/*
 * Shows the generic order-failed toast whenever the deposit check fails, without reading the
 * exception.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleorder.R

suspend fun checkAccountPayDepositFailed(ex: AppInternalEx) {
    showToast(R.string.str_order_fail)
}
