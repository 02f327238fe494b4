/*
 * Toggles the collected state of an account seat. It saves the collect when isCollected is false
 * and deletes it otherwise.
 */
package com.quamedex.modulerent.ui.rent

import com.ccj.client.android.analytics.e_2
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulerent.api.RentApiService

internal suspend fun RentDetailVM.collectSwitchRequest(rentId: String, isCollected: Boolean) {
    val params = RequestParams.create(mutableMapOf("accountSeatId" to rentId))

    val response = if (!isCollected) {
        RentApiService.getInstance().saveAccountCollect(params)
    } else {
        RentApiService.getInstance().deleteAccountCollect(params)
    }
    if (response.isSuccessful) {
        if (!isCollected) {
            // The click-tracking event fires only when adding a collect.
            EventTracking.eventClickCollectBtn(rentId)
        }
        e_2.c("JJEvent_1.1.0", "LavCollect3 $rentId ")
        // Posts the flipped state only after a successful call; a failed call posts nothing.
        favouriteLiveData.postValue(!isCollected)
    }
}
