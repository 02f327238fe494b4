/*
 * Pairs a nullable merchant code with a nullable merchant name.
 */
package com.quamedex.moduleindonesiapay.vo

data class PaymentInfoVO(val merchantCode: String?,
                         val merchantName: String?  ) {

}
