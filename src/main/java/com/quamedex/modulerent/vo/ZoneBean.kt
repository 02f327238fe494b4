/*
 * Plain data holder pairing a zone's nullable id and name.
 */
package com.quamedex.modulerent.vo

data class ZoneBean(
    val id: String?,
    val name: String?
)
