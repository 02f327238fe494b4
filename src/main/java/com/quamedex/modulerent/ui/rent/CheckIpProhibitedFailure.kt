/*
 * On a failed IP check, posts 2 for start type 2021, otherwise 3.
 */
package com.quamedex.modulerent.ui.rent

internal suspend fun RentDetailVM.onCheckIpProhibitedFailed(startGameType: Int) {
    if (startGameType == 2021) {
        ipProhibitedLiveData.postValue(2)
    } else {
        ipProhibitedLiveData.postValue(3)
    }
}
