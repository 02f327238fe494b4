/*
 * Holds the settings for a promotional popup dialog as Parcelable data, so it can be written into
 * a Parcel. Every field is nullable and defaults to false, zero, an empty string or an empty list.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The secondary constructor fixes type to 1, popUpBusiness to 3 and remainSeconds to 0, and leaves
 * the image URL list and the time fields null. It sets canShow only when enabledStatus equals 1,
 * so a null bean gives false with a null title and jump URL.
 */
@Parcelize
data class ActivitiesDialogConfigBean(
    val canShow: Boolean? = false,
    val pageImageUrl: MutableList<String?>? = mutableListOf(),
    val pageImageRes: Int? = 0,
    val pageJumpUrl: String? = "",
    val pageTitle: String? = "",
    val popupId: String? = "",
    val validStartTime: String? = "",
    val validEndTime: String? = "",
    val pageLocation: String? = "",
    val popUpConditions: Int? = 0,
    val remainSeconds: Int? = 0,
    val type: Int? = 0,
    val popUpBusiness: Int? = 0,
    val bizIdsParam: MutableList<String>? = mutableListOf()
) : Parcelable {
    /** Builds a dialog config from an invite reward bean. */
    constructor(
        bean: InviteDiamondBean?,
        pageImageRes: Int?) : this(
        pageImageUrl = null,
        popupId = null,
        validStartTime = null,
        validEndTime = null,
        pageLocation = null,
        popUpConditions = null,
        remainSeconds = 0,
        type = 1,
        popUpBusiness = 3,
        bizIdsParam = mutableListOf(),
        pageImageRes =pageImageRes,
        pageTitle = bean?.title,
        pageJumpUrl = bean?.inviteLandingPageUrl,
        canShow = bean?.enabledStatus == 1
    )
}
