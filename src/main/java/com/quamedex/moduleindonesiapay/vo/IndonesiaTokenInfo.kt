/*
 * Holds a response with a business code, an optional string payload and untyped message fields.
 */
package com.quamedex.moduleindonesiapay.vo

data class IndonesiaTokenInfo(
    val bizCode: String,
    val `data`: String?,
    val displayMsg: Any?,
    val message: Any?

)
