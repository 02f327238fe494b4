/*
 * Does the same as submitOrderFailure: shows the failure toast, then calls postReportList with "0"
 * for the game.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleorder.R

fun submitOrderFlowFailure(vm: SubmitOrderVM, gameId: String) {
    showToast(R.string.str_order_fail)
    vm.postReportList("0", gameId)
}
