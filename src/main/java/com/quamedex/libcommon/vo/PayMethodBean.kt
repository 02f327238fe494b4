/*
 * Immutable data class wrapping one integer payment-method code, compared by value.
 */
package com.quamedex.libcommon.vo

data class PayMethodBean(
    /**
     * 支付方式类型
     */
    val payViaCode: Int
)
