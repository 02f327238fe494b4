package com.quamedex.moduleindonesiapay.vo

/**
 * The name parameter can be left out only with named arguments, since the later parameters have no
 * defaults.
 */
data class PaymentMethodVO(var name:String?=null,
                           val desc: String?,
                           val data: List<PaymentBankVO>?  ) {

}
