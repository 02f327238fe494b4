/*
 * Parcelable rent guarantee: an optional title plus its ordered content sections.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentGuarantee(val title: String?, val introductionContents: List<RentGuaranteeContent>) : Parcelable {

}
