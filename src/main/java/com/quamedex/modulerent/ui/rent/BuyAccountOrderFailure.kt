/*
 * Serves as the failure callback of the buy-order block and takes no action.
 */
package com.quamedex.modulerent.ui.rent

internal suspend fun onBuyAccountOrderFailed() {
}
