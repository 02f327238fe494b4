/*
 * Holds a Serializable recharge order with a nullable trade number, transaction id and parameter
 * string.
 */
package com.quamedex.moduleindonesiapay.vo

import java.io.Serializable

data class RechargeOrderVO(var trade_no:String?,val transid:String?,val param:String?) : Serializable {
}
