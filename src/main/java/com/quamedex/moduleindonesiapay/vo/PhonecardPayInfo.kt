/*
 * Carries the details of a phone-card payment: the operator, the card amount, number and secret,
 * and the real amount.
 */
package com.quamedex.moduleindonesiapay.vo

/**
 * realOperatorName copies operatorName once, at construction, so later changes to operatorName
 * leave it unchanged.
 */
data class PhonecardPayInfo(var operatorName:String,
                            val cardAmount:String,
                            val cardNumber:String,
                            val cardSecret:String,
                             val viaid:String?,
                            val currency:String?,
                            val realAmount:String,
                            var realOperatorName:String=operatorName){
}
