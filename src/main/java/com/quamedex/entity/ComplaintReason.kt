package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 投诉原因
 *
 * Parcelable because OrderChooseComplaintReasonDialog receives the list through
 * putParcelableArrayList.
 */
@Parcelize
data class ComplaintReason(
    val contentConfigId: String? = null,
    val contentName: String? = null,
) : Parcelable
