/*
 * Shows the generic order-failed toast for a buy-account order, without any server call.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleorder.R

fun submitOrderBuyAccountFailure() {
    showToast(R.string.str_order_fail)
}
