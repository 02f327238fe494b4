package com.quamedex.libcommon.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the record can be passed in a Bundle or Intent; every field has a default, so
 * partial filling is allowed.
 */
@Parcelize
data class DeviceInfoVO(
        var imei: String = "",
        var simSerialNumber: String = "",
        var androidId: String = "",
        var firebaseId: String = "",
        var gsfId: String = "",
        var uuid: String = "",
        var macAddress: String = "",
        var subscriberId: String = "",
        var aaid: String = "",
        var oaid: String = "",
        var deviceInstanceId: String = "",
        var paramApiAdFrom: String = "",
        var paramApiLang:String= "",
        var isEmulator: Boolean = false,
        var isDeviceRooted: Boolean = false,
        var countryId: String = "",
        var cpuBits: Int = 64
): Parcelable {
    /** The id the backend knows this device by. */
    fun deviceCode(): String = deviceInstanceId

    /** Where the app was installed from (the API_AD_FROM meta-data). */
    fun addFrom(): String = paramApiAdFrom

    /** The tag the user agent carries: where the app was installed from, and its language. */
    fun getUserAgentTag(): String = "$paramApiAdFrom; $paramApiLang"

    fun getSerial(): String = simSerialNumber
}
