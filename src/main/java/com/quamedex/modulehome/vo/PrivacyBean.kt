/*
 * Holds nullable protocol and policy strings with a required integer version.
 */
package com.quamedex.modulehome.vo

data class PrivacyBean(
    val protocol: String?,
    val policy: String?,
// 版本
    val version: Int,
)
