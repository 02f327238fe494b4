/*
 * Reports a popup view event, tagged with this device's instance id, to the rent API and ignores
 * the response.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService

suspend fun reportActivitiesDialog(popupId: String, popUpBusiness: Int) {
    val params = RequestParams.create(mapOf(
        "deviceCode" to AppComponent.deviceInfo.deviceInstanceId,
        "eventCode" to "accountSeatDetailView",
        "popupId" to popupId,
        "popUpBusiness" to popUpBusiness
    ))
    RentApiService.getInstance().reportPopup(params)
}
