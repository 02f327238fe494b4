/*
 * Parcelable title and body pair, either nullable, listed inside RentGuarantee.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentGuaranteeContent(val title: String?, val content: String?): Parcelable {

}
