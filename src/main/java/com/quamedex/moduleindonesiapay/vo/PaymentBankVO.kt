/*
 * Describes one bank by a nullable code, name and logo.
 */
package com.quamedex.moduleindonesiapay.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentBankVO(val bank_code: String?,
                         val bank_name: String?,
                         val bank_logo: String?) :
    Parcelable {

}
