/*
 * Mutable entry pairing a display name with a selection flag and a real name that defaults to
 * empty.
 */
package com.quamedex.entity

data class OperatorInfoBean(
    var uiName: String,
    var isSelect: Boolean,
    var realName: String = "",
)
