/*
 * Posts null to gameRateLiveData so observers see the rate cleared.
 */
package com.quamedex.modulerent.ui.rent

suspend fun RentDetailVM.resetGameRate() {
    this.gameRateLiveData.postValue(null)
}
